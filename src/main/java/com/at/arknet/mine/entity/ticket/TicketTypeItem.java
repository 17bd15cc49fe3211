/* A ticket type the user can file a ticket under, as the API lists it: id and display name. */
package com.at.arknet.mine.entity.ticket;

public final class TicketTypeItem {
    public String id;
    public String name;

    public TicketTypeItem() {
    }

    public TicketTypeItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
