/*
 * A retry asked for on the connect screen, run as a coroutine block: the screen's state starts over
 * from its initial state, so the last result and error are cleared before the user connects again.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConnectRetryAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ConnectViewModel viewModel;
    public final RetryTrigger trigger;

    public ConnectRetryAction(ConnectViewModel viewModel, RetryTrigger trigger) {
        this.viewModel = viewModel;
        this.trigger = trigger;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.setState(state -> viewModel.createStateFactory());
        return Unit.INSTANCE;
    }
}
