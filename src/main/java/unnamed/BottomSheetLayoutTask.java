/*
 * Runnable posted to a bottom sheet view. Kind 2 applies the sheet offset once more after layout,
 * when the parent's height is known.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetLayoutTask implements Runnable {
    public final View view;
    public final int offset;
    public final BottomSheetBehavior behavior;
    public final int kind;

    public BottomSheetLayoutTask(View view, int offset, BottomSheetBehavior behavior, int kind) {
        this.view = view;
        this.offset = offset;
        this.behavior = behavior;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalStateException("Unknown bottom sheet task " + kind);
        }
        AppUtils2.applySheetOffset(offset, view, behavior);
    }
}
