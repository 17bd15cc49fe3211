/*
 * Two suspend helpers for speed-test sessions. One stops the node only if its session is still
 * current and the node is starting or started, logging every outcome and returning whether it
 * stopped. The other TCP-pings a node and records any latency it gets; measureLatencies pings
 * nodes at once for the automatic pick.
 */
package unnamed

import android.content.Context
import com.at.arknet.speed.entity.NodeDto
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

private suspend fun speedTestStopped(
    sessionId: Int,
    origin: NodePathRequest,
    context: Context,
    trigger: String,
): Boolean {
    val path = origin.path
    val currentSessionId = ConnectionMonitor.sessionEpoch.get()
    // A different current id means another session took over, so this call leaves the node alone.
    if (currentSessionId != sessionId) {
        TunnelProbe.log(context, sessionId, "skip", "path=${path} reason=session-replaced", false)
        return false
    }

    val before = ConnectionMonitor.currentState(context)
    // Only these two states lead to a stop; any other status is logged as already stopped and
    // returns false.
    val wasStartingOrStarted = before == LifecycleEvent.Started || before == LifecycleEvent.Starting
    if (!wasStartingOrStarted) {
        TunnelProbe.log(
            context,
            sessionId,
            "stopped",
            "path=${path} statusAfter=${before} already=true",
            false,
        )
        return false
    }

    ProxyController.stopProxy(context)

    // Status is read again after stop so that the log shows the resulting state.
    val after = ConnectionMonitor.currentState(context)
    TunnelProbe.log(
        context,
        sessionId,
        "stopped",
        "path=${path} trigger=${trigger} statusAfter=${after}",
        false,
    )
    return true
}

private suspend fun NodeDto.speedTestPing(
    context: Context,
    latencies: ConcurrentHashMap<String, Int>,
    repository: NodeRepository,
) {
    // 用 publicIp + testPort 做 TCP 探测，拿到延迟才记录。
    val ip = publicIp
    val port = testPort
    val ms = SpeedTester.tcpPing(ip, port, 3000L, context)
    if (ms != null) {
        // Keyed by nodeId, the same value goes to the shared concurrent map and the repository,
        // replacing any earlier reading.
        latencies[nodeId] = ms
        repository.updateLatency(nodeId, ms)
    }
}

/**
 * Pings all nodes at the same time, so the whole takes no longer than one ping's timeout: nodeId
 * to milliseconds for the nodes that answered.
 */
suspend fun measureLatencies(context: Context, nodes: List<NodeDto>): Map<String, Int> {
    val latencies = ConcurrentHashMap<String, Int>()
    val repository = NodeRepository.getInstance()
    coroutineScope {
        nodes.forEach { node -> launch(Dispatchers.IO) { node.speedTestPing(context, latencies, repository) } }
    }
    return latencies
}
