/*
 * Receives the sign-in screen's one-off events: a sign-in closes the screen, a refusal shows the
 * server's message, and a captcha request opens the captcha dialog.
 */
package unnamed;

import com.at.arknet.mine.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoginEventCollector implements FlowCollector<Object> {
    public final int kind;
    public final LoginActivity activity;

    public LoginEventCollector(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object emit(Object event, Continuation<? super Unit> continuation) {
        if (event instanceof LoginEvent.LoginSuccess) {
            activity.onLoginSuccess();
        } else if (event instanceof LoginEvent.LoginFailure) {
            AppUtils.showToast(((LoginEvent.LoginFailure) event).getMessage());
        } else if (event instanceof LoginEvent.CaptchaRequired) {
            activity.showCaptcha();
        }
        return Unit.INSTANCE;
    }
}
