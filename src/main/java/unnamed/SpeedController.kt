/*
 * The speed connection's controller: the entitlement last seen while watching the billing policy
 * (EntitlementWatcher kind 1), and the stop of a connected session whose entitlement ran out or was
 * switched, claimed once per session, with its notice.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.StateFlow
import android.os.SystemClock
import com.at.arknet.speed.service.BoxVpnService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class SpeedController {
    @Volatile var lastEntitled: Boolean? = null
    @Volatile var lastEid: String? = null
    @Volatile var lastStopReason: StopReason? = null
    /** The session (ConnectionMonitor.sessionEpoch) whose entitlement stop was claimed (SpeedControl.claimEntitlementStop). */
    val claimCounter = AtomicInteger(0)

    /** The tunnel service's state; a stop waits on stopSignal, completed once it reports Stopped. */
    val connectionState: StateFlow<ConnectionStatus> get() = ServiceStateHolder(0).flow
    @Volatile var stopSignal: CompletableDeferred<Unit>? = null

    init {
        ServiceStateHolder(0).observe(object : Action {
            override fun invoke(event: Any?): Any? = if (event == LifecycleEvent.Stopped) stopSignal?.complete(Unit) else null
        })
    }

    /**
     * Stops the tunnel once per started session (the first caller claims it) with its notice: content
     * is shown as a toast, for a run-out and a switch alike; a switch also sets
     * SpeedEvents.flags().switchPending for the speed page's dialog once no session runs.
     */
    fun stopWithNotice(context: Context, trigger: String, reason: StopReason, content: Int, key: String) {
        val state = ConnectionMonitor.currentState(context)
        if (state != ConnectionState.Started && state != ConnectionState.Starting) return
        if (!SpeedControl.claimEntitlementStop(trigger)) return
        AppLog.info("[SpeedControl] stop trigger=$trigger reason=$reason key=$key", null)
        lastStopReason = reason
        if (reason == StopReason.EntitlementSwitched) SpeedEvents.flags().switchPending.set(true)
        ProxyController.stopProxy(context)
        AppUtils.showToast(context.getString(content))
    }

    companion object {
        @JvmField
        val instance = SpeedController()

        fun log(tag: String, message: String) = AppLog.info("[$tag] $message", null)
    }
}

/** Why the speed connection was stopped by the app. */
enum class StopReason { EntitlementSwitched, EntitlementExhausted }

/** The tunnel service's state as the connection's watchers read it. */
object ConnectionMonitor {
    fun currentState(context: Context): ConnectionState = ServiceStateHolder(0).current()

    /** The tunnel's session number: each start through ProxyController.doStartProxy begins a new one. */
    val sessionEpoch = AtomicInteger(0)
    private val guard = Mutex()

    /** Waits up to timeoutMs for the tunnel to reach state; true once it has. */
    suspend fun awaitState(context: Context, state: LifecycleEvent, timeoutMs: Long): Boolean =
        withTimeoutOrNull(timeoutMs) { ServiceStateHolder(0).flow.first { it == state } } != null

    /** Runs check while no other guarded check runs. */
    suspend fun runGuarded(check: suspend () -> Boolean): Boolean = guard.withLock { check() }

    /** Runs probe for a hand-written state machine (continuation): its result, or COROUTINE_SUSPENDED. */
    fun execute(probe: KeepAliveProbe, continuation: Continuation<Any?>): Any? =
        suspend { probe() }.startCoroutineUninterceptedOrReturn(continuation)

    /** The probe timeout the user set (pref probe_timeout_seconds, 20 s when unset, 1..120 s), in ms. */
    fun probeTimeoutMillis(context: Context): Long =
        context.getSharedPreferences("arknet_tunnel_keepalive", 0).getInt("probe_timeout_seconds", 20).coerceIn(1, 120) * 1000L

    /** The session a node switch happens in, which verifyAfterSwitch checks against. */
    fun currentGeneration(): Int = sessionEpoch.get()

    /**
     * Probes the tunnel after a node switch or a rebuild: unless a new session has begun since
     * generation, an answer marks the tunnel reachable (the keepalive state) and a failure is logged.
     */
    suspend fun verifyAfterSwitch(context: Context, generation: Int) {
        val result = withContext(Dispatchers.IO) { BoxVpnService.instance?.controller?.probeConnectivity() } ?: return
        if (sessionEpoch.get() != generation) return
        if (result.isEmpty()) SpeedControl.getKeepaliveState().lastReachableElapsed.set(SystemClock.elapsedRealtime())
        SpeedControl.logTunnelProbe(context, generation, "verify", "result=${result.ifEmpty { "ok" }}", result.startsWith("failed"))
    }
}
