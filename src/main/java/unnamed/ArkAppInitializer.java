/*
 * Startup hook that wires up app-wide singletons when the application starts. It stores the
 * application in AppUtils, registers an activity lifecycle tracker for the toast holder, installs
 * a version repository, starts SpeedTester, and creates the shared NetworkClient once with a JSON
 * converter and two header interceptors. It then works out the current process name and, only in
 * the process named after the package, registers a receiver for foreground and background
 * broadcasts. The process lifecycle observer is added in every process.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.at.arknet.app.ArkApplication;

import java.util.List;

public final class ArkAppInitializer implements AppInitializer {
    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final void initialize(ArkApplication app) {
        VersionRepository versionRepository = AppUtils.versionRepository;
        AppUtils.application = app;
        ToastHolder toastHolder = new ToastHolder();
        AppUtils.toastHolder = toastHolder;
        // The toast holder reads AppUtils.application, so that field must be assigned above before
        // this line runs.
        Application application = toastHolder.application = AppUtils.application;
        ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker();
        application.registerActivityLifecycleCallbacks(lifecycleTracker);
        toastHolder.lifecycleTracker = lifecycleTracker;
        // An existing repository is kept; a new one is only made when none has been set yet.
        if (versionRepository == null) {
            versionRepository = new VersionRepository(11);
        }
        AppUtils.versionRepository = versionRepository;
        AppUtils.toastHolder.versionRepository = versionRepository;
        SpeedTester.init(app);
        String baseUrl = StartupConfig.primaryHost.concat("");
        com.squareup.moshi.Moshi.Builder moshiConfig = new com.squareup.moshi.Moshi.Builder();
        // Entities without a generated adapter (the speed page's node lists) are read by reflection.
        moshiConfig.addLast(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory());
        com.squareup.moshi.Moshi moshi = moshiConfig.build();
        List converters = kotlin.collections.CollectionsKt.listOf(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi));
        List interceptors = kotlin.collections.ArraysKt.asList(new HttpInterceptor[]{new HeaderInterceptor(1), new HeaderInterceptor(2)});
        boolean debugEnabled = StartupConfig.debugMode;
        // The application is passed to the network config only when debugging is enabled,
        // otherwise null.
        ArkApplication debugApp = debugEnabled ? app : null;
        NetworkConfig config = new NetworkConfig(baseUrl, converters, interceptors, debugEnabled, debugApp);
        // Double-checked creation under the class lock keeps a single NetworkClient even if
        // initialize runs on several threads or more than once.
        if (NetworkClient.instance == null) {
            synchronized (NetworkClient.class) {
                if (NetworkClient.instance == null) {
                    NetworkClient.instance = new NetworkClient(config);
                }
            }
        }
        AppStateMonitor monitor = AppStateMonitor.INSTANCE;
        monitor.application = app;
        String packageName = app.getPackageName();
        packageName.getClass();
        String processName;
        resolved: {
            // The process name is tried three ways in order: Application.getProcessName on API 28
            // and later, then ActivityThread's current process name through reflection, then a pid
            // match; an empty or failed step falls through to the next.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
                if (processName != null && processName.length() != 0) {
                    break resolved;
                }
            } else {
                processName = null;
            }
            reflection: {
                try {
                    Object result = AppStateMonitor.currentProcessNameMethod(Class.forName("android.app.ActivityThread")).invoke(null, null);
                    result.getClass();
                    processName = (String) result;
                } catch (Exception e) {
                    break reflection;
                }
                try {
                    if (processName.length() != 0) {
                        break resolved;
                    }
                } catch (Exception e) {
                }
            }
            // Fall back to matching the current pid among the running processes.
            int myPid = android.os.Process.myPid();
            Object systemService = app.getSystemService(Context.ACTIVITY_SERVICE);
            systemService.getClass();
            for (Object next : ((ActivityManager) systemService).getRunningAppProcesses()) {
                next.getClass();
                ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) next;
                if (processInfo.pid == myPid) {
                    processName = processInfo.processName;
                    break;
                }
            }
        }
        // Comparing with the package name limits the broadcast receiver to the main process; other
        // processes get only the lifecycle observer.
        if (packageName.equals(processName)) {
            IntentFilter intentFilter = new IntentFilter("action_foreground");
            intentFilter.addAction("action_background");
            ArkApplication arkApplication = monitor.application;
            if (arkApplication == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mApplication");
                throw null;
            }
            ReceiverRegistrar.registerReceiver(arkApplication, new ForegroundReceiver(), intentFilter);
        }
        ProcessLifecycle.INSTANCE.lifecycle.addObserver(new AppStateObserver(monitor));
    }
}
