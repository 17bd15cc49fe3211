/*
 * Stand-in for the API server's account endpoints (a plain stand-in sign-in service), called from
 * ApiStubServer.handle. Accounts live in memory: tests may add one (addAccount) and register adds
 * more. Sign-in takes an email or username with its password and answers a session token; a
 * wrong password is refused with a message. send-code keeps a fresh code per email (codes), which
 * register then checks. The captcha is a generated image whose gap x the server keeps; verify
 * passes a position within a few pixels, and while captchaRequired is set a sign-in needs a
 * passed captcha. The current user is found by the request's bearer token (HTTP 401 without one);
 * a password change needs that user's old password and stores the new one. INITIALIZATION is the
 * server's initialization answer (sign-in and register settings, Telegram group link) that
 * ApiStubServer gives until another is stored there.
 */
package com.at.arknet.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class AuthStub {
    /** The server's code for a sign-in that needs a passed captcha first. */
    public static final int CAPTCHA_REQUIRED = 1010;
    public static final String INITIALIZATION = "{\"navigationEnabled\":true,\"channelWebsiteUrl\":\"\","
            + "\"telegramEnabled\":true,\"telegramContent\":\"https://t.me/arknet_group\",\"telegramGroupName\":\"ArkNet\","
            + "\"registration\":{\"emailVerificationEnabled\":true,\"inviteRequired\":false}}";
    /** Accounts by lower-case email: {id, email, username, password}. */
    public static final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    /** The last code sent to each email. */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Emails that asked for a password reset mail. */
    public static final Set<String> resetMails = ConcurrentHashMap.newKeySet();
    public static volatile boolean captchaRequired;
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The gap x of each captcha not yet tried, by its id. */
    public static final Map<String, Integer> captchas = new ConcurrentHashMap<>();
    private static final Set<String> passedCaptchas = ConcurrentHashMap.newKeySet();
    private static final SecureRandom random = new SecureRandom();

    private AuthStub() {
    }

    public static void addAccount(String email, String username, String password) {
        String id = String.valueOf(accounts.size() + 1);
        accounts.put(email.toLowerCase(), new String[]{id, email, username, password});
    }

    /** Forgets every account, code, session and captcha. */
    public static void reset() {
        accounts.clear();
        codes.clear();
        resetMails.clear();
        sessions.clear();
        captchas.clear();
        passedCaptchas.clear();
        captchaRequired = false;
    }

    /** Answers an account request; false for any other path. */
    static boolean handle(HttpExchange exchange, String path, String method, byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.UTF_8);
        String json;
        int status = 200;
        switch (method + " " + path) {
            case "POST /api/v1/auth/login":
                json = login(field(text, "account"), field(text, "password"), field(text, "captchaId"));
                break;
            case "POST /api/v1/auth/send-code":
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(field(text, "email").toLowerCase(), code);
                json = ok("null");
                break;
            case "POST /api/v1/auth/register":
                json = register(field(text, "email"), field(text, "username"), field(text, "password"), field(text, "code"));
                break;
            case "POST /api/v1/auth/password/reset":
                String email = field(text, "email").toLowerCase();
                json = accounts.containsKey(email) ? ok("null") : error(1005, "该邮箱未注册");
                if (accounts.containsKey(email)) {
                    resetMails.add(email);
                }
                break;
            case "GET /api/v1/auth/captcha":
                json = ok(captcha());
                break;
            case "POST /api/v1/auth/captcha/verify":
                Integer gap = captchas.remove(field(text, "captchaId"));
                boolean passed = gap != null && Math.abs(gap - Integer.parseInt(field(text, "x"))) <= 6;
                if (passed) {
                    passedCaptchas.add(field(text, "captchaId"));
                }
                json = passed ? ok("null") : error(1011, "验证失败");
                break;
            case "POST /api/v1/user/password":
                String[] user = signedIn(exchange);
                boolean oldMatches = user != null && user[3].equals(field(text, "oldPassword"));
                if (oldMatches) {
                    user[3] = field(text, "newPassword");
                }
                status = user == null ? 401 : 200;
                json = user == null ? error(401, "请先登录") : oldMatches ? ok("null") : error(1006, "原密码错误");
                break;
            case "GET /api/v1/user/me":
                String[] account = signedIn(exchange);
                status = account == null ? 401 : 200;
                json = account == null ? error(401, "请先登录") : ok("{\"user\":{\"id\":\"" + account[0] + "\",\"username\":\""
                        + account[2] + "\",\"email\":\"" + account[1] + "\",\"inviteCode\":\"INV" + account[0]
                        + "\"},\"hasPendingReplyTicket\":false,\"channelWebsiteUrl\":\"\",\"boundInviteCode\":null,"
                        + "\"shareText\":\"Join " + account[2] + "\",\"showDisconnectProtection\":false}");
                break;
            default:
                return false;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    /** The account of the request's bearer token; null without a session. */
    private static String[] signedIn(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        return auth == null ? null : accounts.get(sessions.getOrDefault(auth.replace("Bearer ", ""), ""));
    }

    private static String login(String login, String password, String captchaId) {
        if (captchaRequired && !passedCaptchas.remove(captchaId)) {
            return error(CAPTCHA_REQUIRED, "请完成安全验证");
        }
        String[] account = accounts.get(login.toLowerCase());
        for (String[] candidate : accounts.values()) {
            if (account == null && candidate[2].equalsIgnoreCase(login)) {
                account = candidate;
            }
        }
        if (account == null || !account[3].equals(password)) {
            return error(1002, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, account[1].toLowerCase());
        return ok(loginData(account, token));
    }

    private static String register(String email, String username, String password, String code) {
        if (!code.equals(codes.get(email.toLowerCase()))) {
            return error(1003, "验证码错误");
        }
        for (String[] account : accounts.values()) {
            if (account[1].equalsIgnoreCase(email) || account[2].equalsIgnoreCase(username)) {
                return error(1004, "账号已存在");
            }
        }
        addAccount(email, username, password);
        codes.remove(email.toLowerCase());
        String token = UUID.randomUUID().toString();
        sessions.put(token, email.toLowerCase());
        return ok(loginData(accounts.get(email.toLowerCase()), token));
    }

    private static String loginData(String[] account, String token) {
        return "{\"token\":\"" + token + "\",\"userId\":\"" + account[0] + "\",\"email\":\"" + account[1]
                + "\",\"username\":\"" + account[2] + "\",\"emailVerified\":true}";
    }

    /** A 300x150 picture with a dark gap at a random x, and the 50x50 tile cut from it. */
    private static String captcha() throws IOException {
        int gap = 60 + random.nextInt(180);
        int y = 20 + random.nextInt(80);
        BufferedImage master = new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = master.createGraphics();
        g.setColor(new Color(random.nextInt(0xFFFFFF)));
        g.fillRect(0, 0, 300, 150);
        BufferedImage tile = master.getSubimage(gap, y, 50, 50);
        ByteArrayOutputStream tilePng = new ByteArrayOutputStream();
        ImageIO.write(tile, "png", tilePng);
        g.setColor(Color.DARK_GRAY);
        g.fillRect(gap, y, 50, 50);
        g.dispose();
        ByteArrayOutputStream masterPng = new ByteArrayOutputStream();
        ImageIO.write(master, "png", masterPng);
        String id = UUID.randomUUID().toString();
        captchas.put(id, gap);
        Base64.Encoder base64 = Base64.getEncoder();
        return "{\"captchaId\":\"" + id + "\",\"masterImage\":\"data:image/png;base64," + base64.encodeToString(masterPng.toByteArray())
                + "\",\"tileImage\":\"" + base64.encodeToString(tilePng.toByteArray()) + "\",\"tileX\":0,\"tileY\":" + y
                + ",\"expiresIn\":120}";
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static String ok(String data) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static String error(int code, String message) {
        return "{\"code\":" + code + ",\"msg\":\"" + message + "\",\"data\":null}";
    }
}
