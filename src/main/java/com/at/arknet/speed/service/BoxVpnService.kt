/*
 * The app's VPN service: it owns the BoxServiceController that runs the tunnel core, opens the
 * device tunnel the core asks for and shows the core's notifications. A start command starts the
 * tunnel (from Stopped only); ACTION_STOP, a revoked VPN permission or the close broadcast stop it.
 * While the tunnel runs, the default network is watched (ActionLambda 20 on its state); while the
 * service runs, the entitlement watcher follows the account's billing policy, and the screen
 * turning on starts a keepalive check of the tunnel (ScreenOnReceiver).
 */
package com.at.arknet.speed.service

import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import java.net.InetAddress
import arknet.libbox.Notification
import arknet.libbox.PlatformInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActionLambda
import unnamed.BoxServiceController
import unnamed.ReceiverRegistrar
import unnamed.EntitlementWatcher
import unnamed.KernelGuard
import unnamed.ScreenOnReceiver
import unnamed.SpeedControlTask
import unnamed.SpeedController

class BoxVpnService : VpnService(), PlatformInterface {
    lateinit var controller: BoxServiceController
    var watchJob: Job? = null
    private val screenOnReceiver = ScreenOnReceiver()

    override fun onCreate() {
        super.onCreate()
        controller = BoxServiceController(this, this)
        controller.state.observe(ActionLambda(20, applicationContext))
        // The entitlement watcher runs while the service does: it stops a connected session whose
        // entitlement ran out or was switched.
        val watcher = EntitlementWatcher(1, SpeedController.instance, applicationContext)
        @Suppress("UNCHECKED_CAST")
        val watch = SpeedControlTask(watcher, applicationContext, null) as suspend () -> Unit
        watchJob = GlobalScope.launch(Dispatchers.Main) { watch() }
        ReceiverRegistrar.registerReceiver(this, screenOnReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))
        KernelGuard.instance.markReady()
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP) controller.stop() else controller.start()
        return START_NOT_STICKY
    }

    override fun onRevoke() {
        controller.stop()
    }

    override fun onDestroy() {
        watchJob?.cancel()
        unregisterReceiver(screenOnReceiver)
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun openTun(address: String): Int {
        val (ip, prefix) = address.split("/")
        val fd = Builder().setSession(packageName).addAddress(InetAddress.getByName(ip), prefix.toInt())
            .addRoute(InetAddress.getByName("0.0.0.0"), 0).establish()
        controller.tunnelFd = fd
        return fd?.fd ?: -1
    }

    override fun sendNotification(notification: Notification) {
        controller.showNotification(notification)
    }

    companion object {
        const val ACTION_STOP = "com.at.arknet.speed.STOP"

        /** The running service, or null when none is created. */
        @Volatile
        @JvmStatic
        var instance: BoxVpnService? = null
    }
}
