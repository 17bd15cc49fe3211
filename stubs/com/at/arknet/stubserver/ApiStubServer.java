/*
 * Stand-in for the app's API server (the host ArkApplication reads from the system property
 * "arknet.api.host" instead of https://api1.example). A small HTTP server on 127.0.0.1 that the
 * launcher and the tests start. Every answer is the API envelope {"code":0,"msg":"ok","data":...}.
 * - Account (sign-in, register, email code, captcha, password reset and change, current user, the
 *   initialization answer until another is stored): AuthStub.
 * - Billing (billing policy, orders, payment): unpaid; no policy, order status "unpaid".
 * - Navigation catalogue, ads and reported events: AdNavStub.
 * - Ticket types (GET .../ticket/types): three types until another list is stored there.
 * - Tickets (filing, the paged list, one ticket with its replies, replying, closing), FAQ questions and
 *   notifications: MineStub.
 * - Uploads (multipart): the bytes are stored and their relative path returned; GET of that path
 *   gives them back.
 * - Client logs: create (POST api/v1/client-logs) stores the request and answers a target whose
 *   uploadUrl is this server's client-log-uploads/<id>; the PUT there stores the zip bytes in
 *   uploads; resign answers a fresh target for the same id; commit seals an upload whose bytes
 *   arrived (code 404 otherwise); the grant answers the latest upload (the server always takes logs).
 * - Version check (GET api/v1/app/version/check?versionCode=N): the release last published (POST
 *   api/v1/app/versions, with its versionCode, id, url, md5, size, note, force) when its versionCode
 *   is above N, else no update.
 * - Everything else stores what was sent (POST/PUT) under its path and returns it; GET returns
 *   what was last stored there (data null when nothing was).
 */
package com.at.arknet.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiStubServer {
    private static final Pattern CLIENT_LOG = Pattern.compile("/api/v1/client-logs/([^/]+)/(resign|commit)");
    private static final Pattern VERSION_CODE = Pattern.compile("\"?versionCode\"?\\s*[:=]\\s*(\\d+)");
    private static final Pattern EMAIL = Pattern.compile("\"email\"\\s*:\\s*\"([^\"]*)\"");
    private final HttpServer server;
    /** Last JSON sent to each path. */
    public final Map<String, String> stored = new ConcurrentHashMap<>();
    /** Uploaded files by their relative path. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    /** Client-log uploads by id: the upload JSON ({"id","exportId"}) as last answered. */
    public final Map<String, String> clientLogs = new ConcurrentHashMap<>();
    private volatile String lastClientLog;
    /** The account endpoints (tickets, FAQ, notifications). */
    public final MineStub mine = new MineStub();
    public final SpeedStub speed = new SpeedStub();
    /** Navigation catalogue, ads and reported events. */
    public final AdNavStub adNav = new AdNavStub();

    private ApiStubServer(HttpServer server) {
        this.server = server;
        stored.put("/api/v1/app/initialization", AuthStub.INITIALIZATION);
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static ApiStubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiStubServer stub = new ApiStubServer(http);
        http.createContext("/", stub::handle);
        stub.adNav.serveSplashImage(stub.baseUrl(), stub.uploads);
        http.start();
        return stub;
    }

    /** The value for "arknet.api.host", e.g. http://127.0.0.1:8080/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        speed.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (speed.handle(exchange, path)) return;
            byte[] body = readAll(exchange.getRequestBody());
            if (AuthStub.handle(exchange, path, method, body)) return;
            if (mine.handle(exchange, method, body)) return;
            byte[] file = uploads.get(path.substring(1));
            if ("GET".equals(method) && file != null) {
                send(exchange, 200, "application/octet-stream", file);
                return;
            }
            String json;
            try {
                String data = path.endsWith("/app/version/check") ? versionCheck(exchange.getRequestURI().getQuery())
                        : answer(path, method, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                json = "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
            } catch (ApiError e) {
                json = "{\"code\":" + e.code + ",\"msg\":\"" + e.getMessage() + "\",\"data\":null}";
            }
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private String answer(String path, String method, String contentType, byte[] body) {
        String lower = path.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        String adNavData = adNav.answer(path, method, text);
        if (adNavData != null) return adNavData;
        if (lower.contains("/auth/") && (lower.contains("login") || lower.contains("register"))) {
            Matcher m = EMAIL.matcher(text);
            String email = m.find() ? m.group(1) : "";
            int id = ids.incrementAndGet();
            String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
            return "{\"token\":\"stub-token-" + id + "\",\"userId\":\"" + id + "\",\"email\":\"" + email
                    + "\",\"username\":\"" + name + "\",\"emailVerified\":false}";
        }
        if (lower.contains("billing")) {
            return "{\"policy\":null}";
        }
        if (lower.contains("/order") || lower.contains("/pay")) {
            return "{\"status\":\"unpaid\",\"paid\":false}";
        }
        if (lower.matches(".*/ads?(/.*)?")) {
            return "[]";
        }
        if (lower.startsWith("/api/v1/client-logs") || lower.startsWith("/client-log-uploads/")) {
            return clientLog(path, method, body, text);
        }
        if ("GET".equals(method) && lower.endsWith("/ticket/types") && !stored.containsKey(path)) {
            // The server's ticket types until a list is stored (PUT/POST) under this path.
            return "[{\"id\":\"1\",\"name\":\"Connection\"},{\"id\":\"2\",\"name\":\"Account\"},"
                    + "{\"id\":\"3\",\"name\":\"Billing\"}]";
        }
        if (contentType != null && contentType.startsWith("multipart/")) {
            String relative = "uploads/" + ids.incrementAndGet();
            uploads.put(relative, body);
            return "{\"path\":\"" + relative + "\"}";
        }
        if ("POST".equals(method) || "PUT".equals(method)) {
            String json = text.trim().isEmpty() ? "null" : text.trim();
            stored.put(path, json);
            return json;
        }
        return stored.getOrDefault(path, "null");
    }

    private String versionCheck(String query) {
        String release = stored.get("/api/v1/app/versions");
        Matcher latest = VERSION_CODE.matcher(release == null ? "" : release);
        Matcher asked = VERSION_CODE.matcher(query == null ? "" : query);
        long installed = asked.find() ? Long.parseLong(asked.group(1)) : 0L;
        if (!latest.find() || Long.parseLong(latest.group(1)) <= installed) {
            return "{\"hasUpdate\":false}";
        }
        return "{\"hasUpdate\":true," + release.trim().substring(1);
    }

    private String clientLog(String path, String method, byte[] body, String text) {
        if (path.startsWith("/client-log-uploads/") && "PUT".equals(method)) {
            uploads.put(path.substring(1), body);
            return "null";
        }
        if ("/api/v1/client-logs/grant".equals(path)) {
            String upload = lastClientLog == null ? null : clientLogs.get(lastClientLog);
            return "{\"upload\":" + (upload == null ? "{\"id\":\"\",\"exportId\":null}" : upload) + "}";
        }
        if ("/api/v1/client-logs".equals(path) && "POST".equals(method)) {
            stored.put(path, text.trim());
            String id = String.valueOf(ids.incrementAndGet());
            clientLogs.put(id, "{\"id\":\"" + id + "\",\"exportId\":null}");
            lastClientLog = id;
            return "{\"target\":" + clientLogTarget(id) + "}";
        }
        Matcher m = CLIENT_LOG.matcher(path);
        if (!m.matches() || !clientLogs.containsKey(m.group(1))) {
            throw new ApiError(404, "no such upload");
        }
        String id = m.group(1);
        if ("resign".equals(m.group(2))) {
            return "{\"target\":" + clientLogTarget(id) + "}";
        }
        if (!uploads.containsKey("client-log-uploads/" + id)) {
            throw new ApiError(409, "nothing uploaded");
        }
        String upload = "{\"id\":\"" + id + "\",\"exportId\":\"export-" + id + "\"}";
        clientLogs.put(id, upload);
        return "{\"upload\":" + upload + "}";
    }

    private String clientLogTarget(String id) {
        return "{\"upload\":" + clientLogs.get(id) + ",\"uploadUrl\":\"" + baseUrl() + "client-log-uploads/" + id
                + "\",\"headers\":{\"Content-Type\":\"application/zip\"}}";
    }

    /** A failed answer: the envelope carries this code and message. */
    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Launcher entry: runs on the given port (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        ApiStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("arknet.api.host=" + stub.baseUrl());
    }
}
