/*
 * The account service comes from the route "/mine/service" once the app has started: one
 * UpdateChecker, initialised with the application, for every caller. A login-guarded click sends
 * a logged-out user to the login screen and lets a logged-in one through; the main screen's app
 * log entry opens the service's log viewer, and closing the viewer hides the entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.mine.entity.auth.LoginData;
import com.at.arknet.mine.ui.login.LoginActivity;
import com.at.arknetdefault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineServiceRouterTest {

    @Test
    public void mineServiceIsOneUpdateCheckerOfTheApplication() {
        // Services outlive one test's application in this JVM; the app itself starts once.
        Router.services.remove("/mine/service");
        UpdateChecker first = (UpdateChecker) MineServiceRouter.getMineService();

        assertSame(first, MineServiceRouter.getMineService());
        assertSame(RuntimeEnvironment.getApplication(), first.getAppContext());
    }

    @Test
    public void loginGuardedClickOpensLoginUntilSomeoneIsLoggedIn() {
        MainHomeActivity host = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        List<Object> passed = new ArrayList<>();

        View first = new View(host);
        new ClickActionListener(first, passed::add).onClick(first);
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(passed.isEmpty());

        ((UpdateChecker) MineServiceRouter.getMineService()).setLoginInfo(
                new LoginData("token-1", "u1", "u1@example.org", "u1", true, 0L, null, null, 1, 3));
        View second = new View(host);
        new ClickActionListener(second, passed::add).onClick(second);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(List.of(second), passed);
    }

    @Test
    public void appLogEntryOpensTheViewerAndClosingHidesIt() {
        AppPrefsProvider.getPrefs().putBoolean(MainHomeActivity.KEY_LOG_BUTTON, true);
        MainHomeActivity host = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        View entry = host.findViewById(R.id.btnAppLog);
        assertEquals(View.VISIBLE, entry.getVisibility());

        entry.performClick();
        AlertDialog viewer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());

        viewer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.isShowing());
        assertEquals(View.GONE, entry.getVisibility());
        assertFalse(AppPrefsProvider.getPrefs().getBoolean(MainHomeActivity.KEY_LOG_BUTTON, true));
    }
}
