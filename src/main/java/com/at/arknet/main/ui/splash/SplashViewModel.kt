/*
 * State of the splash screen. start() looks up a splash ad: without one the state becomes Done at
 * once; with one it becomes AdShownState, and the ad's countdown (started when the ad is revealed)
 * leads to Done when it runs out, when the ad is skipped, or when the ad never becomes ready.
 */
package com.at.arknet.main.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AdShownState
import unnamed.CoroutineJob
import unnamed.ReadonlyStateFlow

class SplashViewModel : ViewModel() {

    val uiState = ReadonlyStateFlow<SplashUiState>(SplashUiState.Loading)

    /** Seconds left on the shown ad's countdown. */
    val remainingSeconds = ReadonlyStateFlow(0)
    val adPhase = ReadonlyStateFlow(AdPhase.NONE)
    /** True once start-up has decided between an ad and the main screen. */
    val startupReady = ReadonlyStateFlow(false)

    /** The countdown length of the shown ad, in seconds. */
    val initialSeconds = MutableStateFlow(0)
    var adDuration = 0
    var impressionReportedAdId: String? = null
    var countdownStarted = false
    var adSkipped = false
    var countdownJob: CoroutineJob? = null
    private var started = false

    /** Starts the splash once per view model; later calls (e.g. after rotation) do nothing. */
    fun start(source: SplashAdSource = SplashAdSource.instance) {
        if (started) return
        started = true
        viewModelScope.launch {
            // A failing ad lookup counts as no ad.
            val ad = runCatching { source.loadSplashAd() }.getOrNull()
            if (ad == null) {
                startupReady.source.value = true
                finishSplash()
                return@launch
            }
            adDuration = if (ad.browseDurationSec > 0) ad.browseDurationSec else DEFAULT_AD_SECONDS
            initialSeconds.value = adDuration
            remainingSeconds.source.value = adDuration
            adPhase.source.value = AdPhase.SHOWING
            uiState.source.value = AdShownState(ad)
            startupReady.source.value = true
            // An ad that is never revealed (its image or video never gets ready) must not hold
            // the splash: without a started countdown it ends after the reveal timeout.
            delay(AD_REVEAL_TIMEOUT_MS)
            if (!countdownStarted) finishSplash()
        }
    }

    /** Counts down from seconds, one step a second, then ends the splash. */
    fun startCountdown(seconds: Int) {
        countdownJob?.cancel()
        adPhase.source.value = AdPhase.SHOWING
        countdownJob = CoroutineJob(viewModelScope.launch {
            var left = seconds
            while (left > 0) {
                remainingSeconds.source.value = left
                delay(1000)
                left--
            }
            remainingSeconds.source.value = 0
            adPhase.source.value = AdPhase.FINISHED
            finishSplash()
        })
    }

    /** Stops the countdown where it is, e.g. while the ad's link is open. */
    fun pauseCountdown() {
        countdownJob?.cancel()
        countdownJob = null
        if (adPhase.value == AdPhase.SHOWING) adPhase.source.value = AdPhase.PAUSED
    }

    /** Goes on counting from the seconds left after pauseCountdown. */
    fun resumeCountdown() {
        if (adPhase.value != AdPhase.PAUSED || adSkipped) return
        startCountdown(remainingSeconds.value)
    }

    /** The user skipped the ad: the splash ends now. */
    fun skipAd() {
        adSkipped = true
        countdownJob?.cancel()
        countdownJob = null
        adPhase.source.value = AdPhase.SKIPPED
        finishSplash()
    }

    private fun finishSplash() {
        uiState.source.value = SplashUiState.Done
    }

    companion object {
        const val DEFAULT_AD_SECONDS = 5
        const val AD_REVEAL_TIMEOUT_MS = 3000L
    }
}
