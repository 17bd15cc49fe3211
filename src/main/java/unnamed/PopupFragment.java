/* A popup dialog whose close button removes it. */
package unnamed;

import androidx.fragment.app.DialogFragment;

public class PopupFragment extends DialogFragment {
    public void close() {
        dismissAllowingStateLoss();
    }
}
