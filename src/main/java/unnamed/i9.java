/*
 * The AppCompat AlertDialog that AlertDialogBuilder creates; its controller p holds what the
 * builder set and puts it on the dialog when the dialog is first created.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

public class i9 extends AlertDialog {
    public final g9 p;

    public i9(Context context, int themeResId) {
        super(context, j(context, themeResId));
        this.p = new g9(getContext(), this);
    }

    /** A full resource id is used as given; 0 falls back to the context theme's alertDialogTheme. */
    public static int j(Context context, int themeResId) {
        if (((themeResId >>> 24) & 0xFF) >= 1) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        p.apply();
        super.onCreate(savedInstanceState);
    }
}
