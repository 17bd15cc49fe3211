/*
 * Event (impression) reporting: `keySource` gives the events endpoint under the API base URL,
 * `fallback` the SDK report URL used when that fails, and `handler` sends one event body to a URL.
 * report sends one named event off the main thread; an account it is given adds its user id, and an
 * event's parameters (a map given as its context, e.g. a site impression's) go along under "params".
 * A node switch is reported with the node, the reason, and the nodes left and taken.
 */
package unnamed;

public final class ImpressionReporter {
    public static volatile KeySource keySource;
    public static volatile ImpressionHandler handler;
    public static volatile KeySource fallback;
    /** The category reported for items that have none of their own, when a screen sets one. */
    public static volatile CategoryIdProvider defaultProvider;

    private ImpressionReporter() {
    }

    /** Sends event (with the account's user id when account is a signed-in UpdateChecker); kind 2 is a user action. */
    public static void report(Object context, String event, Object account, int kind) {
        ImpressionHandler send = handler;
        KeySource url = keySource;
        if (send == null || url == null) {
            return;
        }
        String userId = null;
        if (account instanceof UpdateChecker && ((UpdateChecker) account).getLoginInfo() != null) {
            userId = ((UpdateChecker) account).getLoginInfo().getUserId();
        }
        String json = "{\"eventName\":\"" + event + "\",\"kind\":" + kind
                + (userId != null ? ",\"userId\":\"" + userId.replace("\"", "") + "\"" : "")
                + (context instanceof java.util.Map ? ",\"params\":" + new org.json.JSONObject((java.util.Map<?, ?>) context) : "") + "}";
        KeySource second = fallback;
        new Thread(() -> {
            if (!send.invoke(url.get(), json) && second != null) {
                send.invoke(second.get(), json);
            }
        }, "impression-report").start();
    }

    public static void reportSuccess(String nodeId, String reason, int kind, String prev, String next) {
        report(switchParams(nodeId, reason, prev, next), "nodeSwitchSuccess", null, kind);
    }

    public static void reportFailure(String nodeId, String reason, String prev, String next) {
        report(switchParams(nodeId, reason, prev, next), "nodeSwitchFail", null, 18);
    }

    private static java.util.Map<String, String> switchParams(String nodeId, String reason, String prev, String next) {
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
        params.put("nodeId", nodeId);
        params.put("reason", reason);
        params.put("prev", prev);
        params.put("next", next);
        return params;
    }
}
