/*
 * Reads the app's manifest meta-data: isEnabled tells whether this build offers in-app version
 * updates (meta-data "version_update_enabled").
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ManifestMetaData {
    public static final String KEY_VERSION_UPDATE = "version_update_enabled";

    private ManifestMetaData() {
    }

    public static boolean isEnabled(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean(KEY_VERSION_UPDATE, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
