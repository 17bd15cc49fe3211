/*
 * The speed connection's controller: the entitlement last seen while watching the billing policy
 * (EntitlementWatcher kind 1), and the stop of a connected session whose entitlement ran out or was
 * switched, with its notice.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.StateFlow

class SpeedController {
    @Volatile var lastEntitled: Boolean? = null
    @Volatile var lastEid: String? = null
    @Volatile var lastStopReason: StopReason? = null

    /** The tunnel service's state; a stop waits on stopSignal, completed once it reports Stopped. */
    val connectionState: StateFlow<ConnectionStatus> get() = ServiceStateHolder(0).flow
    @Volatile var stopSignal: CompletableDeferred<Unit>? = null

    init {
        ServiceStateHolder(0).observe(object : Action {
            override fun invoke(event: Any?): Any? = if (event == LifecycleEvent.Stopped) stopSignal?.complete(Unit) else null
        })
    }

    /** Stops the tunnel once per started session and shows the notice (content) as a toast. */
    fun stopWithNotice(context: Context, trigger: String, reason: StopReason, content: Int, key: String) {
        val state = ConnectionMonitor.currentState(context)
        if (state != ConnectionState.Started && state != ConnectionState.Starting) return
        AppLog.info("[SpeedControl] stop trigger=$trigger reason=$reason key=$key", null)
        lastStopReason = reason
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
}
