/*
 * The core's log callback for a tunnel service (kind 8): each kernel line is queued on the
 * controller's event channel, which its monitor job writes to the file log; a full channel drops
 * the line.
 */
package unnamed

import arknet.libbox.LogHandler

class KernelLogCallback(val kind: Int, val controller: BoxServiceController) : LogHandler {
    override fun writeLog(line: String) {
        controller.eventChannel.trySend(line)
    }
}
