/*
 * Cleans up after the speed page's node-invalid dialog closes: the page forgets the dialog if it is
 * still the one kept there, and the event that prompted it is cleared if no newer one arrived.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import com.at.arknet.speed.ui.SpeedFragment

class NodeInvalidDismissListener(
    val page: SpeedFragment,
    val dialog: Dialog,
    val config: NodeChangedEvent.Config?,
    val event: NodeChangedEvent,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        if (page.nodeInvalidDialog === dialog) page.nodeInvalidDialog = null
        if (SpeedEvents.nodeInvalidEvent.flow.value === event) SpeedEvents.nodeInvalidEvent.update(null)
        AppLog.info("[NodeInvalid] dialog closed node=${event.nodeId} alt=${config?.nodeName}", null)
    }
}
