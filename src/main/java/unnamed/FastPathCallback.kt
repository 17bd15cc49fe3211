/*
 * Collects one of the splash view model's three state flows; the tag tells them apart:
 * 0 the ad's seconds left (redraws the countdown), 1 the ad phase (ends the ad once it is skipped
 * or over, else redraws the countdown), 2 start-up finished (hides the loading view).
 */
package unnamed

import android.view.View
import com.at.arknet.main.ui.splash.AdPhase
import com.at.arknet.main.ui.splash.SplashActivity
import kotlinx.coroutines.flow.FlowCollector

class FastPathCallback(val activity: SplashActivity, val tag: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> activity.updateAdCountdown()
            1 -> when (value) {
                AdPhase.SKIPPED, AdPhase.FINISHED -> activity.endAd()
                AdPhase.SHOWING, AdPhase.PAUSED -> activity.updateAdCountdown()
                else -> Unit
            }
            else -> if (value == true) activity.binding.loadingView.visibility = View.GONE
        }
    }
}
