/*
 * The mine page's FAQ, notification, ticket detail, app icon and promo award screens through the
 * stand-in API server, each opened the way the app opens it.
 */
package com.at.arknet.mine.ui;

import static com.at.arknet.mine.ui.ticket.TicketListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.member.promo.PromoAwardActivity;
import com.at.arknet.member.promo.PromoManageActivity;
import com.at.arknet.mine.ui.faq.FaqActivity;
import com.at.arknet.mine.ui.faq.FaqDetailActivity;
import com.at.arknet.mine.ui.iconmask.IconMaskActivity;
import com.at.arknet.mine.ui.notification.NotificationDetailActivity;
import com.at.arknet.mine.ui.notification.NotificationListActivity;
import com.at.arknet.mine.ui.ticket.TicketDetailActivity;
import com.at.arknet.mine.ui.ticket.TicketListActivity;
import com.at.arknet.speed.SpeedTestSupport;
import com.at.arknet.stubserver.ApiStubServer;
import com.at.arknetdefault.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfirmDialog;
import unnamed.ExternalBrowser;
import unnamed.ReplyBinding;
import unnamed.TicketRepository;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * One API server serves all tests in this class; what a test adds to server.mine stays there for
 * later tests, so each test asserts only on the data it added itself.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the class; teardown also clears the "arknet.api.host"
        // system property, so the host is not left set for test classes that run later.
        server = SpeedTestSupport.INSTANCE.startServer();
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("arknet.api.host");
        server.stop();
    }

    @Test
    public void faqQuestionOpensItsDetail() throws Exception {
        // waitFor, shared from TicketListActivityTest, polls until both questions have loaded; the
        // second question is expected to have the id "q2", so the server numbers questions from 1
        // in the order they were added.
        server.mine.addFaq("How do I connect?", "Tap the button.");
        server.mine.addFaq("Why is it slow?", "Pick another node.");
        FaqActivity faq = open(R.id.mineFaq, FaqActivity.class);
        waitFor(() -> faq.questions.size() == 2);

        // layOut measures and lays out the list by hand; until then the RecyclerView has no view
        // holders and findViewHolderForAdapterPosition returns null.
        View row = layOut(faq.findViewById(R.id.rvFaq)).findViewHolderForAdapterPosition(1).itemView;
        // The header first expands the answer; only a click on the expanded content opens the
        // detail, whose start is recorded on the application, not on the FAQ activity.
        row.findViewById(R.id.expandable_header).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.expandable_content).getVisibility());
        row.findViewById(R.id.expandable_content).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("q2", detail.getStringExtra("extra_question_id"));
        FaqDetailActivity page = Robolectric.buildActivity(FaqDetailActivity.class, detail).setup().get();
        assertTrue(shows(page.findViewById(android.R.id.content), "Pick another node."));
    }

    @Test
    public void notificationsRunTheirActionTypes() throws Exception {
        // The list shows these newest first: row 0 is the fifth (internal route to FAQ), row 1 the
        // fourth, row 2 the third (ftp link), row 3 the second and row 4 the first, id "n1", which
        // renders in-app.
        server.mine.addNotification("{\"title\":\"Maintenance\",\"coverUrl\":\"\",\"actionType\":\"internal_render\",\"contentHtml\":\"<b>Tonight</b>\"}");
        server.mine.addNotification("{\"title\":\"Offer\",\"link\":\"https://a.example/\",\"actionType\":\"app_url\"}");
        server.mine.addNotification("{\"title\":\"Broken\",\"link\":\"ftp://b.example/\",\"actionType\":\"browser_url\"}");
        server.mine.addNotification("{\"title\":\"News\",\"link\":\"https://c.example/\",\"actionType\":\"browser_url\"}");
        server.mine.addNotification("{\"title\":\"Reply\",\"link\":\"/mine/faq\",\"actionType\":\"internal_route\"}");
        NotificationListActivity list = open(R.id.mineNotifications, NotificationListActivity.class);
        waitFor(() -> list.notifications.size() == 5);
        ViewGroup rows = list.findViewById(R.id.notificationList);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // The ftp link given as browser_url is refused with a toast and starts nothing; idling 300
        // ms lets the toast post.
        rows.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(list.getString(R.string.mine_notification_action_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());
        rows.getChildAt(3).performClick();
        // app_url and browser_url rows both hand their link on in the "key_data" extra.
        assertEquals("https://a.example/", app.getNextStartedActivity().getStringExtra("key_data"));
        rows.getChildAt(1).performClick();
        assertEquals("https://c.example/", app.getNextStartedActivity().getStringExtra("key_data"));
        rows.getChildAt(0).performClick();
        assertEquals(FaqActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(4).performClick();
        Intent detail = app.getNextStartedActivity();
        assertEquals("n1", detail.getStringExtra("extra_notification_id"));
        NotificationDetailActivity page = Robolectric.buildActivity(NotificationDetailActivity.class, detail).setup().get();
        // The detail loads from the server, so the test waits until the item is loaded and four
        // reads are recorded; the read set n1, n2, n4 and n5 shows that every opened notification
        // is marked read, while n3, whose action was refused, is not.
        waitFor(() -> page.item != null && server.mine.readNotifications.size() == 4);
        assertTrue(shows(page.findViewById(android.R.id.content), "Tonight"));
        assertEquals(Set.of("n1", "n2", "n4", "n5"), server.mine.readNotifications);
        // A null link returns false without starting anything.
        assertFalse(ExternalBrowser.openInExternalBrowser(list, null));
    }

    @Test
    public void ticketDetailShowsRepliesSendsOneAndClosedTicketRefusesReply() throws Exception {
        // The ticket is created through the repository against the server; its id is taken as the
        // server's ticket count, so ids are numbered from 1 in creation order, and one reply is
        // stored under it before the list opens.
        new TicketRepository().createTicket("1", "no connection", Collections.emptyList());
        String id = String.valueOf(server.mine.tickets.size());
        server.mine.replies.put(id, new ArrayList<>(List.of("{\"content\":\"Which node?\",\"images\":[]}")));
        TicketListActivity list = open(R.id.mineTickets, TicketListActivity.class);
        // page becomes 1 once the first page of tickets has loaded, so the list has a row to tap.
        waitFor(() -> list.page == 1);
        layOut(list.findViewById(R.id.rvTickets)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, open).setup().get();
        waitFor(() -> detail.ticket != null);
        ViewGroup replies = detail.findViewById(R.id.ticketReplies);
        assertEquals("Which node?", ((TextView) replies.getChildAt(0)).getText().toString());

        ((ReplyBinding) detail.binding).inputEdit.setText("Tokyo 2");
        // Send first shows a confirm dialog; only after its confirm button is the reply posted,
        // appended on screen as the second reply and stored on the server at index 1.
        detail.findViewById(R.id.btnTicketSend).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        waitFor(() -> replies.getChildCount() == 2);
        assertEquals("Tokyo 2", ((TextView) replies.getChildAt(1)).getText().toString());
        assertTrue(server.mine.replies.get(id).get(1).contains("Tokyo 2"));

        // The ticket is marked closed on the server and a second detail screen is built from the
        // same intent, so it loads the closed state.
        server.mine.closedTickets.add(id);
        TicketDetailActivity closed = Robolectric.buildActivity(TicketDetailActivity.class, open).setup().get();
        waitFor(() -> closed.ticket != null);
        closed.findViewById(R.id.btnTicketScreenshot).performClick();
        Intent pick = shadowOf(closed).getNextStartedActivityForResult().intent;
        // receiveResult hands back a picked image as if the gallery had returned one; the closed
        // ticket answers with the closed hint and the server still holds two replies.
        shadowOf(closed).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/shot1")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(closed.getString(R.string.mine_ticket_closed_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.mine.replies.get(id).size());
    }

    @Test
    public void chosenAppIconSwitchesTheLauncherEntryAndShowsOnReopening() {
        IconMaskActivity icons = open(R.id.mineIconMask, IconMaskActivity.class);
        // Applying the logo enables the LogoAlias launcher component and disables DefaultAlias.
        icons.findViewById(R.id.btnApplyLogo).performClick();
        PackageManager pm = icons.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(icons, icons.getPackageName() + ".LogoAlias")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(icons, icons.getPackageName() + ".DefaultAlias")));

        // A newly opened icon screen marks row 1 as selected, so the chosen icon is read back on
        // opening; picking row 0 switches back and disables LogoAlias again.
        ViewGroup rows = open(R.id.mineIconMask, IconMaskActivity.class).findViewById(R.id.maskList);
        assertTrue(rows.getChildAt(1).isSelected());
        rows.getChildAt(0).performClick();
        assertTrue(rows.getChildAt(0).isSelected());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(icons, icons.getPackageName() + ".LogoAlias")));
    }

    @Test
    public void promoAwardPosterIsSaved() throws Exception {
        // server.stored maps a request path to the raw response body; the promo screen is started
        // directly, not from the mine page.
        server.stored.put("/api/v1/promo/list", "[{\"code\":\"ARK7\",\"award\":\"7 days Pro\"}]");
        PromoManageActivity promos = Robolectric.buildActivity(PromoManageActivity.class).setup().get();
        waitFor(() -> promos.promos.size() == 1);
        ((ViewGroup) promos.findViewById(R.id.promoList)).getChildAt(0).performClick();
        Intent open = shadowOf(promos).getNextStartedActivity();
        // visible() attaches the window so the confirm dialog can show; the award content stays
        // GONE until that dialog is confirmed.
        PromoAwardActivity award = Robolectric.buildActivity(PromoAwardActivity.class, open).setup().visible().get();
        assertEquals(View.GONE, award.binding.contentLayout.getVisibility());
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertEquals(View.VISIBLE, award.binding.contentLayout.getVisibility());

        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // registerOutputStream catches whatever is written to that content URI, so a non-empty
        // stream shows the poster's bytes were written to the gallery entry the save inserts.
        shadowOf(award.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), gallery);
        award.findViewById(R.id.btnSavePoster).performClick();
        String saved = award.getString(R.string.promo_award_saved);
        // The saved toast is waited for because the save finishes off the main thread.
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.size() > 0);
    }

    /** Opens the mine page's row rowId on the main screen and starts the screen it asks for. */
    private static <T extends Activity> T open(int rowId, Class<T> screen) {
        // Every call builds a new main screen, so each screen opened here starts from the mine
        // page as a user would reach it.
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        home.findViewById(rowId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // visible() attaches the screen's views to a window before the test reads or clicks them.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Whether view is, or holds, a TextView showing text. */
    private static boolean shows(View view, String text) {
        // Searches depth first and needs an exact match of the whole text, not a substring.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The loop re-checks instanceof on every pass, so a view that is not a ViewGroup makes no
        // passes and yields false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Exact 720 by 1280 specs give the list a fixed size so that its first rows get view
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }
}
