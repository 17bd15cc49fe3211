/*
 * Periodic refresh of the main process: ConfigTask repeats its work every `intervalMillis`
 * (ArkApplication sets ten minutes); `serializer` is the shared Moshi instance for refreshed data.
 */
package unnamed;

import com.squareup.moshi.Moshi;

public final class RefreshScheduler {
    public static final Moshi serializer = new Moshi.Builder().build();
    public static volatile long intervalMillis = 600000L;

    private RefreshScheduler() {
    }
}
