/*
 * Native side of a web page's photo upload request: the web view that asked, the scope its upload
 * runs in, the upload key of the request and the main-thread handler that answers the page. The
 * answer calls the page's callback function with an event name and a JSON argument. Messages the
 * page sends through the prompt bridge (postWithCallback) go to receiver on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class UploadCallback {
    public final WebView host;
    public final CoroutineScope task;
    public final String key;
    /**
     * Name of the page's JavaScript function that receives (event, argument).
     */
    public final String callbackName;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Takes the page's bridge messages; set by the screen that shows the page. */
    public kotlin.jvm.functions.Function1<String, ?> receiver;

    public UploadCallback(WebView host, CoroutineScope task, String key, String callbackName) {
        this.host = host;
        this.task = task;
        this.key = key;
        this.callbackName = callbackName;
    }

    /* Tells the page the upload failed, with the reason as a JSON string. */
    public static void fail(UploadCallback callback, String message) {
        callback.handler.post(new PostRunnable(callback, "fail", JSONObject.quote(message)));
    }

    /** Hands a message of the page to the receiver, on the main thread. */
    public void postWithCallback(String message) {
        handler.post(() -> {
            if (receiver != null) {
                receiver.invoke(message);
            }
        });
    }
}
