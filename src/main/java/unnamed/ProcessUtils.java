/* Process name of the running process, and whether it is the app's main process (named after the package). */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /**
     * On API 28 and later, Application.getProcessName is used when it gives a non-empty name.
     * Otherwise the running app processes are scanned for the entry whose pid equals this
     * process's pid. The result is null when the activity service is unavailable, the process list
     * is null, or no entry matches.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null && name.length() != 0) {
                return name;
            }
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        // A null process name gives false, because equals(null) is false; so an unresolved name
        // never counts as the main process.
        return context.getPackageName().equals(getProcessName(context));
    }
}
