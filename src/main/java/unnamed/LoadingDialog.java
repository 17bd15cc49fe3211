/*
 * A small modal dialog with a spinner and a line of text, shown while a request runs; the caller
 * dismisses it when the work ends.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

public final class LoadingDialog extends AppCompatDialog {
    public final TextView messageView;

    public LoadingDialog(Context context, CharSequence message) {
        super(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, pad / 2, 0, 0);
        root.addView(messageView);
        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
