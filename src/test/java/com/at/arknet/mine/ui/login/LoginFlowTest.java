/*
 * The account flow as a user walks it from the main screen, against the stand-in API server: a
 * login-guarded action opens the sign-in screen and a good account lets it through (the profile
 * refresh then fills the user's name); a wrong password shows the server's message and an empty
 * field is refused before any request; a captcha the server asks for is retried after a miss and
 * signs in on a pass; register needs the terms mark; forgot password opens its sheet, whose email
 * option shows the reset form, and leaving the sheet closes the screen.
 */
package com.at.arknet.mine.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.mine.ui.password.ForgotPasswordActivity;
import com.at.arknet.stubserver.ApiStubServer;
import com.at.arknet.stubserver.AuthStub;
import com.at.arknetdefault.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppPrefsProvider;
import unnamed.CaptchaChallenge;
import unnamed.CaptchaDialog;
import unnamed.ClickActionListener;
import unnamed.ForgotPasswordSheet;
import unnamed.LoginBinding;
import unnamed.MineAuthBottomSheet;
import unnamed.MineServiceRouter;
import unnamed.RegisterBinding;
import unnamed.RegisterFragment;
import unnamed.Router;
import unnamed.UpdateChecker;

/**
 * Each test drives the app's activities under Robolectric against an ApiStubServer that is started
 * once per class and whose base URL is published in the arknet.api.host system property. Before
 * each test, Router.services loses its /mine/service entry and AuthStub is reset to one known
 * account, so no login state carries over between tests. Each test reaches LoginActivity through
 * openLogin, fills the form with signIn, and uses waitFor to poll for results that arrive later,
 * pumping the main looper between checks. latestToast runs the looper before it reads the newest
 * toast. signIn, waitFor and the server hooks are public static because other test classes reuse
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Shared by every test in the class; ChangePasswordActivityTest starts and stops it through
     * the same static hooks.
     */
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed, so tests must use the address baseUrl reports rather than any fixed
        // port.
        server = ApiStubServer.start(0);
        System.setProperty("arknet.api.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before stopping, so no later code in the JVM reads the URL of a
        // server that is gone.
        System.clearProperty("arknet.api.host");
        server.stop();
    }

    @Before
    public void freshAccounts() {
        // Removing the registered mine service keeps a service signed in by an earlier test from
        // being reused here.
        Router.services.remove("/mine/service");
        AuthStub.reset();
        // The account is seeded as email, username, password; the tests sign in by email in some
        // places and by username in others.
        AuthStub.addAccount("alice@example.org", "alice", "Secret123");
    }

    @Test
    public void guardedActionOpensLoginAndGoodAccountLetsItThrough() throws Exception {
        // setup() runs the activity through create, start and resume, so the host is ready to
        // start other screens.
        MainHomeActivity host = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        List<Object> passed = new ArrayList<>();
        View action = new View(host);
        // onClick is called directly because the listener is never set on the view; signed out,
        // the callback must not run.
        new ClickActionListener(action, passed::add).onClick(action);
        assertTrue(passed.isEmpty());

        // openLogin clicks its own guarded view and builds the LoginActivity from the intent that
        // click recorded.
        LoginActivity login = openLogin(host);
        signIn(login, "alice@example.org", "Secret123");
        // The sign-in answer arrives asynchronously, so waitFor polls; the next assert catches a
        // timeout, because waitFor returns silently.
        waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(MineServiceRouter.getMineService().isLoggedIn());

        View again = new View(host);
        new ClickActionListener(again, passed::add).onClick(again);
        // List.of(again) proves the callback ran exactly once and received the second view, not
        // the first.
        assertEquals(List.of(again), passed);
    }

    @Test
    public void profileRefreshFillsTheUsersNameAfterSignIn() throws Exception {
        LoginActivity login = openLogin(Robolectric.buildActivity(MainHomeActivity.class).setup().get());
        signIn(login, "alice", "Secret123");
        // The cast exposes the user holder and the stored login info that the profile refresh
        // fills.
        UpdateChecker account = (UpdateChecker) MineServiceRouter.getMineService();
        // The share text is stored last, after the profile.
        waitFor(() -> account.getUser().getValue() != null && AppPrefsProvider.prefs().getString("key_share_text", null) != null);
        assertEquals("alice", account.getUser().getValue().getUsername());
        assertEquals("alice", account.getLoginInfo().getUserInfo().getUsername());
        // Both user fields and the share text come from the username the server returns for the
        // seeded account.
        assertEquals("Join alice", AppPrefsProvider.prefs().getString("key_share_text", null));
    }

    @Test
    public void wrongPasswordShowsServersMessageAndEmptyFieldSendsNothing() throws Exception {
        LoginActivity login = openLogin(Robolectric.buildActivity(MainHomeActivity.class).setup().get());
        LoginBinding views = (LoginBinding) login.binding;

        // An empty password is refused on the device: the toast is there without waitFor and the
        // loading view never appears.
        signIn(login, "alice@example.org", "");
        assertEquals(login.getString(R.string.mine_login_empty), latestToast());
        assertEquals(View.GONE, views.loadingView.getVisibility());

        signIn(login, "alice@example.org", "wrong");
        // The wait is for this exact text, because latestToast would otherwise still return the
        // earlier empty-field toast.
        waitFor(() -> "账号或密码错误".equals(latestToast()));
        assertEquals("账号或密码错误", latestToast());
        assertFalse(MineServiceRouter.getMineService().isLoggedIn());
        assertFalse(login.isFinishing());
        // After a failure the user stays signed out, the screen stays open and the loading view is
        // hidden again.
        assertEquals(View.GONE, views.loadingView.getVisibility());
    }

    @Test
    public void captchaAskedBySignInRetriesAfterAMissAndSignsInOnAPass() throws Exception {
        // Makes AuthStub ask for a captcha on sign-in for this test's requests.
        AuthStub.captchaRequired = true;
        LoginActivity login = openLogin(Robolectric.buildActivity(MainHomeActivity.class).setup().get());
        signIn(login, "alice", "Secret123");
        // The dialog appears first and loads its challenge afterwards, hence the two separate
        // waits.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        CaptchaDialog captcha = (CaptchaDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> captcha.slideView.captchaData != null);
        CaptchaChallenge first = captcha.slideView.captchaData;

        // AuthStub.captchas holds the expected slider value for each challenge id; a release 40
        // past it must be rejected.
        captcha.slideView.release(AuthStub.captchas.get(first.captchaId) + 40);
        // The wait is for a different non-null challenge, because a bare non-null check would pass
        // at once with the first challenge.
        waitFor(() -> captcha.slideView.captchaData != first && captcha.slideView.captchaData != null);
        assertTrue(captcha.isShowing());
        assertFalse(captcha.isLocked);
        // A miss keeps the dialog open and unlocked, shows the retry hint and loads a fresh
        // challenge instead of closing.
        assertEquals("验证失败，请重试", captcha.slideView.hintView.getText().toString());

        CaptchaChallenge second = captcha.slideView.captchaData;
        // A release 3 past the answer is accepted, so the tolerance lies between 3 and 40; the
        // pass closes the dialog and completes the sign-in.
        captcha.slideView.release(AuthStub.captchas.get(second.captchaId) + 3);
        waitFor(login::isFinishing);
        assertFalse(captcha.isShowing());
        assertTrue(MineServiceRouter.getMineService().isLoggedIn());
    }

    @Test
    public void registerNeedsTheTermsMarkThenFillsTheSignInForm() throws Exception {
        LoginActivity login = openLogin(Robolectric.buildActivity(MainHomeActivity.class).setup().get());
        LoginBinding views = (LoginBinding) login.binding;
        views.tvRegister.performClick();
        // Idling lets the fragment transaction commit, so the sheet can be found by its TAG.
        shadowOf(Looper.getMainLooper()).idle();
        MineAuthBottomSheet sheet = (MineAuthBottomSheet) login.getSupportFragmentManager()
                .findFragmentByTag(MineAuthBottomSheet.TAG);
        // The register page is the first child fragment of the sheet.
        RegisterFragment page = (RegisterFragment) sheet.getChildFragmentManager().getFragments().get(0);
        RegisterBinding form = page.getViewBinding();

        form.etEmail.setText("bob@example.org");
        // Sending the code makes AuthStub keep it in codes under the email, and the form reads it
        // back from there.
        form.btnSendCode.performClick();
        waitFor(() -> login.getString(R.string.mine_register_code_sent).equals(latestToast()));
        form.etUsername.setText("bob");
        form.etPassword.setText("Bob12345");
        form.etCode.setText(AuthStub.codes.get("bob@example.org"));

        form.btnNext.performClick();
        assertEquals(login.getString(R.string.mine_register_tos_required), latestToast());
        // Without the terms mark, next only shows a toast and no account is created.
        assertFalse(AuthStub.accounts.containsKey("bob@example.org"));

        form.ivRegisterCheck.performClick();
        form.btnNext.performClick();
        // With the mark set, registration succeeds, the sheet is removed and the sign-in form
        // receives the new email and password.
        waitFor(() -> !sheet.isAdded());
        assertTrue(AuthStub.accounts.containsKey("bob@example.org"));
        assertEquals("bob@example.org", views.etAccount.getText().toString());
        assertEquals("Bob12345", views.etPassword.getText().toString());
    }

    @Test
    public void forgotPasswordOpensItsSheetAndEmailOptionShowsTheForm() {
        LoginActivity login = openLogin(Robolectric.buildActivity(MainHomeActivity.class).setup().get());
        ((LoginBinding) login.binding).tvForgotPassword.performClick();
        // Robolectric records started activities instead of launching them, so the test builds the
        // next screen from the recorded intent.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        // The sheet is shown after the activity is created, so the looper is run before the lookup
        // by SHEET_TAG.
        shadowOf(Looper.getMainLooper()).idle();
        ForgotPasswordSheet sheet = (ForgotPasswordSheet) forgot.getSupportFragmentManager()
                .findFragmentByTag(ForgotPasswordActivity.SHEET_TAG);
        assertTrue(sheet.getDialog().isShowing());

        sheet.getBinding().optionEmail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.emailForm).getVisibility());
        // Choosing email shows the form inside the same activity, which keeps running.
        assertFalse(forgot.isFinishing());

        // A second instance from the same intent covers the other path: dismissing the sheet
        // without a choice finishes the activity.
        ForgotPasswordActivity leaving = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ForgotPasswordSheet) leaving.getSupportFragmentManager().findFragmentByTag(ForgotPasswordActivity.SHEET_TAG)).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(leaving.isFinishing());
    }

    private static LoginActivity openLogin(MainHomeActivity host) {
        // A guarded click with a no-op callback is how a signed-out user reaches sign-in; this
        // relies on the signed-out state from the per-test setup.
        View action = new View(host);
        new ClickActionListener(action, v -> { }).onClick(action);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        // Fails fast if the guard started nothing or started a different screen.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Fills the sign-in form and taps sign in (also used by the settings and mine page tests). */
    public static void signIn(LoginActivity login, String account, String password) {
        LoginBinding views = (LoginBinding) login.binding;
        views.etAccount.setText(account);
        views.etPassword.setText(password);
        // performClick runs the click synchronously; any answer from the server has to be pumped
        // in afterwards by waitFor or latestToast.
        views.btnLogin.performClick();
    }

    private static String latestToast() {
        // Advances looper time by 300 ms to run delayed posts before reading; returns null if no
        // toast has been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a check, a looper idle and a 20 ms sleep, about 4 seconds of wall
        // time; a timeout is silent, so callers assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs work posted between the final check and the return.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
