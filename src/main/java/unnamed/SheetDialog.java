/*
 * Bottom sheet dialog that keeps its cancelable and close-on-outside-touch flags readable, so
 * DismissClickListener can decide whether a click outside the sheet cancels it.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDialog extends BottomSheetDialog {
    public boolean cancelable;
    public boolean closeOnTouchOutside;
    public boolean closeOnTouchOutsideSet;

    public SheetDialog(Context context) {
        super(context);
        this.cancelable = true;
    }

    public SheetDialog(Context context, int theme) {
        super(context, theme);
        this.cancelable = true;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !this.cancelable) {
            this.cancelable = true;
        }
        this.closeOnTouchOutside = cancel;
        this.closeOnTouchOutsideSet = true;
    }
}
