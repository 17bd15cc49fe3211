/*
 * One entry of the notification list and what tapping it does: actionType is internal_render,
 * app_url, browser_url or internal_route, and link is the URL or route it opens.
 */
package unnamed;

public final class NotificationPayload {
    public final String id;
    public final String title;
    public final String coverUrl;
    public final String link;
    public final String actionType;

    public NotificationPayload(String id, String title, String coverUrl, String link, String actionType) {
        this.id = id;
        this.title = title;
        this.coverUrl = coverUrl;
        this.link = link;
        this.actionType = actionType;
    }
}
