/*
 * Ads through AdRepository against the stand-in API server: the app start's splash ad comes from the
 * server, and its impression and a tap's click reach the server; an ad whose daily reward limit is
 * 0 carries reward mode "none" and no reward.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.at.arknet.export.marketing.entity.AdItem;
import com.at.arknet.main.ui.splash.SplashActivity;
import com.at.arknet.stubserver.ApiStubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
public class MarketingAdTest {
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(0);
        System.setProperty("arknet.api.host", server.baseUrl());
        server.adNav.ads.put("splash", new ArrayList<>(List.of("{\"adId\":\"splash-1\",\"placement\":\"splash\","
                + "\"name\":\"Welcome\",\"contentType\":\"image/png\",\"jumpUrl\":\"https://ads.example/welcome\","
                + "\"browseDurationSec\":3}")));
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
        waitFor(() -> !server.adNav.eventsWith("event=impression").isEmpty());
        assertTrue(server.adNav.eventsWith("event=impression").get(0).contains("adId=splash-1"));

        splash.binding.ivAd.performClick();
        waitFor(() -> !server.adNav.eventsWith("event=click").isEmpty());
        String click = server.adNav.eventsWith("event=click").get(0);
        assertTrue(click, click.contains("adId=splash-1") && click.contains("placement=splash"));
    }

    @Test
    public void adWithoutDailyRewardsHasRewardModeNone() throws Exception {
        AdItem ad = (AdItem) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                new AdRepository().fetchAdItemById("reward-0", "reward", continuation));
        assertEquals("none", ad.getRewardMode());
        assertNull(ad.getReward());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
