/*
 * Turns server ad DTOs into consumer-side AdItem values and fetches them for a placement on the IO
 * dispatcher, either as a whole list, filtered from that list by adId, or through a dedicated
 * by-id call. Every fetch that yields items passes them to cacheAdItems before returning. All
 * calls share one lazily created API service, and event reports send only the item's adId with the
 * event, placement and optional duration.
 */
package unnamed

import com.at.arknet.export.marketing.entity.AdItem
import com.at.arknet.export.marketing.entity.AdRewardSummary
import com.at.arknet.marketing.entity.AdDto
import com.at.arknet.mine.http.ApiService

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 广告仓库
 */
class AdRepository {

    /**
     * Built on first use, then reused by every fetch and report made through this repository.
     */
    private val serviceLazy = lazy { createApiService() }
    private val traceId: String = UUID.randomUUID().toString().replace("-", "").take(16)

    /** This repository's session (its trace id), which event ids are made unique by. */
    val sessionId: String get() = traceId

    /** The API service that fetches and reports share. */
    val apiService: Lazy<ApiService> get() = serviceLazy

    /**
     * 将 AdDto 转换为 AdItem（消费层类型）
     */
    private fun AdDto.toAdItem(): AdItem = AdItem(
        adId = adId,
        adType = adType,
        placement = placement,
        name = name,
        contentType = contentType,
        assetUrl = assetUrl,
        jumpUrl = jumpUrl,
        browseDurationSec = browseDurationSec,
        popupMode = popupMode,
        // 每日奖励上限为 0 时不发奖，奖励模式固定为 none
        rewardMode = if (dailyRewardLimit > 0) rewardMode else "none",
        rewardId = rewardId,
        groupId = groupId,
        icon = icon,
        title = title,
        description = description,
        dailyRewardLimit = dailyRewardLimit,
        reward = if (dailyRewardLimit > 0) reward?.let {
            // The reward is copied only while the daily limit is positive: a limit of 3 with a
            // reward yields a summary, while a limit of 0 yields null beside rewardMode none, even
            // when the DTO carries a reward.
            AdRewardSummary(
                rewardType = it.rewardType,
                name = it.name,
                rewardDurationDays = it.rewardDurationDays,
                rewardTrafficBytes = it.rewardTrafficBytes,
                rewardDurationHours = it.rewardDurationHours,
            )
        } else null,
        remainingRewardCount = remainingRewardCount,
        weight = weight,
    )

    /**
     * 拉取广告列表
     * @param placement 广告位
     */
    suspend fun fetchAdList(
        placement: String,
        traceIdOverride: String?,
    ): List<AdItem>? {
        // Yields null when the response has no data or no ads list, and an empty list when the ads
        // list is empty; only a non-empty result is cached.
        val ads = withContext(Dispatchers.IO) {
            serviceLazy.value.getAdList(placement).data?.ads?.map { it.toAdItem() }
        }
        if (!ads.isNullOrEmpty()) {
            cacheAdItems(ads)
        }
        return ads
    }

    /**
     * 从广告列表中按 adId 筛选单个广告（带缓存）
     */
    suspend fun fetchAdItem(adId: String, placement: String): AdItem? {
        val item = withContext(Dispatchers.IO) {
            // Downloads the whole placement list and keeps the first ad whose adId matches, so an
            // unknown adId returns null and nothing is cached.
            val ads = serviceLazy.value.getAdList(placement).data?.ads.orEmpty()
            ads.firstOrNull { it.adId == adId }?.toAdItem()
        }
        if (item != null) {
            cacheAdItems(listOf(item))
        }
        return item
    }

    /**
     * 拉取单个广告（按 adId）
     */
    suspend fun fetchAdItemById(adId: String, placement: String): AdItem? {
        val item = withContext(Dispatchers.IO) {
            serviceLazy.value.getAdItemById(placement, adId).data
                ?.let { dto -> dto.toAdItem() }
        }
        if (item != null) {
            cacheAdItems(listOf(item))
        }
        return item
    }

    /**
     * 上报广告事件
     * @param event 事件类型
     * @param placement 广告位
     * @param item 广告对象
     * @param durationSec 浏览时长（秒），仅 browse 事件传入
     */
    suspend fun reportAdEvent(
        event: String,
        placement: String,
        item: AdItem,
        durationSec: Int?,
    ) {
        withContext(Dispatchers.IO) {
            serviceLazy.value.reportAdEvent(
                adId = item.adId,
                event = event,
                placement = placement,
                durationSec = durationSec,
            )
        }
    }
}
