/*
 * Views of the ticket creation screen (activity_ticket_create): submit button, description input,
 * screenshot grid, ticket type grid, title bar and the screenshot count line.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views are stored already found and typed, so screen code reads fields instead of looking up
 * ids.
 */
public final class TicketCreateBinding extends BaseBinding {
    public final LinearLayout rootView;
    public final TextView btnSubmit;
    public final EditText descriptionInput;
    public final RecyclerView rvScreenshots;
    public final RecyclerView rvTicketTypes;
    public final View titleBar;
    public final TextView tvScreenshotCount;

    /**
     * The constructor only stores what it is given and does no lookup or null check, so the caller
     * must pass the views of the inflated layout.
     */
    public TicketCreateBinding(LinearLayout rootView, TextView btnSubmit, EditText descriptionInput,
            RecyclerView rvScreenshots, RecyclerView rvTicketTypes, View titleBar, TextView tvScreenshotCount) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.descriptionInput = descriptionInput;
        this.rvScreenshots = rvScreenshots;
        this.rvTicketTypes = rvTicketTypes;
        this.titleBar = titleBar;
        this.tvScreenshotCount = tvScreenshotCount;
    }

    /**
     * Returns the root as a LinearLayout, so callers can use its layout type without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
