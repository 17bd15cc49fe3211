/*
 * The stand-in API server's account ("mine") endpoints, called from ApiStubServer.handle:
 * - Tickets: POST api/v1/ticket files a ticket (its content is the title, status "open") and
 *   answers it; GET api/v1/ticket/list?page=&pageSize= answers one page (1-based) of the filed
 *   tickets, newest first, with their total. GET api/v1/ticket/<id> answers the ticket with its
 *   replies; POST api/v1/ticket/<id>/reply stores the reply sent (refused, code 4003, once the ticket
 *   is closed); POST api/v1/ticket/<id>/close closes it.
 * - FAQ: POST api/v1/faq stores a question (title, answer) under the next id; GET api/v1/faq/list
 *   answers them in that order.
 * - Notifications: POST api/v1/notification stores one (title, coverUrl, link, actionType,
 *   contentHtml) under the next id; GET api/v1/notification/list answers them, newest first;
 *   GET api/v1/notification/<id> answers its detail; POST api/v1/notification/<id>/read marks it read.
 * Other paths are left to ApiStubServer.
 */
package com.at.arknet.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MineStub {
    private static final Pattern TICKET = Pattern.compile("/api/v1/ticket/(\\d+)(/reply|/close)?");
    private static final Pattern NOTIFICATION = Pattern.compile("/api/v1/notification/([^/]+)(/read)?");
    /** Filed tickets as JSON objects, oldest first. */
    public final List<String> tickets = new ArrayList<>();
    /** Ids of the closed tickets. */
    public final Set<String> closedTickets = ConcurrentHashMap.newKeySet();
    /** The replies (JSON objects: content, images) stored on each ticket, by ticket id, oldest first. */
    public final Map<String, List<String>> replies = new ConcurrentHashMap<>();
    /** FAQ questions as JSON objects (id, title, answer), in the order stored. */
    public final List<String> faqs = new ArrayList<>();
    /** Notifications as JSON objects (id, title, coverUrl, link, actionType), oldest first. */
    public final List<String> notifications = new ArrayList<>();
    /** Notification details (id, title, coverImageUrl, contentHtml, createdAt), by id. */
    public final Map<String, String> notificationDetails = new ConcurrentHashMap<>();
    /** Ids of the notifications marked read. */
    public final Set<String> readNotifications = ConcurrentHashMap.newKeySet();

    /** Answers exchange when it is one of these endpoints; false leaves it to the caller. */
    public boolean handle(HttpExchange exchange, String method, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String request = new String(body, StandardCharsets.UTF_8);
        boolean post = "POST".equals(method);
        Matcher ticket = TICKET.matcher(path);
        Matcher notification = NOTIFICATION.matcher(path);
        String data;
        if ("/api/v1/ticket".equals(path) && post) {
            data = file(request);
        } else if ("/api/v1/ticket/list".equals(path) && "GET".equals(method)) {
            String query = exchange.getRequestURI().getQuery();
            data = page(param(query, "page", 1), param(query, "pageSize", 20));
        } else if (ticket.matches() && ticket.group(2) == null) {
            data = ticket(ticket.group(1));
        } else if (ticket.matches() && post && "/close".equals(ticket.group(2))) {
            closedTickets.add(ticket.group(1));
            data = ticket(ticket.group(1));
        } else if (ticket.matches() && post) {
            if (closedTickets.contains(ticket.group(1))) {
                return send(exchange, "{\"code\":4003,\"msg\":\"ticket closed\",\"data\":null}");
            }
            data = "{\"content\":\"" + string(request, "content") + "\",\"images\":" + array(request, "images") + "}";
            replies.computeIfAbsent(ticket.group(1), id -> new ArrayList<>()).add(data);
        } else if ("/api/v1/faq".equals(path) && post) {
            data = addFaq(string(request, "title"), string(request, "answer"));
        } else if ("/api/v1/faq/list".equals(path)) {
            data = list(faqs, false);
        } else if ("/api/v1/notification".equals(path) && post) {
            data = addNotification(request);
        } else if ("/api/v1/notification/list".equals(path)) {
            data = list(notifications, true);
        } else if (notification.matches() && notification.group(2) != null && post) {
            readNotifications.add(notification.group(1));
            data = "null";
        } else if (notification.matches() && notification.group(2) == null) {
            data = notificationDetails.getOrDefault(notification.group(1), "null");
        } else {
            return false;
        }
        return send(exchange, "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    private static boolean send(HttpExchange exchange, String envelope) throws IOException {
        byte[] json = envelope.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
        return true;
    }

    private synchronized String file(String request) {
        String title = string(request, "content");
        String ticket = "{\"id\":\"" + (tickets.size() + 1) + "\",\"title\":\"" + title + "\",\"status\":\"open\"}";
        tickets.add(ticket);
        return ticket;
    }

    /** The ticket with this id as now (its status and replies), or null when there is none. */
    private synchronized String ticket(String id) {
        int index = Integer.parseInt(id) - 1;
        if (index < 0 || index >= tickets.size()) {
            return "null";
        }
        String ticket = tickets.get(index);
        if (closedTickets.contains(id)) {
            ticket = ticket.replace("\"status\":\"open\"", "\"status\":\"closed\"");
        }
        return ticket.substring(0, ticket.length() - 1) + ",\"replies\":"
                + list(replies.getOrDefault(id, new ArrayList<>()), false) + "}";
    }

    private synchronized String page(int page, int pageSize) {
        StringBuilder list = new StringBuilder();
        int first = Math.max(0, (page - 1) * pageSize);
        for (int i = first; i < Math.min(tickets.size(), first + pageSize); i++) {
            list.append(list.length() == 0 ? "" : ",").append(ticket(String.valueOf(tickets.size() - i)));
        }
        return "{\"list\":[" + list + "],\"total\":" + tickets.size() + "}";
    }

    /** Stores a FAQ question under the next id and answers it. */
    public synchronized String addFaq(String title, String answer) {
        String question = "{\"id\":\"q" + (faqs.size() + 1) + "\",\"title\":\"" + title + "\",\"answer\":\"" + answer + "\"}";
        faqs.add(question);
        return question;
    }

    /** Stores a notification (the JSON object sent) under the next id and answers its list entry. */
    public synchronized String addNotification(String request) {
        String id = "n" + (notifications.size() + 1);
        String title = string(request, "title");
        String cover = string(request, "coverUrl");
        String item = "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"coverUrl\":\"" + cover + "\",\"link\":\""
                + string(request, "link") + "\",\"actionType\":\"" + string(request, "actionType") + "\"}";
        notifications.add(item);
        notificationDetails.put(id, "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"coverImageUrl\":\"" + cover
                + "\",\"contentHtml\":\"" + string(request, "contentHtml") + "\",\"createdAt\":" + System.currentTimeMillis() + "}");
        return item;
    }

    private synchronized String list(List<String> items, boolean newestFirst) {
        List<String> copy = new ArrayList<>(items);
        if (newestFirst) {
            java.util.Collections.reverse(copy);
        }
        return "[" + String.join(",", copy) + "]";
    }

    /** The string field name of a JSON object (its escapes kept as sent), or "" when it is missing. */
    private static String string(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    /** The array field name of a JSON object of strings, or [] when it is missing. */
    private static String array(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\\[[^\\]]*\\])").matcher(json);
        return m.find() ? m.group(1) : "[]";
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
