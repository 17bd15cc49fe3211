/* Resolve flags for PackageManager lookups on API 33 and later: default-category activities only. */
package unnamed;

import android.content.pm.PackageManager;

public final class ResolveInfoCompat {

    private ResolveInfoCompat() {
    }

    public static PackageManager.ResolveInfoFlags defaultFlags() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }
}
