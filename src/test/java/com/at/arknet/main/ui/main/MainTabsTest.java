/*
 * The main screen as a user meets it after the app's start: its tab bar switches between the home
 * page and the "mine" page, and the mine page's settings row opens settings, after which the home
 * page shows the app log entry. The mine page's new ticket, my promo and invite code rows open the
 * sign-in while signed out and the ticket form, promo list and invite form once signed in; app icon
 * and FAQ open either way.
 */
package com.at.arknet.main.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.at.arknet.member.promo.PromoManageActivity;
import com.at.arknet.mine.entity.auth.LoginData;
import com.at.arknet.mine.ui.MinePageFragment;
import com.at.arknet.mine.ui.faq.FaqActivity;
import com.at.arknet.mine.ui.iconmask.IconMaskActivity;
import com.at.arknet.mine.ui.login.LoginActivity;
import com.at.arknet.mine.ui.settings.FriendInviteCodeActivity;
import com.at.arknet.mine.ui.settings.SettingsActivity;
import com.at.arknet.mine.ui.ticket.TicketCreateActivity;
import com.at.arknetdefault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MineServiceRouter;
import unnamed.Router;
import unnamed.TabHostFragment;
import unnamed.UpdateChecker;

/**
 * Each test builds its own MainHomeActivity under Robolectric, so every test starts from a freshly
 * created main screen rather than from the tab another test left selected.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void tabBarSwitchesBetweenHomeAndMinePages() {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // The tab host is taken as the first fragment in the activity's own fragment manager; the
        // cast throws ClassCastException if any other fragment is ever added ahead of it.
        TabHostFragment tabs = (TabHostFragment) home.getSupportFragmentManager().getFragments().get(0);
        // A fresh start selects the spec tagged "home", and the member button, which sits on the
        // home page, is on screen.
        assertEquals("home", tabs.selectedSpec.tag);
        assertTrue(home.findViewById(R.id.btnMember).isShown());

        // A click on the tab view must move both the host's selected spec and the bar's selected
        // item, so both are checked together.
        home.findViewById(R.id.tab_mine).performClick();
        assertEquals("mine", tabs.selectedSpec.tag);
        assertEquals(R.id.tab_mine, tabs.tabBar.getSelectedItemId());
        // The mine page lives in the tab host's child fragment manager under the tag "mine", not
        // in the activity's manager.
        Fragment mine = tabs.getChildFragmentManager().findFragmentByTag("mine");
        assertTrue(mine instanceof MinePageFragment && mine.isVisible());
        assertTrue(home.findViewById(R.id.mineSettings).isShown());
        // isShown walks the whole parent chain, so the member button reads as hidden once its page
        // is hidden, whatever its own visibility is.
        assertFalse(home.findViewById(R.id.btnMember).isShown());

        home.findViewById(R.id.tab_home).performClick();
        assertEquals(R.id.tab_home, tabs.tabBar.getSelectedItemId());
        assertTrue(home.findViewById(R.id.btnMember).isShown());
        // assertSame proves that going back to home hides the mine fragment instead of removing
        // and re-creating it, so the mine page keeps its state across tab switches.
        assertSame(mine, tabs.getChildFragmentManager().findFragmentByTag("mine"));
        assertFalse(mine.isVisible());
    }

    @Test
    public void minePageOpensSettingsAndTheLogEntryAppearsAfterwards() {
        // The controller is kept so the home screen can be paused, stopped, restarted and resumed
        // around the settings screen, the same lifecycle it goes through when a user leaves for
        // settings and comes back.
        ActivityController<MainHomeActivity> controller = Robolectric.buildActivity(MainHomeActivity.class).setup();
        MainHomeActivity home = controller.get();
        // Before settings has ever been opened, the log entry is GONE, not merely off-screen.
        assertEquals(View.GONE, home.findViewById(R.id.btnAppLog).getVisibility());

        home.findViewById(R.id.tab_mine).performClick();
        home.findViewById(R.id.mineSettings).performClick();
        // Robolectric only records the start; getNextStartedActivity pops that intent, and the
        // settings screen is built by hand from it below.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        controller.pause().stop();
        // Settings is created from the recorded intent and finished at once; having opened it is
        // all the home page needs to show the log entry.
        Robolectric.buildActivity(SettingsActivity.class, opened).setup().get().finish();
        controller.restart().resume();

        // The log entry sits on the home page, so that tab is selected again before isShown can be
        // true.
        home.findViewById(R.id.tab_home).performClick();
        assertTrue(home.findViewById(R.id.btnAppLog).isShown());
    }

    @Test
    public void minePageAccountRowsOpenSignInUntilSignedInWhileIconAndFaqAlwaysOpen() {
        // Router.services is shared by all tests in the run; removing the "/mine/service" entry
        // here keeps whatever an earlier test left in it from being reused by this one.
        Router.services.remove("/mine/service");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        // With no login info set, all three account rows route to LoginActivity instead of their
        // own screens.
        assertOpens(home, R.id.mineNewTicket, LoginActivity.class);
        assertOpens(home, R.id.mineMyPromo, LoginActivity.class);
        assertOpens(home, R.id.mineInviteCode, LoginActivity.class);
        // App icon and FAQ are checked only while signed out, since they need no sign-in to open.
        assertOpens(home, R.id.mineIconMask, IconMaskActivity.class);
        assertOpens(home, R.id.mineFaq, FaqActivity.class);

        ((UpdateChecker) MineServiceRouter.getMineService())
                .setLoginInfo(new LoginData("token-1", "u1", "u1@example.org", "u1", true, 0L, null, null, 1, 3));
        // The home screen is not rebuilt after setLoginInfo, so these rows read the sign-in state
        // when they are clicked, not when the page was created.
        assertOpens(home, R.id.mineNewTicket, TicketCreateActivity.class);
        assertOpens(home, R.id.mineMyPromo, PromoManageActivity.class);
        assertOpens(home, R.id.mineInviteCode, FriendInviteCodeActivity.class);
    }

    /**
     * Only the class name of the next recorded intent is compared; a click that starts nothing
     * leaves getNextStartedActivity null and fails with NullPointerException instead of an
     * assertion message.
     */
    private static void assertOpens(MainHomeActivity home, int row, Class<? extends Activity> screen) {
        home.findViewById(row).performClick();
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
