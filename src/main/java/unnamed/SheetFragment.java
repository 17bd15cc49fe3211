/* A bottom sheet whose close button removes it. */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SheetFragment extends BottomSheetDialogFragment {
    public void close() {
        dismissAllowingStateLoss();
    }
}
