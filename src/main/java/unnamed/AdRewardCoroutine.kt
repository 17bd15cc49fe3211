/*
 * Holds three suspend tasks, each run once through invoke. The first fetches a reward ad and shows
 * a reward or limit dialog, using the stored ad only when the fetch threw, and always clears the
 * shared requesting flag on exit. The second fetches reward ads and hands the result, success or
 * failure, to a main-thread task. The third stops a live connection, waits up to five seconds for
 * a stop signal through controller.stopSignal, and then calls the disconnect API whatever the wait
 * gave.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.at.arknet.export.marketing.IMarketingService
import com.at.arknet.export.marketing.entity.AdItem

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AdRewardCoroutine(private val `target`: AdServiceHolder, private val host: FragmentManager, private val scope: CoroutineScope) {

  suspend operator fun invoke() {
    try {
      // Stays true unless the fetch itself completes.
      var fetchFailed = true
      val fetched: AdItem? = try {
        val item = `target`.adRepository.fetchAdList("reward", null)?.firstOrNull()
        fetchFailed = false
        item
      } catch (e: Exception) {
        AppLog.info("[Marketing] fetch reward ads unreachable: " + e.message, null)
        null
      }
      val cached: AdItem? = RewardAdCache.cachedRewardAd()
      // The cached ad is only a fallback when the fetch failed.
      val ad: AdItem = fetched ?: (if (fetchFailed) cached else null) ?: return
      // FragmentManager throws if a dialog is committed after its state is saved, so the method
      // returns instead.
      if (host.isStateSaved) {
        return
      }
      if (host.isDestroyed) {
        return
      }
      val fragments = host.fragments
      // Stops a second reward dialog when one is already attached; only AdDialogFragment tags with
      // the "MarketingAdReward_" prefix count.
      if (fragments.any { it is AdDialogFragment && it.dialogTag?.startsWith("MarketingAdReward_", false) == true }) {
        return
      }
      // Stores the fresh ad only when its adId differs from the stored one or nothing is stored,
      // so the same ad is not written twice.
      if (fetched != null && (cached == null || fetched.adId != cached.adId)) {
        val json = runCatching { RewardAdCache.adapter.toJson(fetched) }
        if (json.isSuccess) {
          AppPrefsProvider.prefs().putString("marketing.reward_ad", json.getOrNull() ?: "")
        }
        val error = json.exceptionOrNull()
        if (error != null) {
          JoinedLogger.log("[Marketing] rewardAd persist error: ", error.message, null)
        }
      }
      // The limit applies only in "linked" mode. A count of 0 in any other mode is not a limit.
      val limitReached = if (ad.rewardMode == "linked") {
        ad.remainingRewardCount == 0
      } else {
        false
      }

      if (limitReached) {
        `target`.rewardLimitShown = true
        `target`.currentAd = ad
        val adId = ad.adId
        val dialog = RewardLimitDialog()
        val bundle = Bundle()
        bundle.putString("adId", adId)
        bundle.putString("requestKey", "req_ad_reward")
        dialog.arguments = bundle
        // The limit dialog reports back under the same "req_ad_reward" request key as the reward
        // dialog.
        dialog.show(host, "MarketingAdRewardLimit_" + ad.adId)
      } else {
        `target`.currentAd = ad
        // The reward ad's impression is reported in the scope alongside the dialog; invoke does
        // not wait for it.
        scope.launch { AdEventCoroutine(3, `target`, ad).run() }
        RewardDialogFactory.create(
          ad,
          if (ad.rewardMode != "linked") "no_reward" else "reward",
          "req_ad_reward"
        )
          .show(host, "MarketingAdReward_" + ad.adId)
      }
    } finally {
      // Runs on every path, including the early returns, so requesting is never left set.
      `target`.requesting.set(false)
    }
  }
}

class RewardAdFetchCoroutine(private val controller: SpeedController, private val position: Int, private val callback: RewardAdCallback) {

  suspend operator fun invoke() {
    val result = runCatching {
      val service: IMarketingService = MarketingServiceLocator.get()
      service.fetchAdsOrThrow("reward")
    }
    // The whole Result is passed on, so a fetch failure also reaches the main-thread task.
    withContext(Dispatchers.Main, RewardAdResultTask(controller, position, result, callback, null))
  }
}

class SpeedDisconnectCoroutine(private val controller: SpeedController, private val context: Context) {

  suspend operator fun invoke() {
    SpeedSession.trace("disconnectServerNode")
    // A null state counts as not stopped, so the stop path runs.
    val alreadyStopped = controller.connectionState?.value == ConnectionStatus.Stopped
    SpeedController.log(
      "SpeedDisconnect",
      "cancel-done alreadyStopped=$alreadyStopped status=${controller.connectionState?.value}"
    )
    AppLog.info(
      "[SpeedDisconnect] action=disconnect step=cancel-done alreadyStopped=$alreadyStopped status=${controller.connectionState?.value}",
      null
    )
    if (!alreadyStopped) {
      val stopped = CompletableDeferred<Unit>()
      // stopSignal is published before stop is issued, so the deferred already exists when
      // anything completes it.
      controller.stopSignal = stopped
      SpeedSession.beginStop()
      try {
        ProxyController.stopProxy(context)
      } catch (e: Throwable) {
      }
      SpeedController.log("SpeedDisconnect", "stop issued, awaiting Stopped")
      // Gives null after 5000 ms with no completion, or Unit once the deferred completes.
      val awaited = withTimeoutOrNull(5000L) { stopped.await() }
      val reachedStopped = awaited != null
      // stopSignal is cleared on both outcomes, so nothing completes a stale deferred later.
      controller.stopSignal = null
      SpeedController.log("SpeedDisconnect", "await-stopped result=$reachedStopped")
    }
    // Called even when Stopped was never reached.
    val result = SpeedSession.disconnect()
    val ok = result.isSuccess
    SpeedController.log("SpeedDisconnect", "disconnect-api ok=$ok err=${result.exceptionOrNull()?.message?.take(80)}")
    AppLog.info("[SpeedDisconnect] action=disconnect-api ok=$ok err=${result.exceptionOrNull()?.message?.take(80)}", null)
  }
}
