/*
 * On the screen-on broadcast, starts at most one keepalive node check. It skips and logs a reason
 * when keepalive is already running or a check is in flight.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenOnReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action, or a null intent, is ignored.
        if (java.util.Objects.equals(intent != null ? intent.getAction() : null, Intent.ACTION_SCREEN_ON)) {
            NodeChecker keepaliveCheck = SpeedControl.getKeepaliveState();
            Context appContext = context.getApplicationContext();
            if (keepaliveCheck.keepAliveRunning.get()) {
                keepaliveCheck.logNodeCheck(appContext, "skip", "reason=stale-probe", false);
            } else if (!keepaliveCheck.checking.compareAndSet(false, true)) {
                keepaliveCheck.logNodeCheck(appContext, "skip", "reason=in-flight", false);
            } else {
                new KeepAliveProbe(keepaliveCheck, appContext, null, 1).launch();
            }
        }
    }
}
