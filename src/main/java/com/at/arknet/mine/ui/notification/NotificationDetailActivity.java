/*
 * One notification (route /mine/notification/detail): the title passed as extra_title at once, then
 * the NotificationDetailItem loaded from the API for extra_notification_id, its HTML body shown as text.
 */
package com.at.arknet.mine.ui.notification;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknet.mine.ui.LoadCallback;
import com.at.arknetdefault.R;
import com.melancholy.widget.TitleBar;

import unnamed.NetworkClient;
import unnamed.NotificationDetailItem;

public final class NotificationDetailActivity extends AppCompatActivity {
    /** The loaded notification; null until it has loaded. */
    public NotificationDetailItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getString(R.string.mine_notification_title)).showBack();
        TextView title = findViewById(R.id.tvNotificationTitle);
        TextView content = findViewById(R.id.tvNotificationContent);
        title.setText(getIntent().getStringExtra("extra_title"));
        String id = getIntent().getStringExtra("extra_notification_id");
        NetworkClient.instance.create(NotificationListActivity.Api.class).detail(id).enqueue(new LoadCallback<>(this, data -> {
            item = data;
            title.setText(item.title);
            content.setText(Html.fromHtml(item.contentHtml == null ? "" : item.contentHtml, Html.FROM_HTML_MODE_COMPACT));
        }));
    }
}
