/* A coroutine with a result (kotlinx's DeferredCoroutine): await suspends until the result or failure is there. */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.selects.SelectClause1;

/**
 * The result type is Object. The job's state machine comes from AbstractCoroutine, and this class
 * only exposes it through the Deferred calls.
 */
public final class DeferredCoroutine extends AbstractCoroutine<Object> implements Deferred<Object> {
    public DeferredCoroutine(CoroutineContext context, boolean initParentJob, boolean active) {
        super(context, initParentJob, active);
    }

    @Override
    public Object getCompleted() {
        // Reads the finished value without suspending. kotlinx throws here if the coroutine has
        // not completed, and rethrows its failure if it failed.
        return getCompletedInternal$kotlinx_coroutines_core();
    }

    @Override
    public Object await(Continuation continuation) {
        // Can return the suspension marker instead of a value, in which case the result arrives
        // later through the continuation.
        return awaitInternal(continuation);
    }

    @Override
    public SelectClause1<Object> getOnAwait() {
        return (SelectClause1<Object>) getOnAwaitInternal();
    }
}
