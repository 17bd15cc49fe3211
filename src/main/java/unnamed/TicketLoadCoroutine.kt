/*
 * Two suspend routines for the ticket-creation screen. One fills the type list and preselects the
 * first type. The other sends the user to the detail page of an existing open ticket. Both call
 * finish() on the activity when they leave the screen, so later code should not assume the screen
 * is still showing.
 */
package unnamed

import com.at.arknet.mine.ui.ticket.TicketCreateActivity
import com.at.arknetdefault.R

internal suspend fun loadTicketTypesCoroutine(activity: TicketCreateActivity) {
    val result = activity.ticketTypes.value.loadTypes()
    // A failed load and an empty list both end up empty here. The toast uses the exception message
    // if there is one and otherwise falls back to the string resource.
    val types = result.getOrNull() ?: emptyList()
    if (types.isEmpty()) {
        AppUtils.toast(
            result.exceptionOrNull()?.message
                ?: activity.getString(R.string.mine_ticket_type_load_failed)
        )
        activity.finish()
        return
    }
    val adapter = activity.typeAdapter
    adapter.items.clear()
    adapter.items.addAll(types)
    // Cleared before select(0) below, which marks the first item.
    adapter.selectedPosition = -1
    adapter.notifyDataSetChanged()
    activity.typeAdapter.select(0)
    activity.selectedType = types.firstOrNull()
}

internal suspend fun checkOpenTicketCoroutine(activity: TicketCreateActivity) {
    // If there is no open ticket, or the lookup fails, this returns without doing anything.
    val existing = activity.ticketTypes.value.findOpenTicket().getOrNull() ?: return
    AppUtils.toast(activity.getString(R.string.mine_ticket_open_exists))
    if (Router.initialized) {
        // Lazily create the router singleton (double-checked locking).
        if (Router.instance == null) {
            synchronized(Router::class.java) {
                if (Router.instance == null) {
                    Router.instance = Router(0)
                }
            }
        }
        val request = Router.build("/mine/ticket/detail")
        request.withString("extra_ticket_id", existing.id)
        RouteRequest.navigate(request, null, 3)
        activity.finish()
    } else {
        // If Router is not initialized, the activity is not finished.
        throw RouterException("Router::Init::Invoke init(context) first!")
    }
}
