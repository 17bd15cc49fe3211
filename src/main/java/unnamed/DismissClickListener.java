/*
 * Closes a sheet dialog on click, with kind choosing the behaviour. Kind 0 cancels on an outside
 * touch when the dialog allows it, and any other kind dismisses directly. Every click first passes
 * through a per-listener throttle.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final SheetDialog dialog;
    public final ClickThrottle throttle;
    public final int kind;

    public DismissClickListener(SheetDialog dialog, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.dialog = dialog;
                this.throttle = new ClickThrottle();
                break;
            case 2:
                this.dialog = dialog;
                this.throttle = new ClickThrottle();
                break;
            default:
                this.dialog = dialog;
                this.throttle = new ClickThrottle();
        }
    }

    public void onClick(View view) {
        // Queried before the switch, so every click consults the throttle whichever kind applies.
        boolean ok = this.throttle.isAllowed();
        SheetDialog dialog = this.dialog;
        int i = this.kind;
        switch (i) {
            case 0:
                if (ok && dialog.cancelable && dialog.isShowing()) {
                    // The theme's windowCloseOnTouchOutside attribute, defaulting to true, is read
                    // only on the first qualifying click and cached on the dialog afterwards.
                    if (!dialog.closeOnTouchOutsideSet) {
                        TypedArray a = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.closeOnTouchOutside = a.getBoolean(0, true);
                        a.recycle();
                        dialog.closeOnTouchOutsideSet = true;
                    }
                    if (dialog.closeOnTouchOutside) {
                        dialog.cancel();
                    }
                }
                break;
            case 1:
                // Kinds 1 and 2 behave identically, dismissing without the cancelable or
                // outside-touch checks.
                if (ok) dialog.dismiss();
                break;
            default:
                if (ok) dialog.dismiss();
                break;
        }
    }
}
