/*
 * ConnectViewModel: connect actions sent while the device is offline are dropped.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import arknet.mobile.Profile
import com.at.arknet.main.ui.main.MainHomeActivity
import com.at.arknet.speed.ui.SpeedFragment
import com.at.common.status.PageStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Robolectric provides the ConnectivityManager shadow used to fake the network state.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun actionsWhileOfflineAreDropped() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Capabilities with no transport at all make the active network count as offline.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val vm = ConnectViewModel(app)
        // A connect action carries a fresh profile and the home activity class.
        vm.onAction(ConnectArgs(SpeedFragment(), Profile(), MainHomeActivity::class.java, SpeedFragment.ACTION_CONNECT))
        // Idling runs anything onAction posts to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // No connect job is created, showing the action was dropped rather than started.
        assertNull(vm.connectJob)
        // The UI state shows the EMPTY page status after the dropped action.
        assertEquals(PageStatus.EMPTY, (vm.uiState.value as ConnectStateFactory).pageStatus)
    }
}
