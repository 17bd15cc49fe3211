/*
 * One keepalive run of the tunnel, picked by kind: 1 the screen-on check (ScreenOnReceiver; only a
 * reachable mark over 60 s old is checked), 2 the recheck of a stale mark (SpeedControl.
 * checkKeepalive), 0 the follow-up check 60 s after a stale relink. Each runs the stale check
 * (StaleRelinkCoroutine), whose own probe is the four-argument form (kind 3): up to three probes,
 * true when the tunnel stayed unreachable.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import com.at.arknet.speed.service.BoxVpnService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull

class KeepAliveProbe(val host: NodeChecker, val context: Context, completion: Continuation<*>?, val kind: Int) {
    var session: Int = ConnectionMonitor.sessionEpoch.get()
        private set

    constructor(session: Int, host: NodeChecker, context: Context, completion: Continuation<*>?) : this(host, context, completion, 3) {
        this.session = session
    }

    fun launch(): Job = SpeedControl.scope.launch { invoke() }

    suspend operator fun invoke(): Any = when (kind) {
        3 -> probeAttempts() == ProbeResult.Unreachable
        0 -> {
            delay(FOLLOW_UP_DELAY_MS)
            session = ConnectionMonitor.sessionEpoch.get() // the session the relink started
            staleCheck()
        }
        1 -> try {
            val ageMs = SystemClock.elapsedRealtime() - host.lastReachableElapsed.get()
            if (ageMs > STALE_AFTER_MS) staleCheck()
            else host.logNodeCheck(context, "skip", "path=screen-on reason=fresh okAgeMs=$ageMs", false)
        } finally {
            host.checking.set(false)
        }
        else -> staleCheck()
    }

    private suspend fun probeAttempts(): ProbeResult {
        var result = ProbeResult.Skipped
        for (attempt in 1..3) {
            val delayMs = if (attempt == 1) 0L else RETRY_DELAY_MS
            delay(delayMs)
            result = keepAliveProbeCoroutine(host, context, attempt, delayMs, session)
            if (result != ProbeResult.Unreachable) break
        }
        return result
    }

    private suspend fun staleCheck() {
        host.keepAliveRunning.set(true)
        try {
            suspendCoroutineUninterceptedOrReturn<Unit> { StaleRelinkCoroutine(session, host, context, it).invoke(it) }
        } finally {
            host.keepAliveRunning.set(false)
        }
    }

    companion object {
        const val STALE_AFTER_MS = 60_000L
        const val RETRY_DELAY_MS = 5_000L
        const val FOLLOW_UP_DELAY_MS = 60_000L
    }
}

/** What one keepalive probe found. */
enum class ProbeResult { Reachable, Unreachable, Skipped }

/**
 * Probes the running tunnel through the box (BoxServiceController.probeConnectivity), each URL with
 * the user's timeout. A reachable tunnel renews host's mark and its relink count; a probe that no
 * box took, or that a node switch overtook (gen), counts as skipped.
 */
suspend fun probeTunnel(gen: Int, timeoutMs: Long, host: NodeChecker, context: Context): ProbeResult {
    val controller = BoxVpnService.instance?.controller ?: return ProbeResult.Skipped
    val outcome = withTimeoutOrNull(timeoutMs * BoxServiceController.PROBE_URLS.size) {
        runInterruptible { controller.probeConnectivity() }
    } ?: "failed: timeout"
    if (SpeedControl.sessionCounter.get() != gen) return ProbeResult.Skipped
    return when {
        outcome.isEmpty() -> {
            host.lastReachableElapsed.set(SystemClock.elapsedRealtime())
            host.relinkAttempts.set(0)
            ProbeResult.Reachable
        }
        outcome.startsWith("failed") -> ProbeResult.Unreachable
        else -> ProbeResult.Skipped
    }
}
