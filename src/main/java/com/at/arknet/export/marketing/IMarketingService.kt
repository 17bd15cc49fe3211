/*
 * What the marketing module offers the screens: reporting an ad event (impression, click) for an ad,
 * and the ads of a placement (a failed fetch throws).
 */
package com.at.arknet.export.marketing

import com.at.arknet.export.marketing.entity.AdItem

interface IMarketingService {

    fun reportAdEvent(adId: String, eventType: String, ad: AdItem?)

    suspend fun fetchAdsOrThrow(placement: String): List<AdItem>
}
