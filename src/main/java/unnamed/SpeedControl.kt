/*
 * Acts as a process-wide hub for the speed connection: it holds lazily built collaborators, the
 * connect and tick timestamps, and helpers that log, notify and rewrite the persisted node
 * selection in SelectedNodeState. Rebuild control is spread over requestRebuild, isRebuilding,
 * cancelRebuild and disconnectProxy. All of them read or write the speed controller's
 * pendingRetry, pendingService and job fields only inside synchronized(controller.lock), so the
 * flags and jobs change together. ConnectionMonitor.sessionEpoch ties deferred work to a
 * session, so reissueDisconnect and claimEntitlementStop act at most once per epoch.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import com.at.arknet.main.ui.main.MainHomeActivity
import com.at.arknet.speed.entity.NodeListData
import com.at.arknetdefault.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object SpeedControl {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile
    var lastConnectedAt: Long = 0L

    private val entitlement by lazy(LazyFactory(15))
    private val speedController by lazy(LazyFactory(16))

    val renewCoordinator by lazy(LazyFactory(17))
    val notifier by lazy(LazyFactory(18))

    private val keepaliveState by lazy(LazyFactory(19))
    val keepalive by lazy(LazyFactory(20))
    val entitlementCache by lazy(LazyFactory(14))

    /**
     * These getters cast the lazy values to concrete types, so a factory that yields another type
     * throws ClassCastException at the first call.
     */
    fun getEntitlement(): SpeedController = entitlement as SpeedController
    fun getSpeedController(): SessionReconnector = speedController as SessionReconnector
    @JvmStatic
    fun getKeepaliveState(): NodeChecker = keepaliveState as NodeChecker

    /**
     * SimpleDateFormat is not thread-safe, so logTunnelProbe formats inside
     * synchronized(timestampFormat).
     */
    val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    val sessionCounter = AtomicInteger(0)
    val sharedState = MutableStateFlow(null)

    @Volatile
    var lastTickNanos: Long = 0L

    /**
     * Uses monotonic nanoTime rather than wall-clock time, so changes to the system clock don't
     * move this value.
     */
    fun markTick() {
        lastTickNanos = System.nanoTime()
    }

    // True while a rebuild is running or within 6 s of the last connection.
    fun isRecentlyConnected(): Boolean {
        if (isRebuilding()) return true
        val t = lastConnectedAt
        // Example: lastConnectedAt=1000 makes this true at now=6999 (5999 < 6000) and false from
        // now=7000 on.
        return t != 0L && System.currentTimeMillis() - t < 6_000L
    }

    fun isRebuilding(): Boolean {
        val controller = getSpeedController()
        // Both fields are read under the same lock that requestRebuild and cancelRebuild write
        // under, so a half-updated pair is never seen.
        synchronized(controller.lock) {
            return controller.pendingRetry || controller.reissueJob?.isActive == true
        }
    }

    fun logTunnelProbe(context: Context, session: Int, phase: String, detail: String, error: Boolean) {
        // A failing state lookup is turned into null, which then prints as "status=null", so
        // logging never throws because of it.
        val status = try {
            ConnectionMonitor.currentState(context)
        } catch (e: Throwable) {
            null
        }
        val ts = synchronized(timestampFormat) { timestampFormat.format(Date()) }
        val line = "[TunnelProbe] at=$ts session=$session phase=$phase status=$status $detail"
        if (error) AppLog.error(line, null) else AppLog.info(line, null)
        // Logcat always gets the line at info level, whatever the error flag says.
        Log.i("TunnelProbe", line)
    }

    suspend fun awaitSession(): Result<Any?> = TunnelProbe.beginSession()
    suspend fun awaitRelink(context: Context): Result<SelectResult> = runCatching { NodeSelector.autoSelect(context, null) }

    fun reissueDisconnect(context: Context) {
        // getAndSet(null) takes the pending seed and clears it in one atomic step, so two callers
        // can't both act on the same seed.
        val seed = TunnelProbe.sessionRef.getAndSet(null) ?: return
        // A seed from an older session epoch is dropped rather than replayed against the new
        // session.
        if (ConnectionMonitor.sessionEpoch.get() != seed.session) {
            TunnelProbe.logSkip(seed.session, context, "path=disconnect-reissue reason=session-replaced")
            return
        }
        if (ConnectionMonitor.currentState(context) == LifecycleEvent.Started) {
            TunnelProbe.logSkip(seed.session, context, "path=disconnect-reissue reason=already-started")
            return
        }
        TunnelProbe.scope.launch { reissueDisconnect(seed.session, context) }
    }

    fun checkKeepalive(context: Context, networkChanged: Boolean) {
        val keepaliveState = getKeepaliveState()
        val lastReachable = keepaliveState.lastReachableElapsed
        // The async probe below is given the application context, not the caller's.
        val context = context.applicationContext
        val available = ServiceController.isNetworkAvailable(context)
        logTunnelProbe(
            context,
            ConnectionMonitor.sessionEpoch.get(),
            "keepalive-check",
            "trigger=${if (networkChanged) "network" else "resume"} available=$available",
            false,
        )
        // A recheck runs only when the network is up and the last reachable mark is over 60 s old.
        // Example: 61 000 ms since the mark triggers it, 59 000 ms doesn't. The logged okAgeMs
        // takes a second clock reading, so it can be slightly larger than the age tested here.
        if (available && SystemClock.elapsedRealtime() - lastReachable.get() > 60_000L) {
            logTunnelProbe(
                context,
                ConnectionMonitor.sessionEpoch.get(),
                "keepalive-check",
                "action=recheck-now okAgeMs=${SystemClock.elapsedRealtime() - lastReachable.get()}",
                false,
            )
            KeepAliveProbe(keepaliveState, context, null, 2).launch()
        }
    }

    fun notifyNoNetwork(context: Context, title: String) {
        // On API 33+ posting needs the POST_NOTIFICATIONS runtime permission; without it the call
        // returns quietly with nothing shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // API 26+ requires a channel before notify. Creating an existing channel again is allowed,
        // so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannels.channel(context.getString(R.string.speed_no_network_channel)))
        }
        val notification = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannels.builder(context) else Notification.Builder(context))
            .setSmallIcon(android.R.drawable.stat_sys_warning)
            .setContentTitle(title)
            .setAutoCancel(true)
            .build()
        // Any exception from notify is swallowed, so a failed notice never reaches the caller.
        try {
            // A fixed ID means each new no-network notice replaces the previous one instead of
            // stacking.
            manager.notify(NO_NETWORK_NOTIFICATION_ID, notification)
        } catch (_: Throwable) {
        }
    }

    suspend fun autoSelectNode(context: Context): SelectResult =
        NodeSelector.autoSelect(context, null)

    fun buildTitle(
        context: Context,
        nodeName: String = SelectedNodeState.displayName(context),
        mode: SpeedMode = SpeedSettings.mode,
    ): String {
        // A when used as an expression must be exhaustive, so these three branches cover every
        // SpeedMode. Example: node "Tokyo" in Smart mode gives "Tokyo · " followed by the smart
        // label.
        val label = when (mode) {
            SpeedMode.Smart -> context.getString(R.string.speed_mode_smart)
            SpeedMode.Global -> context.getString(R.string.speed_mode_global)
            SpeedMode.Specified -> context.getString(R.string.speed_mode_specified)
        }
        return "$nodeName · $label"
    }

    fun claimEntitlementStop(trigger: String): Boolean {
        val claims = getEntitlement().claimCounter
        val epoch = ConnectionMonitor.sessionEpoch.get()
        // This is a compare-and-set loop. Example: with claims=3 and epoch=4, the first caller
        // swaps 3→4 and gets true, and later callers see 4==4 and get false. A lost race rereads
        // and tries again. Once the epoch moves to 5, one more claim can succeed.
        while (true) {
            val seen = claims.get()
            if (seen == epoch) {
                AppLog.info("[SpeedControl] entitlement-stop claim miss epoch=$epoch trigger=$trigger", null)
                return false
            }
            if (claims.compareAndSet(seen, epoch)) {
                AppLog.info("[SpeedControl] entitlement-stop claimed epoch=$epoch trigger=$trigger", null)
                return true
            }
        }
    }

    // Falls back to the given class when the home activity cannot be loaded.
    fun resolveHomeActivity(base: Class<*>): Class<*> {
        return runCatching { MainHomeActivity::class.java }.getOrDefault(base)
    }

    suspend fun rebuildSpeedNode(context: Context, fromEntitlement: Boolean): Boolean {
        // The fast path applies only when the call is not entitlement-driven and the current node
        // has a non-blank host and password and needs no refresh. It then returns true without
        // relinking.
        if (!fromEntitlement && SelectedNodeState.nodeInfo?.let { it.publicIp.isNotBlank() && it.password.isNotBlank() && !SelectedNodeState.isUnavailable(it.id) } == true) {
            AppLog.info("[SpeedControl] rebuild: has credentials, skip connect -> direct rebuild", null)
            return true
        }
        AppLog.info("[SpeedControl] rebuild: no credentials, connect to refresh", null)
        val result = awaitRelink(context)
        // The result type is non-null, so null here only means the relink failed. That branch
        // shows the exception message, or the generic text when the message is null.
        return when (val selectResult = result.getOrNull()) {
            ConnectedResult -> true
            is FailedResult -> {
                AppUtils.showToast(context.getString(R.string.speed_node_select_failed))
                false
            }
            NoRecommendedResult -> {
                AppLog.info("[SpeedControl] rebuild: no recommended node, skip start", null)
                AppUtils.showToast(context.getString(R.string.speed_node_select_failed))
                false
            }
            null -> {
                val err = result.exceptionOrNull()
                AppUtils.showToast(err?.message ?: context.getString(R.string.speed_node_select_failed))
                false
            }
        }
    }

    // Starts a rebuild unless one is already running; a running one picks up the new target.
    fun requestRebuild(context: Context, serviceClass: Class<*>) {
        val controller = getSpeedController()
        val applicationContext = context.applicationContext
        // Both fields are written before the job check, inside the lock, so two concurrent
        // requests can't both launch a job, and a running job sees the latest target.
        synchronized(controller.lock) {
            controller.pendingService = serviceClass
            controller.pendingRetry = true
            val job = controller.reissueJob
            if (job == null || !job.isActive) {
                controller.reissueJob = controller.scope.launch { controller.runReconnect(applicationContext) }
                return
            }
            AppLog.info("[SpeedControl] rebuild coalesced (in flight), mode=${SpeedSettings.mode}", null)
        }
    }

    fun cancelRebuild(reason: String) {
        val controller = getSpeedController()
        synchronized(controller.lock) {
            // pendingRetry is cleared in the same critical section as the jobs, so isRebuilding
            // returns false as soon as the lock is released.
            controller.pendingRetry = false
            controller.reissueJob?.cancel()
            controller.reissueJob = null
            controller.pendingJob?.cancel()
            controller.pendingJob = null
            controller.connectJob?.cancel()
            controller.connectJob = null
            controller.pendingService = null
        }
        // The log line is written after the lock is released.
        AppLog.info("[SpeedControl] rebuild cancelled: $reason (staleRelink included)", null)
    }

    suspend fun selectUsNode(context: Context, refreshNodes: Boolean = true, query: NodeListData? = null): SelectResult? {
        val context = context.applicationContext
        // The selection is reset to the "smart-us" key with default titles and no id, label, args
        // or flag. It is saved before any auto-select, so the reset persists even if selection
        // then fails.
        SelectedNodeState.selectedId = "smart-us"
        SelectedNodeState.backupId = null
        SelectedNodeState.extra = null
        SelectedNodeState.nameFormatRes = R.string.speed_node_us_title_default
        SelectedNodeState.displayName = ""
        SelectedNodeState.subtitleRes = R.string.speed_node_us_subtitle_default
        SelectedNodeState.subtitleArg = null
        SelectedNodeState.flag = null
        SelectedNodeState.save(context)
        // Returns null when refreshNodes is false, with no node selection attempted.
        return if (refreshNodes) {
            NodeSelector.autoSelect(context, query)
        } else {
            null
        }
    }

    fun applyNodeInfo(context: Context, node: NodeConfigSource) {
        val context = context.applicationContext
        // Example: an entry with name "" and id "n7" gets the title argument "n7".
        val preferredHost = node.nodeName.takeIf { it.isNotBlank() } ?: node.nodeId
        SelectedNodeState.backupId = node.nodeId
        SelectedNodeState.nameFormatRes = R.string.speed_node_name_format
        SelectedNodeState.displayName = preferredHost
        SelectedNodeState.subtitleRes = SpeedKeys.subtitleRes(SpeedKeys.regionOf(context))
        SelectedNodeState.subtitleArg = null
        SelectedNodeState.flag = node.flag
        SelectedNodeState.save(context)
    }

    fun applyNodeConfig(context: Context, result: NodeConfigSource) {
        val context = context.applicationContext
        // The saved state is loaded first so the smart-key test sees the stored key. A smart key
        // is kept and only nodeId changes. Any other key is replaced by result.id.
        SelectedNodeState.load(context)
        if (SelectedNodeState.isSmartSelection(SelectedNodeState.selectedId)) {
            SelectedNodeState.backupId = result.nodeId
        } else {
            SelectedNodeState.selectedId = result.nodeId
        }
        // A blank label is stored as null.
        SelectedNodeState.extra = result.label.takeIf { it.isNotBlank() }
        SelectedNodeState.pinned = false
        SelectedNodeState.nameFormatRes = R.string.speed_node_name_format
        SelectedNodeState.displayName = result.nodeName
        SelectedNodeState.subtitleRes = R.string.speed_node_us_subtitle_default
        SelectedNodeState.subtitleArg = null
        SelectedNodeState.flag = result.flag
        SelectedNodeState.save(context)
    }

    fun disconnectProxy(context: Context) {
        val context = context.applicationContext
        // Pending rebuild work is cancelled first so it can't reconnect after the disconnect.
        cancelRebuild("disconnectProxy")
        val controller = getSpeedController()
        synchronized(controller.lock) {
            // The disconnect job goes into pendingJob under the lock, so a later cancelRebuild
            // also cancels it.
            controller.pendingJob = controller.scope.launch { ProxyController.stopProxy(context); TunnelProbe.disconnectApi(context, ConnectionMonitor.sessionEpoch.get(), NodePathRequest.Disconnect) }
        }
    }

    /** True while the tunnel service is starting. */
    @JvmStatic
    fun isStarting(): Boolean = ServiceStateHolder(0).current() == LifecycleEvent.Starting

    /** Set when a rebuild found no node to start with; the speed page then opens the node list. */
    class NodeSelectionPrompt {
        @Volatile
        var requested = false
    }

    val nodeSelectionPrompt = NodeSelectionPrompt()

    const val NO_NETWORK_NOTIFICATION_ID = 19969
}
