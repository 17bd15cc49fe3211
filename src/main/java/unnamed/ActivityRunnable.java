/*
 * Work a screen posts to run once its views are laid out, picked by kind. Kind 27
 * (TicketCreateActivity): loads the ticket types on the screen's lifecycle scope, then, if the
 * screen is still open, looks for an open ticket (which leads to its detail page).
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.at.arknet.mine.ui.ticket.TicketCreateActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 27) {
            TicketCreateActivity activity = (TicketCreateActivity) target;
            Job load = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> TicketLoadCoroutineKt.loadTicketTypesCoroutine(activity, (Continuation) continuation));
            load.invokeOnCompletion(cause -> {
                if (cause == null && !activity.isFinishing()) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            (scope, continuation) -> TicketLoadCoroutineKt.checkOpenTicketCoroutine(activity, (Continuation) continuation));
                }
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
