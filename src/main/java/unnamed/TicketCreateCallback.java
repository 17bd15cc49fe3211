/*
 * Callbacks of the ticket creation screen, picked by kind:
 * 0 - a ticket type was selected: it becomes the screen's selectedType;
 * 1 - a screenshot tile was tapped: the image opens in a viewer app;
 * 2 - a screenshot's delete button was tapped: it leaves the list and its cached copy is deleted;
 * 3 - an imported screenshot (file Uri) is ready: it joins the list while fewer than nine are held.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.at.arknet.mine.entity.ticket.TicketTypeItem;
import com.at.arknet.mine.ui.ticket.TicketCreateActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;

public final class TicketCreateCallback implements Action, ScreenshotCallback {
    /** The most screenshots a ticket holds, as the screenshot grid shows them. */
    public static final int MAX_SCREENSHOTS = 9;
    public final TicketCreateActivity activity;
    public final int kind;

    public TicketCreateCallback(TicketCreateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 0:
                activity.selectedType = (TicketTypeItem) arg;
                break;
            case 3: {
                Uri uri = (Uri) arg;
                ArrayList<Uri> uris = screenshots();
                if (uris.size() < MAX_SCREENSHOTS) {
                    uris.add(uri);
                    activity.screenshotAdapter.notifyDataSetChanged();
                } else if (uri.getPath() != null) {
                    new File(uri.getPath()).delete();
                }
                break;
            }
            default:
                throw new IllegalStateException("No value callback for kind " + kind);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onScreenshot(int position) {
        ArrayList<Uri> uris = screenshots();
        if (position < 0 || position >= uris.size()) {
            return;
        }
        Uri uri = uris.get(position);
        if (kind == 1) {
            File file = new File(uri.getPath());
            Intent view = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Router.getFileUri(activity, file), "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(view);
            } catch (ActivityNotFoundException ignored) {
                // No viewer installed: the tap does nothing.
            }
        } else if (kind == 2) {
            uris.remove(position);
            activity.screenshotAdapter.notifyDataSetChanged();
            if (uri.getPath() != null) {
                new File(uri.getPath()).delete();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<Uri> screenshots() {
        return (ArrayList<Uri>) activity.screenshotAdapter.payload;
    }
}
