/*
 * Picks a node when the user has not chosen one: the free nodes that were not refused are pinged
 * (measureLatencies) and AppUtils2.smartSelect picks by its rules (recommended nodes within their
 * group's usage threshold, then measured latency). Its connect data is fetched, and the node and
 * its profile are saved as the selection.
 */
package unnamed

import android.content.Context
import com.at.arknet.speed.entity.NodeDto
import com.at.arknet.speed.entity.NodeListData

object NodeSelector {
    suspend fun autoSelect(context: Context, query: NodeListData?): SelectResult {
        val list = query ?: NodeRepository.getInstance().fetchNodes(NodeTier.FREE).getOrElse { return FailedResult(it) }
        val data = NodeListData(list.groups.map { group -> group.copy(nodes = group.nodes.filterNot { SelectedNodeState.isUnavailable(it.nodeId) }) })
        val latencies = measureLatencies(context, data.groups.flatMap { it.nodes }.distinctBy { it.nodeId })
        // No preference: smartSelect only logs it.
        val node = AppUtils2.smartSelect(data, 0, latencies) ?: return NoRecommendedResult
        return choose(context, node, "smart")
    }

    /**
     * Makes the node the selection once its connect data arrived (SpeedControl.applyNodeConfig: a
     * smart selection stays smart with the node as its backup); a refused node is marked.
     */
    suspend fun choose(context: Context, node: NodeDto, source: String): SelectResult {
        val data = NodeRepository.getInstance().fetchConnectData(node.nodeId).getOrElse {
            if (it is ApiException && (it.code == 4011 || it.code == 4012)) SelectedNodeState.markUnavailable(node.nodeId)
            return FailedResult(it)
        }
        val config = NodeConfigSource(node.nodeId, node.name, source, data.publicIp)
        val info = AppUtils2.buildNodeInfo(config, data)
        SpeedControl.applyNodeConfig(context, config)
        SelectedNodeState.nodeInfo = info
        SelectedNodeState.publicIp = data.publicIp
        SelectedNodeState.sourceTag = source
        SelectedNodeState.save(context)
        ProfileStore.save(context, ProfileFactory.build(info))
        return ConnectedResult
    }
}
