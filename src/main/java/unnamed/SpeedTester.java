/*
 * Speed-test helpers; init keeps the application context for the tests started later; tcpPing
 * times a TCP connect to a node.
 */
package unnamed;

import android.content.Context;

public final class SpeedTester {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Milliseconds a TCP connect to ip:port took, or null when it failed within timeoutMs. */
    public static Integer tcpPing(String ip, int port, long timeoutMs, Context context) {
        long start = android.os.SystemClock.elapsedRealtime();
        try (java.net.Socket socket = new java.net.Socket()) {
            socket.connect(new java.net.InetSocketAddress(ip, port), (int) timeoutMs);
            return (int) (android.os.SystemClock.elapsedRealtime() - start);
        } catch (java.io.IOException e) {
            log("tcpPing " + ip + ":" + port + " failed: " + e.getMessage());
            return null;
        }
    }

    /** Writes one line of the speed/seed log. */
    public static void log(String message) {
        android.util.Log.i("SpeedTester", message);
    }
}
