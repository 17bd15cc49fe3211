/*
 * Reveals a splash ad once it can be shown. It first checks that the ad is ready, then hides the
 * logo, slogan and loading views, shows the ad container, starts video playback and reports one
 * impression per ad. Finally it starts the view model's countdown once. Because the view-model
 * fields impressionReportedAdId and countdownStarted persist across calls, repeated invocations
 * neither report the impression nor start the countdown twice.
 */
package unnamed

import android.view.View
import com.at.arknet.export.marketing.entity.AdItem
import com.at.arknet.main.ui.splash.SplashActivity

class SplashAdRevealAction(val activity: SplashActivity, val adState: ErrorHolder<Any?>, val adItem: AdItem, val views: SplashBinding) : CategoryIdProvider {
    override fun invoke() {
        // Nothing happens unless the activity's adPlayer is the very same object as adState.value;
        // two nulls also count as the same.
        if (activity.adPlayer === adState.value) {
            run {
                // A video ad is revealed only once its player is ready, an image ad once its view is visible
                if (adItem.isVideo) {
                    val player = activity.adPlayer
                    // return@run leaves only the reveal block, so the countdown step below still
                    // runs while the ad is not yet ready.
                    if (player == null || !player.prepared) return@run
                } else if (views.ivAd.visibility != 0) return@run
                views.logoView.visibility = View.GONE
                views.sloganView.visibility = View.GONE
                views.loadingView.visibility = View.GONE
                views.adContainer.visibility = View.VISIBLE
                views.adOverlay.visibility = View.VISIBLE
                if (adItem.isVideo) {
                    views.videoControls.visibility = View.VISIBLE
                    activity.startAdVideo()
                }
                activity.updateAdCountdown()
                val viewModel = activity.splashViewModel()

                val currentState = viewModel.uiState.value
                if (currentState is AdShownState) {
                    val adId = currentState.ad.adId
                    // Report each ad's impression only once
                    if (viewModel.impressionReportedAdId != adId) {
                        // The id is stored before the report is sent, so a report that throws is
                        // swallowed and is not retried for that ad.
                        viewModel.impressionReportedAdId = adId
                        try {
                            MarketingServiceLocator.get().reportAdEvent(adId, "impression", currentState.ad)
                        } catch (_: Throwable) {
                        }
                    }
                }
            }
            val viewModel = activity.splashViewModel()

            val currentState2 = viewModel.uiState.value
            if (currentState2 is AdShownState && !viewModel.countdownStarted) {
                // The flag is set even when the ad was skipped or adDuration is 0, so later calls
                // never start the countdown; an already active countdownJob is also left alone.
                viewModel.countdownStarted = true
                if (!viewModel.adSkipped && viewModel.adDuration > 0) {
                    val job = viewModel.countdownJob
                    if (job == null || !job.isActive()) viewModel.startCountdown((viewModel.initialSeconds.value as Number).toInt())
                }
            }
        }
    }
}
