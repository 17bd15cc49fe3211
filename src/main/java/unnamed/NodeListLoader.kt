/*
 * Loads one tier's nodes for NodeSelectActivity on its lifecycle scope: the tier's groups come from
 * the API and their nodes fill that tier's list. When no tier is loading any more the page shows
 * the lists, an empty hint, or the error with a retry tap. A tap on a node picks it; the smart row
 * lets the app pick again.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.at.arknet.speed.entity.NodeDto
import com.at.arknet.speed.entity.NodeListData
import com.at.arknet.speed.ui.NodeSelectActivity
import com.at.arknetdefault.R
import com.at.common.status.PageStatus
import kotlinx.coroutines.launch

object NodeListLoader {

    @JvmStatic
    fun load(activity: NodeSelectActivity, tier: NodeTier) {
        val adapter = if (tier == NodeTier.FREE) activity.freeAdapter else activity.proAdapter
        activity.lifecycleScope.launch {
            val list = load(tier.code, activity)
            adapter.failed = list == null
            if (list != null) {
                adapter.setNodes(list.groups.flatMap { it.nodes })
            }
            adapter.setLoading(false)
            if (!activity.freeAdapter.loading && !activity.proAdapter.loading) {
                val state = when {
                    activity.freeAdapter.nodes.isNotEmpty() || activity.proAdapter.nodes.isNotEmpty() -> PageStatus.CONTENT
                    activity.freeAdapter.failed || activity.proAdapter.failed -> PageStatus.ERROR
                    else -> PageStatus.EMPTY
                }
                activity.binding.stateLayout.setViewState(state)
            }
        }
    }

    /**
     * The nodes of the tier that text names (the free tier when null), or null when the fetch
     * failed; a caller that gives its context has the failure shown as a toast.
     */
    suspend fun load(text: String?, context: Context?): NodeListData? {
        val nodeList = NodeRepository.getInstance().fetchNodes(if (text == NodeTier.PRO.code) NodeTier.PRO else NodeTier.FREE)
            .getOrNull()
        if (nodeList == null && context != null) AppUtils.showToast(context.getString(R.string.state_error_retry))
        return nodeList
    }

    /**
     * Makes a tapped node the selection. While the tunnel runs, SpeedNodeSwitcher moves it to the
     * node, and a refused or failed switch puts the previous selection back; otherwise the node's
     * connect data is fetched and kept for the next connect. Either way the chosen node's profile
     * is stored, and the screen closes once the node is taken.
     */
    @JvmStatic
    fun pick(activity: NodeSelectActivity, tier: NodeTier, node: NodeDto) {
        val context = activity.applicationContext
        activity.lifecycleScope.launch {
            // A tapped node leaves the smart choice; applyNodeConfig reads the stored key.
            val previous = SelectedNodeState.selectedId
            SelectedNodeState.select(node.nodeId)
            val taken = if (NodeController.isRunning(context)) {
                SpeedNodeSwitcher().applyNode(activity, NodeConfigSource(node.nodeId, node.name, tier.code, null), node.nodeId)
            } else {
                SelectedNodeState.save(context)
                (NodeSelector.choose(context, node, tier.code) == ConnectedResult)
                    .also { if (!it) AppUtils.showToast(context.getString(R.string.speed_node_switch_fail)) }
            }
            if (!taken && SelectedNodeState.selectedId == node.nodeId) {
                SelectedNodeState.selectedId = previous
                SelectedNodeState.save(context)
            }
            if (taken) {
                ProfileFactory.build(context)
                activity.finish()
            }
        }
    }

    /**
     * The smart row: the selection goes back to the smart choice and the app picks its node
     * (SpeedControl.selectUsNode); a running tunnel is rebuilt through it. The screen closes once
     * a node is picked.
     */
    @JvmStatic
    fun pickSmart(activity: NodeSelectActivity) {
        val context = activity.applicationContext
        activity.lifecycleScope.launch {
            if (SpeedControl.selectUsNode(context) != ConnectedResult) {
                AppUtils.showToast(context.getString(R.string.speed_node_select_failed))
                return@launch
            }
            if (NodeController.isRunning(context)) {
                SpeedControl.requestRebuild(context, SpeedControl.resolveHomeActivity(Activity::class.java))
            }
            activity.finish()
        }
    }
}
