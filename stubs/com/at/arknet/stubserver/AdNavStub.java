/*
 * Stand-in for the API server's navigation catalogue, ads and event reports (part of ApiStubServer):
 * - Navigation: GET api/v1/nav/categories | sites | hot answers the list kept here; a POST or PUT
 *   there replaces it with the list sent.
 * - Ads (plain stand-in): GET api/v1/ads/<placement> answers {"ads":[...]} from the ads kept for that
 *   placement; GET api/v1/ads/<placement>/<adId> answers that ad (null when unknown).
 * - Events: POST api/v0/events (site impressions) and api/v1/ads/events (ad click, impression, ...)
 *   are recorded in events, in arrival order.
 * - Ad images: GET ads/splash.png gives a small solid PNG, the splash ad's assetUrl (serveSplashImage).
 */
package com.at.arknet.stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class AdNavStub {
    private static final Pattern AD_ID = Pattern.compile("\"adId\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern ADS = Pattern.compile("/api/v1/ads/([^/]+)(?:/([^/]+))?");
    /** Path of the splash ad's image. */
    public static final String SPLASH_IMAGE = "ads/splash.png";

    /** The navigation lists by section (categories, sites, hot), as JSON arrays. */
    public final Map<String, String> nav = new ConcurrentHashMap<>();
    /** The ads of each placement, as JSON objects (AdDto). */
    public final Map<String, List<String>> ads = new ConcurrentHashMap<>();
    /** Every event body reported, oldest first. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public AdNavStub() {
        nav.put("categories", "[{\"id\":\"video\",\"name\":\"Video\"},{\"id\":\"news\",\"name\":\"News\"},"
                + "{\"id\":\"tools\",\"name\":\"Tools\"}]");
        nav.put("sites", "[" + site("v1", "Clips", "video") + "," + site("v2", "Shows", "video") + ","
                + site("n1", "Daily", "news") + "," + site("t1", "Maps", "tools") + "]");
        nav.put("hot", "[" + site("n1", "Daily", "news") + "," + site("v1", "Clips", "video") + ","
                + site("t1", "Maps", "tools") + "," + site("v2", "Shows", "video") + "]");
        ads.put("splash", new ArrayList<>(List.of("{\"adId\":\"splash-1\",\"adType\":\"splash\",\"placement\":\"splash\","
                + "\"name\":\"Welcome\",\"contentType\":\"image/png\",\"assetUrl\":\"\",\"jumpUrl\":\"https://ads.example/welcome\","
                + "\"browseDurationSec\":3,\"dailyRewardLimit\":0}")));
    }

    /** Serves the splash ad's image among files (GET by path) and points the splash ad's assetUrl at it. */
    public void serveSplashImage(String baseUrl, Map<String, byte[]> files) throws IOException {
        BufferedImage image = new BufferedImage(32, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x2E7D32));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        files.put(SPLASH_IMAGE, png.toByteArray());
        ads.get("splash").replaceAll(ad -> ad.replace("\"assetUrl\":\"\"", "\"assetUrl\":\"" + baseUrl + SPLASH_IMAGE + "\""));
    }

    private static String site(String id, String name, String category) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"url\":\"https://" + id + ".example/\",\"description\":\""
                + name + " site\",\"categoryId\":\"" + category + "\"}";
    }

    /** The data answered for path, or null when the path is not one of these. */
    public String answer(String path, String method, String body) {
        boolean write = "POST".equals(method) || "PUT".equals(method);
        if (path.equals("/api/v0/events") || path.equals("/api/v1/ads/events")) {
            events.add(body);
            return "null";
        }
        if (path.startsWith("/api/v1/nav/")) {
            String section = path.substring("/api/v1/nav/".length());
            if (write) {
                nav.put(section, body.trim());
            }
            return nav.getOrDefault(section, "[]");
        }
        Matcher m = ADS.matcher(path);
        if (!m.matches()) {
            return null;
        }
        List<String> placed = ads.getOrDefault(m.group(1), Collections.emptyList());
        if (m.group(2) == null) {
            return "{\"ads\":[" + String.join(",", placed) + "]}";
        }
        for (String ad : placed) {
            Matcher id = AD_ID.matcher(ad);
            if (id.find() && id.group(1).equals(m.group(2))) {
                return ad;
            }
        }
        return "null";
    }

    /** The events recorded whose body contains text. */
    public List<String> eventsWith(String text) {
        List<String> found = new ArrayList<>();
        synchronized (events) {
            for (String event : events) {
                if (event.contains(text)) {
                    found.add(event);
                }
            }
        }
        return found;
    }
}
