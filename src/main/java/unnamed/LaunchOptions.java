/*
 * What the splash screen was started with (the launch intent's data and extras, e.g. a deep link
 * or a notification's payload). They are handed on to the main screen when the splash ends.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class LaunchOptions {

    public final Uri data;
    public final Bundle extras;

    public LaunchOptions(Uri data, Bundle extras) {
        this.data = data;
        this.extras = extras;
    }

    public static LaunchOptions from(Intent intent) {
        if (intent == null) {
            return new LaunchOptions(null, null);
        }
        Bundle extras = intent.getExtras();
        return new LaunchOptions(intent.getData(), extras == null ? null : new Bundle(extras));
    }

    /**
     * Copies the launch data and extras into the intent that opens the next screen.
     */
    public Intent applyTo(Intent target) {
        if (data != null) {
            target.setData(data);
        }
        if (extras != null) {
            target.putExtras(extras);
        }
        return target;
    }
}
