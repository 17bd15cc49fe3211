/*
 * Loads data for a screen in its lifecycle scope, by kind. Kind 4 (TicketListActivity): one page of
 * the ticket list, fetched off the main thread and shown on it.
 */
package unnamed

import com.at.arknet.mine.ui.ticket.TicketListActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ActivityTask(
    private val activity: Any,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : SuspendTask() {

    override suspend fun run(scope: CoroutineScope) {
        if (kind != 4) return
        val screen = activity as TicketListActivity
        TicketRepository().loadTickets(page, TicketListActivity.PAGE_SIZE)
            .onSuccess { screen.onPageLoaded(page, it.list.orEmpty(), it.total) }
            .onFailure { screen.onPageFailed(it.message) }
    }
}
