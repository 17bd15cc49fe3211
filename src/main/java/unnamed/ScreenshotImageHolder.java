/* Holder of one screenshot tile of TicketScreenshotAdapter (item_ticket_screenshot_image). */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScreenshotImageHolder extends RecyclerView.ViewHolder {
    public final BindingViews binding;

    public ScreenshotImageHolder(BindingViews binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
