/*
 * The warm-up after a connect: a connectivity probe through the running tunnel, whose outcome
 * ("" when reachable, or why not) ProbeLog writes under the session's log tag.
 */
package unnamed

import android.content.Context
import com.at.arknet.speed.service.BoxVpnService

class WarmupSession(val logger: String)

object SpeedWarmup {
    fun warmUp(context: Context): String = BoxVpnService.instance?.controller?.probeConnectivity() ?: "stopped"
}

object ProbeLog {
    fun record(logger: String, context: Context, attempt: Int, phase: String, detail: String) {
        AppLog.info("[$logger] attempt=$attempt phase=$phase $detail", null)
    }
}
