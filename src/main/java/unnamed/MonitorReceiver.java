/*
 * Screen broadcasts for ForegroundMonitor: a screen turning on asks for a deferred resume, and
 * unlocking (user present) resumes once the keyguard no longer restricts input.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MonitorReceiver extends BroadcastReceiver {
    public final ForegroundMonitor monitor;

    public MonitorReceiver(ForegroundMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            monitor.pendingResume = true;
            monitor.resumeIfUnlocked(context);
        } else if (Intent.ACTION_USER_PRESENT.equals(action) && monitor.blockedByKeyguard) {
            monitor.pendingResume = true;
            monitor.resumeIfUnlocked(context);
        }
    }
}
