/*
 * Posted task whose mode picks one action on a ModeSelectActivity: modes 0 and 1 both call
 * onModeChanged, mode 2 refreshes the UI, and any other mode runs SpeedControl's app-mode rebuild
 * inline.
 */
package unnamed;

import com.at.arknet.speed.ui.ModeSelectActivity;

public final class ModeSelectRunnable implements Runnable {
    public final int mode;
    public final ModeSelectActivity activity;

    public ModeSelectRunnable(ModeSelectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ModeSelectActivity.onModeChanged(this.activity);
                break;
            }
            case 1: {
                ModeSelectActivity.onModeChanged(this.activity);
                break;
            }
            case 2: {
                ModeSelectActivity activity = this.activity;
                // refreshUi only runs while the activity is neither destroyed nor finishing.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.refreshUi();
                }
                break;
            }
            default: {
                SpeedControl control = SpeedControl.INSTANCE;
                ModeSelectActivity activity = this.activity;
                Class activityClass = control.resolveHomeActivity(ModeSelectActivity.class);
                SessionReconnector state = control.getSpeedController();
                state.getClass();
                SpeedMode currentMode = SpeedSettings.getMode();
                // The rebuild only applies in SPECIFIED mode; any other mode is logged and nothing
                // else happens.
                if (currentMode != SpeedMode.Specified) {
                    AppLog.info("[SpeedControl] rebuildIfAppMode skip: mode=" + currentMode, null);
                } else {
                    // The attempt time is stamped before any decision, so it is updated even when
                    // nothing is rebuilt or stopped.
                    control.setLastConnectedAt(System.currentTimeMillis());
                    // With no selected apps there is nothing to rebuild, so a running or starting
                    // controller is stopped instead.
                    if (AppSelection.selectedApps().isEmpty()) {
                        NodeController key = NodeController.INSTANCE;
                        if (NodeController.isRunning(activity) || SpeedControl.isStarting()) {
                            control.disconnectProxy(activity);
                        }
                    } else {
                        NodeController key = NodeController.INSTANCE;
                        // While running or starting, a rebuild always happens and clears pending;
                        // while stopped, it happens only if pending was set, and clearing the flag
                        // first makes it fire once.
                        if (NodeController.isRunning(activity) || SpeedControl.isStarting()) {
                            state.setPendingRetry(false);
                            control.requestRebuild(activity, activityClass);
                        } else if (state.getPendingRetry()) {
                            state.setPendingRetry(false);
                            control.requestRebuild(activity, activityClass);
                        } else {
                            AppLog.info("[SpeedControl] rebuildIfAppMode skip: not running and no rebuild in flight", null);
                        }
                    }
                }
            }
        }
    }
}
