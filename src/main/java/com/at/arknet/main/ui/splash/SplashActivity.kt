/*
 * The launcher screen. It shows the start-up logo, then a splash ad when the view model finds one,
 * and opens the main screen (MainHomeActivity) when the view model's state becomes Done. The
 * view model's uiState is collected into SplashStateCollector and its three state flows into
 * FastPathCallback, each restarted whenever the screen reaches STARTED. The volume button toggles
 * the ad's sound, and a tap on the ad opens its link.
 */
package com.at.arknet.main.ui.splash

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.at.arknet.export.marketing.entity.AdItem
import com.at.arknet.main.ui.main.MainHomeActivity
import com.at.arknetdefault.R
import kotlinx.coroutines.launch
import unnamed.ClickActionListener
import unnamed.ErrorHolder
import unnamed.ImageLoadHelper
import unnamed.ImageLoadRequest
import unnamed.LaunchOptions
import unnamed.SplashAdRevealAction
import unnamed.SplashBinding
import unnamed.SplashStartCoroutine
import unnamed.SwitchingFunction
import unnamed.collectSplashCountdownWhileStarted
import unnamed.collectSplashAdPhaseWhileStarted
import unnamed.collectSplashStartupReadyWhileStarted

class SplashActivity : AppCompatActivity() {

    val viewModel: SplashViewModel by lazy { ViewModelProvider(this)[SplashViewModel::class.java] }

    lateinit var binding: SplashBinding
    lateinit var launchOptions: LaunchOptions

    /** The player of the shown video ad, null while no video ad is shown. */
    @JvmField
    var adPlayer: AdVideoPlayer? = null

    /** Splash video ads start muted; the volume button toggles this. */
    @JvmField
    var volumeMuted = true

    /** Set while the ad's link is open, so the countdown resumes on return. */
    @JvmField
    var openedAdLink = false

    /** The loaded image of the shown image ad. */
    @JvmField
    var splashDrawable: Drawable? = null

    private var mainOpened = false
    private var shownAd: AdItem? = null

    fun splashViewModel(): SplashViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        launchOptions = LaunchOptions.from(intent)
        binding.skipButton.setOnClickListener { viewModel.skipAd() }
        binding.volumeButton.setOnClickListener(ClickActionListener(this, binding))
        lifecycleScope.launch { SplashStartCoroutine(this@SplashActivity, launchOptions).startWhenStarted() }
        lifecycleScope.launch { collectSplashCountdownWhileStarted(this@SplashActivity) }
        lifecycleScope.launch { collectSplashAdPhaseWhileStarted(this@SplashActivity) }
        lifecycleScope.launch { collectSplashStartupReadyWhileStarted(this@SplashActivity) }
        viewModel.start()
    }

    override fun onResume() {
        super.onResume()
        // Back from the ad's link: the countdown goes on from where it was paused.
        if (openedAdLink) {
            openedAdLink = false
            viewModel.resumeCountdown()
        }
    }

    override fun onDestroy() {
        adPlayer?.release()
        adPlayer = null
        super.onDestroy()
    }

    /** Shows the start-up logo, slogan and loading views. */
    fun showStartup() {
        STATE = STATE_STARTUP
        binding.logoView.visibility = View.VISIBLE
        binding.sloganView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.VISIBLE
    }

    /**
     * Prepares the ad's image (loaded from its assetUrl) or video; once it is ready,
     * SplashAdRevealAction swaps the start-up views for the ad and starts the countdown.
     */
    fun showAd(ad: AdItem) {
        STATE = STATE_AD
        // uiState is collected again after each return to STARTED; an ad already set up stays.
        if (shownAd == ad) return
        shownAd = ad
        val adClick = ClickActionListener(this, ad)
        binding.ivAd.setOnClickListener(adClick)
        binding.pvAd.setOnClickListener(adClick)
        val adState = ErrorHolder<Any?>()
        if (ad.isVideo) {
            val uri = ad.assetUrl?.let { Uri.parse(it) }
            if (uri != null) {
                binding.adContainer.visibility = View.INVISIBLE
                binding.pvAd.visibility = View.VISIBLE
                val player = AdVideoPlayer(binding.pvAd, uri, if (volumeMuted) 0f else 1f) {
                    SplashAdRevealAction(this, adState, ad, binding).invoke()
                }
                adPlayer = player
                adState.value = player
            }
        } else if (ad.assetUrl.isNullOrBlank()) {
            applySplashDrawable()
        } else {
            // A loaded image goes to SwitchingFunction 7 (kept in splashDrawable, then shown); a
            // failed load reveals the ad without it, so the countdown still runs.
            val request = ImageLoadRequest(ad.assetUrl, 0, 0, Runnable { applySplashDrawable() }, 0)
            ImageLoadHelper.load(binding.ivAd, request, SwitchingFunction(7, this, binding), null)
        }
    }

    /** Shows the image ad's loaded picture (splashDrawable) and reveals the ad. */
    fun applySplashDrawable() {
        val ad = shownAd ?: return
        splashDrawable?.let { binding.ivAd.setImageDrawable(it) }
        binding.ivAd.visibility = View.VISIBLE
        SplashAdRevealAction(this, ErrorHolder<Any?>(adPlayer), ad, binding).invoke()
    }

    fun startAdVideo() {
        binding.pvAd.visibility = View.VISIBLE
        binding.volumeButton.setImageResource(
            if (volumeMuted) R.drawable.main_splash_volume_off else R.drawable.main_splash_volume_on)
        adPlayer?.start()
    }

    /** Shows the seconds left on the skip button. */
    fun updateAdCountdown() {
        val seconds = viewModel.remainingSeconds.value
        binding.skipButton.text = if (seconds > 0) getString(R.string.splash_skip_format, seconds)
            else getString(R.string.splash_skip)
    }

    /** Hides the ad and stops its video once the ad is skipped or over. */
    fun endAd() {
        adPlayer?.release()
        adPlayer = null
        binding.adOverlay.visibility = View.GONE
        binding.videoControls.visibility = View.GONE
    }

    /** Opens the main screen with the launch data and closes the splash, once. */
    fun openMainScreen(options: LaunchOptions) {
        STATE = STATE_DONE
        if (mainOpened || isFinishing) return
        mainOpened = true
        startActivity(options.applyTo(Intent(this, MainHomeActivity::class.java)))
        finish()
    }

    companion object {
        const val STATE_STARTUP = 0
        const val STATE_AD = 1
        const val STATE_DONE = 2

        /** What the splash screen shows now: STATE_STARTUP, STATE_AD or STATE_DONE. */
        @JvmField
        var STATE = STATE_STARTUP
    }
}
