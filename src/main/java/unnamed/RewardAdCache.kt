/*
 * The reward ad offered last, kept in the pref "marketing.reward_ad" as JSON (AdRewardCoroutine
 * writes it): the reward button falls back to it when the fetch fails.
 */
package unnamed

import com.at.arknet.export.marketing.entity.AdItem
import com.squareup.moshi.JsonAdapter

object RewardAdCache {
    val adapter: JsonAdapter<AdItem> by lazy { MoshiProvider.get().adapter(AdItem::class.java) }

    /** The stored reward ad, or null when none is stored or it cannot be read. */
    fun cachedRewardAd(): AdItem? {
        val json = AppPrefsProvider.prefs().getString("marketing.reward_ad", null)
        if (json.isNullOrEmpty()) return null
        return runCatching { adapter.fromJson(json) }.getOrNull()
    }
}
