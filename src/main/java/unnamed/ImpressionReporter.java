/*
 * Event (impression) reporting: `keySource` gives the events endpoint under the API base URL,
 * `fallback` the SDK report URL used when that fails, and `handler` sends one event body to a URL.
 * report sends one event ({"event", "params", "ts"}) off the main thread.
 */
package unnamed;

public final class ImpressionReporter {
    public static volatile KeySource keySource;
    public static volatile ImpressionHandler handler;
    public static volatile KeySource fallback;
    /** The category reported for items that have none of their own, when a screen sets one. */
    public static volatile CategoryIdProvider defaultProvider;
    private static final java.util.concurrent.Executor sender = java.util.concurrent.Executors.newSingleThreadExecutor();

    private ImpressionReporter() {
    }

    /** Sends event with params; done (when given) learns whether a server took it. */
    public static void report(java.util.Map<String, String> params, String event, kotlin.jvm.functions.Function1<Boolean, ?> done, int flags) {
        String body;
        try {
            body = new org.json.JSONObject().put("event", event).put("params", new org.json.JSONObject(params))
                    .put("ts", System.currentTimeMillis()).toString();
        } catch (org.json.JSONException e) {
            return;
        }
        sender.execute(() -> {
            ImpressionHandler send = handler;
            boolean sent = send != null && keySource != null && send.invoke(keySource.get(), body);
            if (!sent && send != null && fallback != null) {
                sent = send.invoke(fallback.get(), body);
            }
            if (done != null) {
                done.invoke(sent);
            }
        });
    }
}
