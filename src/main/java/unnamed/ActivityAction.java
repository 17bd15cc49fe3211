/*
 * Actions a screen hands out as callbacks, picked by kind. Kind 1 (SecurityQuestionActivity's
 * question list): the security questions a user can pick from. Kind 7 (TicketCreateActivity, the
 * screenshot grid's add tile): offers gallery or camera in a small dialog while no pick or import
 * is running and fewer than nine screenshots are held.
 */
package unnamed;

import com.at.arknet.mine.ui.ticket.TicketCreateActivity;
import com.at.arknetdefault.R;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ActivityAction implements ScreenshotHost, Function0<Object> {
    public final int kind;
    public final Object target;

    public ActivityAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAddScreenshot() {
        if (kind != 7) {
            return;
        }
        TicketCreateActivity activity = (TicketCreateActivity) target;
        if (activity.isPicking || activity.isProcessing
                || ((List<?>) activity.screenshotAdapter.payload).size() >= TicketCreateCallback.MAX_SCREENSHOTS) {
            return;
        }
        activity.dismissPendingDialog();
        // The message line picks the gallery, the button takes a photo.
        ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.mine_ticket_pick_gallery),
                activity.getString(R.string.mine_ticket_pick_camera));
        dialog.messageView.setOnClickListener(v -> {
            activity.dismissPendingDialog();
            activity.isPicking = true;
            activity.galleryLauncher.launch("image/*");
        });
        dialog.confirmButton.setOnClickListener(v -> {
            activity.dismissPendingDialog();
            activity.launchCamera();
        });
        activity.pendingDialog = dialog;
        dialog.show();
    }

    @Override
    public Object invoke() {
        if (kind != 1) {
            return null;
        }
        android.content.Context context = (android.content.Context) target;
        return Arrays.asList(context.getResources().getStringArray(R.array.mine_security_questions));
    }
}
