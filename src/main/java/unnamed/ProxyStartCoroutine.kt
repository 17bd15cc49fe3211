/*
 * Runs a path request inside RebuildCoordinator's exclusive section. Only when that task returns
 * true does it ask SpeedTestRunner to rebuild for the same kind and base config.
 */
package unnamed

import android.content.Context

/*
 * 在 coordinator 内串行执行路径请求; 请求成功后再触发重建测速.
 */
internal suspend fun proxyStartCoroutine(
    kind: Int,
    baseConfig: NodePathRequest,
    pathOptions: NodeTrigger,
    context: Context,
    reason: String,
) {
    val started = RebuildCoordinator.runExclusive(
        PathRequestFastPath(
            kind,
            baseConfig,
            pathOptions,
            context,
            reason,
            null,
        )
    ) as Boolean
    if (started) {
        SpeedTestRunner.startRebuildIfNeeded(context, kind, baseConfig)
    }
}
