/*
 * Change password as a user reaches it from the settings screen, against the stand-in API server:
 * signed out, its row opens the sign-in first; signed in, it opens the form, where a weak new
 * password and a mismatched confirmation are both flagged in one pass and nothing is sent, a wrong
 * old password shows the server's message, and a good change closes the form, after which the new
 * password signs in and the old one is refused.
 */
package com.at.arknet.mine.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.at.arknet.api.ApiResponse;
import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.mine.http.ApiServiceKt;
import com.at.arknet.mine.ui.login.LoginActivity;
import com.at.arknet.mine.ui.login.LoginFlowTest;
import com.at.arknet.stubserver.AuthStub;
import com.at.arknetdefault.R;

import java.time.Duration;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.ChangePasswordBinding;
import unnamed.Router;

/**
 * A single test walks the whole path in order, because each step depends on state left by the step
 * before it: the signed-in account, the open form and the password AuthStub holds. The server is
 * started through LoginFlowTest's static hooks, and that class's signIn and waitFor drive the
 * sign-in screen. The private signIn calls the login API directly, without the UI, to check which
 * password the server now accepts. idle advances main-looper time between steps.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server that LoginFlowTest holds in its static field, with the same host
        // property.
        LoginFlowTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        LoginFlowTest.stopServer();
    }

    @Test
    public void settingsRowSignsInFirstRefusesBadInputAndTheNewPasswordSignsIn() throws Exception {
        // This is the same reset LoginFlowTest does before each test, done inline here because
        // this class has no @Before.
        Router.services.remove("/mine/service");
        AuthStub.reset();
        AuthStub.addAccount("carol@example.org", "carol", "Old12345");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // The settings entry is on the mine tab, so the tab is selected first.
        home.findViewById(R.id.tab_mine).performClick();
        home.findViewById(R.id.mineSettings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View row = settings.findViewById(R.id.itemChangePassword);
        // While signed out, the row starts LoginActivity instead of the form.
        row.performClick();
        Intent signInFirst = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signInFirst.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signInFirst).setup().get();
        LoginFlowTest.signIn(login, "carol", "Old12345");
        LoginFlowTest.waitFor(login::isFinishing);

        // Runs work posted after the sign-in before the same row is tapped again.
        idle(600);
        row.performClick();
        Intent form = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), form.getComponent().getClassName());
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, form).setup().get();
        ChangePasswordBinding b = activity.binding;
        b.oldPasswordInput.setText("Old12345");
        b.newPasswordInput.setText("abcdefgh");
        b.confirmPasswordInput.setText("abcdefgX");
        // One click flags both errors: the new password is marked invalid and the confirmation
        // differs from it in its last letter, while the old field shows no error.
        b.submitButton.performClick();
        assertEquals(View.GONE, b.oldPasswordError.getVisibility());
        assertEquals(View.VISIBLE, b.newPasswordError.getVisibility());
        assertFalse(b.newPasswordInput.inputValid);
        assertEquals(View.VISIBLE, b.confirmPasswordError.getVisibility());
        assertEquals(activity.getString(R.string.mine_change_password_mismatch), b.confirmPasswordError.getText().toString());
        // Index 3 of the stored account still holds the old password, so no change reached the
        // server.
        assertEquals("Old12345", AuthStub.accounts.get("carol@example.org")[3]);

        b.oldPasswordInput.setText("Wrong123");
        b.newPasswordInput.setText("New12345");
        b.confirmPasswordInput.setText("New12345");
        idle(600);
        b.submitButton.performClick();
        // The wait is for the exact server text, since an earlier toast may still be the latest;
        // String.valueOf turns a missing toast into "null" instead of throwing.
        LoginFlowTest.waitFor(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("原密码错误", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        b.oldPasswordInput.setText("Old12345");
        idle(600);
        b.submitButton.performClick();
        // A good change finishes the form and shows the success toast.
        LoginFlowTest.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.mine_change_password_success), ShadowToast.getTextOfLatestToast());
        // The old password now gets code 1002 instead of success, and the new one signs in.
        assertEquals(1002, signIn("carol", "Old12345").getCode());
        assertTrue(signIn("carol", "New12345").isSuccessful());
    }

    private static ApiResponse<?> signIn(String account, String password) throws InterruptedException {
        // runBlocking with an empty context calls the suspend login from Java; the lambda passes
        // the continuation c straight through.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ApiServiceKt.apiService().login(Map.of("account", account, "password", password), c));
    }

    private static void idle(long millis) {
        // Advances the main looper clock by millis and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
