/*
 * One navigation through Router: a path plus the extras handed to the screen. navigate starts the
 * Activity of the path (with a new task when the context is not an Activity) or returns the
 * service of the path. A screen asked for from outside an Activity while the app is in the
 * background waits for the foreground, unless bypassInterceptors is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.at.common.router.NavigationInterceptor;

public final class RouteRequest {
    public final String path;
    public final Bundle extras = new Bundle();
    public boolean bypassInterceptors;

    public RouteRequest(String path) {
        this.path = path;
    }

    public RouteRequest withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /** mask bit 1: no context given (the router's application is used). */
    public static Object navigate(RouteRequest request, Context context, int mask) {
        if ((mask & 1) != 0) {
            context = null;
        }
        return request.navigate(context);
    }

    public Object navigate(Context context) {
        Class<?> target = Router.resolve(path);
        if (target == null) {
            RouterLog.error("There is no route match the path [" + path + "]");
            return null;
        }
        if (!Activity.class.isAssignableFrom(target)) {
            try {
                return Router.service(path, target);
            } catch (ReflectiveOperationException e) {
                RouterLog.error("Router::Service::" + path + " " + e);
                return null;
            }
        }
        Context ctx = context != null ? context : Router.context;
        if (!bypassInterceptors && !(ctx instanceof Activity) && AppStateMonitor.INSTANCE.application != null
                && !ProcessLifecycle.INSTANCE.isForeground()) {
            new NavigationInterceptor(this, ctx).waitForeground();
            return null;
        }
        startActivity(ctx);
        return null;
    }

    public void startActivity(Context context) {
        Class<?> target = Router.resolve(path);
        if (context == null || target == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
