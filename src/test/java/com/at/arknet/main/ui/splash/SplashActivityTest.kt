/*
 * SplashActivity: app start opens the main screen with the launch data; a splash ad holds the
 * splash for its countdown (also when its image fails to load), can be skipped, and cannot hold
 * it when it never gets ready.
 */
package com.at.arknet.main.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.at.arknet.export.marketing.entity.AdItem
import com.at.arknet.main.ui.main.MainHomeActivity
import com.at.arknetdefault.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdShownState
import java.time.Duration

/**
 * SplashActivity reads its ad from the static SplashAdSource.instance, so every test sets that
 * slot before starting the splash.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @After
    fun resetAdSource() {
        // Putting NONE back after each test keeps one test's ad from holding the splash in the
        // next test.
        SplashAdSource.instance = SplashAdSource.NONE
    }

    /**
     * The default intent is ACTION_MAIN, as a launcher start would send; idling the main looper
     * after setup runs the posted work, so without an ad the main screen has already been
     * requested on return.
     */
    private fun startSplash(intent: Intent = Intent(Intent.ACTION_MAIN)): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    private fun advance(seconds: Long) {
        // idleFor moves Robolectric's main-looper clock forward and runs every task due within the
        // span, so the countdown is driven without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /**
     * The splash counts as done only when the next started activity is MainHomeActivity and the
     * splash is finishing; the intent is returned for further checks.
     */
    private fun assertOpenedMain(splash: SplashActivity): Intent {
        val next = shadowOf(splash).nextStartedActivity
        assertNotNull("main screen not started", next)
        assertEquals(MainHomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        return next
    }

    @Test
    fun appStartReachesTheMainScreenWithTheLaunchData() {
        SplashAdSource.instance = SplashAdSource.NONE
        val link = Uri.parse("arknet://open/nodes")
        // A data link and a "from" extra are put on the launch intent; the assertions below
        // require both to reach the main screen's intent unchanged.
        val splash = startSplash(Intent(Intent.ACTION_MAIN).setData(link).putExtra("from", "notification"))

        val next = assertOpenedMain(splash)
        assertEquals(link, next.data)
        assertEquals("notification", next.getStringExtra("from"))
        // Building the main screen from the forwarded intent shows that intent is enough to start
        // it and show its title.
        val home = Robolectric.buildActivity(MainHomeActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.homeTitle)!!.visibility)
    }

    @Test
    fun imageAdCountsDownBeforeTheMainScreen() {
        SplashAdSource.instance = SplashAdSource {
            // The asset points at a file that does not exist, so the image load fails, and the ad
            // must still be shown for its 2 seconds.
            AdItem(adId = "ad-1", contentType = "image/png", assetUrl = "file:///missing/ad.png", browseDurationSec = 2)
        }
        val splash = startSplash()
        // The image fails to load off the main thread; the ad is then shown without it.
        for (i in 0 until 250) {
            // Polls at most 250 times with a real 20 ms sleep, about 5 seconds, because the
            // failing load runs off the main thread, where idling the looper cannot speed it up;
            // idling after each sleep handles whatever that thread posted back.
            if (splash.binding.adOverlay.visibility == View.VISIBLE) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(splash.viewModel.uiState.value is AdShownState)
        assertEquals(View.VISIBLE, splash.binding.adOverlay.visibility)
        assertEquals(View.GONE, splash.binding.logoView.visibility)
        // With browseDurationSec = 2 the button reads "Skip 2" at once, "Skip 1" after one second
        // and the main screen opens after the second, so the splash is held exactly
        // browseDurationSec seconds; the impression is reported with the ad id before any tick.
        assertEquals("Skip 2", splash.binding.skipButton.text.toString())
        assertEquals("ad-1", splash.viewModel.impressionReportedAdId)
        // A null next activity means the ad is still holding the splash.
        assertNull(shadowOf(splash).nextStartedActivity)

        advance(1)
        assertEquals("Skip 1", splash.binding.skipButton.text.toString())
        assertNull(shadowOf(splash).nextStartedActivity)

        advance(1)
        assertOpenedMain(splash)
    }

    @Test
    fun skippingTheAdOpensTheMainScreenAtOnce() {
        SplashAdSource.instance = SplashAdSource { AdItem(adId = "ad-2", contentType = "image/jpeg", browseDurationSec = 5) }
        val splash = startSplash()

        // idle runs only tasks already due, so with a 5-second ad the main screen can come only
        // from this click.
        splash.binding.skipButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertOpenedMain(splash)
        // The skip is recorded on the view model as well as opening the main screen.
        assertTrue(splash.viewModel.adSkipped)
    }

    @Test
    fun videoAdThatNeverGetsReadyDoesNotHoldTheSplash() {
        SplashAdSource.instance = SplashAdSource {
            // A video whose file is missing never becomes ready to show.
            AdItem(adId = "ad-3", contentType = "video/mp4", assetUrl = "file:///missing/ad.mp4", browseDurationSec = 5)
        }
        val splash = startSplash()
        // Right after start the splash is still waiting for the ad.
        assertNull(shadowOf(splash).nextStartedActivity)

        // The division truncates to whole seconds, so this advance reaches the timeout only when
        // the constant is a multiple of 1000; 3500, for example, would advance just 3 seconds.
        // Once the timeout passes, the splash moves on without the ad.
        advance(SplashViewModel.AD_REVEAL_TIMEOUT_MS / 1000)
        assertOpenedMain(splash)
    }
}
