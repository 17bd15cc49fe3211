/*
 * Routes two web chrome client events into WebViewActivity, and the variant fixed at construction
 * picks which one. Variant 0 takes a view and a custom view callback and swaps the activity into a
 * fullscreen container. Any other variant stores a file path callback and posts a chooser task to
 * the UI thread. The activity's isFullscreen flag, customViewCallback and filePathCallback are
 * state shared with the activity, written here and read there.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.melancholy.webview.ui.webview.WebViewActivity;

import kotlin.jvm.functions.Function2;

public final class ChromeClientCallbacks implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke: 0 takes the fullscreen path and every other value takes the
     * file chooser path.
     */
    public final int variant;

    public final WebViewActivity activity;

    public ChromeClientCallbacks(WebViewActivity activity, int variant) {
        super();
        this.variant = variant;
        this.activity = activity;
    }

    // Variant 0 shows a custom fullscreen view, any other variant opens the file chooser.
    @Override
    public final Object invoke(Object first, Object second) {
        int variant = this.variant;
        WebViewActivity activity = this.activity;
        switch(variant) {
            case 0: {
                View view = (View)first;
                WebChromeClient.CustomViewCallback callback = (WebChromeClient.CustomViewCallback)second;
                // A null view changes nothing, and the method still returns the unit value.
                if(view == null) {
                    Logger logger = WebViewActivity.LOGGER;
                }
                else {
                    // Leaves any fullscreen session already running before the new view and
                    // callback replace it.
                    if(activity.isFullscreen) {
                        activity.exitFullscreen();
                    }
                    activity.customViewCallback = callback;
                    activity.isFullscreen = true;
                    BaseBinding binding = activity.binding;
                    binding.getClass();
                    // The cast assumes the activity's binding is the fullscreen layout, so any
                    // other binding throws ClassCastException here.
                    LayoutFullscreenBinding fullscreenBinding = (LayoutFullscreenBinding)binding;
                    FrameLayout container = fullscreenBinding.fullscreenContainer;
                    // Hides the normal content (GONE) and shows the container, clearing any
                    // leftover child so that only the new view fills it at MATCH_PARENT size.
                    fullscreenBinding.contentView.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    container.removeAllViews();
                    container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // While the custom view is up, the activity is held in sensor landscape, in
                    // immersive mode and with the screen kept on.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    activity.setImmersive(true);
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ValueCallback callback = (ValueCallback)first;
                WebChromeClient.FileChooserParams params = (WebChromeClient.FileChooserParams)second;
                Logger logger = WebViewActivity.LOGGER;
                // These getClass calls act as null checks: a null callback or null params throws
                // NullPointerException before anything is stored.
                callback.getClass();
                params.getClass();
                activity.filePathCallback = callback;
                activity.runOnUiThread(new ChooserRunnable(1, activity, params));
                // This path returns TRUE, unlike the unit value returned by the fullscreen path.
                return Boolean.TRUE;
            }
        }
    }
}
