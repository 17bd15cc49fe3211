/*
 * Activity result callbacks, picked by kind. Kind 18 (TicketCreateActivity's gallery): the picked
 * images are imported as screenshots; a cancelled pick imports nothing.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.at.arknet.mine.ui.ticket.TicketCreateActivity;

import java.util.List;

public final class ActivityResultHandler implements ActivityResultCallback<List<Uri>> {
    public final int kind;
    public final Object target;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(List<Uri> uris) {
        if (kind == 18) {
            TicketCreateActivity activity = (TicketCreateActivity) target;
            activity.isPicking = false;
            if (uris != null && !uris.isEmpty()) {
                activity.uploadScreenshots(uris, null);
            }
        }
    }
}
