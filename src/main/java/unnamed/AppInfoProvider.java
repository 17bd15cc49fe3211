/*
 * Request attributes about the app and device, picked by kind: 0 platform, 1 device model,
 * 2 locale, 3 user agent, 4 time zone id, 5 the build's channel number, 6 the distribution channel
 * (the package that installed the app, "" when unknown). Kinds 5 and 6 are built per application.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;

public final class AppInfoProvider implements Function0<String> {
    public static final AppInfoProvider platform = new AppInfoProvider(null, 0);
    public static final AppInfoProvider model = new AppInfoProvider(null, 1);
    public static final AppInfoProvider locale = new AppInfoProvider(null, 2);
    public static final AppInfoProvider userAgent = new AppInfoProvider(null, 3);
    public static final AppInfoProvider timezone = new AppInfoProvider(null, 4);
    public final Context context;
    public final int kind;

    public AppInfoProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        switch (kind) {
            case 0:
                return "android";
            case 1:
                return Build.MODEL;
            case 2:
                return Locale.getDefault().toLanguageTag();
            case 3:
                return System.getProperty("http.agent", "");
            case 4:
                return TimeZone.getDefault().getID();
            case 5:
                return String.valueOf(ChannelConfig.value);
            default:
                try {
                    String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                    return installer == null ? "" : installer;
                } catch (RuntimeException e) {
                    return "";
                }
        }
    }
}
