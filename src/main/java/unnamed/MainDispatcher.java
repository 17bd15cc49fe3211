/* The main-thread coroutine dispatcher, under the names its callers use. */
package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcher {
    public static final MainCoroutineDispatcher instance = Dispatchers.getMain();
    public static final MainCoroutineDispatcher DEFAULT = instance;

    private MainDispatcher() {
    }
}
