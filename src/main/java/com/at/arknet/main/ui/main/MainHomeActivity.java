/*
 * The app's main screen, opened by the splash screen once start-up is done. It receives the
 * launch data and extras that the splash was started with. Its member entry opens the member
 * screen through the route "/member". Once the settings screen has been opened, an app log entry
 * shows the log viewer of the account service; closing the viewer hides that entry again.
 */
package com.at.arknet.main.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknet.speed.ui.SpeedFragment;
import com.at.arknetdefault.R;

import unnamed.AppPrefsProvider;
import unnamed.LogViewerOwner;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ViewClickDispatcher;

public class MainHomeActivity extends AppCompatActivity implements LogViewerOwner {
    public static final String KEY_LOG_BUTTON = "debug_log_button.settings_opened";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        findViewById(R.id.btnMember).setOnClickListener(v -> RouteRequest.navigate(Router.build("/member"), this, 2));
        findViewById(R.id.btnAppLog).setOnClickListener(new ViewClickDispatcher(this));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.speedContainer, new SpeedFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean shown = AppPrefsProvider.getPrefs().getBoolean(KEY_LOG_BUTTON, false);
        findViewById(R.id.btnAppLog).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLogViewerClosed() {
        AppPrefsProvider.getPrefs().putBoolean(KEY_LOG_BUTTON, false);
        findViewById(R.id.btnAppLog).setVisibility(View.GONE);
    }
}
