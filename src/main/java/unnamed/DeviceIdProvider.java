/*
 * Opens a link outside the app, in the device's browser; false when nothing could open it. An
 * instance is the "device-id" request attribute: this install's id (DeviceIdUtils).
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class DeviceIdProvider implements Function0<String> {
    public Context context;

    private DeviceIdProvider() {
    }

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String invoke() {
        return DeviceIdUtils.getDeviceId(context);
    }

    public static boolean openUrl(Context context, String url) {
        return ExternalBrowser.openInExternalBrowser(context, url);
    }
}
