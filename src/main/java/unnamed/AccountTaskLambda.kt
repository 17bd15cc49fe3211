/*
 * An account job of the settings screens, chosen by kind; kind 2 changes the password: the old and
 * new passwords go to the API, then a toast tells the outcome and the screen closes on success. The
 * completion argument is the one a compiled coroutine lambda takes; it is not used.
 */
package unnamed

import android.widget.Toast
import com.at.arknet.mine.http.ApiService
import com.at.arknet.mine.ui.settings.ChangePasswordActivity
import com.at.arknetdefault.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class AccountTaskLambda(
    val oldPassword: String,
    val newPassword: String,
    val activity: ChangePasswordActivity,
    completion: Continuation<*>?,
    val kind: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend CoroutineScope.() -> Unit = { if (kind == 2) changePassword() }
        return body.startCoroutineUninterceptedOrReturn(scope, completion)
    }

    suspend fun changePassword() {
        val result = runCatching {
            NetworkClient.instance.create(ApiService::class.java)
                .changePassword(mapOf("oldPassword" to oldPassword, "newPassword" to newPassword))
        }
        val response = result.getOrNull()
        if (response != null && response.success()) {
            Toast.makeText(activity, activity.getString(R.string.mine_change_password_success), Toast.LENGTH_SHORT).show()
            activity.finish()
        } else {
            val message = response?.msg ?: result.exceptionOrNull()?.message
            Toast.makeText(activity, message ?: activity.getString(R.string.mine_change_password_failed), Toast.LENGTH_SHORT).show()
        }
    }
}
