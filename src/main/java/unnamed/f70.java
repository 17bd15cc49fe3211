/* Coroutine start modes used by the coroutine builders. */
package unnamed;

import kotlinx.coroutines.CoroutineStart;

public final class f70 {
    public static final CoroutineStart DEFAULT = CoroutineStart.DEFAULT;
    public static final CoroutineStart LAZY = CoroutineStart.LAZY;
    public static final CoroutineStart UNDISPATCHED = CoroutineStart.UNDISPATCHED;

    private f70() {
    }
}
