/* The dialog shown after PromptDialogFragment's button was tapped. */
package unnamed;

import androidx.fragment.app.DialogFragment;

public class FollowUpDialogFragment extends DialogFragment {
}
