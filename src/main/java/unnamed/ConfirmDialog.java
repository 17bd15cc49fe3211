/*
 * A small dialog that asks the user to confirm: a message and a confirm button. The caller sets the
 * confirm button's click listener; touching outside or back closes it without confirming.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

public final class ConfirmDialog extends AppCompatDialog {
    public final TextView messageView;
    public final TextView confirmButton;

    public ConfirmDialog(Context context, CharSequence message, CharSequence confirmText) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        messageView = new TextView(context);
        messageView.setText(message);
        confirmButton = new TextView(context);
        confirmButton.setText(confirmText);
        confirmButton.setGravity(Gravity.END);
        confirmButton.setPadding(0, pad, 0, 0);
        root.addView(messageView);
        root.addView(confirmButton);
        setContentView(root);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
