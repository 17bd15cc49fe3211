/* One page of the user's tickets, and how many tickets there are in all. */
package unnamed;

import java.util.List;

public final class TicketPage {
    public final List<Ticket> list;
    public final int total;

    public TicketPage(List<Ticket> list, int total) {
        this.list = list;
        this.total = total;
    }
}
