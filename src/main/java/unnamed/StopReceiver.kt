/*
 * The tunnel service's broadcast receiver (kind 2): the close action stops the service; a change of
 * the device's idle mode is written to the file log with the tunnel's state.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager

class StopReceiver(val kind: Int, val controller: BoxServiceController) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            "com.example.arknetcore.SERVICE_CLOSE" -> controller.stop()
            PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED -> {
                val idle = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isDeviceIdleMode
                ExceptionUtils.fileLogger?.log("I", "BoxService", "device idle=$idle state=${controller.state.current()}")
            }
        }
    }
}
