/*
 * Files the ticket the creation screen holds: the selected type, the description and the
 * screenshot URIs go to the API through TicketRepository. While it runs the screen is marked as
 * submitting; on success a toast confirms and the screen closes, on failure the error is shown and
 * the user can tap submit again. The submit dialog is dismissed either way.
 */
package unnamed;

import com.at.arknet.mine.entity.ticket.TicketTypeItem;
import com.at.arknet.mine.ui.ticket.TicketCreateActivity;
import com.at.arknetdefault.R;

import java.util.ArrayList;
import java.util.List;

public final class TicketSubmitAction {
    public final TicketCreateActivity activity;
    public final TicketTypeItem type;
    public final String description;

    public TicketSubmitAction(TicketCreateActivity activity, TicketTypeItem type, String description) {
        this.activity = activity;
        this.type = type;
        this.description = description;
    }

    /** Runs on the main thread before send. */
    public void onStart() {
        activity.isSubmitting = true;
    }

    /** Sends the ticket; blocking, so it runs off the main thread. A failure is thrown. */
    public void send() {
        List<String> images = new ArrayList<>();
        for (Object uri : (List<?>) activity.screenshotAdapter.payload) {
            images.add(String.valueOf(uri));
        }
        activity.ticketTypes.getValue().createTicket(type.id, description, images);
    }

    /** Runs on the main thread after send; error is null when the ticket was filed. */
    public void onFinished(Throwable error) {
        activity.isSubmitting = false;
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        activity.dialog = null;
        if (error == null) {
            AppUtils.showToast(activity.getString(R.string.mine_ticket_submit_success));
            activity.finish();
        } else {
            String message = error.getMessage();
            AppUtils.showToast(message != null ? message : activity.getString(R.string.mine_ticket_submit_failed));
        }
    }
}
