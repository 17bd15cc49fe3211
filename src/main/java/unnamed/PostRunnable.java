/* Calls the page's upload callback function with an event name and an already JSON-encoded argument. */
package unnamed;

import org.json.JSONObject;

public final class PostRunnable implements Runnable {
    public final UploadCallback callback;
    public final String event;
    public final String jsonArgument;

    public PostRunnable(UploadCallback callback, String event, String jsonArgument) {
        this.callback = callback;
        this.event = event;
        this.jsonArgument = jsonArgument;
    }

    @Override
    public void run() {
        String script = callback.callbackName + "(" + JSONObject.quote(event) + "," + jsonArgument + ")";
        callback.host.evaluateJavascript(script, null);
    }
}
