/* Opens a page's file chooser (kind 1) for its result, which goes back to the page's file path callback. */
package unnamed;

import android.webkit.WebChromeClient;

import com.melancholy.webview.ui.webview.WebViewActivity;

public final class ChooserRunnable implements Runnable {
    public final int kind;
    public final WebViewActivity activity;
    public final WebChromeClient.FileChooserParams params;

    public ChooserRunnable(int kind, WebViewActivity activity, WebChromeClient.FileChooserParams params) {
        this.kind = kind;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        activity.startActivityForResult(params.createIntent(), WebViewActivity.REQUEST_FILE_CHOOSER);
    }
}
