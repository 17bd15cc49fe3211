/*
 * Plain stand-in for the native tunnel core's (arknet.mobile) box. It opens no real tunnel: it
 * turns a profile into options JSON, keeps the options it was started or reloaded with, answers
 * its mode from them, and probes a URL with a plain HTTP request while it runs.
 */
package arknet.mobile;

import arknet.libbox.LogHandler;
import arknet.libbox.PlatformInterface;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Box {
    private final Config config;
    private final PlatformInterface platform;
    private volatile LogHandler logCallback;
    private volatile JSONObject options;
    private volatile boolean running;
    private int tunFd = -1;

    Box(Config config, PlatformInterface platform) {
        this.config = config;
        this.platform = platform;
    }

    /** Options JSON for a profile; a profile without a server cannot be built. */
    public String buildOptions(Profile p) throws Exception {
        if (p.getServerHost().isEmpty() || p.getServerPort() <= 0) {
            throw new Exception("profile has no server");
        }
        JSONObject outbound = new JSONObject()
                .put("type", p.getProxyType())
                .put("server", p.getServerHost())
                .put("server_port", p.getServerPort())
                .put("password", p.getPassword())
                .put("security", p.getSecurity())
                .put("tls_server_name", p.getTLSServerName());
        JSONObject route = new JSONObject()
                .put("apps", new JSONArray(splitList(p.getAppList())))
                .put("nodes", new JSONArray(splitList(p.getNodeList())))
                .put("bypass", p.getByPass());
        return new JSONObject()
                .put("mode", p.getMode())
                .put("inbound", new JSONObject().put("type", p.getInbound()).put("stack", p.getStack()).put("fake_ip", p.getFakeIP()))
                .put("outbound", outbound)
                .put("route", route)
                .put("log", new JSONObject().put("level", config.getLogLevel()))
                .toString();
    }

    /** Starts with the options, or reloads them when already running. */
    public void startOrReload(String json) throws Exception {
        JSONObject parsed = new JSONObject(json);
        if (!parsed.has("outbound")) {
            throw new Exception("options have no outbound");
        }
        if (tunFd < 0) {
            tunFd = platform.openTun("172.19.0.1/30");
        }
        boolean reload = running;
        options = parsed;
        running = true;
        log((reload ? "reloaded " : "started ") + parsed.getJSONObject("outbound").optString("server"));
    }

    /** Moves the running box's outbound to the node; false while not running. */
    public boolean switchNode(OutboundNode node) throws Exception {
        JSONObject o = options;
        if (!running || o == null) {
            return false;
        }
        o.put("outbound", new JSONObject().put("type", node.getType()).put("server", node.getServer())
                .put("server_port", node.getServerPort()).put("password", node.getPassword())
                .put("security", node.getSecurity()).put("tls_server_name", node.getTLSServerName()));
        o.getJSONObject("route").put("nodes", new JSONArray(splitList(node.getTag())));
        log("switched " + node.getServer() + ":" + node.getServerPort());
        return true;
    }

    /** The options the box runs with; empty while not running. */
    public String currentOptions() {
        JSONObject o = options;
        return running && o != null ? o.toString() : "";
    }

    public void setKernelLogCallback(LogHandler callback) {
        logCallback = callback;
    }

    /** The options' mode; empty while not running. */
    public String currentMode() {
        JSONObject o = options;
        return running && o != null ? o.optString("mode") : "";
    }

    /** The server the running options go through; empty while not running. */
    public String currentServer() {
        JSONObject o = options;
        JSONObject outbound = o == null ? null : o.optJSONObject("outbound");
        return running && outbound != null ? outbound.optString("server") : "";
    }

    /** Requests the URL within the timeout ("20s"); fails unless running and answered 2xx. */
    public void probe(String url, String timeout) throws Exception {
        if (!running) {
            throw new Exception("box not running");
        }
        int millis = Integer.parseInt(timeout.replace("s", "")) * 1000;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(millis);
        c.setReadTimeout(millis);
        try {
            int code = c.getResponseCode();
            if (code < 200 || code > 299) {
                throw new Exception("status " + code);
            }
        } finally {
            c.disconnect();
        }
    }

    public void stop() {
        running = false;
        tunFd = -1;
        log("stopped");
    }

    private void log(String line) {
        LogHandler cb = logCallback;
        if (cb != null) {
            cb.writeLog(line);
        }
    }

    private static String[] splitList(String list) {
        return list.isEmpty() ? new String[0] : list.split(",");
    }
}
