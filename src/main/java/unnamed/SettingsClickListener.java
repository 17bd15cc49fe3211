/*
 * The settings screen's rows, by kind: 0 account security (the security questions), 1 devices,
 * each asking for a sign-in first; 2 keepalive: asks the system to exempt the app from battery
 * optimization and records the user's confirmation; 3 logout: the confirm dialog; 4 change
 * password, asking for a sign-in first.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.at.arknet.mine.ui.settings.ChangePasswordActivity;
import com.at.arknet.mine.ui.settings.SettingsActivity;
import com.at.arknetdefault.R;

/**
 * Each instance serves one row, told apart by kind. onClick drops taps the throttle rejects, then
 * runs that row's action on the owning activity. Rows that need an account call requireLogin and
 * act only when it returns false.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;
    private final ClickThrottle throttle = new ClickThrottle();

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Each listener has its own throttle, so each row limits only its own repeated taps.
        if (!throttle.isAllowed()) {
            return;
        }
        switch (kind) {
            case 0:
                if (!SettingsActivity.requireLogin(activity)) {
                    RouteRequest.navigate(Router.build("/mine/settings/security_question"), activity, 2);
                }
                return;
            case 1:
                if (!SettingsActivity.requireLogin(activity)) {
                    AppUtils.showToast(activity.getString(R.string.mine_common_coming_soon));
                }
                return;
            case 2:
                // The confirmation is saved before the check, so it is recorded even when the app
                // is already exempt or no screen can take the request.
                AppPrefsProvider.getPrefs().putBoolean(KeepaliveSettings.KEY_CONFIRMED, true);
                if (!KeepaliveSettings.isPrimaryEnabled(activity)) {
                    Intent request = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            Uri.parse("package:" + activity.getPackageName()));
                    // startActivity would throw ActivityNotFoundException if no activity resolves
                    // the intent, so in that case the request is skipped.
                    if (request.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(request);
                    }
                }
                // Refreshes the row on every tap, whether or not the request was sent.
                activity.updateKeepaliveState();
                return;
            case 4:
                if (!SettingsActivity.requireLogin(activity)) {
                    activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
                }
                return;
            // Kind 3 and any other kind not listed above end up here and show the logout dialog.
            default:
                new MineDialogFragment().show(activity.getSupportFragmentManager(), MineDialogFragment.class.getName());
        }
    }
}
