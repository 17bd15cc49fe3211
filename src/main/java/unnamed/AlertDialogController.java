/*
 * Controller of a ControlledAlertDialog (AppCompat's AlertController): title (d), message (e), list
 * view (f) with its adapter (x) and checked item (y), custom view (g, h = view spacing given), icon
 * (s), custom title (w), the title/icon/message views once shown (u, t, v), and the list layouts of
 * the dialog theme (A list, B single choice item, C item). Buttons go straight to the dialog
 * (setButton); the rest is put on it by apply, before the dialog builds its content.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class AlertDialogController {
    public final AlertDialog dialog;
    public CharSequence d;
    public CharSequence e;
    public ListView f;
    public View g;
    public boolean h;
    public Drawable s;
    public ImageView t;
    public TextView u;
    public TextView v;
    public View w;
    public ListAdapter x;
    public int y = -1;
    public final int A;
    public final int B;
    public final int C;

    public AlertDialogController(Context context, AlertDialog dialog) {
        this.dialog = dialog;
        TypedArray a = context.obtainStyledAttributes(null, androidx.appcompat.R.styleable.AlertDialog,
                androidx.appcompat.R.attr.alertDialogStyle, 0);
        A = a.getResourceId(androidx.appcompat.R.styleable.AlertDialog_listLayout, 0);
        B = a.getResourceId(androidx.appcompat.R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        C = a.getResourceId(androidx.appcompat.R.styleable.AlertDialog_listItemLayout, 0);
        a.recycle();
    }

    /** Sets the button text and listener for DialogInterface.BUTTON_POSITIVE, NEGATIVE or NEUTRAL. */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setButton(which, text, listener);
    }

    public void apply() {
        if (w != null) {
            dialog.setCustomTitle(w);
        } else {
            dialog.setTitle(d);
            if (s != null) {
                dialog.setIcon(s);
            }
        }
        if (e != null) {
            dialog.setMessage(e);
        }
        if (f != null) {
            f.setAdapter(x);
            if (y > -1) {
                f.setItemChecked(y, true);
                f.setSelection(y);
            }
        }
        View content = g != null ? g : f;
        if (content != null) {
            dialog.setView(content);
        }
    }
}
