/*
 * Records the node the tunnel was switched to and when (elapsedRealtime) in the keepalive state's
 * retryState, so that a quick switch back to it is rebuilt instead (SpeedNodeSwitcher.applyNode).
 */
package unnamed

import android.os.SystemClock

object SwitchHistory {
    fun record(nodeId: String) {
        SpeedControl.getKeepaliveState().retryState[nodeId] = SystemClock.elapsedRealtime()
    }
}
