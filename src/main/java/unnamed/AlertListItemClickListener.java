/*
 * Item clicks of an AlertDialogBuilder list: the builder's click listener gets the dialog and the
 * position, and a plain (not single-choice) list closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class AlertListItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialogParams params;
    public final AlertDialogController controller;

    public AlertListItemClickListener(AlertDialogParams params, AlertDialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.o.onClick(controller.dialog, position);
        if (!params.q) {
            controller.dialog.dismiss();
        }
    }
}
