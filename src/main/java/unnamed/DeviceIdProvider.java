/*
 * The "device-id" request attribute: this install's id (DeviceIdUtils).
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class DeviceIdProvider implements Function0<String> {
    /**
     * The no-argument constructor leaves this null, so it must be set before invoke is called.
     */
    public Context context;

    private DeviceIdProvider() {
    }

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String invoke() {
        // Each call asks DeviceIdUtils again; nothing is cached here.
        return DeviceIdUtils.getDeviceId(context);
    }
}
