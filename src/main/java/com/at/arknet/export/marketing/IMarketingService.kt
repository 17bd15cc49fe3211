/*
 * What the marketing module offers the screens: reporting an ad event (impression, click) for an ad.
 */
package com.at.arknet.export.marketing

import com.at.arknet.export.marketing.entity.AdItem

interface IMarketingService {

    fun reportAdEvent(adId: String, eventType: String, ad: AdItem?)
}
