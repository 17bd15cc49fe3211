/*
 * A dialog button's click action (ClickActionListener code 7): closes the dialog it was built with.
 * The source says which button it serves (2: the node-invalid dialog's confirm).
 */
package unnamed

import android.app.Dialog

class DialogAction(val dialog: Dialog, val source: Int) : ActionCallback {
    override fun invoke(value: Any?) {
        dialog.dismiss()
    }
}
