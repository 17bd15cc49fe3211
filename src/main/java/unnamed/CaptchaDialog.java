/*
 * The sign-in's slider captcha. It loads a captcha when shown (and on refresh or after a failed
 * try); a release of the slider locks the dialog and sends the position. CaptchaDialogCallback
 * kind 1 puts the loaded captcha on the slider, kind 0 closes the dialog or unlocks it for a retry.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.at.arknetdefault.R;
import com.melancholy.widget.captcha.SlideCaptchaView;

public final class CaptchaDialog extends AppCompatDialog {
    public final LoginViewModel viewModel;
    /** True while a position is being checked; the dialog can't be closed then. */
    public boolean isLocked;
    /** True while a captcha loads. */
    public boolean isLoading;
    public ImageView ivClose;
    public ImageView ivRefresh;
    public SlideCaptchaView slideView;

    public CaptchaDialog(Activity activity, LoginViewModel viewModel) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_captcha);
        ivClose = findViewById(R.id.ivClose);
        ivRefresh = findViewById(R.id.ivRefresh);
        slideView = findViewById(R.id.slideView);
        ivClose.setOnClickListener(v -> dismiss());
        ivRefresh.setOnClickListener(v -> reset());
        slideView.setOnReleaseListener(x -> {
            isLocked = true;
            setCancelable(false);
            ivClose.setEnabled(false);
            ivRefresh.setEnabled(false);
            slideView.setEnabled(false);
            viewModel.verifyCaptcha(slideView.captchaData, x, new CaptchaDialogCallback(this, 0));
        });
        reset();
    }

    /** Loads a new captcha unless one is loading or a position is being checked. */
    public void reset() {
        if (isLoading || isLocked) {
            return;
        }
        isLoading = true;
        slideView.i(true);
        viewModel.loadCaptcha(new CaptchaDialogCallback(this, 1));
    }
}
