/* View binding of activity_settings: the rows, dividers and labels SettingsActivity uses. */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the settings layout, already looked up, so the screen reads its rows,
 * dividers and labels from fields instead of searching the view tree. getRoot returns the
 * LinearLayout passed in as root.
 */
public final class SettingsBinding extends BaseBinding {
    public final LinearLayout root;
    public final TextView btnLogout;
    public final View itemAboutDivider;
    public final LinearLayout itemAccountSecurity;
    public final LinearLayout itemDevice;
    public final LinearLayout itemKeepalive;
    public final View itemKeepaliveDivider;
    public final LinearLayout itemVersion;
    public final View titleBar;
    public final TextView tvKeepaliveState;

    /**
     * Each argument is stored in its field without checks, so a null argument stays null there.
     */
    public SettingsBinding(LinearLayout root, TextView btnLogout, View itemAboutDivider, LinearLayout itemAccountSecurity,
            LinearLayout itemDevice, LinearLayout itemKeepalive, View itemKeepaliveDivider, LinearLayout itemVersion,
            View titleBar, TextView tvKeepaliveState) {
        this.root = root;
        this.btnLogout = btnLogout;
        this.itemAboutDivider = itemAboutDivider;
        this.itemAccountSecurity = itemAccountSecurity;
        this.itemDevice = itemDevice;
        this.itemKeepalive = itemKeepalive;
        this.itemKeepaliveDivider = itemKeepaliveDivider;
        this.itemVersion = itemVersion;
        this.titleBar = titleBar;
        this.tvKeepaliveState = tvKeepaliveState;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
