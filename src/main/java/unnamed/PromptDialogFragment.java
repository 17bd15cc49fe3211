/*
 * A prompt whose button hands over to FollowUpDialogFragment. handledDismiss is set when the
 * dismissal was caused by that hand-over rather than by the user closing the prompt.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class PromptDialogFragment extends DialogFragment {
    public boolean handledDismiss;

    /* The manager that shows this prompt, used to show the follow-up dialog in its place. */
    public FragmentManager requireManager() {
        return getParentFragmentManager();
    }
}
