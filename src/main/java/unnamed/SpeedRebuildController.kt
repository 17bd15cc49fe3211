/*
 * Drives a proxy rebuild. rebuild waits for the service to stop, prepares state, builds a Profile
 * and starts the box inside RebuildCoordinator.runExclusive; runRebuild then confirms the
 * connection and always releases the coordinator. Between steps, skipIfNewerPending abandons the
 * run when the coroutine was cancelled or hasNewerRequest reports a newer request. A generation
 * number from the coordinator ties each confirmation to the request that started it, so a stale
 * run does nothing once a newer one has changed the generation.
 */
package unnamed

import android.content.Context
import arknet.mobile.Profile
import com.at.arknetdefault.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

/*
 * 重建流程托管.
 *
 * 重建序列: 等待停止 -> 准备 -> 构建配置 -> 由 coordinator 启动内核 -> 连接确认.
 * 每个闸口都会检查协程是否仍然活跃以及是否有更新的请求挂起.
 */
internal class SpeedRebuildController(
    private val tracker: ConnectionMonitor,
    @JvmField val hasNewerRequest: () -> Boolean,
) {

    // 协程已不活跃或有更新的请求挂起时返回 true, 调用方据此跳过本轮启动.
    suspend fun skipIfNewerPending(reason: String): Boolean {
        // Returns false only when the coroutine is still active and hasNewerRequest is false.
        // Cancellation alone also counts as a skip and is logged with the same "newer request"
        // text.
        if (coroutineContext.isActive && !hasNewerRequest()) {
            return false
        }
        val message = when (reason) {
            "after build" -> "[SpeedControl] rebuild skip start: newer request pending after build"
            "after stop" -> "[SpeedControl] rebuild skip start: newer request pending after stop"
            "after prepare" -> "[SpeedControl] rebuild skip start: newer request pending after prepare"
            else -> "[SpeedControl] rebuild skip start: newer request pending"
        }

        AppLog.info(message, null)
        return true
    }

    // 连接确认结束后 (包括异常路径) 都要释放 coordinator.
    suspend fun runRebuild(context: Context, kind: Int) {
        try {
            confirmConnection(context, kind)
        } finally {
            // Release runs even when confirmation throws or is cancelled, so this run never leaves
            // the coordinator held.
            RebuildCoordinator.release()
        }
    }

    // 仅当 kind 仍是最新一代时, 等待服务进入 Started 并登记延迟探测.
    suspend fun confirmConnection(context: Context, kind: Int) {
        // The generation is checked twice, before and after the wait of up to 8000 ms, because a
        // newer rebuild may change it during the wait. A mismatch at either check skips the probe.
        if (RebuildCoordinator.generation.get() != kind) {
            return
        }
        val started = tracker.awaitState(context, ServiceState.Started, 8000L) as Boolean
        if (started && RebuildCoordinator.generation.get() == kind) {
            val s = "path=connection-confirm " +
                "keepalive=" + SpeedControl.getKeepaliveState().lastReachableElapsed.get() + " firstProbeDelayMs=60000"
            SpeedControl.logTunnelProbe(
                context,
                kind,
                "deferred",
                s,
                false
            )
            val probe = ConnectionProbe(context, this, kind, null)
            // The probe is launched on SpeedControl.scope rather than in this coroutine, so it
            // outlives runRebuild and the coordinator release.
            SpeedControl.scope.launch(Dispatchers.IO) { probe() }
        }
    }

    suspend fun rebuild(context: Context, type: Class<*>, force: Boolean) {
        SpeedSettings.load(context)
        val stopped = tracker.awaitState(context, ServiceState.Stopped, 5000L) as Boolean
        if (!stopped) {
            // A failed wait is reported to the user only while the coroutine is still active; a
            // cancelled rebuild returns quietly.
            if (coroutineContext.isActive) {
                AppLog.error("[SpeedControl] rebuild aborted: wait Stopped timeout", null)
                AppUtils.showToast(context.getString(R.string.speed_rebuild_stop_timeout))
            }
            return
        }
        delay(200L)
        if (skipIfNewerPending("after stop")) {
            return
        }
        // 指定节点模式下没有可用节点时, 只请求用户选择节点.
        if (!SelectedNodeState.isSmartSelection(SelectedNodeState.selectedId) && SelectedNodeState.nodeInfo == null) {
            SpeedControl.nodeSelectionPrompt.requested = true
            return
        }
        ServiceStateHolder(0).update(ConnectionState.Stopped)
        if (!SpeedControl.rebuildSpeedNode(context, force)) {
            return
        }
        if (skipIfNewerPending("after prepare")) {
            return
        }
        val profile: Profile? = ProfileFactory.build(context)
        if (profile == null) {
            AppUtils.showToast(context.getString(R.string.speed_node_select_failed))
            return
        }
        if (skipIfNewerPending("after build")) {
            return
        }
        if (!KernelGuard.instance.isReady()) {
            try {
                KernelGuard.instance.awaitReady()
            } catch (e: InterruptedException) {
                // 被中断时直接继续启动.
            }
        }
        SwitchDiagnostics.dumpProfile(profile, "before-start")
        AppLog.info(
            "[SpeedControl] rebuild: starting box mode=${profile.mode} proxy=${profile.proxyType} host=${profile.serverHost}",
            null
        )
        val generation = (RebuildCoordinator.runExclusive(
            RebuildContinuation(this, context, profile, type, null)
        ) as Number).toInt()
        // A negative value skips confirmation. Otherwise the value is the generation that
        // confirmConnection compares against.
        if (generation >= 0) {
            runRebuild(context, generation)
        }
    }
}
