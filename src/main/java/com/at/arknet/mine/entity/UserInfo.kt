/*
 * The signed-in user's profile as the account screens use it.
 */
package com.at.arknet.mine.entity

data class UserInfo(
    val id: String? = null,
    val inviteCode: String? = null,
    val headImg: String? = null,
) {
    /** The user's own invite code, or null when the profile has none. */
    fun inviteCodeValue(): String? = inviteCode
}
