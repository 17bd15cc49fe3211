/* The tunnel's session with the API server: disconnect tells the server that it ended. */
package unnamed

import com.at.arknet.mine.http.ApiService

object SpeedSession {
    suspend fun disconnect(): Result<Unit> = runCatching {
        val resp = NetworkClient.instance.create(ApiService::class.java).disconnectNode()
        if (!resp.isSuccessful) throw ApiException(resp.code, resp.msg)
    }
}
