/* Waits for the tunnel service to reach a state, for at most a given time. */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

object ServiceStateWatcher {
    /** True once the service is in the state, false when timeoutMs passed first. */
    suspend fun awaitState(context: Context, state: LifecycleEvent, timeoutMs: Long): Boolean =
        ConnectionMonitor.currentState(context) == state ||
            withTimeoutOrNull(timeoutMs) { ServiceStateHolder(0).flow.first { it == state } } != null
}
