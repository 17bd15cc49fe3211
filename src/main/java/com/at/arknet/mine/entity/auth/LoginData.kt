package com.at.arknet.mine.entity.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginData(
    val token: String,
    val userId: String,
    val email: String,
    val username: String,
    val emailVerified: Boolean,
    val evictedDeviceId: Long = 0L,
    val evictedDeviceClientId: String? = null,
    val evictedDevices: List<EvictedDevice>? = null,
    val deviceCount: Int = 0,
    val maxDevices: Int = 0
) {
    /** The profile the current-user request filled in after sign-in; null until then. */
    @Transient
    var userInfo: com.at.arknet.mine.entity.UserInfo? = null
}
