/*
 * End-of-work callbacks tied to a file, picked by kind. Kind 6 (TicketCreateActivity's screenshot
 * import): the camera temp file, if any, loses its URI grant and is deleted, the camera path is
 * cleared, the import cap goes back to nine and the screen accepts a new pick.
 */
package unnamed;

import android.net.Uri;

import com.at.arknet.mine.ui.ticket.TicketCreateActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FileCallback implements Function0<Object> {
    public final int kind;
    public final File file;
    public final Object target;

    public FileCallback(int kind, File file, Object target) {
        this.kind = kind;
        this.file = file;
        this.target = target;
    }

    @Override
    public Object invoke() {
        if (kind == 6) {
            TicketCreateActivity activity = (TicketCreateActivity) target;
            if (file != null) {
                try {
                    Uri photoUri = Router.getFileUri(activity, file);
                    // 3 = read and write grants, as given for the capture.
                    activity.revokeUriPermission(photoUri, 3);
                } catch (Throwable ignored) {
                }
                file.delete();
                activity.cameraImagePath = null;
                activity.screenshotLimit = 9;
            }
            activity.isProcessing = false;
        }
        return Unit.INSTANCE;
    }
}
