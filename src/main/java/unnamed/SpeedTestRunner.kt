/*
 * Follows a path request whose session was ended (proxyStartCoroutine): a request that stands for
 * a reconnect (a stale or lost tunnel) starts a rebuild; a disconnect request leaves the tunnel off.
 */
package unnamed

import android.content.Context

object SpeedTestRunner {
    fun startRebuildIfNeeded(context: Context, kind: Int, request: NodePathRequest) {
        if (request == NodePathRequest.Disconnect) {
            SpeedControl.logTunnelProbe(context, kind, "path-request", "path=${request.path} no rebuild", false)
            return
        }
        SpeedControl.requestRebuild(context, SpeedControl.resolveHomeActivity(context.javaClass))
    }
}
