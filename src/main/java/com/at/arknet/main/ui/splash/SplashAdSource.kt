/*
 * Stand-in for the marketing SDK's splash-ad lookup: the ad service is not rebuilt here, so the
 * default source offers no splash ad and the splash goes straight on to the main screen. A source
 * that has an ad hands it to SplashViewModel.start.
 */
package com.at.arknet.main.ui.splash

import com.at.arknet.export.marketing.entity.AdItem

fun interface SplashAdSource {

    /** The ad to show on the splash screen, or null when there is none. */
    suspend fun loadSplashAd(): AdItem?

    companion object {
        val NONE = SplashAdSource { null }

        @JvmStatic
        var instance: SplashAdSource = NONE
    }
}
