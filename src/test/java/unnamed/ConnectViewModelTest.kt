/*
 * ConnectViewModel: a connect action reaches the host and shows content, an unreachable host
 * shows an error, and actions sent while offline are dropped.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.at.common.status.PageStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ConnectViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun setOnline(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun awaitDone(vm: ConnectViewModel): ConnectStateFactory {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = vm.uiState.value as ConnectStateFactory
            if (state.pageStatus != PageStatus.LOADING && state.pageStatus != PageStatus.EMPTY) return state
            Thread.sleep(20)
        }
        throw AssertionError("connect did not finish")
    }

    @Test
    fun connectToAListeningHostShowsContent() {
        setOnline(true)
        ServerSocket(0).use { server ->
            val vm = ConnectViewModel(app)
            vm.onAction(ConnectArgs("127.0.0.1", server.localPort, 2000, "local"))
            val state = awaitDone(vm)
            assertEquals(PageStatus.CONTENT, state.pageStatus)
            assertEquals("local", state.label)
            assertTrue(state.latencyMs >= 0)
        }
    }

    @Test
    fun unreachableHostShowsAnError() {
        setOnline(true)
        val port = ServerSocket(0).use { it.localPort }
        val vm = ConnectViewModel(app)
        vm.onAction(ConnectArgs("127.0.0.1", port, 2000, "closed"))
        val state = awaitDone(vm)
        assertEquals(PageStatus.ERROR, state.pageStatus)
        assertTrue(state.errorMessage != null)
    }

    @Test
    fun actionsWhileOfflineAreDropped() {
        setOnline(false)
        val vm = ConnectViewModel(app)
        vm.onAction(ConnectArgs("127.0.0.1", 1, 2000, "offline"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.connectJob)
        assertEquals(PageStatus.EMPTY, (vm.uiState.value as ConnectStateFactory).pageStatus)
    }
}
