/*
 * The AppCompat AlertDialog that AlertDialogBuilder creates; its controller holds what the
 * builder set and puts it on the dialog when the dialog is first created.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

public class ControlledAlertDialog extends AlertDialog {
    public final AlertDialogController controller;

    public ControlledAlertDialog(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        this.controller = new AlertDialogController(getContext(), this);
    }

    /** A full resource id is used as given; 0 falls back to the context theme's alertDialogTheme. */
    public static int resolveDialogTheme(Context context, int themeResId) {
        if (((themeResId >>> 24) & 0xFF) >= 1) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        controller.apply();
        super.onCreate(savedInstanceState);
    }
}
