/*
 * Starts the tunnel for the speed page: the profile and the activity that the service's
 * notifications open become the current options, and the VPN service is started with the given
 * action. A tunnel already starting or started is left alone (index -1); otherwise each start gets
 * a new index, and onProxyStarted follows that start until it has settled.
 */
package unnamed

import android.content.Context
import android.content.Intent
import arknet.mobile.Profile
import com.at.arknet.speed.service.BoxVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

object ProxyController {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun doStartProxy(context: Context, profile: Profile, shellCls: Class<*>, shellAc: String): Int {
        val state = ServiceStateHolder(0).current()
        if (state == LifecycleEvent.Started || state == LifecycleEvent.Starting) return -1
        SingBoxOptionsHolder.current = SingBoxOptions(profile, "info", NotificationConfig(shellCls))
        context.startService(Intent(context, BoxVpnService::class.java).setAction(shellAc))
        return ConnectionMonitor.sessionEpoch.incrementAndGet()
    }

    /** Waits until start number [index] has settled and logs whether the tunnel came up. */
    suspend fun onProxyStarted(context: Context, index: Int) {
        val state = withTimeoutOrNull(60_000L) {
            ServiceStateHolder(0).flow.dropWhile { it == LifecycleEvent.Stopped }
                .first { it == LifecycleEvent.Started || it == LifecycleEvent.Stopped }
        }
        AppLog.info("[ProxyController] start #$index settled: $state", null)
    }

    fun stopProxy(context: Context) {
        context.startService(Intent(context, BoxVpnService::class.java).setAction(BoxVpnService.ACTION_STOP))
    }
}
