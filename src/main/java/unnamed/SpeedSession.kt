/*
 * The tunnel's session with the API server: disconnect tells the server that it ended; swapPrompt
 * offers the recommended node when the chosen one failed its probe (NodeSwapCoroutine).
 */
package unnamed

import com.at.arknet.mine.http.ApiService
import kotlinx.coroutines.flow.MutableStateFlow

object SpeedSession {
    val swapPrompt = MutableStateFlow<NodeSwapPrompt?>(null)

    suspend fun disconnect(): Result<Unit> = runCatching {
        val resp = NetworkClient.instance.create(ApiService::class.java).disconnectNode()
        if (!resp.isSuccessful) throw ApiException(resp.code, resp.msg)
    }
}

/** A node the server recommends instead of a failed one. */
data class RecommendedNode(val nodeId: String, val name: String)

/** The offer to switch from the failed node (its id and name) to recommended, made at atMillis. */
data class NodeSwapPrompt(val failedId: String, val failedName: String, val recommended: RecommendedNode, val atMillis: Long)
