/*
 * The tunnel's keepalive and rebuilds, driven from the main screen's speed tab against the stand-in
 * API server (its "/generate_204" is the probe URL): the screen turning on, or coming back to the
 * speed page, with a stale last-reachable mark probes the tunnel; a tunnel whose probes keep failing is relinked at most
 * twice; a requested rebuild restarts the tunnel, and a cancelled one leaves it alone.
 */
package com.at.arknet.speed

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import com.at.arknet.main.ui.main.MainHomeActivity
import com.at.arknet.speed.service.BoxVpnService
import com.at.arknet.speed.ui.SpeedFragment
import com.at.arknet.stubserver.ApiStubServer
import com.at.arknetdefault.R
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ConnectionMonitor
import unnamed.LifecycleEvent
import unnamed.ProxyController
import unnamed.ServiceStateHolder
import unnamed.SpeedControl

@RunWith(RobolectricTestRunner::class)
class KeepAliveFlowTest {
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
     * One service object is built from the first service intent and reused for every later one. So
     * whatever the service keeps carries across the stops and starts within a test.
     */
    private var service: BoxVpnService? = null
    /**
     * Every ACTION_STOP intent the app sent. Its size tells how many times the tunnel was torn
     * down.
     */
    private val stops = mutableListOf<Intent>()

    /** Lets the app run for up to seconds of its clock, playing the system's part for the service intents. */
    private fun runUntil(what: String, seconds: Long, cond: () -> Boolean) {
        // Gives ten rounds per second. Each round advances the main looper's clock by 100 ms and
        // sleeps 30 ms of wall time. For example, seconds = 30 allows 300 rounds, or 30 s of app
        // time, and the assertion fails once the rounds run out.
        var left = seconds * 10
        while (!cond()) {
            assertTrue("timed out: $what", left-- > 0)
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // At most one started service intent is delivered per round. With none pending, the
            // loop goes straight on to the next check.
            val intent = shadowOf(app).nextStartedService ?: continue
            if (intent.action == BoxVpnService.ACTION_STOP) stops += intent
            // The service is created on first use. Every intent, stop or start, then goes to its
            // onStartCommand.
            val s = service ?: Robolectric.buildService(BoxVpnService::class.java, intent).create().get().also { service = it }
            s.onStartCommand(intent, 0, 1)
        }
    }

    private fun connectFromSpeedPage(): ActivityController<MainHomeActivity> {
        val controller = SpeedTestSupport.openSpeedTab()
        val page = SpeedTestSupport.speedPage(controller)
        // Connect is tapped on the speed page, and the test plays the system's part until the
        // state label reads Connected. The controller is returned so a test can pause and resume
        // the home screen.
        page.requireView().findViewById<TextView>(R.id.btnConnect)!!.performClick()
        runUntil("connected", 30) { page.requireView().findViewById<TextView>(R.id.tvVpnState)!!.text.toString() == "Connected" }
        return controller
    }

    private fun started() = ServiceStateHolder(0).current() == LifecycleEvent.Started

    /** Nothing answered a probe for over 60 s. */
    private fun markStale() = SpeedControl.getKeepaliveState().lastReachableElapsed.set(SystemClock.elapsedRealtime() - 61_000)

    @After
    fun disconnect() {
        // Tears down only when the tunnel is not already stopped. It asks for a stop and delivers
        // the resulting intents until the service reports Stopped, so the next test starts
        // disconnected.
        if (ServiceStateHolder(0).current() == LifecycleEvent.Stopped) return
        ProxyController.stopProxy(app)
        runUntil("disconnected", 30) { ServiceStateHolder(0).current() == LifecycleEvent.Stopped }
    }

    @Test
    fun screenOnWithAStaleMarkProbesTheTunnelAndAFreshMarkDoesNot() {
        connectFromSpeedPage()
        val keepalive = SpeedControl.getKeepaliveState()
        // A mark 61 s old is past the 60 s window, so the screen-on broadcast must run a check.
        // The check counts as done once the mark is back inside 60 s and checking is false.
        markStale()
        val before = server.speed.probes.get()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        runUntil("probed", 30) { keepalive.lastReachableElapsed.get() > SystemClock.elapsedRealtime() - 60_000 && !keepalive.checking.get() }
        // Exactly one probe reached the server for that check.
        assertEquals(before + 1, server.speed.probes.get())

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON)) // the mark is fresh now
        // The second screen-on still clears checking, but with a fresh mark it sends no probe, so
        // the count stays at before + 1.
        runUntil("checked", 30) { !keepalive.checking.get() }
        assertEquals(before + 1, server.speed.probes.get())
    }

    @Test
    fun comingBackToTheSpeedPageWithAStaleMarkProbesTheTunnel() {
        val home = connectFromSpeedPage()
        markStale()
        val before = server.speed.probes.get()
        // Pausing and resuming the home screen is the return to the speed page. The wait also
        // requires the keepalive run to have ended, so no later probe skews the count.
        home.pause().resume()
        runUntil("probed", 30) { server.speed.probes.get() > before && !SpeedControl.getKeepaliveState().keepAliveRunning.get() }
        assertEquals(before + 1, server.speed.probes.get())
    }

    @Test
    fun aTunnelThatStaysUnreachableIsRelinkedAtMostTwice() {
        connectFromSpeedPage()
        val keepalive = SpeedControl.getKeepaliveState()
        val sessionBefore = ConnectionMonitor.sessionEpoch.get()
        // With probes failing on the server, the stale mark starts a keepalive that cannot reach
        // anything, and it relinks the tunnel.
        server.speed.probesDown = true
        try {
            markStale()
            app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
            // A relink shows up as one more node session ended on the server, with the service
            // back in Started. The first relink also shows the keepalive-lost toast.
            runUntil("first relink", 60) { server.speed.disconnects.get() == 1 && started() }
            assertEquals(app.getString(R.string.speed_tunnel_keepalive_lost), ShadowToast.getTextOfLatestToast()?.toString())
            runUntil("second relink", 120) { server.speed.disconnects.get() == 2 && started() }
            // After the second relink the test waits up to 200 s of app time for the keepalive job
            // to end. The check fails at once if a third stop intent appears.
            runUntil("follow-up ended", 200) { check(stops.size <= 2) { "relinked a third time" }; keepalive.job?.isActive == false }
            assertEquals(2, keepalive.relinkAttempts.get())
            assertEquals(2, stops.size)
            // Each relink opened a new session, so the epoch rose by exactly 2.
            assertEquals(sessionBefore + 2, ConnectionMonitor.sessionEpoch.get())
        } finally {
            // Probes are turned back on whatever happened, so the tests after this one can
            // connect.
            server.speed.probesDown = false
        }
    }

    @Test
    fun aRequestedRebuildRestartsTheTunnelAndACancelledOneDoesNot() {
        connectFromSpeedPage()
        val session = ConnectionMonitor.sessionEpoch.get()
        SpeedControl.requestRebuild(app, MainHomeActivity::class.java)
        // The rebuild flag is up as soon as the request returns, before any intent is delivered.
        assertTrue(SpeedControl.isRebuilding())
        // The rebuild counts as done when the session epoch has risen by one, the service is
        // Started again and the flag is down. It took exactly one stop intent.
        runUntil("rebuilt", 30) { ConnectionMonitor.sessionEpoch.get() == session + 1 && started() && !SpeedControl.isRebuilding() }
        assertEquals(1, stops.size)

        SpeedControl.requestRebuild(app, MainHomeActivity::class.java)
        // Cancelled straight after the request, the flag drops at once. Ten seconds of looper time
        // then bring no service intent, and the tunnel stays Started on the same session.
        SpeedControl.cancelRebuild("test")
        assertFalse(SpeedControl.isRebuilding())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(started())
        assertEquals(session + 1, ConnectionMonitor.sessionEpoch.get())
    }
}
