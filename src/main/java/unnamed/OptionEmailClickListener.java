/*
 * The forgot password sheet's email option: the sheet closes as handled, and its screen shows the
 * email reset form.
 */
package unnamed;

import android.view.View;

import com.at.arknet.mine.ui.password.ForgotPasswordActivity;

public final class OptionEmailClickListener implements View.OnClickListener {
    public final ForgotPasswordSheet sheet;

    public OptionEmailClickListener(ForgotPasswordSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.setHandledDismiss(true);
        sheet.dismiss();
        if (sheet.getActivity() instanceof ForgotPasswordActivity) {
            ((ForgotPasswordActivity) sheet.getActivity()).showEmailReset();
        }
    }
}
