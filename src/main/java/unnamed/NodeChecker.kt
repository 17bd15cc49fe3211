/*
 * The tunnel's keepalive state (SpeedControl.getKeepaliveState): when the tunnel last answered a
 * probe (elapsedRealtime), whether a screen-on check or a stale check runs, how many stale relinks
 * were made since the tunnel last answered, the follow-up probe job of the last relink, and the
 * nodes the tunnel was switched to with when (SwitchHistory). Its gates tell a keepalive probe or
 * a node swap after a failed node probe whether to run.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.at.arknet.speed.entity.NodeDto
import com.at.arknet.speed.entity.NodeInfo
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

    /** Why a swap after the failed probe of nodeId must not go on, or null: the tunnel stopped or another node was chosen. */
    fun blockedState(context: Context, nodeId: String, retryIndex: Int, source: String): String? {
        val state = ConnectionMonitor.currentState(context)
        return when {
            state != LifecycleEvent.Started && state != LifecycleEvent.Starting -> state.name
            SelectedNodeState.nodeInfo?.id != nodeId -> "node-changed"
            else -> null
        }
    }

    companion object {
        /**
         * Connects to nodeId again: its connect data is fetched anew (NodeSelector.choose) and the
         * tunnel is rebuilt on it. Gives the error (null on success) and the selection's result.
         */
        suspend fun reconnect(owner: NodeChecker, context: Context, retryIndex: Int, nodeId: String, node: NodeInfo, startMillis: Long, forced: Boolean): Pair<Throwable?, SelectResult> {
            val result = NodeSelector.choose(context, NodeDto(nodeId, node.name), "reconnect")
            val ok = result == ConnectedResult
            owner.logNodeCheck(context, "swap", "action=reconnect nodeId=$nodeId retry=$retryIndex forced=$forced ok=$ok elapsedMs=${System.currentTimeMillis() - startMillis}", !ok)
            if (ok) SpeedControl.requestRebuild(context, SpeedControl.resolveHomeActivity(Activity::class.java))
            return Pair((result as? FailedResult)?.error, result)
        }
    }
}
