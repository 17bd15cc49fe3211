/*
 * The forgot password screen's request: asks the server to mail a reset link to email. A blank
 * email is refused before any request; a sent mail closes the screen.
 */
package unnamed

import android.app.Activity
import com.at.arknet.mine.http.apiService
import com.at.arknet.mine.http.isOk
import com.at.arknetdefault.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun requestPasswordReset(scope: CoroutineScope, activity: Activity, email: String) {
    if (email.isBlank()) {
        AppUtils.showToast(activity.getString(R.string.mine_register_field_required))
        return
    }
    scope.launch {
        val resp = apiCall { apiService().requestPasswordReset(mapOf("email" to email.trim())) }
        if (resp.isOk()) {
            AppUtils.showToast(activity.getString(R.string.mine_forgot_password_sent))
            activity.finish()
        } else {
            AppUtils.showToast(resp.msg)
        }
    }
}
