/*
 * Receives the sign-in screen's selected state values and hands each to the screen's callback of
 * the given kind (ActionLambda kind 7 shows or hides the loading overlay).
 */
package unnamed;

import com.at.arknet.mine.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoginStateCollector implements FlowCollector<Object> {
    public final int kind;
    public final LoginActivity activity;

    public LoginStateCollector(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        new ActionLambda(kind, activity).invoke(value);
        return Unit.INSTANCE;
    }
}
