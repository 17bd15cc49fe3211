/*
 * Ticket submit through the stand-in API server: with a type preselected and a description typed,
 * a tap on submit shows the submit dialog, files the ticket (POST api/v1/ticket) and closes the
 * screen; an empty description files nothing.
 */
package com.at.arknet.mine.ui.ticket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.at.arknet.stubserver.ApiStubServer;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.converter.moshi.MoshiConverterFactory;
import unnamed.AppUtils;
import unnamed.NetworkClient;
import unnamed.NetworkConfig;
import unnamed.TicketCreateBinding;
import unnamed.ToastHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketSubmitTest {
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void submitFilesTicketAndClosesOnlyWithDescription() throws Exception {
        NetworkClient.instance = new NetworkClient(new NetworkConfig(server.baseUrl(),
                Collections.singletonList(MoshiConverterFactory.create(new Moshi.Builder().build())),
                Collections.emptyList(), false, null));
        AppUtils.debuggable = false;
        AppUtils.toastHolder = new ToastHolder();
        AppUtils.toastHolder.application = RuntimeEnvironment.getApplication();
        TicketCreateActivity activity = Robolectric.buildActivity(TicketCreateActivity.class).setup().get();
        waitFor(() -> activity.selectedType != null);
        TicketCreateBinding binding = (TicketCreateBinding) activity.binding;

        binding.btnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.dialog);
        assertFalse(activity.isFinishing());

        // A new listener: the first one's throttle would drop a second tap this soon.
        binding.btnSubmit.setOnClickListener(new unnamed.ViewClickDispatcher(activity));
        binding.descriptionInput.setText("  cannot connect  ");
        binding.btnSubmit.performClick();
        assertTrue(activity.isSubmitting);
        assertTrue(activity.dialog != null && activity.dialog.isShowing());
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertFalse(activity.isSubmitting);
        assertNull(activity.dialog);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
