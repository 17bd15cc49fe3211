/*
 * A support ticket as the ticket screens show it: id, title, status ("open", "closed" ...) and, as
 * the detail page loads it, its replies.
 */
package unnamed;

import java.util.List;

public final class Ticket {
    public final String id;
    public final String title;
    public final String status;
    public List<TicketDraft> replies;

    public Ticket(String id, String title, String status) {
        this.id = id;
        this.title = title;
        this.status = status;
    }
}
