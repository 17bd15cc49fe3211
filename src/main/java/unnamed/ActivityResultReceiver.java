/*
 * Activity result callbacks taking a success flag, picked by kind. Kind 22 (TicketCreateActivity's
 * camera): a taken photo is imported from the camera temp file, which is then cleaned up; a
 * cancelled capture only cleans up.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.at.arknet.mine.ui.ticket.TicketCreateActivity;

import java.io.File;
import java.util.Collections;

public final class ActivityResultReceiver implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object target;

    public ActivityResultReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean taken) {
        if (kind == 22) {
            TicketCreateActivity activity = (TicketCreateActivity) target;
            String path = activity.cameraImagePath;
            File cameraFile = path != null ? new File(path) : null;
            if (Boolean.TRUE.equals(taken) && cameraFile != null && cameraFile.length() > 0) {
                activity.uploadScreenshots(Collections.singletonList(Uri.fromFile(cameraFile)), cameraFile);
            } else {
                new FileCallback(6, cameraFile, activity).invoke();
            }
        }
    }
}
