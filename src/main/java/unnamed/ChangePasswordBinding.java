/*
 * Views of the change password screen, built in code: the old, new and confirm password fields,
 * each with an error line under it (hidden until a check fails), and the submit button.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.at.arknetdefault.R;

public final class ChangePasswordBinding extends BaseBinding {
    public final LinearLayout rootView;
    public final ValidatedEditText oldPasswordInput;
    public final TextView oldPasswordError;
    public final ValidatedEditText newPasswordInput;
    public final TextView newPasswordError;
    public final ValidatedEditText confirmPasswordInput;
    public final TextView confirmPasswordError;
    public final Button submitButton;

    public ChangePasswordBinding(Context context) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels by the screen density, and the cast drops any fraction: at
        // density 2.0 the padding is 32 px, at 1.5 it is 24 px, on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        rootView.setPadding(pad, pad, pad, pad);
        // addInput and addError each append to rootView as they are called, so this call order
        // sets the on-screen order: every field sits directly above its error line, and the button
        // comes last. rootView must exist before these calls.
        oldPasswordInput = addInput(context, R.string.mine_change_password_old_hint);
        oldPasswordError = addError(context);
        newPasswordInput = addInput(context, R.string.mine_change_password_new_hint_single);
        newPasswordError = addError(context);
        confirmPasswordInput = addInput(context, R.string.mine_change_password_confirm_hint_single);
        confirmPasswordError = addError(context);
        submitButton = new Button(context);
        submitButton.setText(R.string.mine_change_password_submit);
        rootView.addView(submitButton);
    }

    private ValidatedEditText addInput(Context context, int hint) {
        ValidatedEditText input = new ValidatedEditText(context);
        input.setHint(hint);
        // The password variation of plain text input masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        rootView.addView(input);
        return input;
    }

    private TextView addError(Context context) {
        TextView error = new TextView(context);
        // The error line takes ValidatedEditText's invalid color. GONE, unlike INVISIBLE, keeps
        // the line from taking any space until a failed check shows it.
        error.setTextColor(ValidatedEditText.INVALID_COLOR);
        error.setVisibility(View.GONE);
        rootView.addView(error);
        return error;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
