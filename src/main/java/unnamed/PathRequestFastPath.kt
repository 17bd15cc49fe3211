/*
 * A path request's fast path, run by proxyStartCoroutine inside RebuildCoordinator's exclusive
 * section: it ends the running tunnel session for the request and gives true once the tunnel is
 * Stopped (within 5 s), false when it did not stop. The continuation argument is the hand-written
 * call shape's and is not used: the coordinator runs this as a suspend function.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation

class PathRequestFastPath(
    val kind: Int,
    val request: NodePathRequest,
    val trigger: NodeTrigger,
    val context: Context,
    val reason: String,
    continuation: Continuation<*>?,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        SpeedControl.logTunnelProbe(context, kind, "path-request", "path=${request.path} trigger=${trigger.label} reason=$reason", false)
        if (ConnectionMonitor.currentState(context) != LifecycleEvent.Stopped) ProxyController.stopProxy(context)
        return ConnectionMonitor.awaitState(context, LifecycleEvent.Stopped, 5_000L)
    }
}
