/*
 * Holds the application for the foreground/background signal: AppStateObserver tells it when this
 * process comes to the foreground or goes to the background, and it broadcasts "action_foreground"
 * or "action_background" inside the app, where the main process's ForegroundReceiver counts them.
 */
package unnamed;

import android.content.Intent;

import com.at.arknet.app.ArkApplication;

import java.lang.reflect.Method;

public final class AppStateMonitor {
    public static final AppStateMonitor INSTANCE = new AppStateMonitor();
    public ArkApplication application;

    private AppStateMonitor() {
    }

    /** ActivityThread's static currentProcessName(), made callable. */
    public static Method currentProcessNameMethod(Class<?> activityThread) throws NoSuchMethodException {
        Method method = activityThread.getDeclaredMethod("currentProcessName");
        method.setAccessible(true);
        return method;
    }

    public void sendState(boolean foreground) {
        ArkApplication app = application;
        if (app == null) {
            return;
        }
        Intent intent = new Intent(foreground ? "action_foreground" : "action_background");
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
    }
}
