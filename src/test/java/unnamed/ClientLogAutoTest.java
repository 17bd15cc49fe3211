/*
 * The automatic client-log upload through the stand-in API server: on Wi-Fi, with a log file not
 * yet recorded, drain checks the grant, creates the upload (report mode "auto"), PUTs the zip to
 * the signed target and commits it; the file then counts as recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.at.arknet.stubserver.ApiStubServer;
import com.squareup.moshi.Moshi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import retrofit2.converter.moshi.MoshiConverterFactory;

// A plain application: the app's own start writes log files of its own while the drain runs.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientLogAutoTest {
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
    public void drainUploadsUnrecordedLogsOverWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkClient.instance = new NetworkClient(new NetworkConfig(server.baseUrl(),
                Collections.singletonList(MoshiConverterFactory.create(new Moshi.Builder().build())),
                Collections.emptyList(), false, null));
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), wifi);
        File log = new File(app.getFilesDir(), "app_logs/app_default_2026-01-01.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "12:00:00 E/App: connect failed\n".getBytes(StandardCharsets.UTF_8));
        assertTrue(ClientLogAuto.INSTANCE.shouldDrain(app));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ClientLogAuto.INSTANCE.drain(app, false, continuation));

        assertTrue(server.stored.get("/api/v1/client-logs").contains("\"reportMode\":\"auto\""));
        String id = server.uploads.keySet().stream().filter(k -> k.startsWith("client-log-uploads/"))
                .findFirst().get().substring("client-log-uploads/".length());
        assertTrue(server.clientLogs.get(id).contains("\"exportId\":\"export-" + id + "\""));
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.uploads.get("client-log-uploads/" + id)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        assertTrue(entries.contains("app_default_2026-01-01.log"));
        assertNotNull(FileUtils.loadRecordedMap().get(log.getName()));
        assertEquals(log.length() + "|" + log.lastModified(), FileUtils.loadRecordedMap().get(log.getName()));
        assertFalse(ClientLogAuto.INSTANCE.hasUnrecordedFiles(app));
    }
}
