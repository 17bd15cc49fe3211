/*
 * Where the splash screen's ad comes from: by default the marketing service's first "splash" ad
 * (AdRepository, from the API). A source that has an ad hands it to SplashViewModel.start.
 */
package com.at.arknet.main.ui.splash

import com.at.arknet.export.marketing.entity.AdItem
import unnamed.MarketingServiceLocator

fun interface SplashAdSource {

    /** The ad to show on the splash screen, or null when there is none. */
    suspend fun loadSplashAd(): AdItem?

    companion object {
        val NONE = SplashAdSource { null }
        val MARKETING = SplashAdSource { MarketingServiceLocator.get().fetchAdsOrThrow("splash").firstOrNull() }

        @JvmStatic
        var instance: SplashAdSource = MARKETING
    }
}
