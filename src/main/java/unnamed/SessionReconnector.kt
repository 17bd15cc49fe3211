/*
 * Runs reconnect attempts one after another while a retry stays requested. runReconnect consumes
 * pendingRetry under lock before each connector call. It stops when no retry is pending, no
 * service is set, or the coroutine is cancelled. On exit it clears reissueJob and starts a fresh
 * run in scope if pendingRetry was set again.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

class SessionReconnector(
    val scope: CoroutineScope,
    val connector: suspend (Context, Class<*>, Boolean) -> Unit
) {

    val lock = Any()
    var reissueJob: Job? = null
    var connectJob: Job? = null
    var pendingJob: Job? = null

    @Volatile
    var pendingRetry: Boolean = false
    var pendingService: Class<*>? = null

    suspend fun runReconnect(context: Context) {
        try {
            while (coroutineContext.isActive) {
                val service = synchronized(lock) {
                    // Returning here still runs the finally block below.
                    if (!pendingRetry) return
                    pendingRetry = false
                    // The flag is cleared before the null check, so a retry without a service is
                    // dropped.
                    pendingService ?: return
                }
                // connector runs outside the lock, so the lock is not held while the call
                // suspends.
                connector(context, service, false)
            }
        } finally {
            synchronized(lock) {
                reissueJob = null
                // pendingService is kept only when another retry is pending, so the next run can
                // use it.
                if (!pendingRetry) {
                    pendingService = null
                }
                // a retry requested meanwhile starts a new run
                if (pendingRetry) {
                    reissueJob = scope.launch {
                        runReconnect(context)
                    }
                }
            }
        }
    }
}
