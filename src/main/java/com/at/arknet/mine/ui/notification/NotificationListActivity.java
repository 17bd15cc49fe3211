/*
 * The notification list (route /mine/notification), loaded from the API, newest first. A tapped
 * notification runs ActionLambda kind 12 by its action type; one marked read is kept in the app's
 * preferences, told to the server and dimmed in the list, and its links open in the in-app web page.
 */
package com.at.arknet.mine.ui.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknet.api.ApiResponse;
import com.at.arknet.mine.ui.LoadCallback;
import com.at.arknetdefault.R;
import com.melancholy.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import unnamed.ActionLambda;
import unnamed.RouterLog;
import unnamed.NetworkClient;
import unnamed.NotificationDetailItem;
import unnamed.NotificationPayload;
import unnamed.RouteRequest;
import unnamed.Router;

public final class NotificationListActivity extends AppCompatActivity {
    static final String PREFS = "notification_read";
    static final String KEY_IDS = "read_ids";

    public interface Api {
        @GET("api/v1/notification/list")
        Call<ApiResponse<List<NotificationPayload>>> list();

        @GET("api/v1/notification/{id}")
        Call<ApiResponse<NotificationDetailItem>> detail(@Path("id") String id);

        @POST("api/v1/notification/{id}/read")
        Call<ApiResponse<Object>> read(@Path("id") String id);
    }

    public final List<NotificationPayload> notifications = new ArrayList<>();
    private LinearLayout notificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getString(R.string.mine_notification_title)).showBack();
        notificationList = findViewById(R.id.notificationList);
        NetworkClient.instance.create(Api.class).list().enqueue(new LoadCallback<>(this, data -> {
            notifications.clear();
            notifications.addAll(data);
            showNotifications();
        }));
    }

    private void showNotifications() {
        notificationList.removeAllViews();
        Set<String> read = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_IDS, new HashSet<>());
        for (NotificationPayload notification : notifications) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_promo, notificationList, false);
            row.setText(notification.title);
            row.setAlpha(read.contains(notification.id) ? 0.5f : 1f);
            row.setOnClickListener(v -> new ActionLambda(12, this).invoke(notification));
            notificationList.addView(row);
        }
    }

    public void markAsRead(String id) {
        if (id == null) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_IDS, new HashSet<>()));
        if (ids.add(id)) {
            prefs.edit().putStringSet(KEY_IDS, ids).apply();
            showNotifications();
        }
        NetworkClient.instance.create(Api.class).read(id).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                RouterLog.error("notification read " + id + ": " + t);
            }
        });
    }

    /* Opens the link in the in-app web page. */
    public void openLink(String link) {
        if (!Router.initialized) {
            RouterLog.error("Router::Init::Invoke init(context) first!");
            return;
        }
        RouteRequest request = Router.build("/webview/WebViewActivity");
        request.withString("key_data", link);
        RouteRequest.navigate(request, this, 3);
    }
}
