/*
 * The tunnel's session with the API server as the disconnect paths drive it: trace lines, the start
 * of a user stop (SpeedDisconnectCoroutine), disconnect tells the server that the session ended;
 * swapPrompt offers the recommended node when the chosen one failed its probe (NodeSwapCoroutine).
 */
package unnamed

import com.at.arknet.mine.http.apiService
import kotlinx.coroutines.flow.MutableStateFlow

object SpeedSession {
    val swapPrompt = MutableStateFlow<NodeSwapPrompt?>(null)

    /** True from beginStop until the disconnect API has been called. */
    @Volatile var stopping = false

    fun trace(step: String) {
        AppLog.info("[SpeedSession] $step", null)
    }

    fun beginStop() {
        stopping = true
        trace("beginStop")
    }

    /** Tells the server that the node session ended; a failed answer is the Result's failure. */
    suspend fun disconnect(): Result<Unit> = try {
        runCatching {
            val resp = apiService().disconnectNode()
            if (!resp.isSuccessful) throw ApiException(resp.code, resp.msg)
        }
    } finally {
        stopping = false
    }
}

/** A node the server recommends instead of a failed one. */
data class RecommendedNode(val nodeId: String, val name: String)

/** The offer to switch from the failed node (its id and name) to recommended, made at atMillis. */
data class NodeSwapPrompt(val failedId: String, val failedName: String, val recommended: RecommendedNode, val atMillis: Long)
