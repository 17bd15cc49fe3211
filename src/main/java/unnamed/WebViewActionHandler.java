/*
 * Callback for WebViewActivity whose behaviour is chosen by kind. Kind 0 takes a MIME type and
 * launches, on the UI thread, a GET_CONTENT intent limited to openable content. Kind 1 takes a URL
 * and reports it loaded, while any other kind takes a URL and hides the loading view. Both URL
 * branches skip "about:blank" when the launching intent carries key_data. The hiding branch also
 * does nothing once the activity is finishing, destroyed or showing its error.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.melancholy.webview.ui.webview.WebViewActivity;

public final class WebViewActionHandler implements ResultFunction {
    public final int kind;
    public final WebViewActivity activity;

    public WebViewActionHandler(WebViewActivity webViewActivity, int kind) {
        this.kind = kind;
        this.activity = webViewActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                String mimeType = (String) obj;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(mimeType);
                WebViewActivity activity = this.activity;
                activity.runOnUiThread(new IntentLaunchRunnable(0, activity, intent));
                return unit;
            case 1:
                WebViewActivity webViewActivity = this.activity;
                String url = (String) obj;
                if (!webViewActivity.getIntent().hasExtra("key_data") || !kotlin.jvm.internal.Intrinsics.areEqual(url, "about:blank")) {
                    webViewActivity.onUrlLoaded();
                }
                return unit;
            default:
                WebViewActivity webViewActivity2 = this.activity;
                String finishedUrl = (String) obj;
                if (!webViewActivity2.isFinishing() && !webViewActivity2.isDestroyed() && !webViewActivity2.errorShown) {
                    if (!webViewActivity2.getIntent().hasExtra("key_data") || !kotlin.jvm.internal.Intrinsics.areEqual(finishedUrl, "about:blank")) {
                        BaseViewBinding viewBinding = webViewActivity2.binding;
                        viewBinding.getClass();
                        ((WebViewBinding) viewBinding).loadingView.setVisibility(View.GONE);
                    }
                }
                return unit;
        }
    }
}
