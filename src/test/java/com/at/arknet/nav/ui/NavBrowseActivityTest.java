/*
 * The navigation catalogue opened from the main screen's Sites tab against the stand-in
 * API server: it shows the three sections; with the server down it shows the saved catalogue, or
 * the error page whose retry loads once the server answers; a hot-rank tap opens the site in the
 * web page screen; each shown site's impression is reported once, on the first screen of a
 * category without scrolling.
 */
package com.at.arknet.nav.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.stubserver.AdNavStub;
import com.at.arknet.stubserver.ApiStubServer;
import com.at.arknetdefault.R;
import com.at.common.status.PageStatus;
import com.melancholy.webview.ui.webview.WebViewActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppPrefsProvider;
import unnamed.ImpressionTracker;
import unnamed.NavCatalogStore;

@RunWith(RobolectricTestRunner.class)
public class NavBrowseActivityTest {
    private static ApiStubServer server;
    /**
     * Kept so that a test which stops the server can start a new one on the same port. That keeps
     * the base URL in arknet.api.host valid.
     */
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(0);
        port = Integer.parseInt(server.baseUrl().replaceAll("\\D*127\\.0\\.0\\.1:(\\d+)/", "$1"));
        System.setProperty("arknet.api.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void forgetCatalogue() {
        // Each test starts with no catalogue in memory, no recorded impression times and an empty
        // server event log. The nav entries of a fresh AdNavStub are also put back over any a test
        // changed, such as the sites and hot edits in eachSiteImpressionIsReportedOnce.
        NavCatalogStore.INSTANCE.get_catalog().setValue(null);
        ImpressionTracker.impressionTimes.clear();
        server.adNav.events.clear();
        server.adNav.nav.putAll(new AdNavStub().nav);
    }

    @Test
    public void catalogueShowsCategoriesSitesAndRankedHotList() {
        NavBrowseActivity nav = openCatalogue();

        // There are three category tabs, and the first, Video, is selected, so its two sites fill
        // the site list. Tapping the second tab switches the list to that category's single site,
        // which arrives after a diff; hence the wait.
        ViewGroup categories = nav.findViewById(R.id.navCategories);
        assertEquals(3, categories.getChildCount());
        assertEquals("Video", ((TextView) categories.getChildAt(0)).getText().toString());
        assertEquals(2, nav.categorySiteAdapter.getItemCount());
        tap(categories.getChildAt(1));
        waitFor(() -> nav.categorySiteAdapter.getItemCount() == 1);

        // The hot list holds four sites ranked from 1, and the first row shows its rank badge. The
        // fourth row is scrolled into view so that it has a view holder; it shows rank 4 with the
        // badge gone.
        RecyclerView hot = nav.findViewById(R.id.rvHotRank);
        assertEquals(4, nav.hotRankAdapter.getItemCount());
        assertEquals("Daily", ((TextView) hot.getChildAt(0).findViewById(R.id.tvSiteName)).getText().toString());
        assertEquals("1", ((TextView) hot.getChildAt(0).findViewById(R.id.tvRank)).getText().toString());
        assertEquals(View.VISIBLE, hot.getChildAt(0).findViewById(R.id.ivRankBadge).getVisibility());
        hot.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        View fourth = hot.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("4", ((TextView) fourth.findViewById(R.id.tvRank)).getText().toString());
        assertEquals(View.GONE, fourth.findViewById(R.id.ivRankBadge).getVisibility());
        // A successful load also saves the catalogue in preferences under nav.catalog.v1.
        assertNotNull(AppPrefsProvider.prefs().getString("nav.catalog.v1", null));
    }

    @Test
    public void serverDownShowsTheSavedCatalogue() throws Exception {
        // The first open loads and saves the catalogue. Clearing the in-memory copy then leaves
        // the saved one as the only source once the server is down.
        openCatalogue();
        NavCatalogStore.INSTANCE.get_catalog().setValue(null);
        server.stop();
        try {
            NavBrowseActivity nav = openCatalogue();
            assertEquals(PageStatus.CONTENT, nav.viewModel.getCurrent().pageStatus);
            assertEquals(4, nav.hotRankAdapter.getItemCount());
        } finally {
            // A new server is started on the same port whatever the assertions did, so the
            // following tests and stopServer have one to use.
            server = ApiStubServer.start(port);
        }
    }

    @Test
    public void serverDownWithNothingSavedShowsErrorThenRetryLoads() throws Exception {
        // With no catalogue in memory or saved, a down server leaves the page in ERROR with its
        // error view shown.
        server.stop();
        NavBrowseActivity nav;
        try {
            nav = openCatalogue();
            assertEquals(PageStatus.ERROR, nav.viewModel.getCurrent().pageStatus);
            assertEquals(View.VISIBLE, nav.findViewById(R.id.navError).getVisibility());
        } finally {
            // The server is back before the retry tap, so the retry's load succeeds. The page
            // reaches CONTENT, the error view is gone, and after the list diff all four hot sites
            // show.
            server = ApiStubServer.start(port);
        }
        tap(nav.findViewById(R.id.btnNavRetry));
        waitFor(() -> nav.viewModel.getCurrent().pageStatus == PageStatus.CONTENT);
        assertEquals(View.GONE, nav.findViewById(R.id.navError).getVisibility());
        waitFor(() -> nav.hotRankAdapter.getItemCount() == 4);
    }

    @Test
    public void hotRankTapOpensTheSiteInTheWebPageScreen() {
        NavBrowseActivity nav = openCatalogue();
        RecyclerView hot = nav.findViewById(R.id.rvHotRank);
        // Tapping the first hot row, Daily, starts WebViewActivity with that site's URL in
        // key_data.
        tap(hot.getChildAt(0));

        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://n1.example/", next.getStringExtra("key_data"));
    }

    @Test
    public void eachSiteImpressionIsReportedOnce() {
        // News gets as many sites as Video, so switching lays out the same rows; with no hot list,
        // whose reports would hold the same sites back for a minute.
        server.adNav.nav.put("sites", server.adNav.nav.get("sites").replace("]",
                ",{\"id\":\"n2\",\"name\":\"Weekly\",\"url\":\"https://n2.example/\",\"categoryId\":\"news\"}]"));
        server.adNav.nav.put("hot", "[]");
        // The sites array now has n2 appended at its closing bracket, so News lists n1 and n2.
        NavBrowseActivity nav = openCatalogue();
        tap(((ViewGroup) nav.findViewById(R.id.navCategories)).getChildAt(1));
        // Video's first screen reports v1 and v2, and News's reports n1 and n2. Four impression
        // events therefore mean both categories were shown.
        waitFor(() -> server.adNav.eventsWith("navigationImpression").size() >= 4);
        // A reload followed by another second of looper time gives any repeated report the chance
        // to arrive before the events are checked.
        nav.viewModel.reload();
        waitFor(() -> nav.viewModel.getCurrent().pageStatus == PageStatus.CONTENT);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        List<String> events = server.adNav.eventsWith("navigationImpression");
        Set<String> ids = new HashSet<>();
        // Pulls the navId out of each event. Set.add returns false for an id already seen, which
        // fails the test naming that id, and the final set must be exactly the four sites.
        Pattern navId = Pattern.compile("\"navId\":\"([^\"]+)\"");
        for (String event : events) {
            Matcher m = navId.matcher(event);
            assertTrue(m.find());
            assertTrue("reported twice: " + m.group(1), ids.add(m.group(1)));
        }
        assertEquals(Set.of("v1", "v2", "n1", "n2"), ids);
    }

    /**
     * Opens the catalogue from the main screen and waits until it has loaded or failed and both
     * lists show what it holds (each list takes a new one after a diff off the main thread).
     */
    private static NavBrowseActivity openCatalogue() {
        // Reaches the catalogue through the home screen's nav tab and open button. The catalogue
        // is then built from the intent the home screen started.
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        tap(home.findViewById(R.id.tab_nav));
        tap(home.findViewById(R.id.btnOpenNav));
        Intent intent = shadowOf(home).getNextStartedActivity();
        NavBrowseActivity nav = Robolectric.buildActivity(NavBrowseActivity.class, intent).setup().get();
        waitFor(() -> nav.viewModel.getCurrent().pageStatus != PageStatus.LOADING
                && nav.categorySiteAdapter.getItemCount() == nav.viewModel.getCurrent().categorySites.size()
                && nav.hotRankAdapter.getItemCount() == nav.viewModel.getCurrent().hotSites.size());
        return nav;
    }

    /**
     * Runs the click, then everything it posted on the main looper.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles and checks the condition every 20 ms for up to 10 s of wall time. Unlike the ticket
     * tests' helper, it throws when time runs out.
     */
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
