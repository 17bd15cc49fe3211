/*
 * Runs a tunnelling box inside an Android service and moves a shared lifecycle state between
 * Stopped, Starting, Started and Stopping. start() launches startService() on an IO coroutine,
 * which reads the current options, builds a Config, creates and loads the box, and only then marks
 * the state Started on the main thread. stop() moves Started to Stopping, stops the box in the
 * background and then sets Stopped. A request that arrives mid-transition is only recorded in
 * stopPending or restartPending. Any startup failure goes through stopAndAlert, which tears down
 * once and shows an alert, and probeConnectivity tests reachability through the running box under
 * a lock. While Started, the box can be moved to another node (switchNode) or reloaded with new
 * options (buildOptions, startOrReload); startupConfig gives the options it runs with.
 */
package unnamed

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import arknet.libbox.Notification
import arknet.libbox.PlatformInterface
import arknet.mobile.Box
import arknet.mobile.Config
import arknet.mobile.Mobile
import arknet.mobile.OutboundNode
import arknet.mobile.Profile
import com.at.arknetdefault.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class BoxServiceController(
    val service: Service,
    val platform: PlatformInterface,
) {
    @Volatile
    var status: String = ""
    var tunnelFd: ParcelFileDescriptor? = null
    /**
     * Set by stop() when it is called during Starting without force, and cleared at the beginning
     * of every startService run; a start that comes up with it set stops at once.
     */
    @Volatile
    var stopPending: Boolean = false
    /**
     * Set by start() when it is called while Stopping, and cleared when a new start actually
     * begins; the stop under way then starts again instead of ending the service.
     */
    @Volatile
    var restartPending: Boolean = false

    val state = ServiceStateHolder(0)
    /**
     * Null before startup has created a box and again after stop, stopAndAlert or onBoxError
     * release it.
     */
    var box: Box? = null
    val lifecycleController = Emitter(state, this)
    val notifier = Notifier(state, service)

    companion object {
        private const val TAG = "BoxService"

        // The setting "arknet.probe.urls" (comma-separated) points the probes elsewhere, e.g. at a
        // server on this machine.
        val PROBE_URLS = System.getProperty("arknet.probe.urls")?.split(",")?.toTypedArray() ?: arrayOf(
            "https://www.google.com/generate_204",
            "http://firefox-portal-detection.com/generate_204",
        )

        // Absent or empty string fields leave the Profile default in place, but password, appList
        // and nodeList are always overwritten, with an empty string when missing. fakeIP is true
        // when absent, and serverPort is set only when greater than zero, so {"serverPort":0}
        // keeps the default. Throws JSONException when the text is not a JSON object.
        @Throws(JSONException::class)
        fun parseProfile(json: String): Profile = Profile().also { p ->
            val j = JSONObject(json)
            j.optString("mode").takeIf { it.isNotEmpty() }?.let { p.mode = it }
            j.optString("inbound").takeIf { it.isNotEmpty() }?.let { p.inbound = it }
            j.optString("stack").takeIf { it.isNotEmpty() }?.let { p.stack = it }
            p.fakeIP = j.optBoolean("fakeIP", true)
            j.optString("proxyType").takeIf { it.isNotEmpty() }?.let { p.proxyType = it }
            j.optString("serverHost").takeIf { it.isNotEmpty() }?.let { p.serverHost = it }
            j.optString("serverDomain").takeIf { it.isNotEmpty() }?.let { p.serverDomain = it }
            j.optLong("serverPort", 0L).takeIf { it > 0L }?.let { p.serverPort = it }
            j.optString("security").takeIf { it.isNotEmpty() }?.let { p.security = it }
            p.password = j.optString("password", "")
            j.optString("tlsServerName").takeIf { it.isNotEmpty() }?.let { p.tlsServerName = it }
            j.optString("realityServerName", "").takeIf { it.isNotEmpty() }?.let { p.realityServerName = it }
            j.optString("realityPublicKey", "").takeIf { it.isNotEmpty() }?.let { p.realityPublicKey = it }
            j.optString("realityShortId", "").takeIf { it.isNotEmpty() }?.let { p.realityShortID = it }
            j.optString("geositeCN", "").takeIf { it.isNotEmpty() }?.let { p.geositeCN = it }
            j.optString("geositeNotCN", "").takeIf { it.isNotEmpty() }?.let { p.geositeNotCN = it }
            j.optString("geoipCN", "").takeIf { it.isNotEmpty() }?.let { p.geoipCN = it }
            j.optString("byPass", "").takeIf { it.isNotEmpty() }?.let { p.byPass = it }
            p.appList = j.optString("appList", "")
            p.nodeList = j.optString("nodeList", "")
        }
    }
    var monitorJob: Job? = null
    var receiverRegistered = false
    /**
     * Lets stopAndAlert's teardown and alert run at most once per start; startService resets it to
     * false.
     */
    val alertSent = AtomicBoolean(false)
    /**
     * Buffers up to 512 lines for the monitor job, which writes each one to the file logger;
     * stopAndAlert drains whatever is left when it releases the box.
     */
    val eventChannel = Channel<String>(512)
    /**
     * Makes concurrent probeConnectivity calls run one after another.
     */
    val lock = Any()

    val kernelLogCallback = KernelLogCallback(8, this)

    val stopReceiver = StopReceiver(2, this)

    /**
     * An exception while creating or loading the box is reported as CreateService, and any other
     * exception as StartService. The state becomes Started only after startOrReload has returned,
     * so observers never see Started for a box that failed to load.
     */
    suspend fun startService() {
        try {
            stopPending = false
            alertSent.set(false)
            withContext(Dispatchers.Main) {
                notifier.show()
            }
            // With no current options, startup ends through stopAndAlert with EmptyConfiguration
            // before any box is created.
            val singBoxOptions = SingBoxOptionsHolder.current
            if (singBoxOptions == null) {
                Log.e(TAG, "startService: EmptyConfiguration (SingBoxOptionsHolder.current == null)")
                stopAndAlert(BoxError.EmptyConfiguration)
                return
            }
            AppNetworkHelper.eventSink.loadActiveNetwork()
            try {
                val cfg = CoreConfigHolder.config
                // A missing or blank configured dataPath falls back to the app's files directory,
                // which is created first if absent.
                val dataPath = cfg?.dataPath?.takeIf { it.isNotBlank() }
                    ?: CoreConfigHolder.appContext().filesDir.also { it.mkdirs() }.absolutePath
                val config = Config().apply {
                    this.dataPath = dataPath
                    this.logLevel = singBoxOptions.logLevel
                    this.tlsInsecure = cfg?.tlsInsecure ?: false
                    // Log size and backup limits are copied only when positive, so a configured 0
                    // keeps the Config's own value.
                    cfg?.logMaxSize?.takeIf { it > 0L }?.let { this.logMaxSize = it }
                    cfg?.logMaxBackups?.takeIf { it > 0L }?.let { this.logMaxBackups = it }
                    cfg?.logEnabled?.let { this.logEnabled = it }
                }
                Log.i(
                    TAG,
                    "startService: newMobileBox(tlsInsecure=${config.tlsInsecure}, logLevel=${singBoxOptions.logLevel}, dataPath=${config.dataPath}, logEnabled=${config.logEnabled}, logMaxSize=${config.logMaxSize}, logMaxBackups=${config.logMaxBackups})",
                )
                val b = Mobile.newMobileBox(config, platform)
                // Assigned before startOrReload so that, if loading throws, stopAndAlert can still
                // stop the box that was created.
                box = b
                val effectiveStatus = b.buildOptions(singBoxOptions.profile)
                Log.i(TAG, "startService: buildOptions ok, json length=${effectiveStatus.length}")
                b.startOrReload(effectiveStatus)
                // Updated only after startOrReload succeeds; on failure stopAndAlert clears it
                // instead.
                status = effectiveStatus
                Log.i(TAG, "startService: startOrReload ok")

                b.setKernelLogCallback(kernelLogCallback)

                // Cancels the job from any earlier start so that two consumers never read the same
                // channel.
                monitorJob?.cancel()
                monitorJob = GlobalScope.launch(Dispatchers.IO) {
                    for (line in eventChannel) {
                        runCatching { ExceptionUtils.fileLogger?.log("I", TAG, line) }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "startService: create box / buildOptions / startOrReload failed", e)
                stopAndAlert(BoxError.CreateService, e.message ?: e.javaClass.simpleName)
                return
            }
            withContext(Dispatchers.Main) {
                state.update(LifecycleEvent.Started)
                if (stopPending) stop()
            }
        } catch (e: Exception) {
            Log.e(TAG, "startService: outer failure", e)
            stopAndAlert(BoxError.StartService, e.message ?: e.javaClass.simpleName)
        }
    }

    /** Moves the running box to the node; the status line then reads title. */
    fun switchNode(node: OutboundNode, title: String, tag: String): Boolean {
        synchronized(lock) {
            val b = box ?: return false
            if (state.current() != LifecycleEvent.Started || !runCatching { b.switchNode(node) }.getOrDefault(false)) return false
            status = b.currentOptions()
        }
        Log.i(TAG, "switchNode: ok nodes=$tag")
        notifier.updateText(title)
        return true
    }

    /** The running box's options for a profile given as JSON; "" with no box or a profile it cannot build. */
    fun buildOptions(configJson: String): String =
        runCatching { box!!.buildOptions(parseProfile(configJson)) }.getOrDefault("")

    /** Reloads the running box with the options; the status line then reads title. */
    fun startOrReload(options: String, title: String): Boolean {
        val b = box ?: return false
        if (runCatching { b.startOrReload(options) }.isFailure) return false
        status = options
        notifier.updateText(title)
        return true
    }

    fun startupConfig(): String = status

    /**
     * A null box, or an exception thrown by currentMode, counts as not being in protect mode.
     */
    fun isProtectMode(): Boolean = runCatching {
        box?.currentMode()
    }.getOrNull() == "protect"

    /**
     * Acts only from Stopped. A call during Stopping records restartPending, and calls in Starting
     * or Started change only the status text.
     */
    fun start() {
        runCatching { notifier.updateStatus(R.string.arknetcore_status_starting) }
        if (state.current() == LifecycleEvent.Stopping) {
            restartPending = true
            return
        }
        if (state.current() != LifecycleEvent.Stopped) return
        state.update(LifecycleEvent.Starting)
        restartPending = false
        // The flag stops the receiver from being registered twice across restarts; stop() and
        // stopAndAlert unregister it and clear the flag.
        if (!receiverRegistered) {
            val filter = IntentFilter().apply {
                addAction("com.example.arknetcore.SERVICE_CLOSE")
                addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
            }
            ReceiverRegistrar.registerReceiver(service, stopReceiver, filter)
            receiverRegistered = true
        }
        GlobalScope.launch(Dispatchers.IO) {
            startService()
        }
    }

    /**
     * Returns "" as soon as one URL answers, "stopped" if the state is not Started or there is no
     * box, and "skipped" in protect mode. Otherwise it returns "failed: " followed by each URL's
     * error, joined with " | ". State and mode are checked again before and after every probe
     * because each probe can run for up to the timeout.
     */
    fun probeConnectivity(): String {
        synchronized(lock) {
            if (state.current() != LifecycleEvent.Started) return "stopped"
            val b = box ?: return "stopped"
            if (isProtectMode()) return "skipped"
            // The stored value, 20 when unset, is passed through clamp with bounds 1 and 120 and
            // then formatted as a seconds string such as "20s".
            val timeoutSeconds = ExceptionUtils.clamp(
                service.applicationContext.getSharedPreferences("arknet_tunnel_keepalive", 0)
                    .getInt("probe_timeout_seconds", 20),
                1,
                120,
            )
            val timeout = "${timeoutSeconds}s"
            val errors = mutableListOf<String>()
            for (url in PROBE_URLS) {
                if (state.current() != LifecycleEvent.Started) return "stopped"
                if (isProtectMode()) return "skipped"
                val startMs = SystemClock.elapsedRealtime()
                try {
                    b.probe(url, timeout)
                    val elapsed = SystemClock.elapsedRealtime() - startMs
                    val okMsg = "probe ok url=$url timeout=$timeout elapsedMs=$elapsed"
                    Log.i(TAG, okMsg)
                    runCatching { ExceptionUtils.fileLogger?.log("I", TAG, okMsg) }
                    return ""
                } catch (e: Exception) {
                    val elapsed = SystemClock.elapsedRealtime() - startMs
                    val failMsg = "probe fail url=$url timeout=$timeout elapsedMs=$elapsed ${e.message}"
                    Log.w(TAG, failMsg)
                    runCatching { ExceptionUtils.fileLogger?.log("W", TAG, failMsg) }
                    if (state.current() != LifecycleEvent.Started) return "stopped"
                    if (isProtectMode()) return "skipped"
                    errors += "$url: ${e.message}"
                }
            }
            return "failed: ${errors.joinToString(" | ")}"
        }
    }

    /**
     * Releases only the box and its status and leaves the lifecycle state unchanged, so the next
     * startService builds a fresh box.
     */
    fun onBoxError(s: String, error: Throwable) {
        Log.e(TAG, "$s failed -> release box, rebuild on next start", error)
        GlobalScope.launch(Dispatchers.IO) {
            box?.stop()
            box = null
            status = ""
        }
    }

    /**
     * A tap intent that opens the URL is attached only when openURL is non-blank and an activity
     * class is configured. The notification is posted on the main thread with its identifier as
     * the tag and 0 as the id, so a later notification with the same identifier replaces the
     * earlier one.
     */
    fun showNotification(notification: Notification) {
        val activityClass = SingBoxOptionsHolder.current?.notificationConfig?.activityClass
        val builder = NotificationCompat.Builder(service, notification.identifier)
            .setShowWhen(false)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_arknetcore_status)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        if (!notification.subtitle.isNullOrBlank()) {
            builder.setSubText(notification.subtitle)
        }
        if (!notification.openURL.isNullOrBlank() && activityClass != null) {
            val intent = Intent(service, activityClass)
            intent.setAction("com.example.arknetcore.SERVICE_OPEN_URL").setData(Uri.parse(notification.openURL))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            builder.setContentIntent(PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE))
        }
        GlobalScope.launch(Dispatchers.Main) {
            NotificationManagerCompat.from(CoreConfigHolder.appContext())
                .notify(notification.identifier, 0, builder.build())
        }
    }

    /**
     * Does nothing if a stop is already under way or an alert was already sent for this start. The
     * tunnel descriptor is closed and the log callback and monitor are detached before the box is
     * stopped, and the alert, the move back to Stopped, the stop receiver's removal and stopSelf run
     * last on the main thread.
     */
    suspend fun stopAndAlert(type: BoxError, message: String? = null) {
        KernelGuard.instance.awaitReady()
        if (state.current() == LifecycleEvent.Stopping) return
        if (!alertSent.compareAndSet(false, true)) return
        Log.w(TAG, "stopAndAlert: type=$type message=$message")
        tunnelFd?.close()
        tunnelFd = null
        AppNetworkHelper.interfaceUpdates()
        runCatching { box?.setKernelLogCallback(null) }
        monitorJob?.cancel()
        monitorJob = null
        // Drop any events still queued for the released box.
        while (eventChannel.tryReceive().isSuccess) {
        }
        runCatching { box?.stop() }
        box = null
        status = ""
        withContext(Dispatchers.Main) {
            notifier.showAlert(type, message)
            state.update(LifecycleEvent.Stopped)
            if (receiverRegistered) {
                service.unregisterReceiver(stopReceiver)
                receiverRegistered = false
            }
            service.stopSelf()
        }
    }

    /**
     * Without force, a call during Starting only sets stopPending and a call in any state other
     * than Started returns; force skips both checks. The state becomes Stopping at once and
     * Stopped only after the box has been stopped on an IO coroutine.
     */
    fun stop(force: Boolean = false) {
        val msg = "stopService: entry status=${state.current()} force=$force"
        Log.w(TAG, msg)
        runCatching { ExceptionUtils.fileLogger?.log("W", TAG, msg) }
        KernelGuard.instance.awaitReady()
        if (state.current() == LifecycleEvent.Starting && !force) {
            stopPending = true
            return
        }
        if (state.current() != LifecycleEvent.Started && !force) return
        state.update(LifecycleEvent.Stopping)
        if (receiverRegistered) {
            service.unregisterReceiver(stopReceiver)
            receiverRegistered = false
        }
        (notifier.service as Service).stopForeground(Service.STOP_FOREGROUND_REMOVE)
        GlobalScope.launch(Dispatchers.IO) {
            runCatching { box?.stop() }
            box = null
            status = ""
            withContext(Dispatchers.Main) {
                state.update(LifecycleEvent.Stopped)
                if (restartPending) start() else service.stopSelf()
            }
        }
    }

}
