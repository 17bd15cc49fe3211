/*
 * Ticket creation through the stand-in API server: the screen loads the ticket types into its
 * three-column grid and preselects the first; a picked image is imported into the screenshot grid;
 * submit with a description shows the submit dialog, files the ticket (POST api/v1/ticket) and closes
 * the screen, while an empty description files nothing.
 */
package com.at.arknet.mine.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.at.arknet.stubserver.ApiStubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;
import unnamed.TicketCreateBinding;
import unnamed.ToastHolder;
import unnamed.ViewClickDispatcher;

@RunWith(RobolectricTestRunner.class)
public class TicketCreateActivityTest {
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the whole class. Its base URL goes into arknet.api.host
        // before any screen is built, and stopServer removes the property before it stops the
        // server.
        server = ApiStubServer.start(0);
        System.setProperty("arknet.api.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("arknet.api.host");
        server.stop();
    }

    @Test
    public void loadsTypesIntoGridAndImportsPickedScreenshot() throws Exception {
        TicketCreateActivity activity = Robolectric.buildActivity(TicketCreateActivity.class).setup().get();

        // The types arrive asynchronously, so the test first waits for a non-empty adapter. Then
        // all three types are in, position 0 is marked selected, and selectedType holds that first
        // type, named Connection.
        waitFor(() -> activity.typeAdapter.getItemCount() > 0);
        assertEquals(3, activity.typeAdapter.getItemCount());
        assertEquals(0, activity.typeAdapter.selectedPosition);
        assertEquals("Connection", activity.selectedType.name);
        assertFalse(activity.isFinishing());

        // The picked file holds the five UTF-8 bytes of "image". A copy of length 5 later shows
        // that the whole content was copied, not just that a file was created.
        File picked = new File(activity.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), "image".getBytes(StandardCharsets.UTF_8));
        // Imports the single picked URI, with null as the second argument. isProcessing stays true
        // until the import ends, and the next wait watches for that.
        activity.uploadScreenshots(Collections.singletonList(Uri.fromFile(picked)), null);
        waitFor(() -> !activity.isProcessing);
        // The adapter payload is the list of imported URIs. Its one entry must point at a copy
        // inside a ticket_images folder, not at the picked file itself.
        List<?> screenshots = (List<?>) activity.screenshotAdapter.payload;
        assertEquals(1, screenshots.size());
        File copy = new File(((Uri) screenshots.get(0)).getPath());
        assertTrue(copy.getParentFile().getName().equals("ticket_images") && copy.length() == 5);
        // One screenshot tile plus the add tile.
        assertEquals(2, activity.screenshotAdapter.getItemCount());
    }

    @Test
    public void submitFilesTicketAndClosesOnlyWithDescription() throws Exception {
        // These AppUtils statics are set before the screen is built, because setup() runs the
        // screen's creation at once.
        AppUtils.debuggable = false;
        AppUtils.toastHolder = new ToastHolder();
        AppUtils.toastHolder.application = RuntimeEnvironment.getApplication();
        TicketCreateActivity activity = Robolectric.buildActivity(TicketCreateActivity.class).setup().get();
        // Waits for the type list to load and the first type to be picked before submit is
        // touched.
        waitFor(() -> activity.selectedType != null);
        TicketCreateBinding binding = (TicketCreateBinding) activity.binding;

        // The description is still empty. After the tap and a full idle of the main looper there
        // is no dialog and the screen stays open, so nothing was filed.
        binding.btnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.dialog);
        assertFalse(activity.isFinishing());

        // A new listener: the first one's throttle would drop a second tap this soon.
        binding.btnSubmit.setOnClickListener(new ViewClickDispatcher(activity));
        // The spaces around the text stay in. The test only shows that such a description is
        // accepted and filed.
        binding.descriptionInput.setText("  cannot connect  ");
        binding.btnSubmit.performClick();
        // These are checked right after the click with no looper idle in between. So the busy flag
        // and the showing dialog are set synchronously, before the request has been answered.
        assertTrue(activity.isSubmitting);
        assertTrue(activity.dialog != null && activity.dialog.isShowing());
        // Once the ticket is filed the screen finishes. By then the busy flag is cleared and the
        // dialog has been dismissed and dropped.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertFalse(activity.isSubmitting);
        assertNull(activity.dialog);
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 20 ms each round, so it gives up
     * after about 4 s of sleep. It never fails by itself; a timeout is left to the assertions that
     * follow. The last idle runs whatever the final round posted.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
