/*
 * The tunnel's keepalive state (SpeedControl.getKeepaliveState): when the tunnel last answered a
 * probe (elapsedRealtime), whether a screen-on check or a stale check runs, how many stale relinks
 * were made since the tunnel last answered, the follow-up probe job of the last relink, and the
 * nodes the tunnel was switched to with when (SwitchHistory). Its gates tell a keepalive probe
 * whether to run.
 */
package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job

class NodeChecker {
    val lastReachableElapsed = AtomicLong(0L)
    @JvmField val checking = AtomicBoolean(false)
    @JvmField val keepAliveRunning = AtomicBoolean(false)
    val relinkAttempts = AtomicInteger(0)
    val lock = Any()
    @Volatile var job: Job? = null
    val retryState = java.util.concurrent.ConcurrentHashMap<String, Long>()

    fun logNodeCheck(context: Context, phase: String, message: String, error: Boolean) {
        TunnelProbe.log(context, ConnectionMonitor.sessionEpoch.get(), phase, message, error)
    }

    /** True when the chosen node has the credentials a probe through it needs; else logs the skip. */
    fun verifyCredentialOnTrigger(context: Context, session: Int, trigger: String, delayMs: Long): Boolean {
        val node = SelectedNodeState.nodeInfo
        if (node != null && node.password.isNotBlank()) return true
        TunnelProbe.logSkip(session, context, "path=$trigger reason=no-credential delayMs=$delayMs")
        return false
    }

    /**
     * Why a keepalive probe of session must not run now, or null: the session was replaced, the
     * tunnel is not Started, there is no network, or a rebuild runs (unless duringRebuild).
     */
    fun getKeepAliveBlockReason(context: Context, session: Int, duringRebuild: Boolean): String? = when {
        ConnectionMonitor.sessionEpoch.get() != session -> "session-replaced"
        ConnectionMonitor.currentState(context) != LifecycleEvent.Started -> "not-started"
        !ServiceController.isNetworkAvailable(context) -> "no-network"
        !duringRebuild && SpeedControl.isRebuilding() -> "rebuilding"
        else -> null
    }
}
