/* The user's ticket list; tapping a ticket opens its detail page. */
package com.at.arknet.mine.ui.ticket;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Logger2;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.Ticket;

public final class TicketListActivity extends AppCompatActivity {
    public static final int FLAGS = 0;

    public void openTicket(Ticket ticket) {
        if (!Router.initialized) {
            Logger2.error("Router::Init::Invoke init(context) first!");
            return;
        }
        RouteRequest request = Router.build("/mine/ticket/detail");
        request.withString("extra_ticket_id", ticket.id);
        RouteRequest.navigate(request, this, 3);
    }
}
