/*
 * Boots the app process: `onCreate` configures the WebView data directory, logging, server hosts,
 * crash handling, reporting hooks, request providers and interceptors, then launches background
 * coroutines on `appScope`. Most settings go into static fields of other classes, so those classes
 * read whatever this method last stored. `initialize` runs last and calls `startModules`, which is
 * where the superclass `onCreate` is invoked and each registered module is attached to this
 * application. Work that only the main process needs is gated at the end. `onTerminate` calls
 * `stopModules` and then cancels `appScope`, which stops the coroutines started here.
 */
package com.at.arknet.app;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import com.at.skysdk.constants.NetConfig;
import com.at.skysdk.constants.StaticsConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import unnamed.ActionLambda;
import unnamed.ActivityHook;
import unnamed.AppCallback;
import unnamed.AppContextSupplier;
import kotlinx.coroutines.CoroutineScope;
import unnamed.AppInfoProvider;
import unnamed.AppLogger;
import unnamed.AppModule;
import unnamed.AppPrefsProvider;
import unnamed.AppUtils;
import unnamed.BootstrapTask;
import unnamed.ClientLogAuto;
import unnamed.ClientLogUploadServiceLocator;
import unnamed.CollectionUtils;
import unnamed.ConfigHook;
import unnamed.ConfigTask;
import unnamed.ContentSecurityConfig;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineRunner;
import unnamed.CrashReporter;
import unnamed.DeviceIdProvider;
import kotlinx.coroutines.Dispatchers;
import unnamed.ErrorReporter;
import unnamed.ExceptionUtils;
import unnamed.FeatureFlags;
import unnamed.FileCleanupTask;
import unnamed.FileLogger;
import unnamed.HookFactory;
import unnamed.ImpressionHandler;
import unnamed.ImpressionReporter;
import kotlinx.coroutines.Job;
import unnamed.KeySourceRegistry;
import unnamed.LazyStore;
import kotlin.Lazy;
import unnamed.ListUtils;
import unnamed.ListenerRegistry;
import unnamed.MineServiceRouter;
import unnamed.ModuleRegistry;
import unnamed.Monitor;
import unnamed.NavCatalogKeySource;
import unnamed.NetworkListener;
import unnamed.ObjectUtil;
import unnamed.ProcessTask;
import unnamed.ProcessUtils;
import unnamed.ProviderRegistry;
import unnamed.RefreshAction;
import unnamed.RefreshScheduler;
import unnamed.RequestInterceptor;
import kotlin.coroutines.CoroutineContext;
import unnamed.ScopeDispatcher;
import unnamed.SecurityInterceptor;
import unnamed.ServerConfig;
import unnamed.ServerEnvironment;
import unnamed.SessionConfig;
import unnamed.StringUtils;
import unnamed.TextJoiner;
import unnamed.StartupConfig;
import unnamed.UncaughtWrapper;
import unnamed.UpdateFlowCoroutine;
import unnamed.VersionRepository;
import com.at.arknet.export.main.IMainService;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import unnamed.RouteRequest;
import unnamed.Router;

public final class ArkApplication extends Application {
    /**
     * Guards the one-time setup in `initialize`. Later calls skip it but still run `startModules`.
     */
    public boolean initialized = false;
    public final LazyStore lazyStore;
    /**
     * Empty until `onCreate` derives it from the primary host.
     */
    public String baseUrl;
    public final String placeholderToken;
    /**
     * Shared by every coroutine launched in `onCreate`, and cancelled in `onTerminate`.
     */
    public final CoroutineScope appScope;

    public ArkApplication() {
        AppCallback callback = new AppCallback(16);
        // The store starts with an `AppCallback(16)` value. `initialize` only replaces the value
        // if it has become null.
        lazyStore = new LazyStore(callback);
        baseUrl = "";
        placeholderToken = "A-SH-PLACEHOLDER";
        Job job = CoroutineRunner.supervisorJob();
        // A supervisor job lets one failing child coroutine fail without cancelling its siblings
        // in the scope.
        CoroutineContext context = AppUtils.plus(job, ScopeDispatcher.dispatcher);
        appScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * Splits on commas, trims each piece, and drops pieces that are empty after trimming. For
     * example, " a, ,b," becomes ["a", "b"]. An empty input gives an empty list.
     */
    public static ArrayList<String> splitNonEmpty(String s) {
        Iterable iterable = StringUtils.split(s, new char[]{','});
        ArrayList<String> destination = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
        for (String item : (Iterable<String>) iterable) {
            destination.add(StringUtils.trim(item).toString());
        }
        ArrayList<String> nonEmpty = new ArrayList<>();
        for (String element : destination) {
            if (element.length() > 0) {
                nonEmpty.add(element);
            }
        }
        return nonEmpty;
    }

    public final void startModules() {
        // The superclass `onCreate` is invoked here rather than at the start of `onCreate`, so it
        // runs only once `initialize` is reached.
        super.onCreate();
        ModuleRegistry registry = (ModuleRegistry) ModuleRegistry.instance.getValue();
        // Attaches each module in the registry's entry order, passing this application.
        for (Map.Entry entry : (Set<Map.Entry>) registry.modules.entrySet()) {
            ((AppModule) entry.getValue()).attach(this);
        }
    }

    /**
     * Double-checked locking: the null test is repeated inside the lock, so concurrent callers
     * create at most one `AppCallback(12)`.
     */
    public final void initialize() {
        if (!initialized) {
            initialized = true;
            LazyStore lazyStore = this.lazyStore;
            if (lazyStore.value == null) {
                synchronized (lazyStore.lock) {
                    if (lazyStore.value == null) {
                        lazyStore.value = new AppCallback(12);
                    }
                }
            }
        }
        // Runs on every call, even after the first, because it is outside the flag check.
        startModules();
    }

    public final void stopModules() {
        // The superclass `onTerminate` is called from here, so `onTerminate` reaches it through
        // this method.
        super.onTerminate();
        for (Map.Entry entry : (Set<Map.Entry>) ((ModuleRegistry) ModuleRegistry.instance.getValue()).modules.entrySet()) {
            // Modules have no work to do on terminate.
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Ignore the system font scale: a `fontScale` of 1.3 reaches the superclass as 1.0, and
        // every other field as it came.
        if (configuration.fontScale != 1.0F) {
            configuration.fontScale = 1.0F;
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onCreate() {
        // Give each non-tools process its own WebView data directory.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = ProcessUtils.getProcessName(this);
            // The ":tools" process gets no suffix at all.
            if (!ObjectUtil.areEqual(processName, getPackageName() + ":tools")) {
                // The main process uses "main". Another process uses the text after ':' in its
                // name, so "app:remote" gives "remote". A name with no ':' is used whole.
                String suffix = !ProcessUtils.isMainProcess(this) && processName != null
                        ? StringUtils.substringAfter(':', processName, processName)
                        : "main";
                try {
                    // The platform throws if WebView was already used in this process, and the
                    // empty catch keeps startup going in that case.
                    WebView.setDataDirectorySuffix(suffix);
                } catch (Throwable e) {}
            }
        }
        StartupConfig.active = true;
        StartupConfig.logEnabledDefault = true;
        boolean enabled = AppPrefsProvider.getPrefs().getBoolean("app_log.enabled", StartupConfig.logEnabledDefault);
        // Stored retention is clamped to 1..90 days, defaulting to 30. A stored 200 becomes 90,
        // and a stored 0 becomes 1.
        int retentionDays = ExceptionUtils.clamp(AppPrefsProvider.getPrefs().getInt("app_log.retention_days", 30), 1, 90);
        // The per-file size limit is clamped to 256 KiB..16 MiB, defaulting to 1 MiB.
        long maxFileBytes = ExceptionUtils.clampLong(AppPrefsProvider.getPrefs().getLong("app_log.max_file_bytes", 1048576L), 262144L, 16777216L);
        ArrayList<String> hosts = splitNonEmpty(System.getProperty("arknet.api.host", "https://api1.example"));
        String primaryHost = (String) ListUtils.firstOrNull(hosts);
        // Falls back to an empty string when no host survives `splitNonEmpty`. `baseUrl` then also
        // ends up empty.
        StartupConfig.primaryHost = primaryHost == null ? "" : primaryHost;
        ServerConfig.speedUrls = splitNonEmpty(System.getProperty("arknet.api.host", "https://api2.example"));
        synchronized (ServerConfig.lock) {
            // The base URLs are computed only once, under the lock. Trailing slashes are trimmed
            // and duplicates removed, so "h/" and "h" collapse to a single "h".
            if (ServerConfig.speedBaseUrls == null) {
                Iterable iterable = ServerConfig.speedUrls;
                ArrayList<String> destination = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                for (String url : (Iterable<String>) iterable) {
                    destination.add(StringUtils.trimEnd(url, '/'));
                }
                ServerConfig.speedBaseUrls = ListUtils.toList(ListUtils.distinct(destination));
            }
        }
        KeySourceRegistry.keySource = new NavCatalogKeySource(13);
        ServerConfig.hosts = ListUtils.toList(ListUtils.distinct(hosts));
        ServerConfig.environment = new ServerEnvironment("prod", StartupConfig.primaryHost);
        FeatureFlags.isProduction = StringsKt.equals("prod", "prod", false);
        String[] hostArray = new String[1];
        String firstHost = hostArray[0] = StartupConfig.primaryHost;
        StartupConfig.hosts = hostArray;
        // Trailing slashes are trimmed so that callers can append paths starting with '/'.
        this.baseUrl = StringUtils.trimEnd(firstHost, '/');
        StartupConfig.buildId = "d1112fce";
        Lazy loggerInstance = AppLogger.instance;
        AppLogger logger = (AppLogger) loggerInstance.getValue();
        AppLogger.enabled = false;
        AppLogger.tag = "ArkNet";
        File logDir = new File(getFilesDir(), "app_logs");
        // `mkdirs` is harmless when the directory already exists. Its result is not checked.
        logDir.mkdirs();
        FileLogger.directory = logDir;
        FileLogger.enabled = enabled;
        // These clamp to the same ranges used when reading the preferences. The total cap resolves
        // to 50 MiB within 5 MiB..500 MiB.
        FileLogger.retentionDays = ExceptionUtils.clamp(retentionDays, 1, 90);
        FileLogger.maxFileBytes = ExceptionUtils.clampLong(maxFileBytes, 262144L, 16777216L);
        FileLogger.maxTotalBytes = ExceptionUtils.clampLong(52428800L, 5242880L, 524288000L);
        File directory = FileLogger.directory;
        if (directory != null) {
            // Cleanup runs on the logger's executor rather than the startup thread. The directory
            // was just assigned, so this task is queued here.
            FileLogger.executor.execute(new FileCleanupTask(18, directory));
        }
        ExceptionUtils.crashHandler = new CrashReporter();
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The wrapper receives whichever handler was installed before, possibly null.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtWrapper(defaultUncaughtExceptionHandler));
        // Runs bootstrap work on the shared dispatcher with the file-logging flag read from
        // preferences.
        CoroutineLauncher.launch(this.appScope, Dispatchers.getDefault(), new BootstrapTask(this, enabled, null, 0), 2);
        StartupConfig.debugMode = false;
        StaticsConfig.DEBUG = false;
        StaticsConfig.OPEN_REPORT = false;
        ImpressionReporter.keySource = new NavCatalogKeySource(4, this);
        ImpressionReporter.handler = new ImpressionHandler(3, this);
        ImpressionReporter.fallback = new NavCatalogKeySource(5);
        AppContextSupplier contextSupplier = new AppContextSupplier(this, 10);
        ActivityHook activityHook = new ActivityHook(5, this);
        AppContextSupplier defaultContextSupplier = AppContextSupplier.instance;
        // These three assignments are overwritten a few lines below. After `onCreate`, the values
        // in effect are `appCallback`, `hookFactory` and `versionRepository`.
        ErrorReporter.provider = contextSupplier;
        ErrorReporter.hook = activityHook;
        ErrorReporter.fallback = defaultContextSupplier;
        AppCallback appCallback = new AppCallback(this);
        HookFactory hookFactory = new HookFactory(3, this);
        VersionRepository versionRepository = VersionRepository.instance;
        ErrorReporter.provider = appCallback;
        ErrorReporter.hook = hookFactory;
        ErrorReporter.fallback = versionRepository;
        // Each key maps to a provider of one request attribute. Some are built per application,
        // and others are shared static instances.
        ProviderRegistry.put("channel-code", new AppInfoProvider(this, 5));
        ProviderRegistry.put("device-id", new DeviceIdProvider(this));
        ProviderRegistry.put("platform", AppInfoProvider.platform);
        ProviderRegistry.put("model", AppInfoProvider.model);
        ProviderRegistry.put("locale", AppInfoProvider.locale);
        ProviderRegistry.put("distribution-channel", new AppInfoProvider(this, 6));
        ProviderRegistry.put("user-agent", AppInfoProvider.userAgent);
        ProviderRegistry.put("timezone", AppInfoProvider.timezone);
        NetworkListener networkListener = new NetworkListener(this);
        // Locking on the class serialises changes to the shared listener list. The contains check
        // stops a second `onCreate` from adding a duplicate, and clearing `cached` discards
        // anything derived from the old list.
        synchronized (ListenerRegistry.class) {
            ArrayList listeners = ListenerRegistry.listeners;
            if (!listeners.contains(networkListener)) {
                listeners.add(networkListener);
            }
            ListenerRegistry.cached = null;
        }
        ProviderRegistry.register(new RequestInterceptor());
        ProviderRegistry.register(new SecurityInterceptor());
        ServerConfig.configHook = new ConfigHook(2, this);
        // Logs the chosen base URL alongside the values from `NetConfig`, for checking
        // configuration at startup.
        StartupConfig.log(ArkApplication.class.getName(),
                TextJoiner.join("\u3010GlobalApplication.onCreate()\u3011\u3010start\u3011 aptabase=", this.baseUrl,
                "/api/v0/events(single /api/v0/event) fallback=", NetConfig.REPORT_BASE_URL, NetConfig.URL));
        String buildId = StartupConfig.buildId;
        CoroutineScope appScope = this.appScope;
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // Passes the build id to a refresh action running on the main dispatcher.
        CoroutineLauncher.launch(appScope, mainDispatcher, new RefreshAction(this, buildId, null, 0), 2);
        String environment = StringUtils.isBlank("prod") ? null : "prod";
        SessionConfig.environment = environment;
        // The `isBlank` guards map a blank literal to null. Both literals here are non-blank, so
        // the values are stored.
        SecurityInterceptor.keyId = StringUtils.isBlank("client-rsa-prod-v1") ? null : "client-rsa-prod-v1";
        ContentSecurityConfig.publicKeyFile = StringUtils.isBlank("client-bff-rsa-prod.public.pem") ? null : "client-bff-rsa-prod.public.pem";
        AppPrefsProvider.getPrefs().putBoolean("content_security_enabled", true);
        // Must come after the configuration above, because it triggers the superclass `onCreate`
        // and module attachment.
        initialize();
        try {
            // Monitoring, the refresh interval and the two tasks start only in the main process.
            // Any throwable here is swallowed so startup completes.
            if (ProcessUtils.isMainProcess(this)) {
                // 600000 ms is ten minutes.
                RefreshScheduler.intervalMillis = 600000L;
                ObjectUtil.listener = new ActionLambda(3, this);
                Monitor.INSTANCE.start(this);
                CoroutineLauncher.launch(this.appScope, mainDispatcher, new ConfigTask(2, 0, null), 2);
                CoroutineLauncher.launch(this.appScope, mainDispatcher, new ProcessTask(this, null, 0), 2);
                // The client-log upload service: a crash record of an earlier run goes up now (on
                // Wi-Fi, outside backoffs), a failed connect later asks it again. The version poll
                // runs while the app does.
                ClientLogUploadServiceLocator.service = ClientLogAuto.INSTANCE;
                ClientLogAuto.INSTANCE.startDrain();
                CoroutineLauncher.launch(this.appScope, mainDispatcher, new UpdateFlowCoroutine(0, null, MineServiceRouter.getMineService()), 2);
                // The server's settings (initialization answer) load now, before the sign-in and
                // register forms read them; the main service fetches them off the main thread.
                IMainService mainService = (IMainService) RouteRequest.navigate(Router.build("/main/service"), null, 3);
                CoroutineLauncher.launch(this.appScope, mainDispatcher, (scope, continuation) -> mainService.refreshAuthConfiguration((Continuation) continuation), 2);
            }
        } catch (Throwable t) {}
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        for (Map.Entry entry : (Set<Map.Entry>) ((ModuleRegistry) ModuleRegistry.instance.getValue()).modules.entrySet()) {
            // Modules have no work to do on low memory.
        }
    }

    @Override
    public final void onTerminate() {
        this.stopModules();
        // Runs after `stopModules`, cancelling every coroutine launched on this scope in
        // `onCreate`.
        CoroutineRunner.cancelScope(this.appScope);
    }

    @Override
    public final void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // A throwable from the registry lookup or iteration is printed rather than propagated, so
        // trimming never crashes the process.
        try {
            for (Map.Entry entry : (Set<Map.Entry>) ((ModuleRegistry) ModuleRegistry.instance.getValue()).modules.entrySet()) {
                // Modules have no work to do on trim memory.
            }
        }
        catch (final Throwable t) {
            t.printStackTrace();
        }
    }
}
