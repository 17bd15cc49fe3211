/*
 * A coroutine that runs on another dispatcher and then resumes its caller. decision (through DECISION)
 * settles the race between the caller suspending (0 to 1) and the block finishing (0 to 2): when
 * the block finishes after the caller suspended, the caller is resumed through its dispatcher.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class DispatchedCoroutine extends ScopeCoroutine<Object> {
    public static final AtomicIntegerFieldUpdater<DispatchedCoroutine> DECISION = AtomicIntegerFieldUpdater.newUpdater(DispatchedCoroutine.class, "decision");
    public volatile int decision;

    public DispatchedCoroutine(CoroutineContext context, Continuation continuation) {
        super(context, continuation);
    }

    private boolean tryResume() {
        while (true) {
            int state = decision;
            if (state == 0) {
                if (DECISION.compareAndSet(this, 0, 2)) {
                    return true;
                }
            } else if (state == 1) {
                return false;
            } else {
                throw new IllegalStateException("Already resumed");
            }
        }
    }

    @Override
    protected void afterCompletion(Object state) {
        afterResume(state);
    }

    @Override
    protected void afterResume(Object state) {
        if (tryResume()) {
            return;
        }
        DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(uCont), CompletionStateKt.recoverResult(state, uCont));
    }

    public Object currentState() {
        return getState$kotlinx_coroutines_core();
    }
}
