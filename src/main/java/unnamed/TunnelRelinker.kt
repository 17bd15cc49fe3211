/*
 * Relinks a tunnel whose keepalive was lost: the attempt is counted (StaleRelinkCoroutine allows
 * two), the tunnel is stopped, the server is told that the old session ended
 * (TunnelProbe.disconnectApi) and the tunnel is rebuilt. Disconnect reissues that fail are numbered
 * here, and the first one not yet handled waits in pendingFailure.
 */
package unnamed

import android.app.Activity
import android.content.Context
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object TunnelRelinker {
    val failureSeq = AtomicInteger(0)
    val pendingFailure = AtomicReference<DisconnectFailure?>(null)

    /** Relinks session for a hand-written state machine (continuation): Unit, or COROUTINE_SUSPENDED. */
    fun relink(context: Context, session: Int, request: NodePathRequest, continuation: Continuation<Any?>): Any? = suspend {
        val attempt = SpeedControl.getKeepaliveState().relinkAttempts.incrementAndGet()
        TunnelProbe.log(context, session, "relink", "path=${request.path} attempt=$attempt", false)
        ProxyController.stopProxy(context)
        TunnelProbe.disconnectApi(context, session, request)
        rebuild(context, session, request)
    }.startCoroutineUninterceptedOrReturn(continuation)

    fun rebuild(context: Context, session: Int, request: NodePathRequest) {
        TunnelProbe.log(context, session, "rebuild", "path=${request.path}", false)
        SpeedControl.requestRebuild(context, SpeedControl.resolveHomeActivity(Activity::class.java))
    }
}

/** A disconnect reissue of session that failed, with its sequence number. */
data class DisconnectFailure(val session: Int, val seq: Int)

/** A server disconnect of session under way (TunnelProbe.beginSession), numbered stopToken. */
data class SessionStart(val session: Int, val stopToken: Int)

/** Whether this session is the tunnel's current one and the tunnel runs or starts. */
fun Int.isLiveSession(context: Context): Boolean {
    val state = ConnectionMonitor.currentState(context)
    return ConnectionMonitor.sessionEpoch.get() == this && (state == LifecycleEvent.Started || state == LifecycleEvent.Starting)
}
