/*
 * Loads one tier's nodes for NodeSelectActivity on its lifecycle scope: the tier's groups come from
 * the API and their nodes fill that tier's list. When no tier is loading any more the page shows
 * the lists, an empty hint, or the error with a retry tap.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.at.arknet.mine.http.ApiService
import com.at.arknet.speed.ui.NodeSelectActivity
import com.at.common.status.PageStatus
import kotlinx.coroutines.launch

object NodeListLoader {

    @JvmStatic
    fun load(activity: NodeSelectActivity, tier: NodeTier) {
        val adapter = if (tier == NodeTier.FREE) activity.freeAdapter else activity.proAdapter
        activity.lifecycleScope.launch {
            val result = runCatching {
                NetworkClient.instance.create(ApiService::class.java).getNodes(tier.code)
            }
            val response = result.getOrNull()
            val ok = response != null && response.isSuccessful
            adapter.failed = !ok
            if (ok) {
                adapter.setNodes(response!!.data?.groups.orEmpty().flatMap { it.nodes })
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
}
