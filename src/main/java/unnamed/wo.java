/* Throws the cancellation cause when the context's job is no longer active. */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class wo {
    private wo() {
    }

    public static void t(CoroutineContext context) {
        JobKt.ensureActive(context);
    }
}
