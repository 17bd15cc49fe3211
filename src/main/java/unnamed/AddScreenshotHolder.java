/* Holder of the add tile of TicketScreenshotAdapter (item_ticket_screenshot_add). */
package unnamed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class AddScreenshotHolder extends RecyclerView.ViewHolder {
    public AddScreenshotHolder(FrameLayout itemView) {
        super(itemView);
    }
}
