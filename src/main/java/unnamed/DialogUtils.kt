/*
 * Dialog helpers. showSubmitDialog shows a non-cancelable loading dialog and runs the submit action
 * on the given scope: onStart on the main thread, send on the IO dispatcher, then onFinished with
 * send's failure (null on success), which dismisses the dialog. The dialog is returned so the
 * screen can keep it and dismiss it when it is destroyed.
 */
package unnamed

import android.content.Context
import com.at.arknetdefault.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DialogUtils {

    @JvmStatic
    fun showSubmitDialog(context: Context, scope: CoroutineScope, action: TicketSubmitAction): LoadingDialog {
        val dialog = LoadingDialog(context, context.getString(R.string.mine_ticket_submitting))
        dialog.show()
        scope.launch {
            action.onStart()
            val error = withContext(Dispatchers.IO) { runCatching { action.send() }.exceptionOrNull() }
            action.onFinished(error)
        }
        return dialog
    }
}
