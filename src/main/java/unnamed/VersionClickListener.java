/* The settings screen's version row: opens the version update screen. */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.at.arknet.mine.ui.settings.VersionUpdateActivity;

public final class VersionClickListener implements View.OnClickListener {
    /**
     * A single shared instance, so every row using it shares one throttle.
     */
    public static final VersionClickListener INSTANCE = new VersionClickListener();

    private final ClickThrottle throttle = new ClickThrottle();

    private VersionClickListener() {
    }

    @Override
    public void onClick(View view) {
        // The version update screen opens only when the throttle allows the click, so rapid
        // repeated taps do not start it once per tap.
        if (throttle.isAllowed()) {
            view.getContext().startActivity(new Intent(view.getContext(), VersionUpdateActivity.class));
        }
    }
}
