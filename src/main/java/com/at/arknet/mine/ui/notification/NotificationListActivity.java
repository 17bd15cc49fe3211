/*
 * The notification list. Tapped notifications are marked read (kept in the app's preferences), and
 * their links open in the in-app web page.
 */
package com.at.arknet.mine.ui.notification;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.Set;

import unnamed.Logger2;
import unnamed.RouteRequest;
import unnamed.Router;

public final class NotificationListActivity extends AppCompatActivity {
    public static final int FLAGS = 0;
    static final String PREFS = "notification_read";
    static final String KEY_IDS = "read_ids";

    public void markAsRead(String id) {
        if (id == null) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_IDS, new HashSet<>()));
        if (ids.add(id)) {
            prefs.edit().putStringSet(KEY_IDS, ids).apply();
        }
    }

    /* Opens the link in the in-app web page. */
    public void openLink(String link) {
        if (!Router.initialized) {
            Logger2.error("Router::Init::Invoke init(context) first!");
            return;
        }
        RouteRequest request = Router.build("/webview/WebViewActivity");
        request.withString("key_data", link);
        RouteRequest.navigate(request, this, 3);
    }
}
