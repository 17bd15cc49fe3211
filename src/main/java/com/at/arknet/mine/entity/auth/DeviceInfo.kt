/*
 * One device signed in to the account, as the account's device list shows it; a row click hands it
 * to the screen's device action.
 */
package com.at.arknet.mine.entity.auth

data class DeviceInfo(
    val deviceId: String,
    val deviceName: String? = null,
)
