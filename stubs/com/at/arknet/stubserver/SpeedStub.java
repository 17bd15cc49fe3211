/*
 * The speed endpoints of the stand-in API server: node lists by tier, a node's connect data, and
 * the connectivity probe ("/generate_204", which "arknet.probe.urls" points the app's probes at).
 * Free nodes: Tokyo (n1) and Singapore (n2), both recommended; pro: Los Angeles (p1). Each node's
 * test port on loopback answers a TCP ping (a listening socket), except for the nodes in silent
 * (Singapore at first), whose port is closed. A node put in offline is answered 4011 (node
 * unavailable); probes are counted, and fail while probesDown is set; session disconnects are counted.
 */
package com.at.arknet.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SpeedStub {
    /** Node id → name, tier and port. */
    private final Map<String, String[]> nodes = new LinkedHashMap<>();
    public final Set<String> offline = ConcurrentHashMap.newKeySet();
    public final AtomicInteger probes = new AtomicInteger();
    public final AtomicInteger disconnects = new AtomicInteger();
    public volatile boolean probesDown;
    /** Nodes whose test port answers no TCP ping. */
    public final Set<String> silent = ConcurrentHashMap.newKeySet();
    /** Accepts and closes each TCP ping. */
    private final ServerSocket pingSocket;
    /** A loopback port that nothing listens on. */
    private final int closedPort;

    public SpeedStub() {
        nodes.put("n1", new String[]{"Tokyo", "free", "8443", "true"});
        nodes.put("n2", new String[]{"Singapore", "free", "8444", "true"});
        nodes.put("p1", new String[]{"Los Angeles", "pro", "9443", "false"});
        silent.add("n2");
        try {
            try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                closedPort = closed.getLocalPort();
            }
            pingSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread pings = new Thread(() -> {
            while (!pingSocket.isClosed()) {
                try {
                    pingSocket.accept().close();
                } catch (IOException e) {
                    // closed: the server stopped
                }
            }
        }, "speed-stub-ping");
        pings.setDaemon(true);
        pings.start();
    }

    /** Stops answering pings. */
    void close() {
        try {
            pingSocket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Answers the speed paths; false leaves the request to the server's other answers. */
    boolean handle(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/generate_204")) {
            probes.incrementAndGet();
            exchange.sendResponseHeaders(probesDown ? 503 : 204, -1);
            exchange.close();
            return true;
        }
        String json;
        if (path.equals("/api/v1/nodes")) {
            String query = exchange.getRequestURI().getQuery();
            json = envelope(0, "ok", list(query == null ? "" : query.replace("tier=", "")));
        } else if (path.equals("/api/v1/nodes/disconnect")) {
            disconnects.incrementAndGet();
            json = envelope(0, "ok", "{}");
        } else if (path.matches("/api/v1/nodes/[^/]+/connect")) {
            String id = path.split("/")[4];
            String[] node = nodes.get(id);
            if (node == null || offline.contains(id)) {
                json = envelope(4011, "node unavailable", "null");
            } else {
                json = envelope(0, "ok", "{\"publicIp\":\"127.0.0.1\",\"listenPort\":" + node[2]
                        + ",\"proto\":\"VLESS\",\"ingress\":\"" + id + ".nodes.local\",\"tlsServerName\":\"" + id
                        + ".nodes.local\",\"security\":\"tls\",\"password\":\"pw-" + id + "\"}");
            }
        } else {
            return false;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
        return true;
    }

    private String list(String tier) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String[]> e : nodes.entrySet()) {
            if (e.getValue()[1].equals(tier)) {
                sb.append(sb.length() == 0 ? "" : ",").append("{\"nodeId\":\"").append(e.getKey())
                        .append("\",\"name\":\"").append(e.getValue()[0]).append("\",\"autoSelect\":")
                        .append(e.getValue()[3]).append(",\"publicIp\":\"127.0.0.1\",\"testPort\":")
                        .append(silent.contains(e.getKey()) ? closedPort : pingSocket.getLocalPort()).append('}');
            }
        }
        return "{\"groups\":[{\"name\":\"" + tier + "\",\"nodes\":[" + sb + "]}]}";
    }

    private static String envelope(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}";
    }
}
