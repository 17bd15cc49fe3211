/* A bottom sheet of options; its cancel button closes the sheet. */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class OptionsSheetFragment extends BottomSheetDialogFragment {
    public void closeSheet() {
        dismissAllowingStateLoss();
    }
}
