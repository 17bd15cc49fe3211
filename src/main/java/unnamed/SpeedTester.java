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
}
