/*
 * The stand-in API server's account ("mine") endpoints, called from ApiStubServer.handle:
 * - Tickets: POST api/v1/ticket files a ticket (its content is the title, status "open") and
 *   answers it; GET api/v1/ticket/list?page=&pageSize= answers one page (1-based) of the filed
 *   tickets, newest first, with their total.
 * Other paths are left to ApiStubServer.
 */
package com.at.arknet.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MineStub {
    private static final Pattern CONTENT = Pattern.compile("\"content\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    /** Filed tickets as JSON objects, oldest first. */
    public final List<String> tickets = new ArrayList<>();

    /** Answers exchange when it is one of these endpoints; false leaves it to the caller. */
    public boolean handle(HttpExchange exchange, String method, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String data;
        if ("/api/v1/ticket".equals(path) && "POST".equals(method)) {
            data = file(new String(body, StandardCharsets.UTF_8));
        } else if ("/api/v1/ticket/list".equals(path) && "GET".equals(method)) {
            String query = exchange.getRequestURI().getQuery();
            data = page(param(query, "page", 1), param(query, "pageSize", 20));
        } else {
            return false;
        }
        byte[] json = ("{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
        return true;
    }

    private synchronized String file(String request) {
        Matcher content = CONTENT.matcher(request);
        String title = content.find() ? content.group(1) : "";
        String ticket = "{\"id\":\"" + (tickets.size() + 1) + "\",\"title\":\"" + title + "\",\"status\":\"open\"}";
        tickets.add(ticket);
        return ticket;
    }

    private synchronized String page(int page, int pageSize) {
        StringBuilder list = new StringBuilder();
        int first = Math.max(0, (page - 1) * pageSize);
        for (int i = first; i < Math.min(tickets.size(), first + pageSize); i++) {
            list.append(list.length() == 0 ? "" : ",").append(tickets.get(tickets.size() - 1 - i));
        }
        return "{\"list\":[" + list + "],\"total\":" + tickets.size() + "}";
    }

    private static int param(String query, String name, int fallback) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    try {
                        return Integer.parseInt(pair.substring(name.length() + 1));
                    } catch (NumberFormatException e) {
                        return fallback;
                    }
                }
            }
        }
        return fallback;
    }
}
