/*
 * Handles two buttons of MineDialogFragment: action 0 closes the dialog, and any other action logs
 * the user out. Each listener has its own ClickThrottle, so rapid repeat clicks on one button are
 * ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.at.arknetdefault.R;

public final class MineClickListener implements View.OnClickListener {

    public final int action;
    public final MineDialogFragment owner;
    public final ClickThrottle throttle;

    public MineClickListener(MineDialogFragment owner, int action) {
        this.action = action;
        this.owner = owner;

        switch (action) {
            case 1:
                this.throttle = new ClickThrottle();
                return;

            default:
                this.throttle = new ClickThrottle();
        }
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (throttle.isAllowed()) {
                    owner.dismissDialog();
                }
                return;

            default:
                if (throttle.isAllowed()) {
                    // The logout button is disabled first so a second tap cannot start another
                    // logout. Then the event is reported, the current job's UpdateChecker state is
                    // cleared and a toast is shown. Finally the dialog is dismissed and the host
                    // activity, when present, is finished.
                    MineDialogBinding binding = (MineDialogBinding) owner.binding;

                    binding.logoutButton.setEnabled(false);
                    ImpressionReporter.report(null, "logout", MineServiceRef.current().getValue(), 2);
                    UpdateChecker.clear(MineServiceRef.current());
                    AppUtils.showToast(owner.getStringRes(R.string.mine_logout_toast));
                    owner.dismissDialog();

                    Activity act = owner.hostActivity();

                    if (act == null) {
                        act = null;
                    }

                    Activity activity = act;

                    if (activity != null) {
                        activity.finish();
                    }
                }
        }
    }
}
