/*
 * Suspend helpers for an UpdateChecker host. They collect its flow, load its state, and copy the
 * current user profile from the API into the host's setters and shared preferences. The refresh
 * keeps the local group and expireTime over the server's values and catches every exception but
 * a cancellation, so failures never reach the caller.
 */
package unnamed

import com.at.arknet.mine.entity.UserInfo
import com.at.arknet.mine.http.apiService
import com.at.arknet.mine.http.isOk
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun awaitUserInfoCoroutine(host: UpdateChecker): Nothing {
    // Returns Nothing, so this ends only through cancellation or an exception.
    host.flow.source.collect(HostFlowCollector(13, host))
}

internal suspend fun loadUserInfoCoroutine(host: UpdateChecker) {
    host.loadState()
}

internal suspend fun refreshUserInfoCoroutine(host: UpdateChecker) {
    try {
        val body = apiService().getCurrentUserBestEffort()
        if (body.isOk() && body.data != null) {
            val data = body.data!!
            val currentLoginInfo = host.loginInfo
            val currentUser = currentLoginInfo?.userInfo

            val mapped = UserInfo.fromProfile(data.user)
            // Local values win when present: a stored expireTime is kept even if the profile
            // carries another. A null local value takes the mapped one.
            val updatedUser = mapped.copy(
                group = currentUser?.group ?: mapped.group,
                expireTime = currentUser?.expireTime ?: mapped.expireTime
            )

            host.setUserInfo(updatedUser)

            // A null flag counts as false.
            host.setHasPendingReply(data.hasPendingReplyTicket == true)

            host.setChannelWebsiteUrl(data.channelWebsiteUrl)

            host.setBoundInviteCode(data.boundInviteCode)

            val shareText = data.shareText
            // Locked on host so the compare and the writes to shareText and its preference happen
            // together. A null shareText is stored as empty, and an unchanged value writes
            // nothing.
            synchronized(host) {
                val text = shareText ?: ""
                if (host.shareText.value != text) {
                    host.shareText.value = text
                    AppPrefsProvider.prefs().putString("key_share_text", text)
                }
            }
            host.showDisconnectProtection(data.showDisconnectProtection)
        }
    } catch (e: Exception) {
        // Best-effort refresh: failures are ignored, but a cancellation goes on to the caller.
        if (e is CancellationException) throw e
    }
}
