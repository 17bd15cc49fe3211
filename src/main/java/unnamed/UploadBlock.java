/*
 * Coroutine bodies started on a lifecycle scope, picked by kind. Kind 6 registers the scope with
 * its lifecycle once the lifecycle is at least INITIALIZED, and cancels the scope when the
 * lifecycle is already DESTROYED (the body androidx's lifecycleScope launches on creation).
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class UploadBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final LifecycleCoroutineScopeImpl scope;
    public final int kind;

    public UploadBlock(LifecycleCoroutineScopeImpl scope, Continuation<?> completion, int kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        if (kind != 6) {
            throw new IllegalStateException("UploadBlock kind " + kind);
        }
        Lifecycle lifecycle = scope.getLifecycle$lifecycle_common();
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            lifecycle.addObserver(scope);
        } else {
            JobKt.cancel(coroutineScope.getCoroutineContext(), (java.util.concurrent.CancellationException) null);
        }
        return Unit.INSTANCE;
    }
}
