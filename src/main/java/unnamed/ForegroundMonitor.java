/*
 * Tracks whether the app is in the foreground and starts or stops scheduled work to match.
 * onForegroundChanged records the state and refreshes the shared schedule controller. If a
 * scheduler is attached, it then starts it on entry or drops its queued message on exit.
 * resumeIfUnlocked performs a deferred resume only once the keyguard no longer restricts input.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

import com.at.skysdk.db.helper.DataConstruct;

public final class ForegroundMonitor {
    public MonitorConfig config;
    public String tag;
    public boolean pendingResume;
    public boolean blockedByKeyguard;
    public boolean registered;
    public boolean foreground;

    public MonitorTask task;
    public ScheduleController scheduler;
    public MonitorReceiver receiver;

    public boolean started;

    /**
     * Synchronized so state changes apply one at a time; on exit only messages with what 1 are
     * removed from the shared handler, and only when the scheduler holds a pending task.
     */
    public final synchronized void onForegroundChanged(Context context, boolean newState) {
        ScheduleController scheduler;
        foreground = newState;
        ScheduleManager.get(context).controller.update();
        StartupConfig.print("onForegroundChanged=============是否前台" + newState);
        if (newState) {
            DataConstruct.storeAppAction(3);
            scheduler = this.scheduler;
            if (scheduler != null) {
                StartupConfig.printTagged(ScheduleController.TAG, "startSchedule");
                scheduler.start();
            }
        } else {
            ScheduleManager.get(context).controller.update();
            scheduler = this.scheduler;
            if (scheduler != null) {
                StartupConfig.printTagged(ScheduleController.TAG, "stopSchedule()");
                if (scheduler.pendingTask != null) HandlerHolder.handler.get().removeMessages(1);
            }
        }
    }
    public final void resumeIfUnlocked(Context context) {
        if (registered && pendingResume) {
            // Cleared before the keyguard check, so a locked device leaves only blockedByKeyguard
            // set and later calls do nothing until pendingResume is set again.
            pendingResume = false;
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                blockedByKeyguard = true;
            } else {
                blockedByKeyguard = false;
                this.onForegroundChanged(context, true);
            }
        }
    }
}
