/*
 * Sends one event (kind 3): POSTs the JSON body to the URL when the application has a network, and
 * answers whether the server took it (HTTP 2xx).
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function2;

public final class ImpressionHandler implements Function2<String, String, Boolean> {
    public final int kind;
    public final Object target;

    public ImpressionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Boolean invoke(String url, String json) {
        // The target must be a Context, because it is cast here outside the try block. Any other
        // object throws ClassCastException to the caller instead of the method returning false.
        ConnectivityManager manager = (ConnectivityManager) ((Context) target).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With no active network, or one that is not connected, the method answers false and never
        // opens a connection.
        if (info == null || !info.isConnected()) {
            return false;
        }
        HttpURLConnection connection = null;
        // Any failure from here on, such as a malformed URL, a timeout or an I/O error, becomes
        // false rather than an exception.
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only codes 200 through 299 count as taken, so 204 gives true while 301 or 500 give
            // false.
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            // The connection is still null when the URL fails to parse or open, so there is
            // nothing to disconnect.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
