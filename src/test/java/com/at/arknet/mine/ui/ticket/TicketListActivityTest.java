/*
 * The user's tickets through the stand-in API server, opened from the main screen's mine page: the
 * list loads page after page until every ticket shows, pull to refresh reloads it, and a row opens
 * that ticket's detail. On the ticket screen, a refused camera permission shows its toast.
 */
package com.at.arknet.mine.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.stubserver.ApiStubServer;
import com.at.arknetdefault.R;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityAction;
import unnamed.TicketRepository;

@RunWith(RobolectricTestRunner.class)
public class TicketListActivityTest {
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is shared by both tests. Its base URL is published under arknet.api.host
        // before any screen is built.
        server = ApiStubServer.start(0);
        System.setProperty("arknet.api.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("arknet.api.host");
        server.stop();
    }

    @Test
    public void listLoadsPagesUntilAllTicketsShowAndRowOpensDetail() throws Exception {
        // Files 25 tickets of type "1" on the server before any screen opens, so the list starts
        // out with more than one page.
        TicketRepository tickets = new TicketRepository();
        for (int i = 1; i <= 25; i++) {
            tickets.createTicket("1", "ticket " + i, Collections.emptyList());
        }
        // Opens the list the way a user does, through the mine tab and then the tickets entry. The
        // list screen is built from the intent the home screen started.
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        home.findViewById(R.id.mineTickets).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class, open).setup().visible().get();

        // page becomes 1 after the first load. That page holds 20 of the 25 tickets, newest first,
        // so ticket 25 leads.
        waitFor(() -> list.page == 1);
        assertEquals(20, list.tickets.size());
        assertEquals(25, list.total);
        assertEquals("ticket 25", list.tickets.get(0).title);

        // Loading more fetches page 2 with the remaining 5: 20 + 5 = 25 in all, with the oldest,
        // ticket 1, last at index 24.
        list.refreshLayout().autoLoadMore();
        waitFor(() -> list.page == 2);
        assertEquals(25, list.tickets.size());
        assertEquals("ticket 1", list.tickets.get(24).title);
        // With all 25 loaded, a further load-more must fetch nothing. waitFor(() -> false) runs
        // its full 100 rounds as a fixed wait, and afterwards page is still 2.
        list.refreshLayout().autoLoadMore();
        waitFor(() -> false);
        assertEquals(2, list.page);

        // A refresh after a 26th ticket starts over at page 1. total becomes 26, the list is cut
        // back to one page of 20, and ticket 26 leads.
        tickets.createTicket("1", "ticket 26", Collections.emptyList());
        list.refreshLayout().autoRefresh();
        waitFor(() -> list.total == 26);
        assertEquals(1, list.page);
        assertEquals(20, list.tickets.size());
        assertEquals("ticket 26", list.tickets.get(0).title);

        // Measuring and laying out the list at 720 by 1280 makes sure row 0 is bound to a view
        // holder whose item view can be clicked.
        RecyclerView rows = list.findViewById(R.id.rvTickets);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is ticket 26, and the detail intent carries its id, "26", under extra_ticket_id.
        assertEquals("26", detail.getStringExtra("extra_ticket_id"));
    }

    @Test
    public void refusedCameraPermissionShowsItsToast() throws Exception {
        TicketCreateActivity activity = Robolectric.buildActivity(TicketCreateActivity.class).setup().get();
        // Adding a screenshot asks through a dialog first. Confirming that dialog issues the
        // camera permission request that Robolectric records.
        new ActivityAction(7, activity).onAddScreenshot();
        activity.pendingDialog.confirmButton.performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Feeds back a denial for the recorded request, then lets 300 ms of looper time pass so
        // the toast is shown. The screen must also have left its processing state.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(activity.getString(R.string.mine_ticket_camera_permission_denied), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isProcessing);
    }

    /**
     * Each of up to 100 rounds moves the main looper's clock 50 ms forward and sleeps 20 ms, so
     * the app sees up to 5 s pass. A timeout does not fail here; the caller's assertions catch it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
