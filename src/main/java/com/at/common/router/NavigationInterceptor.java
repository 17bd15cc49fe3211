/*
 * Holds one navigation to a screen that was asked for while the app was in the background (the
 * platform does not let a background app start activities). It waits in ForegroundWaiters, and
 * notifyWait, called when the app comes to the foreground, carries the navigation out on the main
 * thread.
 */
package com.at.common.router;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.ForegroundWaiters;
import unnamed.InterceptorHolder;
import unnamed.RouteRequest;

public final class NavigationInterceptor {
    public final RouteRequest request;
    public final Context context;

    public NavigationInterceptor(RouteRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    /** Puts the navigation among the foreground waiters. */
    public void waitForeground() {
        ForegroundWaiters.instance.add(new InterceptorHolder(this));
    }

    public void notifyWait() {
        new Handler(Looper.getMainLooper()).post(() -> request.startActivity(context));
    }
}
