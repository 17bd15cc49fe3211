/*
 * Holds a dialog's three buttons and the message each one sends when tapped; after any tap the
 * handler gets message 1 with the dialog, which dismisses it.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public class DialogButtonController {
    public static final int MSG_DISMISS = 1;

    public final DialogInterface dialogInterface;
    public final Handler handler;
    public View positiveButton;
    public View negativeButton;
    public View neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;

    public DialogButtonController(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == MSG_DISMISS) {
                ((DialogInterface) msg.obj).dismiss();
                return true;
            }
            return false;
        });
    }
}
