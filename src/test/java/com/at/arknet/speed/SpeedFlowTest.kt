/*
 * The speed page as a user drives it from the main screen's speed tab, against the stand-in API server and the
 * tunnel core's stand-in: connect picks the recommended node that answers its ping (the pick follows
 * the measured latency) and brings the VPN service to Started,
 * disconnect stops it and ends the node session on the server (the start goes through
 * ConnectViewModel's connect job and CoroutineTask's startProxy); an entitlement that runs out while connected (the server, asked again, answers
 * unpaid) stops the session once with one notice. On the node screen a tapped node takes the
 * running tunnel over, unless the server refuses it (4011), and a quick switch back to a node just
 * taken rebuilds the tunnel through it; on the mode screen, selected-apps mode with no app chosen
 * stops the tunnel, and apps chosen while stopped are used at the next connect; the smart row gives
 * the smart choice back after a tapped node. A connect while offline leaves the page stopped; after
 * a start the tunnel core fails, the next connect starts the tunnel.
 */
package com.at.arknet.speed

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import com.at.arknet.speed.service.BoxVpnService
import com.at.arknet.speed.ui.ModeSelectActivity
import com.at.arknet.speed.ui.NodeSelectActivity
import com.at.arknet.speed.ui.SpeedFragment
import com.at.arknet.stubserver.ApiStubServer
import com.at.arknetdefault.R
import org.json.JSONObject
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.at.common.status.PageStatus
import unnamed.ConnectStateFactory
import unnamed.CoreConfig
import unnamed.CoreConfigHolder
import unnamed.Notifier
import com.at.arknet.mine.entity.auth.EntitlementPolicy
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import unnamed.LifecycleEvent
import unnamed.MineServiceRouter
import unnamed.SpeedController
import unnamed.StopReason
import unnamed.UpdateChecker
import unnamed.RebuildCoordinator
import unnamed.SelectedNodeState
import unnamed.SpeedControl
import unnamed.SpeedMode
import unnamed.SpeedSettings
import unnamed.ServiceStateHolder

@RunWith(RobolectricTestRunner::class)
class SpeedFlowTest {
    companion object {
        lateinit var server: ApiStubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = SpeedTestSupport.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as Application
    /**
     * The VPN service built from the first delivered intent and reused for later ones.
     * tunnelOptions reads the running core through it.
     */
    private var service: BoxVpnService? = null

    /**
     * Idles the main looper and checks every 20 ms, failing with the given label after 10 s of
     * wall time.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Plays the system's part: the service intent the app started reaches the VPN service. */
    private fun deliverServiceIntent(): Intent {
        var intent: Intent? = null
        // The intent is taken inside the wait, so the test fails with "service started" if the app
        // never started the service.
        waitFor("service started") { intent = shadowOf(app).nextStartedService; intent != null }
        val s = service ?: Robolectric.buildService(BoxVpnService::class.java, intent).create().get().also { service = it }
        s.onStartCommand(intent, 0, 1)
        // Returned so a test can tell a stop intent from a start.
        return intent!!
    }

    private fun openSpeedPage(): SpeedFragment = SpeedTestSupport.speedPage(SpeedTestSupport.openSpeedTab())

    private fun stateText(page: SpeedFragment) = page.requireView().findViewById<TextView>(R.id.tvVpnState)!!.text.toString()

    private fun connect(page: SpeedFragment) {
        page.requireView().findViewById<TextView>(R.id.btnConnect)!!.performClick()
        deliverServiceIntent()
        waitFor("connected") { stateText(page) == "Connected" }
        // Besides the label, the connect view model's state must be CONTENT.
        assertEquals(PageStatus.CONTENT, (page.connectViewModel.uiState.value as ConnectStateFactory).pageStatus)
    }

    @Test
    fun connectThenDisconnectFromTheMainScreen() {
        val page = openSpeedPage()
        connect(page)
        assertEquals(LifecycleEvent.Started, ServiceStateHolder(0).current())
        assertEquals("n1", SelectedNodeState.nodeInfo!!.id)
        assertEquals("127.0.0.1", service!!.controller.box!!.currentServer())
        assertEquals("", service!!.controller.probeConnectivity())
        assertTrue(server.speed.probes.get() > 0)

        // The same button disconnects. Its intent is ACTION_STOP, and once the service stops the
        // server records one ended node session.
        page.requireView().findViewById<TextView>(R.id.btnConnect)!!.performClick()
        assertEquals(BoxVpnService.ACTION_STOP, deliverServiceIntent().action)
        waitFor("disconnected") { stateText(page) == "Disconnected" }
        assertEquals(LifecycleEvent.Stopped, ServiceStateHolder(0).current())
        waitFor("node session ended on the server") { server.speed.disconnects.get() == 1 }
    }

    @Test
    fun exhaustedEntitlementStopsTheConnectedSessionWithItsNotice() {
        val account = MineServiceRouter.getMineService() as UpdateChecker
        // The policy is paid before connect and turned unpaid while connected. That change alone
        // must produce one stop intent.
        account.billingPolicy.value = EntitlementPolicy(true, "plan-1") // paid, set by the test alone
        val page = openSpeedPage()
        connect(page)

        account.billingPolicy.value = EntitlementPolicy(false, "plan-1") // the plan ran out
        assertEquals(BoxVpnService.ACTION_STOP, deliverServiceIntent().action)
        waitFor("disconnected") { stateText(page) == "Disconnected" }
        // The stop is recorded with the EntitlementExhausted reason. The 300 ms of looper time
        // lets the notice toast show.
        assertEquals(StopReason.EntitlementExhausted, SpeedController.instance.lastStopReason)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(app.getString(R.string.speed_entitlement_exhausted_content), ShadowToast.getTextOfLatestToast()?.toString())
        assertEquals(1, ShadowToast.shownToastCount()) // the page and the service both saw it: one notice
        assertEquals(null, shadowOf(app).peekNextStartedService()) // and one stop
    }

    /** Opens the node screen from the page, waits for both free nodes and taps the one named. */
    private fun pickNode(page: SpeedFragment, name: String) {
        page.requireView().findViewById<TextView>(R.id.tvNode)!!.performClick()
        val intent = shadowOf(page.requireActivity()).nextStartedActivity
        val nodes = Robolectric.buildActivity(NodeSelectActivity::class.java, intent).setup().get()
        // Waits for both the adapter's data and the two row views. single() fails unless exactly
        // one row carries the name.
        waitFor("two nodes offered") { nodes.freeAdapter.nodes.size == 2 && nodes.binding.freeList.childCount == 2 }
        val row = (0 until 2).map { nodes.binding.freeList.getChildAt(it) as TextView }.single { it.text == name }
        row.performClick()
    }

    @Test
    fun theAutoPickFollowsTheMeasuredLatency() {
        server.speed.silent.apply { clear(); add("n1") } // only Singapore answers the ping now
        try {
            val page = openSpeedPage()
            connect(page)
            // The connect chose n2, the node that answered, and n2's host is in the core's
            // options.
            assertEquals("n2", SelectedNodeState.nodeInfo!!.id)
            assertTrue(tunnelOptions().contains("n2.nodes.local"))
            disconnect(page)
        } finally {
            // Puts n2 back as the only silent node, under which the other tests see n1 picked.
            server.speed.silent.apply { clear(); add("n2") }
        }
    }

    @Test
    fun selectedAppsChosenWhileStoppedAreInTheCoresOptionsAtTheNextConnect() {
        // Registers one launcher app, so the selected-apps list has exactly one row, for package
        // org.example.browser.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                ResolveInfo().apply { nonLocalizedLabel = "Browser"; activityInfo = ActivityInfo().apply { packageName = "org.example.browser" } })
        val page = openSpeedPage()
        pickNode(page, "Tokyo") // its profile is stored in smart mode
        // The node is chosen while stopped and kept as n1 before the mode screen opens.
        waitFor("node kept") { SelectedNodeState.nodeInfo?.id == "n1" }
        page.requireView().findViewById<TextView>(R.id.tvMode)!!.performClick()
        val modes = Robolectric.buildActivity(ModeSelectActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity).setup().get()
        modes.findViewById<android.view.View>(R.id.rbSpecified)!!.performClick()
        // Waits until the one row is listed and enabled, then chooses it while the tunnel is still
        // stopped.
        waitFor("apps listed") { modes.appList.childCount == 1 && modes.appList.getChildAt(0).isEnabled }
        modes.appList.getChildAt(0).performClick()
        connect(page)
        // At the next connect, the core's options carry mode "app" and the chosen package as the
        // first route app.
        val options = JSONObject(tunnelOptions())
        assertEquals("app", options.getString("mode"))
        assertEquals("org.example.browser", options.getJSONObject("route").getJSONArray("apps").getString(0))
        disconnect(page)
    }

    @Test
    fun connectWhileOfflineLeavesThePageStopped() {
        val page = openSpeedPage()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Empty capabilities on the active network mean no internet. The label shows connecting at
        // once, then falls back to Disconnected, and no service intent is started.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()) // no internet
        page.requireView().findViewById<TextView>(R.id.btnConnect)!!.performClick()
        assertEquals(app.getString(R.string.speed_vpn_connecting), stateText(page))
        waitFor("stopped look") { stateText(page) == "Disconnected" }
        assertEquals(null, shadowOf(app).peekNextStartedService())
    }

    @Test
    fun aStartTheCoreFailsLeavesTheTunnelReadyForTheNextConnect() {
        val page = openSpeedPage()
        // The path names a plain file, so the start fails: the alert notification is posted and
        // the service ends Stopped. The config is reset to null whatever happens.
        CoreConfigHolder.config = CoreConfig(File.createTempFile("core", ".data").path, false, 0L, 0L, null) // no folder
        try {
            page.requireView().findViewById<TextView>(R.id.btnConnect)!!.performClick()
            deliverServiceIntent()
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            waitFor("start failed") { notifications.getNotification(Notifier.ALERT_ID) != null && ServiceStateHolder(0).current() == LifecycleEvent.Stopped }
        } finally {
            CoreConfigHolder.config = null
        }
        // After the failure the page shows Disconnected, and a normal connect and disconnect work
        // again.
        waitFor("stopped look") { stateText(page) == "Disconnected" }
        connect(page)
        disconnect(page)
    }

    @Test
    fun theSmartRowTakesTheSmartChoiceBackAfterATappedNode() {
        val home = SpeedTestSupport.openSpeedTab()
        val page = SpeedTestSupport.speedPage(home)
        // Each read pauses and resumes the home screen so the page refreshes its node line first.
        val nodeLine = { home.pause().resume(); page.requireView().findViewById<TextView>(R.id.tvNode)!!.text.toString() }
        pickNode(page, "Singapore")
        waitFor("tapped node kept") { SelectedNodeState.nodeInfo?.id == "n2" }
        assertEquals("Singapore", nodeLine())

        page.requireView().findViewById<TextView>(R.id.tvNode)!!.performClick()
        val nodes = Robolectric.buildActivity(NodeSelectActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity).setup().get()
        // The smart row closes the node screen. The line then shows the smart label, the selected
        // id is the smart one, and n1 is kept as the backup.
        nodes.binding.smartRow.performClick()
        waitFor("smart pick") { nodes.isFinishing }
        assertEquals(app.getString(R.string.speed_node_smart), nodeLine())
        assertTrue(SelectedNodeState.isSmartSelection(SelectedNodeState.selectedId))
        assertEquals("n1", SelectedNodeState.backupId)
    }

    private fun disconnect(page: SpeedFragment) {
        page.requireView().findViewById<TextView>(R.id.btnConnect)!!.performClick()
        deliverServiceIntent()
        waitFor("disconnected") { stateText(page) == "Disconnected" }
    }

    /**
     * The running core's options as text, read from the service built in deliverServiceIntent.
     */
    private fun tunnelOptions() = service!!.controller.box!!.currentOptions()

    /** The process-wide switch history outlives a test in this JVM; each test starts with none. */
    @Before
    fun noSwitchHistory() = SpeedControl.getKeepaliveState().retryState.clear()

    @Test
    fun aQuickSwitchBackToANodeJustTakenRebuildsTheTunnelThroughIt() {
        val page = openSpeedPage()
        connect(page)
        // Connected on n1, tapping Tokyo again records n1 in retryState, the switch history.
        pickNode(page, "Tokyo")
        waitFor("taken") { SpeedControl.getKeepaliveState().retryState.containsKey("n1") }
        pickNode(page, "Singapore")
        // Switching to Singapore goes through the running tunnel, and n2's host is then in the
        // options.
        waitFor("switched") { tunnelOptions().contains("n2.nodes.local") }
        // Tokyo again, soon after it was taken, does not switch in place. The tunnel is stopped
        // and, after 300 ms of looper time, started again with START_HINT, now through n1.
        pickNode(page, "Tokyo")
        assertEquals(BoxVpnService.ACTION_STOP, deliverServiceIntent().action)
        waitFor("stopped") { ServiceStateHolder(0).current() == LifecycleEvent.Stopped }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(RebuildCoordinator.START_HINT, deliverServiceIntent().action)
        waitFor("rebuilt") { stateText(page) == "Connected" }
        assertTrue(tunnelOptions().contains("n1.nodes.local"))
        disconnect(page)
    }

    @Test
    fun aPickedNodeTakesTheRunningTunnelOver() {
        val page = openSpeedPage()
        connect(page)
        pickNode(page, "Singapore")
        // The switch happens inside the running tunnel: n2's host is in the options while the
        // service stays Started, and the success toast shows.
        waitFor("switched") { tunnelOptions().contains("n2.nodes.local") }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals("n2", SelectedNodeState.nodeInfo!!.id)
        assertEquals(LifecycleEvent.Started, ServiceStateHolder(0).current())
        assertEquals(app.getString(R.string.speed_node_switch_success), ShadowToast.getTextOfLatestToast()?.toString())
        disconnect(page)
    }

    @Test
    fun aNodeTheServerRefusesIsNotTakenAndTheOldNodeStays() {
        // n2 is marked offline on the server. The tap must mark it unavailable, show the failure
        // toast and leave n1 both selected and in the tunnel. n2 is removed from the offline set
        // afterwards so the other tests can use it.
        server.speed.offline.add("n2")
        try {
            val page = openSpeedPage()
            connect(page)
            pickNode(page, "Singapore")
            waitFor("refused") { SelectedNodeState.isUnavailable("n2") }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            assertEquals(app.getString(R.string.speed_node_switch_fail), ShadowToast.getTextOfLatestToast()?.toString())
            assertEquals("n1", SelectedNodeState.nodeInfo!!.id)
            assertTrue(tunnelOptions().contains("n1.nodes.local"))
            disconnect(page)
        } finally {
            server.speed.offline.remove("n2")
        }
    }

    @Test
    fun selectedAppsModeWithNoAppStopsTheTunnel() {
        val page = openSpeedPage()
        connect(page)
        page.requireView().findViewById<TextView>(R.id.tvMode)!!.performClick()
        val intent = shadowOf(page.requireActivity()).nextStartedActivity
        val modes = Robolectric.buildActivity(ModeSelectActivity::class.java, intent).setup().get()
        // Choosing selected-apps mode while connected, with no app chosen, sends a stop intent.
        // The mode is still saved as Specified.
        modes.findViewById<android.view.View>(R.id.rbSpecified)!!.performClick()
        assertEquals(BoxVpnService.ACTION_STOP, deliverServiceIntent().action)
        waitFor("disconnected") { stateText(page) == "Disconnected" }
        assertEquals(SpeedMode.Specified, SpeedSettings.mode)
    }
}
