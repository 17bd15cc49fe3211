/*
 * Acts as a flow collector whose behaviour is chosen by kind. Kind 0 forwards only values that
 * differ from the last one, kind 1 reacts to entitlement policy changes for speed control, and
 * kind 2 maps each value through a property before forwarding it. Any other kind logs the splash
 * ad's countdown state and redraws it. primary and secondary hold different objects for each kind
 * and are cast on every emit, so arguments that don't match kind fail with a ClassCastException.
 * For kind 1 the last seen entitlement and eid live on the SpeedController, and speed control is
 * stopped when they switch or run out while a connection is up.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.at.arknet.main.ui.splash.SplashActivity
import com.at.arknet.mine.entity.auth.EntitlementPolicy
import com.at.arknetdefault.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EntitlementWatcher(val kind: Int, val primary: Any?, val secondary: Any?) : FlowCollector<Any?> {
    /** False once the collection that feeds this watcher has ended (SpeedControlTask). */
    @Volatile
    var active: Boolean = true

    /**
     * Builds a kind 0 collector: previous holds the last forwarded value and downstream receives
     * the distinct values.
     */
    constructor(source: Flow<Any?>, previous: ErrorHolder<Any?>, downstream: FlowCollector<Any?>) : this(0, previous, downstream)

    constructor(downstream: FlowCollector<Any?>, property: PropertyRef) : this(2, property, downstream)

    suspend fun onEntitlementChanged(policy: BillingPolicy?) {
        // A null policy is ignored and leaves the stored state on the SpeedController unchanged.
        if (policy == null) {
            return
        }
        val speed = primary as SpeedController
        val context = secondary as Context
        val entitlement = policy as EntitlementPolicy
        val entitled = entitlement.hasEntitlement()
        val eid = entitlement.entitlementId()
        val previousEntitled = speed.lastEntitled
        val previousEid = speed.lastEid
        // The new state is stored before the connection check, so a change seen while disconnected
        // still becomes the baseline for later comparisons.
        speed.lastEntitled = entitled
        speed.lastEid = eid
        val connection = ConnectionMonitor.currentState(context)
        if (connection != ConnectionState.Started && connection != ConnectionState.Starting) {
            return
        }
        // Only a drop from entitled (previousEntitled true) to not entitled falls through to the
        // recheck; for example, true then false rechecks, while null or false then false returns.
        // Otherwise, an entitled policy whose non-blank eid differs from a non-blank previous one,
        // say a then b, stops speed control as switched.
        if (previousEntitled != true || entitled) {
            if (entitled && previousEid != null && !previousEid.isBlank() && !eid.isBlank() && previousEid != eid) {
                AppLog.info("[SpeedControl] entitlement-watcher switched oldEid=$previousEid newEid=$eid", null)
                speed.stopWithNotice(context, "policy-flow-switched", StopReason.EntitlementSwitched,
                        R.string.speed_entitlement_switched_content, "entitlement-switched")
            }
            return
        }
        // The entitlement looks exhausted; ask the server again before stopping
        val refreshed = runCatching { MineServiceRouter.getMineService().refreshBillingPolicy() }.getOrNull()
        if (refreshed != null) {
            val recheck = refreshed as EntitlementPolicy
            if (recheck.hasEntitlement()) {
                val newEid = recheck.entitlementId()
                speed.lastEntitled = true
                speed.lastEid = newEid
                // previousEid is the eid from before this call, so a recheck that returns a
                // different eid counts as a switch rather than a recovery.
                if (previousEid != null && !previousEid.isBlank() && !newEid.isBlank() && previousEid != newEid) {
                    speed.stopWithNotice(context, "policy-flow-recheck-switched", StopReason.EntitlementSwitched,
                            R.string.speed_entitlement_switched_content, "entitlement-switched")
                    return
                }
                AppLog.info("[SpeedControl] entitlement-watcher exhausted cancelled by recheck eid=$newEid", null)
                return
            }
        }
        speed.stopWithNotice(context, "policy-flow", StopReason.EntitlementExhausted,
                R.string.speed_entitlement_exhausted_content, "entitlement-exhausted")
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Forwards a value only when it differs from the previous one
                val previous = primary as ErrorHolder<Any?>
                val last = previous.value
                // NO_VALUE marks that nothing has been seen yet, so the first value is always
                // forwarded; later values are compared with equals.
                if (last === FlowMarkers.NO_VALUE || last != value) {
                    previous.value = value
                    (secondary as FlowCollector<Any?>).emit(value)
                }
            }
            1 -> onEntitlementChanged(value as BillingPolicy?)
            2 -> {
                (secondary as FlowCollector<Any?>).emit(ValueHolder((primary as PropertyRef).get(value)))
            }
            else -> {
                val activity = primary as SplashActivity
                val seconds = activity.splashViewModel().remainingSeconds.source.value
                val phase = activity.splashViewModel().adPhase.source.value
                val views = secondary as SplashBinding
                val overlayVisibility = views.adOverlay.visibility
                val overlayShown = views.adOverlay.isShown
                val skip = views.skipButton
                val skipVisibility = skip.visibility
                val skipShown = skip.isShown
                val skipWidth = skip.width
                val skipHeight = skip.height
                val ivAdVisibility = views.ivAd.visibility
                val pvAdVisibility = views.pvAd.visibility
                Log.i("SplashAd", "adRem.collect sec=$seconds state=$phase overlayVis=$overlayVisibility" +
                        " overlayShown=$overlayShown skipVis=$skipVisibility skipShown=$skipShown" +
                        " skipW=$skipWidth skipH=$skipHeight ivAdVis=$ivAdVisibility pvAdVis=$pvAdVisibility")
                activity.updateAdCountdown()
            }
        }
    }
}
