/*
 * Moves a running tunnel to a newly chosen node. It fetches the node's connect data, drops the
 * request if the selection has since moved elsewhere, then snapshots the shared SelectedNodeState
 * and overwrites it with the new node. When the tunnel has been idle for a long time, or the user
 * quickly switches back to a node, it starts a full rebuild. Otherwise it tries a direct switch
 * through switchNode, which falls back to hotReload or to a rebuild. A false result puts the
 * snapshot back and saves it. Outcomes are reported through toasts, SwitchHistory and
 * ImpressionReporter.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import arknet.mobile.OutboundNode
import arknet.mobile.Profile
import com.at.arknetdefault.R
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SpeedNodeSwitcher {
    /**
     * Returns true when the service is not running (nothing is fetched or changed), when a rebuild
     * is started, or when the switch succeeds. It returns false when the fetch fails, the request
     * is stale, or the switch fails.
     */
    suspend fun applyNode(
        context: Context,
        config: NodeConfigSource,
        realId: String,
    ): Boolean {
        val appContext = context.applicationContext
        if (!NodeController.isRunning(appContext)) {
            AppUtils.showToast(context.getString(R.string.speed_node_switch_success))
            return true
        }
        val cfgResult = NodeRepository.getInstance().fetchConnectData(realId)
        val data = cfgResult.getOrNull()
        // Every fetch failure shows the fail toast and returns false. Only an ApiException
        // carrying code 4011 or 4012 also marks the node unavailable.
        if (data == null) {
            (cfgResult.exceptionOrNull() as? ApiException)
                ?.takeIf { it.code == 4011 || it.code == 4012 }
                ?.let {
                    SelectedNodeState.markUnavailable(realId)
                    AppLog.info("[ConnectPrepare] applyNode node unavailable id=$realId msg=${it.message}", null)
                }
            AppUtils.showToast(context.getString(R.string.speed_node_switch_fail))
            return false
        }
        val selectedId = SelectedNodeState.selectedId
        // Under smart selection, the request is stale only if a non-empty backupId differs from
        // realId; an empty backup lets it through. Otherwise it is stale whenever selectedId
        // differs from realId. Stale requests return false with no toast.
        if (if (SelectedNodeState.isSmartSelection(selectedId)) {
                val backupId = SelectedNodeState.backupId
                !backupId.isNullOrEmpty() && backupId != realId
            } else {
                selectedId != realId
            }
        ) {
            AppLog.info("[SmartSelect] applyNode stale drop realId=$realId sel=${SelectedNodeState.selectedId} backup=${SelectedNodeState.backupId}", null)
            return false
        }
        // Forces the config's id to realId so that the node info built from it carries the id that
        // was fetched.
        val effectiveConfig =
            if (config.nodeId == realId) config else config.copy(nodeId = realId)
        val newNodeInfo = AppUtils2.buildNodeInfo(effectiveConfig, data)
        // These six values are put back and saved if switchNode returns false.
        val prevNode = SelectedNodeState.nodeInfo
        val prevPublicIp = SelectedNodeState.publicIp
        val prevSource = SelectedNodeState.sourceTag
        val prevExtra = SelectedNodeState.extra
        val prevNameFormat = SelectedNodeState.nameFormatRes
        val prevName = SelectedNodeState.displayName
        SelectedNodeState.nodeInfo = newNodeInfo
        SelectedNodeState.select(realId)
        SelectedNodeState.publicIp =
            data.publicIp
        val srcTag = config.nodeType
        // A blank source or the value "smart" keeps the previous source tag.
        if (!srcTag.isNullOrBlank() && srcTag != "smart") SelectedNodeState.sourceTag = srcTag
        SelectedNodeState.extra = null
        SelectedNodeState.nameFormatRes = R.string.speed_node_name_format
        SelectedNodeState.displayName = config.nodeName.ifBlank { realId }
        // Saved before any switch is tried, so the stored state already names the new node on the
        // rebuild path.
        SelectedNodeState.save(appContext)
        // The raw config name is used for the service title, even if blank, while displayName
        // above falls back to realId.
        val selectedNameSnapshot = config.nodeName
        SwitchDiagnostics.logNodeChange(prevNode, newNodeInfo, realId)
        val keepalive = SpeedControl.getKeepaliveState()
        // A long-idle tunnel or a quick switch back to a node just left gets a full rebuild.
        val preconnect = keepalive.lastReachableElapsed.get()
            .takeIf { it != 0L }
            ?.let { lastReachable ->
                val idleMs = SystemClock.elapsedRealtime() - lastReachable
                // The stored interval is clamped to 1..60 and multiplied by 120_000. For 60 that
                // gives 7_200_000 ms; for 5 it gives 600_000 ms, so the 1_800_000 floor below
                // applies. A lastReachable of 0 skips this check and goes on to the retry check.
                val intervalMs = appContext.applicationContext.getSharedPreferences(
                    "arknet_tunnel_keepalive", 0
                ).getInt("interval_minutes", 60)
                    .coerceIn(1, 60) * 120_000L
                if (idleMs > maxOf(1_800_000L, intervalMs))
                    "stale idleMs=$idleMs thresholdMs=${maxOf(1_800_000L, intervalMs)}"
                else null
            }
            ?: keepalive.retryState
                .firstNotNullOfOrNull { (nodeId, atElapsed) ->
                    if (nodeId == realId) {
                        val sinceMs = SystemClock.elapsedRealtime() - atElapsed
                        if (sinceMs in 0L until 60_000L)
                            "rapid-reback sinceMs=$sinceMs landedId=$nodeId"
                        else null
                    } else null
                }
        if (preconnect != null) {
            // The last-connected time is written under the reconnect state's lock. The rebuild
            // path then returns true without a toast or an impression report.
            synchronized(SpeedControl.getSpeedController().lock) {
                SpeedControl.lastConnectedAt = System.currentTimeMillis()
            }
            AppLog.info("[SpeedControl] applyNode stale tunnel, rebuild instead of hot switch: reason=$preconnect realId=$realId", null)
            SwitchHistory.record(realId)
            SpeedControl.requestRebuild(appContext, SpeedControl.resolveHomeActivity(Activity::class.java))
            return true
        }
        // The profile is loaded once, used for a diagnostic dump, and passed on as the hotReload
        // fallback source.
        val options = ProfileStore.load(appContext)
        if (options != null) SwitchDiagnostics.dumpProfile(
            options,
            "before-switchNode"
        )
        SpeedControl.sessionCounter.incrementAndGet()
        val result = switchNode(
            appContext,
            newNodeInfo.toOutboundNode(),
            selectedNameSnapshot,
            "applyNode switchNode failed, fallback hotReload realId=$realId",
            options,
            newNodeInfo.toNodeList()
        )
        // null means the service was not started and switchNode has already started a rebuild.
        // This counts as success, with no toast, report or rollback.
        if (result == null) {
            SwitchHistory.record(realId)
            return true
        }
        if (result) {
            SwitchHistory.record(realId)
            val configContext = appContext.applicationContext
            try {
                // Reading the startup config only feeds the log; any error is caught so that it
                // cannot change the result.
                NodeController.ensureBound(configContext)
                val startupConfig = NodeController.connection?.service?.startupConfig()
                    ?.takeUnless { it.isBlank() }
                if (!startupConfig.isNullOrBlank()) {
                    AppLog.info("[SpeedControl] startup config after-switch-node: $startupConfig", null)
                } else {
                    AppLog.error("[SpeedControl] startup config after-switch-node: <none>", null)
                }
            } catch (e: Throwable) {
                AppLog.error("[SpeedControl] startup config after-switch-node error ${e.message}", null)
            }
            // The generation is read before launching, so the check runs against the state at
            // switch time. It runs in SpeedControl.scope, not in the caller's coroutine.
            val generation = ConnectionMonitor.currentGeneration()
            val launchContext = appContext.applicationContext
            SpeedControl.scope.launch {
                ConnectionMonitor.verifyAfterSwitch(launchContext, generation)
            }
        }
        if (!result) {
            SelectedNodeState.nodeInfo = prevNode
            SelectedNodeState.publicIp = prevPublicIp
            SelectedNodeState.sourceTag = prevSource
            SelectedNodeState.extra = prevExtra
            SelectedNodeState.nameFormatRes = prevNameFormat
            SelectedNodeState.displayName = prevName
            SelectedNodeState.save(appContext)
            AppLog.error("[SpeedControl] applyNode switchNode failed, rolled back nodeInfo realId=$realId", null)
            ImpressionReporter.reportFailure(
                realId,
                "switchNode failed",
                prevNode?.id,
                realId
            )
            AppUtils.showToast(context.getString(R.string.speed_node_switch_fail))
            return false
        }
        // Reached only when result is true.
        ImpressionReporter.reportSuccess(
            realId,
            null,
            18,
            prevNode?.id,
            realId
        )
        AppUtils.showToast(context.getString(R.string.speed_node_switch_success))
        return true
    }

    /**
     * Returns true after a successful direct switch, the hotReload result when the service is
     * still started, or null after starting a rebuild because the service is not started.
     */
    fun switchNode(
        context: Context,
        node: OutboundNode,
        nodeLabel: String,
        failLog: String,
        profile: Profile?,
        tag: String,
    ): Boolean? {
        // An exception from the direct switch counts as false.
        val okSameNode = runCatching {
            NodeController.switchNode(
                context,
                node,
                SpeedControl.buildTitle(context, nodeLabel), tag)
        }.getOrElse {
            false
        }
        // A direct switch counts only if the service also reports Started afterwards.
        if (okSameNode && NodeController.state(context) == LifecycleEvent.Started) {
            return true
        }
        if (NodeController.state(context) == LifecycleEvent.Started) {
            AppLog.error("[SpeedControl] $failLog", null)
            // An exception from hotReload also counts as false.
            return runCatching {
                hotReload(
                    context,
                    profile,
                    SpeedControl.buildTitle(context, nodeLabel))
            }.getOrElse {
                false
            }
        }
        AppLog.error("[SpeedControl] $failLog, service stopped, rebuild", null)
        SpeedControl.requestRebuild(context, SpeedControl.resolveHomeActivity(Activity::class.java))
        return null
    }

    companion object {
        /**
         * Rebuilds the running service's options from a profile and reloads them. It returns false
         * if the service is not started, no profile is available, building the options fails or
         * gives a blank result, or no service is bound.
         */
        @Throws(JSONException::class)
        fun hotReload(
            context: Context,
            profile: Profile?,
            tag: String
        ): Boolean {
            val appContext = context.applicationContext
            if (NodeController.state(appContext) != LifecycleEvent.Started) {
                return false
            }
            // An explicit profile wins; otherwise the stored one is loaded.
            val source = profile ?: ProfileStore.load(appContext) ?: return false
            // The profile's getters are copied one-to-one into the JSON that the service's
            // buildOptions receives.
            val configJson = JSONObject().apply {
                put("mode", source.getMode())
                put("inbound", source.getInbound())
                put("stack", source.getStack())
                put("fakeIP", source.getFakeIP())
                put("proxyType", source.getProxyType())
                put("serverHost", source.getServerHost())
                put("serverPort", source.getServerPort())
                put("serverDomain", source.getServerDomain())
                put("tlsServerName", source.getTLSServerName())
                put("security", source.getSecurity())
                put("password", source.getPassword())
                put("realityServerName", source.getRealityServerName())
                put("realityPublicKey", source.getRealityPublicKey())
                put("realityShortId", source.getRealityShortID())
                put("geositeCN", source.getGeositeCN())
                put("geositeNotCN", source.getGeositeNotCN())
                put("geoipCN", source.getGeoipCN())
                put("byPass", source.getByPass())
                put("appList", source.getAppList())
                put("nodeList", source.getNodeList())
            }.toString()
            // The binding is ensured before each read of the connection, because both `!!` uses
            // depend on it.
            NodeController.ensureBound(appContext)
            val connection = NodeController.connection!!
            // A RemoteException is logged and treated like a blank result.
            val options = try {
                connection.service?.buildOptions(configJson)?.takeUnless { it.isBlank() }
            } catch (e: RemoteException) {
                Log.e("SingBoxServiceConnection", "buildOptions", e)
                null
            }
            if (options.isNullOrBlank()) {
                AppLog.error("[SpeedControl] hotReload buildOptions failed", null)
                return false
            }
            NodeController.ensureBound(appContext)
            val service = NodeController.connection!!.service
            var ok = false
            // With no service bound, ok stays false and nothing is reloaded.
            if (service != null) {
                try {
                    ok = service.startOrReload(options, tag)
                } catch (e: RemoteException) {
                    Log.e("SingBoxServiceConnection", "startOrReload", e)
                }
            }
            AppLog.info("[SpeedControl] hotReload startOrReload ok=$ok", null)
            return ok
        }
    }
}
