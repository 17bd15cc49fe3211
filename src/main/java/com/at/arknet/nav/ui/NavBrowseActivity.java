/*
 * The site navigation screen. manualRefresh is set when the user asked for the refresh (pull or
 * the refresh button), so the screen can tell it from automatic loads.
 */
package com.at.arknet.nav.ui;

import androidx.appcompat.app.AppCompatActivity;

public class NavBrowseActivity extends AppCompatActivity {
    public NavBrowseViewModel viewModel;
    public boolean manualRefresh;

    /* The page's reload button: a refresh the user asked for, so it is marked manual. */
    public static void reloadPage(NavBrowseActivity activity) {
        activity.manualRefresh = true;
        activity.viewModel.reload();
    }
}
