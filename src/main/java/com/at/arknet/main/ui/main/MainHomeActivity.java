/*
 * The app's main screen, opened by the splash screen once start-up is done. It receives the
 * launch data and extras that the splash was started with, and hosts the tabs (TabHostFragment):
 * the home page with its member entry, and the "mine" page. Once the settings screen has been
 * opened, the home page's app log entry shows the log viewer of the account service; closing the
 * viewer hides that entry again. While it shows, the main module's server-unavailable requests
 * show their dialog here.
 */
package com.at.arknet.main.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknetdefault.R;

import unnamed.AppPrefsProvider;
import unnamed.LogViewerOwner;
import unnamed.TabHostFragment;

public class MainHomeActivity extends AppCompatActivity implements LogViewerOwner {
    public static final String KEY_LOG_BUTTON = "debug_log_button.settings_opened";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mainTabHost, new TabHostFragment()).commitNow();
        }
        ServerUnavailableDialogKt.watchServerUnavailable(this);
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
