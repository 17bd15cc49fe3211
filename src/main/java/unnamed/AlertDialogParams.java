/*
 * The settings AlertDialogBuilder collects before create (AppCompat's AlertController.AlertParams):
 * a themed context and its inflater, icon (c), title (d), custom title view (e), message (f),
 * positive (g, h), negative (i, j) and neutral (k) buttons, cancelable (l), key listener (m), list
 * adapter (n) and its click listener (o), custom view (p), single choice (q) and checked item (r).
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogParams {
    public final Context a;
    public final LayoutInflater b;
    public Drawable c;
    public CharSequence d;
    public View e;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public CharSequence k;
    public boolean l = true;
    public DialogInterface.OnKeyListener m;
    public ListAdapter n;
    public DialogInterface.OnClickListener o;
    public View p;
    public boolean q;
    public int r = -1;

    public AlertDialogParams(Context context) {
        this.a = context;
        this.b = LayoutInflater.from(context);
    }
}
