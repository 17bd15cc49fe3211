/*
 * The platform version that resource wrapping depends on.
 */
package unnamed;

import android.os.Build;

public final class ResourceHooks {
    public static final int version = Build.VERSION.SDK_INT;

    private ResourceHooks() {
    }
}
