/*
 * Speed-test helpers; init keeps the application context for the tests started later.
 */
package unnamed;

import android.content.Context;

public final class SpeedTester {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Writes one line of the speed/seed log. */
    public static void log(String message) {
        android.util.Log.i("SpeedTester", message);
    }
}
