/*
 * The main module's service from the route "/main/service" once the app has started: its refresh
 * of the server's settings (initialization answer) and the channel website it resolves (the
 * account service's first, the initialization answer's next, else empty); the app's start loads
 * that answer, whose Telegram link the mine page's Telegram row opens (an answer without one shows
 * the "not configured" toast); its server-unavailable
 * requests, shown on the main screen (a probe of a reachable server shows nothing); and the API
 * client's call adapter, which gives a failed call back as the envelope with the server's message.
 */
package com.at.arknet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.at.arknet.api.ApiResponse;
import com.at.arknet.export.main.IMainService;
import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.mine.http.ApiServiceKt;
import com.at.arknet.mine.ui.login.LoginFlowTest;
import com.at.arknet.stubserver.ApiStubServer;
import com.at.arknet.stubserver.AuthStub;
import com.at.arknetdefault.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import unnamed.ExternalBrowserTest;
import unnamed.MineHolder;
import unnamed.MineServiceProvider;
import unnamed.MineServiceRouter;
import unnamed.NetworkClient;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.RuntimeServer;
import unnamed.UpdateChecker;

@RunWith(RobolectricTestRunner.class)
public class MainServiceImplTest {
    /**
     * One server is shared by every test in the class and started once before them.
     */
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(0);
        // Set before the first test's application starts, so the app's API client uses this
        // server.
        System.setProperty("arknet.api.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that later test classes in the same JVM do not inherit this server's address.
        System.clearProperty("arknet.api.host");
        server.stop();
    }

    @Test
    public void refreshTakesServerSettingsAndChannelWebsitePrefersTheAccounts() throws Exception {
        // The route resolves to the main module's service.
        IMainService main = (IMainService) RouteRequest.navigate(Router.build("/main/service"), null, 3);
        // Without a stored initialization answer, the refresh reports failure.
        server.stored.remove("/api/v1/app/initialization");
        // runBlocking drives the suspend method: the lambda passes the continuation c on to it.
        assertFalse(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> main.refreshAuthConfiguration(c)));

        String init = "{\"channelWebsiteUrl\":\"https://channel.example\","
                + "\"registration\":{\"emailVerificationEnabled\":false,\"inviteRequired\":true}}";
        // The answer is stored on the server with a PUT. The URL is built from the API client's
        // base URL, so the refresh reads from the same host. execute() is synchronous, and close()
        // releases the response.
        String url = NetworkClient.instance.retrofit.baseUrl() + "api/v1/app/initialization";
        NetworkClient.instance.okHttpClient.newCall(new Request.Builder().url(url)
                .put(RequestBody.create(init, MediaType.get("application/json"))).build()).execute().close();
        // A successful refresh copies the registration flags from the answer into the account
        // state.
        assertTrue(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> main.refreshAuthConfiguration(c)));
        assertFalse(MineHolder.mine.registrationEmailVerificationEnabled);
        assertTrue(MineHolder.mine.inviteRegistrationEnabled);
        assertEquals("https://channel.example", main.resolveChannelWebsiteUrl());

        ((UpdateChecker) MineServiceRouter.getMineService()).setChannelWebsiteUrl("https://mine.example");
        // The account service's website is chosen before the initialization answer's.
        assertEquals("https://mine.example", main.resolveChannelWebsiteUrl());
        // With both sources cleared, the result is an empty string rather than null.
        RuntimeServer.INSTANCE.getChannelWebsiteUrl().setValue(null);
        ((UpdateChecker) MineServiceRouter.getMineService()).setChannelWebsiteUrl(null);
        assertEquals("", main.resolveChannelWebsiteUrl());
    }

    @Test
    public void startLoadsTheTelegramLinkThatTheMinePageOpensAndWithoutOneSaysItIsNotConfigured() throws Exception {
        // The answer is stored before the activity starts, so the app's start loads it.
        server.stored.put("/api/v1/app/initialization", AuthStub.INITIALIZATION);
        // Blanking the content makes the wait below hold until a fresh load has filled it.
        MineServiceProvider.get().telegramContent = "";
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        // Polls until the mine page has loaded the Telegram link from the answer.
        LoginFlowTest.waitFor(() -> !MineServiceProvider.get().getTelegramContent().isEmpty());
        // Registers a browser for the link, so the view intent has an activity to resolve to.
        ExternalBrowserTest.installBrowserFor(home.getApplication(), "https://t.me/arknet_group");
        home.findViewById(R.id.mineTelegram).performClick();
        // The click starts an activity whose data is the loaded link.
        assertEquals(Uri.parse("https://t.me/arknet_group"), shadowOf(home).getNextStartedActivity().getData());

        // An answer with Telegram disabled is stored and refreshed, so the next click shows the
        // toast instead of opening a link.
        server.stored.put("/api/v1/app/initialization", "{\"telegramEnabled\":false}");
        IMainService main = (IMainService) RouteRequest.navigate(Router.build("/main/service"), null, 3);
        assertTrue(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> main.refreshAuthConfiguration(c)));
        home.findViewById(R.id.mineTelegram).performClick();
        // Gives the main looper 300 ms, so the toast posted by the click is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(home.getString(R.string.mine_tg_not_configured), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unavailableServerDialogShowsOnMainScreenAndAProbeOfAReachableOneShowsNone() throws Exception {
        // The home screen must be up, because the dialog is shown on it.
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        IMainService main = (IMainService) RouteRequest.navigate(Router.build("/main/service"), null, 3);
        shadowOf(Looper.getMainLooper()).idle();

        // The probe finishes off the main thread. The loop idles the looper and sleeps 20 ms, 50
        // times, which gives it about a second to post any dialog.
        main.probeServerAndShowUnavailableDialog();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The test server is running, so the probe finds it reachable and no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // Called directly, the dialog appears once the looper has run the posted show.
        main.showServerUnavailableDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.main_server_unavailable_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void failedCallComesBackAsEnvelopeWithServersMessage() throws Exception {
        ApiResponse<?> answer = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ApiServiceKt.apiService().getCurrentUserBestEffort(c));
        // Without a login the server answers 401. The call adapter returns that as an envelope
        // instead of throwing, with the code and the HTTP code both 401 and the server's message
        // kept.
        assertEquals(401, answer.getCode());
        assertEquals(401, answer.getHttpCode());
        assertEquals("请先登录", answer.getMsg());
        assertFalse(answer.isSuccessful());
    }
}
