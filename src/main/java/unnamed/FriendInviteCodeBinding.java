/*
 * Views of the friend invite code screen, built in code: the code field and the submit button.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.at.arknetdefault.R;

public final class FriendInviteCodeBinding extends BaseBinding {
    public final LinearLayout rootView;
    public final EditText inviteCodeInput;
    public final Button submitButton;

    public FriendInviteCodeBinding(Context context) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // Turns 16 dp into pixels with the screen density: at density 2.0 this is 32 px, and the
        // cast drops any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        rootView.setPadding(pad, pad, pad, pad);
        inviteCodeInput = new EditText(context);
        inviteCodeInput.setHint(R.string.mine_invite_code_hint);
        // Keeps the code on one line, so Enter does not add a line break to it.
        inviteCodeInput.setSingleLine(true);
        rootView.addView(inviteCodeInput);
        submitButton = new Button(context);
        submitButton.setText(R.string.mine_invite_code_submit);
        // Children are added in order, so the vertical layout shows the code field above the
        // button.
        rootView.addView(submitButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
