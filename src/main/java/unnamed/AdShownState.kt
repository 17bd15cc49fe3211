/*
 * The splash screen's state while it shows a splash ad: the ad being shown.
 */
package unnamed

import com.at.arknet.export.marketing.entity.AdItem
import com.at.arknet.main.ui.splash.SplashUiState

data class AdShownState(val ad: AdItem) : SplashUiState
