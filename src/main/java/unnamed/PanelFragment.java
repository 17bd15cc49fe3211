/* A dialog panel whose close button removes it. */
package unnamed;

import androidx.fragment.app.DialogFragment;

public class PanelFragment extends DialogFragment {
    public void close() {
        dismissAllowingStateLoss();
    }
}
