/*
 * What the splash screen shows: the start-up logo (Loading), a splash ad (unnamed.AdShownState),
 * or Done, after which the screen hands over to the main screen.
 */
package com.at.arknet.main.ui.splash

interface SplashUiState {

    object Loading : SplashUiState

    object Done : SplashUiState
}

/*
 * Where a shown splash ad is in its countdown.
 */
enum class AdPhase {
    NONE,
    SHOWING,
    PAUSED,
    SKIPPED,
    FINISHED,
}
