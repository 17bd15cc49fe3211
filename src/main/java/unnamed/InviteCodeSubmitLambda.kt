/*
 * Submits a friend's invite code from FriendInviteCodeActivity: the code goes to the API, the
 * loading dialog is dismissed, and a toast tells the outcome; the screen closes on success. The
 * completion argument is the one a compiled coroutine lambda takes; it is not used.
 */
package unnamed

import android.widget.Toast
import com.at.arknet.mine.http.ApiService
import com.at.arknet.mine.ui.settings.FriendInviteCodeActivity
import com.at.arknetdefault.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class InviteCodeSubmitLambda(
    val inviteCode: String,
    val activity: FriendInviteCodeActivity,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend CoroutineScope.() -> Unit = { submit() }
        return body.startCoroutineUninterceptedOrReturn(scope, completion)
    }

    suspend fun submit() {
        val result = runCatching {
            NetworkClient.instance.create(ApiService::class.java).bindInviteCode(mapOf("inviteCode" to inviteCode))
        }
        activity.dismissLoadingDialog()
        val response = result.getOrNull()
        if (response != null && response.success()) {
            Toast.makeText(activity, activity.getString(R.string.mine_invite_code_success), Toast.LENGTH_SHORT).show()
            activity.finish()
        } else {
            val message = response?.msg ?: result.exceptionOrNull()?.message
            Toast.makeText(activity, message ?: activity.getString(R.string.mine_invite_code_failed), Toast.LENGTH_SHORT).show()
        }
    }
}
