/*
 * The speed page's policy collectors (SpeedPolicyHandler) as a user meets them on the main screen's
 * speed tab, against the stand-in API server (billing answers unpaid): the plan, usage, hint, status
 * and detail lines follow the account's billing policy; a plan that runs out while connected (the
 * server, asked again, answers unpaid) shows the entitlement dialog; a plan switched while the page
 * is open stops the session with the switch's text shown once; one switched while the page was
 * closed stops the session and the page, opened again, shows the switched dialog; a node-invalid
 * event shows its
 * dialog, which the confirm button closes. Then the rules these rest on: the usage line's traffic and
 * time by entitlement type, and when a node-invalid event prompts nothing.
 */
package com.at.arknet.speed

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.at.arknet.main.ui.main.MainHomeActivity
import com.at.arknet.mine.entity.UserInfo
import com.at.arknet.mine.entity.auth.BillingPolicyData
import com.at.arknet.mine.entity.auth.EntitlementPolicy
import com.at.arknet.mine.entity.auth.LoginData
import com.at.arknet.speed.service.BoxVpnService
import com.at.arknet.speed.ui.SpeedFragment
import com.at.arknet.stubserver.ApiStubServer
import com.at.arknetdefault.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import unnamed.EntitlementChangedDialog
import unnamed.LifecycleEvent
import unnamed.MineServiceRouter
import unnamed.NodeChangedEvent
import unnamed.SelectedNodeState
import unnamed.ServiceStateHolder
import unnamed.SpeedController
import unnamed.SpeedEvents
import unnamed.StopReason
import unnamed.UpdateChecker

/**
 * Robolectric keeps the main looper paused, so work posted to it runs only when a test idles it.
 * Every step that changes the policy, an event or a view is therefore followed by idle(), idleFor
 * or waitFor before anything is asserted.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedPolicyTest {
    /**
     * One stub server serves every test in the class. It is started once before the first test and
     * stopped after the last, so its port and the properties pointing at it stay the same
     * throughout.
     */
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

    /**
     * This is a getter, so each read returns the application of the test that is running rather
     * than one kept from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The cast fails with ClassCastException if the router returns another type. The tests set
     * sign-in, user info and the billing policy through this object.
     */
    private val account get() = MineServiceRouter.getMineService() as UpdateChecker
    private lateinit var page: SpeedFragment
    /**
     * The away test replaces it after destroying the first main screen, so closeMainScreen closes
     * whichever screen is open.
     */
    private lateinit var home: ActivityController<MainHomeActivity>

    @Before
    fun openSpeedPage() {
        // The account is reset before the page opens, so the page's first collection sees only
        // this test's state.
        account.clear()
        account.billingPolicy.value = null // unpaid, as the stand-in answers
        // Grants VPN permission ahead of time, reports a Wi-Fi network with internet, opens the
        // main screen and taps the Speed tab.
        home = SpeedTestSupport.openSpeedTab()
        // single() fails unless the main screen holds exactly one fragment; the speed page is the
        // child tagged "speed" inside it.
        page = SpeedTestSupport.speedPage(home)
        idle()
    }

    /** Closes the main screen, so this page's collectors stop before the next test. */
    @After
    fun closeMainScreen() {
        // Steps through pause, stop and destroy in lifecycle order.
        home.pause().stop().destroy()
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock, so delayed posts
     * such as the 200 ms toast need idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 s of wall time. Each round idles the main looper, fails if the deadline
     * has passed, then sleeps 20 ms so the stub server and tunnel threads can move on. A condition
     * that is already true returns at once, without idling.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            idle()
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * requireView throws if the page has no view, and !! throws if the id is missing, so a missing
     * view fails the test instead of comparing text.
     */
    private fun text(id: Int) = page.requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private fun hintShown() = page.requireView().findViewById<View>(R.id.tvHint)!!.visibility == View.VISIBLE

    @Test
    fun thePageShowsThePlanUsageHintAndStatusOfTheBillingPolicy() {
        // Signed out with a null policy: no plan name, both usage halves are "--", access is
        // denied and there is no detail.
        assertEquals(app.getString(R.string.speed_reward_not_logged_in), text(R.id.tvPlan))
        assertEquals("-- · --", text(R.id.tvUsage))
        assertEquals(app.getString(R.string.speed_policy_status_denied), text(R.id.tvStatus))
        assertEquals("", text(R.id.tvDetail))
        assertFalse(hintShown())

        // Signing in and setting user info come before the paid policy, so the invite code line
        // has a code to show.
        account.signIn(LoginData("token-1", "1", "a@b.c", "a", true))
        account.setUserInfo(UserInfo(id = "1", inviteCode = "INV42"))
        // paid, set by the test alone: 1.5 GB and two hours left
        val left = BillingPolicyData.Entitlement("", "paid_subscription", false, 1_610_612_736L, false, 7200L)
        account.billingPolicy.value = EntitlementPolicy(true, "plan-1", left)
        idle()
        assertEquals(app.getString(R.string.speed_reward_type_paid_subscription), text(R.id.tvPlan))
        assertEquals("1.50 GB · 2 hours", text(R.id.tvUsage))
        assertEquals(app.getString(R.string.speed_policy_status_allowed), text(R.id.tvStatus))
        // The detail line names the policy's entitlement id.
        assertEquals("Entitlement plan-1", text(R.id.tvDetail))
        assertEquals("Invite code: INV42", text(R.id.tvInviteCode))
        // The hint, hidden while unpaid, shows once the policy allows.
        assertTrue(hintShown())
    }

    /** Connects from the page on a paid plan-1 (set by the test alone); the VPN service it started. */
    private fun connectOnPlan1(): BoxVpnService {
        // The policy is set and idled before the click, so the page has collected an allowing
        // plan-1 policy when it connects.
        account.billingPolicy.value = EntitlementPolicy(true, "plan-1")
        idle()
        page.requireView().findViewById<View>(R.id.btnConnect)!!.performClick()
        // Robolectric only records startService. peek waits without taking the intent, and the
        // next line takes it.
        waitFor("service started") { shadowOf(app).peekNextStartedService() != null }
        val intent = shadowOf(app).nextStartedService
        // The service is built and fed the recorded intent by hand, with start id 1, since no
        // service runs by itself here.
        val service = Robolectric.buildService(BoxVpnService::class.java, intent).create().get()
        service.onStartCommand(intent, 0, 1)
        waitFor("connected") { text(R.id.tvVpnState) == app.getString(R.string.speed_vpn_connected) }
        return service
    }

    /** Plays the system's part for the stop the app asked for, so the tunnel is left stopped. */
    private fun deliverStop(service: BoxVpnService) {
        // The app asks for the stop by starting the service again with ACTION_STOP. Delivering
        // that intent with start id 2 and waiting for Stopped leaves no running tunnel for the
        // next test.
        waitFor("stop asked") { shadowOf(app).peekNextStartedService()?.action == BoxVpnService.ACTION_STOP }
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        waitFor("stopped") { ServiceStateHolder(0).current() == LifecycleEvent.Stopped }
    }

    @Test
    fun aPlanThatRunsOutWhileConnectedShowsTheEntitlementDialog() {
        val service = connectOnPlan1()
        // The plan id is the same but no longer allowed, so the plan ran out rather than switched.
        account.billingPolicy.value = EntitlementPolicy(false, "plan-1")
        waitFor("entitlement dialog") { page.childFragmentManager.findFragmentByTag("entitlement_changed_dialog") != null }
        val dialog = page.childFragmentManager.findFragmentByTag("entitlement_changed_dialog") as EntitlementChangedDialog
        assertEquals(app.getString(R.string.speed_entitlement_exhausted_content),
                dialog.requireView().findViewById<TextView>(R.id.tvContent)!!.text.toString())
        // The flag records that exhaustion was reported; deliverStop then proves that a stop was
        // asked for too.
        assertTrue(page.exhaustionNotified)
        deliverStop(service)
    }

    @Test
    fun aPlanSwitchedWhileThePageIsOpenStopsTheSessionWithTheSwitchTextOnce() {
        val service = connectOnPlan1()
        // The policy still allows, but the plan id differs, which counts as a switch.
        account.billingPolicy.value = EntitlementPolicy(true, "plan-2")
        deliverStop(service)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the toast shows 200 ms later
        assertEquals(StopReason.EntitlementSwitched, SpeedController.instance.lastStopReason)
        // There is exactly one toast: the switch text is shown once, and no dialog repeats it.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.speed_entitlement_switched_content), ShadowToast.getTextOfLatestToast())
        assertNull(page.childFragmentManager.findFragmentByTag("entitlement_changed_dialog"))
        // Nothing is queued after the stop, so the session was not started again.
        assertNull(shadowOf(app).peekNextStartedService())
    }

    @Test
    fun aPlanSwitchedWhileAwayStopsTheSessionAndThePageShowsTheSwitchedDialog() {
        val service = connectOnPlan1()
        // The page is gone while the plan changes, so the stop comes without its collectors. The
        // fields are replaced below so that closeMainScreen closes the new screen.
        home.pause().stop().destroy()
        account.billingPolicy.value = EntitlementPolicy(true, "plan-2")
        deliverStop(service)
        assertEquals(StopReason.EntitlementSwitched, SpeedController.instance.lastStopReason)

        home = SpeedTestSupport.openSpeedTab()
        page = SpeedTestSupport.speedPage(home)
        // The switch recorded while away shows as a dialog when the page opens again, not as a
        // toast.
        waitFor("switched dialog") { page.childFragmentManager.findFragmentByTag("entitlement_changed_dialog") != null }
        val dialog = page.childFragmentManager.findFragmentByTag("entitlement_changed_dialog") as EntitlementChangedDialog
        assertEquals(app.getString(R.string.speed_entitlement_switched_content),
                dialog.requireView().findViewById<TextView>(R.id.tvContent)!!.text.toString())
        assertNull(shadowOf(app).peekNextStartedService())
    }

    @Test
    fun aNodeInvalidEventShowsItsDialogUntilConfirmed() {
        // The event names the selected node n1 and offers n2, "Tokyo 2", as its alternative. The
        // billing policy is still the null set in openSpeedPage.
        SelectedNodeState.select("n1")
        SpeedEvents.nodeInvalidEvent.update(NodeChangedEvent("n1", NodeChangedEvent.Config("n2", "Tokyo 2")))
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.speed_node_invalid_message_with_alt, "Tokyo 2"),
                dialog.findViewById<TextView>(R.id.tvNodeInvalidMessage)!!.text.toString())
        // The handled event is cleared from the flow, so it is not shown a second time.
        assertNull(SpeedEvents.nodeInvalidEvent.flow.value)

        dialog.findViewById<View>(R.id.btnNodeInvalidConfirm)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Confirming dismisses the dialog and drops the page's reference to it.
        assertNull(page.nodeInvalidDialog)
    }

    /**
     * Sets an allowing plan-1 policy carrying the given entitlement and returns the usage line it
     * produces.
     */
    private fun usage(entitlement: BillingPolicyData.Entitlement): String {
        account.billingPolicy.value = EntitlementPolicy(true, "plan-1", entitlement)
        idle()
        return text(R.id.tvUsage)
    }

    @Test
    fun theUsageLineFollowsTheEntitlementsTrafficAndTime() {
        account.signIn(LoginData("token-1", "1", "a@b.c", "a", true))
        // Fields that are not named keep their defaults.
        val default = BillingPolicyData.Entitlement(entitlementType = "default", periodicReset = true)
        // Out of traffic: with periodicReset the text says today's traffic, and without it just
        // traffic. Unlimited traffic shows "Today" as its time half.
        assertEquals("Today's traffic is used up", usage(default))
        assertEquals(app.getString(R.string.speed_reward_label_free), text(R.id.tvPlan))
        assertEquals("Traffic is used up", usage(default.copy(periodicReset = false)))
        assertEquals("Unlimited traffic · Today", usage(default.copy(unlimitedTraffic = true)))
        // 5_242_880 bytes is exactly 5 × 1024², shown as "5 MB" with no decimals. 90_000 s is 25
        // hours, shown in whole days as "1 days".
        val reward = BillingPolicyData.Entitlement("Weekend", "reward", false, 5_242_880L, true, 90_000L)
        assertEquals("5 MB · 1 days", usage(reward))
        assertEquals("Weekend", text(R.id.tvPlan))
        // 1_572_864 is 1.5 × 1024² and prints "1.50 MB"; -1 seconds means unlimited time.
        assertEquals("1.50 MB · Unlimited time", usage(reward.copy(trafficRemainingBytes = 1_572_864L, remainingDurationSeconds = -1L)))
        // Negative traffic prints "--", and 59 s falls to "0 minutes", counted in whole minutes.
        assertEquals("-- · 0 minutes", usage(reward.copy(trafficRemainingBytes = -5L, remainingDurationSeconds = 59L)))
    }

    @Test
    fun aNodeInvalidEventPromptsOnlyForTheChosenNodeUnderAnAllowingPolicy() {
        SelectedNodeState.select("n1")
        // Under a denying policy, the event for the selected node is cleared without a dialog.
        account.billingPolicy.value = EntitlementPolicy(false, "plan-1")
        SpeedEvents.nodeInvalidEvent.update(NodeChangedEvent("n1", null))
        idle()
        assertNull(SpeedEvents.nodeInvalidEvent.flow.value)
        account.billingPolicy.value = EntitlementPolicy(true, "plan-1")
        // Under an allowing policy, an event for a node that is not selected is also cleared, and
        // still no dialog shows.
        SpeedEvents.nodeInvalidEvent.update(NodeChangedEvent("n9", null))
        idle()
        assertNull(SpeedEvents.nodeInvalidEvent.flow.value)
        assertEquals(0, ShadowDialog.getShownDialogs().size)

        // The selected node under an allowing policy shows the dialog, with the plain message
        // since the event has no alternative.
        SpeedEvents.nodeInvalidEvent.update(NodeChangedEvent("n1", null))
        idle()
        assertEquals(app.getString(R.string.speed_node_invalid_message),
                ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvNodeInvalidMessage)!!.text.toString())
    }
}
