/*
 * Automatic client-log uploads as the app runs them, through the stand-in API server: a crash
 * record of an earlier run is uploaded by the next start on Wi-Fi (grant, create, PUT, commit) and
 * then counts as recorded, so a further start sends nothing; off Wi-Fi nothing is sent; a failed
 * connect reported to the client-log upload service uploads with reason connect_failed. The manual
 * upload (LogUploader.createUploadFlow) reports its stages up to a committed upload.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.at.arknet.stubserver.ApiStubServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ClientLogAutoTest {
    /**
     * One server is shared by all tests here; each test counts uploads relative to the size of
     * clientLogs when it starts.
     */
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(0);
        // Set before any test runs, so the client built at each start points at this server.
        System.setProperty("arknet.api.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping so later test classes do not see this host.
        System.clearProperty("arknet.api.host");
        server.stop();
    }

    @Test
    public void crashOfAnEarlierRunIsUploadedOnceByTheNextStartOnWifi() throws Exception {
        // The network type is set before the crash and the start, because the start checks it when
        // deciding whether to upload.
        network(NetworkCapabilities.TRANSPORT_WIFI);
        // Calling the handler directly writes a crash record just as a real uncaught exception
        // would, without ending the test thread.
        new CrashReporter().uncaughtException(new Thread("worker-1"), new IllegalStateException("boom"));
        int before = server.clientLogs.size();

        // Running onCreate again acts as the next start of the app.
        RuntimeEnvironment.getApplication().onCreate();
        Map<String, String> zip = awaitUpload(before);

        // get() fails the test if no entry name starts with "app_crash_".
        String crashLog = zip.keySet().stream().filter(n -> n.startsWith("app_crash_")).findFirst().get();
        assertTrue(zip.get(crashLog).contains("IllegalStateException: boom"));
        assertTrue(zip.get("device_info.json").contains("\"autoReason\":\"crash\""));
        // A second start after the upload must add nothing: after 1.5 s the count has grown by
        // exactly one.
        RuntimeEnvironment.getApplication().onCreate();
        Thread.sleep(1500);
        assertEquals(before + 1, server.clientLogs.size());
    }

    @Test
    public void offWifiTheStartSendsNothing() throws Exception {
        // Only a cellular transport is present, so the device is not on Wi-Fi.
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        new CrashReporter().uncaughtException(new Thread("worker-1"), new IllegalStateException("boom"));
        int before = server.clientLogs.size();

        RuntimeEnvironment.getApplication().onCreate();
        // There is nothing to poll for here, so a fixed wait gives the start time to send anything
        // it would send.
        Thread.sleep(1500);
        assertEquals(before, server.clientLogs.size());
    }

    @Test
    public void failedConnectUploadsWithReasonConnectFailed() throws Exception {
        network(NetworkCapabilities.TRANSPORT_WIFI);
        int before = server.clientLogs.size();

        // The request goes straight to the located service, with no crash record needed.
        ClientLogUploadServiceLocator.get().requestConnectFailedUpload("handshake timeout");
        Map<String, String> zip = awaitUpload(before);

        assertTrue(zip.get("device_info.json").contains("\"autoReason\":\"connect_failed\""));
        assertTrue(zip.get("device_info.json").contains("handshake timeout"));
    }

    @Test
    public void manualUploadReportsItsStagesUpToTheCommit() throws Exception {
        int before = server.clientLogs.size();
        // A MANUAL trigger with "en" as its last argument starts the user-driven upload flow.
        Flow<UploadProgress> flow = LogUploader.Companion.getInstance().createUploadFlow(
                RuntimeEnvironment.getApplication(), new UploadParams(UploadTrigger.MANUAL, null, null, null, null, "en"));

        // runBlocking collects the whole flow into a list on the test thread; the cast is needed
        // because runBlocking returns Object when called from Java.
        List<UploadProgress> steps = (List<UploadProgress>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList(flow, new ArrayList<>(), continuation));

        // Exactly seven stages, in this order, from 6 up to 100.
        assertEquals(Arrays.asList(6, 24, 40, 76, 88, 96, 100),
                steps.stream().map(UploadProgress::getProgress).collect(Collectors.toList()));
        assertEquals(Boolean.TRUE, steps.get(steps.size() - 1).getSuccess());
        assertTrue(awaitUpload(before).containsKey("device_info.json"));
    }

    /**
     * Gives the active network capabilities with the single transport passed in.
     */
    private static void network(int transport) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Waits for the next committed upload and gives its zip's entries (name to text). */
    private static Map<String, String> awaitUpload(int before) throws Exception {
        // Stays null if nothing arrives within the loop.
        String id = null;
        // 200 rounds of 50 ms put an upper bound of about 10 seconds on the wait.
        for (int i = 0; i < 200; i++) {
            // Idling the main looper lets upload work posted there move on between checks.
            shadowOf(Looper.getMainLooper()).idle();
            if (server.clientLogs.size() > before) {
                // Ids are compared as numbers, so "10" ranks above "9"; the highest id is the
                // newest record.
                id = server.clientLogs.keySet().stream().max(Comparator.comparingInt(Integer::parseInt)).get();
                // The loop stops only once the newest record's text contains "export-"; until then
                // it keeps waiting.
                if (server.clientLogs.get(id).contains("export-")) {
                    break;
                }
            }
            Thread.sleep(50);
        }
        Map<String, String> entries = new HashMap<>();
        // The zip bytes are looked up under "client-log-uploads/" followed by the record id.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.uploads.get("client-log-uploads/" + id)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // transferTo reads only up to the end of the current entry, so each entry is
                // copied separately.
                zip.transferTo(out);
                // Each entry is decoded as UTF-8 and stored under its file name.
                entries.put(entry.getName(), out.toString("UTF-8"));
            }
        }
        return entries;
    }
}
