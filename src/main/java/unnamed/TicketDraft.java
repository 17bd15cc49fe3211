/* A reply being sent on a ticket: its text and the screenshot URIs, as strings. */
package unnamed;

import java.util.List;

public final class TicketDraft {
    public final String content;
    public final List<String> images;

    public TicketDraft(String content, List<String> images) {
        this.content = content;
        this.images = images;
    }
}
