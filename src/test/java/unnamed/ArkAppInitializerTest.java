/*
 * The start builds the app's HTTP client on the API host named by "arknet.api.host" (here the
 * stand-in server): what the client sends is stored there and comes back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.at.arknet.app.ArkApplication;
import com.at.arknet.stubserver.ApiStubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ArkAppInitializerTest {
    /**
     * A single server is shared by every test in the class; it is started before the first test
     * and stopped after the last.
     */
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so the real address is taken from baseUrl().
        server = ApiStubServer.start(0);
        // The property is set before any test runs, so the initializer finds it when it builds the
        // client.
        System.setProperty("arknet.api.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so later test classes do not pick up a
        // host that is no longer listening.
        System.clearProperty("arknet.api.host");
        server.stop();
    }

    @Test
    public void clientTalksToTheConfiguredHost() throws Exception {
        // Clearing the singleton makes initialize build a fresh client that reads the current
        // property, instead of reusing one from an earlier test.
        NetworkClient.instance = null;
        new ArkAppInitializer().initialize((ArkApplication) RuntimeEnvironment.getApplication());
        NetworkClient client = NetworkClient.instance;
        assertEquals(server.baseUrl(), client.retrofit.baseUrl().toString());

        String url = client.retrofit.baseUrl() + "api/v1/test/notes";
        RequestBody body = RequestBody.create("{\"text\":\"hi\"}", MediaType.get("application/json"));
        // The POST stores the note on the server; the response is closed at once so the connection
        // is released.
        client.okHttpClient.newCall(new Request.Builder().url(url).post(body).build()).execute().close();
        try (Response response = client.okHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            // The GET returns the stored text inside a code/msg/data envelope.
            assertEquals("{\"code\":0,\"msg\":\"ok\",\"data\":{\"text\":\"hi\"}}", response.body().string());
        }
    }
}
