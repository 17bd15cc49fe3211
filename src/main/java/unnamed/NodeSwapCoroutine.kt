/*
 * Runs after a node probe to choose one path: skip if the node is blocked, prompt a switch to the
 * recommended node, or reconnect to the same node. Every path reports elapsed time since
 * startMillis. Only the reconnect path writes to stateHolder and resultHolder.
 */
package unnamed

import android.content.Context

import com.at.arknet.speed.entity.NodeInfo

class NodeSwapCoroutine(
    private val owner: NodeChecker,
    private val context: Context,
    private val retryIndex: Int,
    private val nodeId: String,
    private val source: String,
    private val startMillis: Long,
    private val alternative: RecommendedNode?,
    private val node: NodeInfo,
    private val forced: Boolean,
    private val stateHolder: ErrorHolder<Any?>,
    private val resultHolder: ErrorHolder<Any?>,
) {

    suspend operator fun invoke() {
        val blockedState = owner.blockedState(context, nodeId, retryIndex, source)
        if (blockedState != null) {
            owner.logNodeCheck(
                context,
                "skip",
                "reason=blocked-after-probe state=$blockedState elapsedMs=${System.currentTimeMillis() - startMillis}",
                false
            )
            // Returns without touching either holder.
            return
        }
        if (alternative != null) {
            val recommended = alternative.nodeId
            val elapsed = System.currentTimeMillis() - startMillis
            owner.logNodeCheck(
                context,
                "swap",
                "action=prompt-recommended failed=$nodeId recommended=$recommended elapsedMs=$elapsed",
                false
            )
            var name = node.name
            if (name.isBlank()) {
                // A blank name falls back to nodeId, so the prompt always has a label.
                name = nodeId
            }
            val currentTimeMillis = System.currentTimeMillis()
            SpeedSession.swapPrompt.value = NodeSwapPrompt(nodeId, name, alternative, currentTimeMillis)
            // Setting swapPrompt is the only result of this path; no reconnect is tried.
            return
        }
        owner.logNodeCheck(
            context,
            "swap",
            "action=fallback-reconnect reason=no-alternative nodeId=$nodeId elapsedMs=${System.currentTimeMillis() - startMillis}",
            true
        )
        // The reconnect result's two parts are split into the two holders.
        val result = NodeChecker.reconnect(owner, context, retryIndex, nodeId, node, startMillis, forced)
        stateHolder.value = result.first
        resultHolder.value = result.second
    }
}
