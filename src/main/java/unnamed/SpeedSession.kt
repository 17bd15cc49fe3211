/*
 * The speed connection's session as the disconnect path (SpeedDisconnectCoroutine) drives it: trace
 * lines, the start of a user stop, and the server's disconnect API once the tunnel is down.
 */
package unnamed

import com.at.arknet.mine.http.apiService
import com.at.arknet.mine.http.isOk

object SpeedSession {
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
        val response = apiService().disconnectNode()
        if (response.isOk()) Result.success(Unit) else Result.failure(IllegalStateException("disconnect code=${response.code} ${response.msg}"))
    } catch (e: Exception) {
        Result.failure(e)
    } finally {
        stopping = false
    }
}
