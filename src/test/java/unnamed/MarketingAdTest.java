/*
 * Ads through AdRepository against the stand-in API server: the app start's splash ad comes from the
 * server and shows the image the server serves, and its impression and a tap's click reach the
 * server; an ad whose daily reward limit is 0 carries reward mode "none" and no reward; the home
 * tab's reward-ad button shows the limit dialog when no rewards remain today, else the reward
 * dialog, whose ad's impression reaches the server and which is kept as the fallback ad.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.at.arknet.export.marketing.entity.AdItem;
import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.main.ui.splash.SplashActivity;
import com.at.arknet.stubserver.ApiStubServer;
import com.at.arknetdefault.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs under Robolectric, so activities, the main looper and dialogs can be driven from the test.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingAdTest {
    /**
     * One server serves all tests in the class. Its ad lists and recorded events pile up across
     * tests, so the checks filter events by adId and event instead of counting them.
     */
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(0);
        // The API host property points the app at this server. It must be set before any activity
        // or repository makes a request.
        System.setProperty("arknet.api.host", server.baseUrl());
        // The list is wrapped in an ArrayList because offerRewardAd inserts into it, and List.of
        // is immutable. reward-0 has dailyRewardLimit 0.
        server.adNav.ads.put("reward", new ArrayList<>(List.of("{\"adId\":\"reward-0\",\"placement\":\"reward\","
                + "\"rewardMode\":\"linked\",\"dailyRewardLimit\":0,\"reward\":{\"rewardDurationDays\":1}}")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void splashAdImpressionAndClickReachTheServer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The impression is sent asynchronously, so the test polls while idling the main looper.
        waitFor(() -> !server.adNav.eventsWith("event=impression").isEmpty());
        assertTrue(server.adNav.eventsWith("event=impression").get(0).contains("adId=splash-1"));
        // A BitmapDrawable shows that the served image was decoded and put into ivAd.
        assertTrue(splash.binding.ivAd.getDrawable() instanceof BitmapDrawable);

        splash.binding.ivAd.performClick();
        waitFor(() -> !server.adNav.eventsWith("event=click").isEmpty());
        String click = server.adNav.eventsWith("event=click").get(0);
        assertTrue(click, click.contains("adId=splash-1") && click.contains("placement=splash"));
    }

    @Test
    public void adWithoutDailyRewardsHasRewardModeNone() throws Exception {
        // The Java caller runs the suspend function through runBlocking on the IO dispatcher. It
        // passes the continuation as the last argument, as Kotlin suspend functions take it, and
        // casts the untyped result to AdItem.
        AdItem ad = (AdItem) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                new AdRepository().fetchAdItemById("reward-0", "reward", continuation));
        // The server sent rewardMode "linked", but with a daily limit of 0 the repository gives
        // "none" and no reward.
        assertEquals("none", ad.getRewardMode());
        assertNull(ad.getReward());
    }

    @Test
    public void rewardButtonShowsTheLimitDialogWhenNoneRemainElseTheRewardDialog() {
        MainHomeActivity host = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // With 0 remaining today, the click must lead to the limit dialog.
        offerRewardAd("reward-none-left", 0);
        host.findViewById(R.id.btnRewardAd).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.marketing_reward_limit), messageOf(limit));
        // Dismissing it lets the next wait tell the new dialog apart from this one.
        limit.dismiss();

        // Inserted at index 0, this ad is served ahead of reward-none-left. It has 2 rewards
        // remaining.
        offerRewardAd("reward-2-left", 2);
        host.findViewById(R.id.btnRewardAd).performClick();
        // Comparing with limit waits for a different dialog, not the one just dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() != limit && ShadowDialog.getLatestDialog().isShowing());
        // The arguments "2" and "天" match rewardDurationDays 2 in the offered ad's JSON.
        assertEquals(host.getString(R.string.marketing_reward_value, "2", "天"), messageOf((AlertDialog) ShadowDialog.getLatestDialog()));
        waitFor(() -> !server.adNav.eventsWith("adId=reward-2-left").isEmpty());
        assertTrue(server.adNav.eventsWith("adId=reward-2-left").get(0).contains("event=impression"));
        // The ad just shown is kept in RewardAdCache as the fallback.
        assertEquals("reward-2-left", RewardAdCache.INSTANCE.cachedRewardAd().getAdId());
    }

    /** Puts a linked reward ad with remaining rewards left today first in the reward placement. */
    private static void offerRewardAd(String adId, int remaining) {
        // The JSON is built by concatenation, so adId goes in as raw text. dailyRewardLimit 3 is
        // nonzero, so the ad keeps its linked mode.
        server.adNav.ads.get("reward").add(0, "{\"adId\":\"" + adId + "\",\"placement\":\"reward\",\"name\":\"Bonus\","
                + "\"rewardMode\":\"linked\",\"dailyRewardLimit\":3,\"remainingRewardCount\":" + remaining
                + ",\"reward\":{\"rewardDurationDays\":2}}");
    }

    private static String messageOf(AlertDialog dialog) {
        // android.R.id.message is the platform id of an AlertDialog's message text view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * waitFor polls a condition for up to 10 seconds, failing the test on timeout or interruption.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs callbacks posted from background work before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep gives background threads, such as network calls, time to
                // progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
