/*
 * Shows AppUtils.showToast's text: the latest pendingText is shown by showTask on the main
 * thread, over the resumed activity when there is one, else with the application context.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public Application application;
    public ActivityLifecycleTracker lifecycleTracker;
    public VersionRepository versionRepository;
    public CharSequence pendingText;
    public Toast toast;
    public final Runnable showTask = this::show;

    public void show() {
        CharSequence text = pendingText;
        if (text == null || text.length() == 0) {
            return;
        }
        Activity top = lifecycleTracker == null ? null : lifecycleTracker.getTopActivity();
        Context context = top != null ? top : application;
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
