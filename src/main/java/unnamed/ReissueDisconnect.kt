/*
 * Reissue handlers keyed by session id. reissueDisconnect stops early, logging the reason, if the
 * session was replaced or the account is already Started. Otherwise it posts a disconnect, records
 * a failure with a sequence number, and reports the result. reissueNoNetwork rebuilds only a live
 * session, and reissueRebuild hands off to the connector's reconnect.
 */
package unnamed

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.reissueDisconnect(sessionId: Int, context: Context) {
    // session 已被替换：跳过
    if (ConnectionMonitor.sessionEpoch.get() != sessionId) {
        TunnelProbe.logSkip(sessionId, context, "path=disconnect-reissue reason=session-replaced stage=pre-post")
        return
    }
    // 账户已 STARTED：跳过
    if (ConnectionMonitor.currentState(context) == LifecycleEvent.Started) {
        TunnelProbe.logSkip(sessionId, context, "path=disconnect-reissue reason=already-started stage=pre-post")
        return
    }
    val post = SpeedSession.disconnect()
    val ok = post.isSuccess
    if (!ok) {
        // The sequence number increases on every failure, even when the record is not stored.
        val seq = TunnelRelinker.failureSeq.incrementAndGet()
        val pending = TunnelRelinker.pendingFailure
        val failure = DisconnectFailure(sessionId, seq)
        // 仅在尚无待处理失败记录时写入
        while (!pending.compareAndSet(null, failure) && pending.get() == null) {
        }
    }
    // The error text is empty on success or when there is no message, and it is truncated to 80
    // characters.
    val err = post.exceptionOrNull()?.message?.let { it.take(80) }.orEmpty()
    // The last argument marks the report as a failure when the post did not succeed.
    TunnelProbe.log(context, sessionId, "disconnect-api", "path=disconnect-reissue ok=$ok err=$err", !ok)
}

suspend fun CoroutineScope.reissueNoNetwork(sessionId: Int, context: Context) {
    // The liveness check runs inside runGuarded, and the rebuild happens only when it returns
    // true.
    if (ConnectionMonitor.runGuarded { sessionId.isLiveSession(context) }) {
        TunnelRelinker.rebuild(context, sessionId, NodePathRequest.NoNetwork)
    }
}

suspend fun CoroutineScope.reissueRebuild(sessionId: Int, context: Context) {
    SpeedControl.getSpeedController().connector(context, SpeedControl.resolveHomeActivity(Activity::class.java), false)
}
