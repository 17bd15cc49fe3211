/* Dispatcher of the application-wide coroutine scope: the I/O pool, so blocking startup work stays off the main thread. */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ScopeDispatcher {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();

    private ScopeDispatcher() {
    }
}
