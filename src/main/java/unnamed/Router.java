/*
 * The app's path router. Router.init (from the app's start) stores the application and fills the
 * route table: a path names either an Activity, which navigation starts with the request's extras,
 * or a service class, created once and handed back by navigation. Classes are named in the table
 * and loaded on first use. It also gives content Uris of the app's files (FileProvider) for
 * the camera.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Router {
    public static volatile Router instance;
    public static volatile boolean initialized;
    public static volatile Context context;
    /** Path to class name. */
    public static final Map<String, String> routes = new HashMap<>();
    /** Services already created, by path. */
    public static final Map<String, Object> services = new HashMap<>();
    public final int kind;

    public Router(int kind) {
        this.kind = kind;
    }

    public static synchronized void init(Context app) {
        context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        register("/mine/service", "unnamed.UpdateChecker");
        register("/mine/auth/login", "com.at.arknet.mine.ui.login.LoginActivity");
        register("/mine/ticket", "com.at.arknet.mine.ui.ticket.TicketCreateActivity");
        register("/mine/ticket/detail", "com.at.arknet.mine.ui.ticket.TicketDetailActivity");
        register("/mine/icon_mask", "com.at.arknet.mine.ui.iconmask.IconMaskActivity");
        register("/mine/faq", "com.at.arknet.mine.ui.faq.FaqActivity");
        register("/mine/faq/detail", "com.at.arknet.mine.ui.faq.FaqDetailActivity");
        register("/mine/settings/friend_invite_code", "com.at.arknet.mine.ui.settings.FriendInviteCodeActivity");
        register("/member", "com.at.arknet.member.MemberActivity");
        register("/member/checkout", "com.at.arknet.member.subscription.MemberCheckoutActivity");
        register("/member/order/records", "com.at.arknet.member.subscription.MemberOrderRecordsActivity");
        register("/member/order/detail", "com.at.arknet.member.subscription.MemberOrderDetailActivity");
        register("/member/promo/manage", "com.at.arknet.member.promo.PromoManageActivity");
        register("/nav/browse", "com.at.arknet.nav.ui.NavBrowseActivity");
        register("/webview/WebViewActivity", "com.melancholy.webview.ui.webview.WebViewActivity");
        register("/mine/settings", "com.at.arknet.mine.ui.settings.SettingsActivity");
        register("/mine/settings/security_question", "com.at.arknet.mine.ui.settings.SecurityQuestionActivity");
        register("/mine/ticket/list", "com.at.arknet.mine.ui.ticket.TicketListActivity");
        register("/mine/notification", "com.at.arknet.mine.ui.notification.NotificationListActivity");
        register("/mine/notification/detail", "com.at.arknet.mine.ui.notification.NotificationDetailActivity");
        register("/main/service", "com.at.arknet.main.MainServiceImpl");
        register("/mine/version", "com.at.arknet.mine.VersionServiceImpl");
        initialized = true;
    }

    public static synchronized void register(String path, String className) {
        routes.put(path, className);
    }

    public static RouteRequest build(String path) {
        return new RouteRequest(path);
    }

    /** The class a path names, or null when the path or its class is unknown. */
    public static synchronized Class<?> resolve(String path) {
        String className = routes.get(path);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** A content Uri for a file of the app's cache or files, shared through the app's FileProvider. */
    public static android.net.Uri getFileUri(Context context, java.io.File file) {
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
    }

    /** Lets every camera app read and write uri (a capture target); the caller revokes it when done. */
    public static void grantUriPermissions(Context context, android.net.Uri uri) {
        android.content.Intent capture = new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        for (android.content.pm.ResolveInfo info : context.getPackageManager().queryIntentActivities(capture, 0)) {
            context.grantUriPermission(info.activityInfo.packageName, uri,
                    android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION | android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /** A Kotlin object's or singleton's own static INSTANCE, else null. */
    private static Object singleton(Class<?> type) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            boolean own = java.lang.reflect.Modifier.isStatic(field.getModifiers()) && type.isAssignableFrom(field.getType());
            return own ? field.get(null) : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The service registered under path (its singleton, or a new one), initialised on first use. */
    public static synchronized Object service(String path, Class<?> type) throws ReflectiveOperationException {
        Object service = services.get(path);
        if (service == null) {
            service = singleton(type);
            if (service == null) {
                java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                service = constructor.newInstance();
            }
            if (service instanceof IService) {
                ((IService) service).init(context);
            }
            services.put(path, service);
        }
        return service;
    }
}
