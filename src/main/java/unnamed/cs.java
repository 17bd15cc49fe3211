/* Resumes a continuation through its dispatcher, unless its job was cancelled. */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class cs {
    private cs() {
    }

    public static void S(Object result, Continuation continuation) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }
}
