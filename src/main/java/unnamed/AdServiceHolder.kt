/*
 * The marketing service behind IMarketingService: ads come from and events go to its AdRepository
 * (repository and adRepository are the one repository). Impressions and clicks are reported in the
 * background by AdEventCoroutine. currentAd, rewardLimitShown and requesting belong to the reward
 * button (AdRewardCoroutine): the ad offered last, whether it hit the daily limit, and whether a
 * reward request runs now.
 */
package unnamed

import com.at.arknet.export.marketing.IMarketingService
import com.at.arknet.export.marketing.entity.AdItem
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AdServiceHolder(val repository: AdRepository = AdRepository()) : IMarketingService {
    val adRepository: AdRepository get() = repository
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var currentAd: AdItem? = null
    var rewardLimitShown = false
    val requesting = AtomicBoolean(false)

    override fun reportAdEvent(adId: String, eventType: String, ad: AdItem?) {
        val caseIndex = when (eventType) {
            "click" -> 0
            "impression" -> 2
            else -> return
        }
        val item = ad ?: AdItemCache.items[adId] ?: AdItem(adId)
        scope.launch { AdEventCoroutine(caseIndex, this@AdServiceHolder, item).run() }
    }

    override suspend fun fetchAdsOrThrow(placement: String): List<AdItem> =
        repository.fetchAdList(placement, null).orEmpty()
}

/* The ads fetched last, by adId. */
object AdItemCache {
    val items = ConcurrentHashMap<String, AdItem>()
}

fun cacheAdItems(items: List<AdItem>) {
    for (item in items) AdItemCache.items[item.adId] = item
}
