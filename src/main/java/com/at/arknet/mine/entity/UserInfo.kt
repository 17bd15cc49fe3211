/*
 * The signed-in user's profile as the account screens use it.
 */
package com.at.arknet.mine.entity

data class UserInfo(
    val id: String? = null,
    val inviteCode: String? = null,
    val headImg: String? = null,
    val username: String? = null,
    val email: String? = null,
    val group: String? = null,
    val expireTime: Long? = null,
) {
    /** The user's own invite code, or null when the profile has none. */
    fun inviteCodeValue(): String? = inviteCode

    companion object {
        fun fromProfile(profile: UserProfile?): UserInfo = UserInfo(
            id = profile?.id,
            inviteCode = profile?.inviteCode,
            headImg = profile?.headImg,
            username = profile?.username,
            email = profile?.email,
            group = profile?.group,
            expireTime = profile?.expireTime,
        )
    }
}
