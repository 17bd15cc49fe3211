/* A support ticket as the ticket screens show it: id, title and status ("open", "closed" ...). */
package unnamed;

public final class Ticket {
    public final String id;
    public final String title;
    public final String status;

    public Ticket(String id, String title, String status) {
        this.id = id;
        this.title = title;
        this.status = status;
    }
}
