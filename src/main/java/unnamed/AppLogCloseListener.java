/* Close button of the app log viewer: dismisses the dialog and tells the owner the viewer closed. */
package unnamed;

import android.content.DialogInterface;

public final class AppLogCloseListener implements DialogInterface.OnClickListener {
    public final LogViewerOwner owner;

    public AppLogCloseListener(LogViewerOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.onLogViewerClosed();
    }
}
