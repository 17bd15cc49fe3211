/* The empty coroutine context. */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class im0 {
    public static final EmptyCoroutineContext j = EmptyCoroutineContext.INSTANCE;

    private im0() {
    }
}
