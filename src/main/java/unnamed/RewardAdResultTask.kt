/*
 * Hands the reward ads fetched for a slot (RewardAdFetchCoroutine), or the fetch's failure, to the
 * slot's callback; it runs as the block of a main-thread withContext.
 */
package unnamed

import com.at.arknet.export.marketing.entity.AdItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Receives a slot's reward ads, or why they could not be fetched. */
fun interface RewardAdCallback {
    fun onRewardAds(position: Int, result: Result<List<AdItem>>)
}

class RewardAdResultTask(
    private val controller: SpeedController,
    private val position: Int,
    private val result: Result<List<AdItem>>,
    private val callback: RewardAdCallback,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SpeedController.log("RewardAd", "slot=$position ok=${result.isSuccess} lastEid=${controller.lastEid}")
        callback.onRewardAds(position, result)
    }
}
