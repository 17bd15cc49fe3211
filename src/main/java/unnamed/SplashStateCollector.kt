/*
 * Collects the splash view model's uiState (kind 3): Loading shows the start-up views, an
 * AdShownState prepares the ad, and Done opens the main screen with the launch options.
 */
package unnamed

import com.at.arknet.main.ui.splash.SplashActivity
import com.at.arknet.main.ui.splash.SplashUiState
import kotlinx.coroutines.flow.FlowCollector

class SplashStateCollector(
    val kind: Int,
    val activity: SplashActivity,
    val launchOptions: LaunchOptions,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is AdShownState -> activity.showAd(value.ad)
            SplashUiState.Done -> activity.openMainScreen(launchOptions)
            else -> activity.showStartup()
        }
    }
}
