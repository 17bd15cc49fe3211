/* Starts a pick intent of the web page screen for its result (kind 0: a file for the page's upload). */
package unnamed;

import android.content.Intent;

import com.melancholy.webview.ui.webview.WebViewActivity;

public final class IntentLaunchRunnable implements Runnable {
    public final int kind;
    public final WebViewActivity activity;
    public final Intent intent;

    public IntentLaunchRunnable(int kind, WebViewActivity activity, Intent intent) {
        this.kind = kind;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivityForResult(intent, WebViewActivity.REQUEST_PICK_FILE);
    }
}
