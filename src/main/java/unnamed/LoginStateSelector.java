/*
 * Picks from the sign-in screen's state the one value its loading overlay shows: whether a request
 * runs.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class LoginStateSelector implements Function2<Object, Object, Object> {
    public static final LoginStateSelector instance = new LoginStateSelector();

    @Override
    public Object invoke(Object state, Object continuation) {
        return ((LoginState) state).getLoading();
    }
}
