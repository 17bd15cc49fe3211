/*
 * Fetches a node's connect data from the API. An answer that is not ok fails with an ApiException
 * carrying its code; a transport error fails with its own exception. Measured latencies are kept by node id.
 */
package unnamed

import com.at.arknet.mine.http.ApiService
import com.at.arknet.speed.entity.NodeConnectData
import com.at.arknet.speed.entity.NodeListData
import java.util.concurrent.ConcurrentHashMap

class NodeRepository {
    val latencies = ConcurrentHashMap<String, Int>()

    fun updateLatency(nodeId: String, ms: Int) {
        latencies[nodeId] = ms
    }

    suspend fun fetchConnectData(nodeId: String): Result<NodeConnectData> = runCatching {
        val resp = NetworkClient.instance.create(ApiService::class.java).getNodeConnectData(nodeId)
        resp.data?.takeIf { resp.isSuccessful } ?: throw ApiException(resp.code, resp.msg)
    }

    suspend fun fetchNodes(tier: NodeTier): Result<NodeListData> = runCatching {
        val resp = NetworkClient.instance.create(ApiService::class.java).getNodes(tier.code)
        resp.data?.takeIf { resp.isSuccessful } ?: throw ApiException(resp.code, resp.msg)
    }

    companion object {
        private val instance = NodeRepository()

        @JvmStatic
        fun getInstance(): NodeRepository = instance
    }
}
