/*
 * Periodic work of the main process (kind 2): every RefreshScheduler.intervalMillis it re-reads the
 * file-log settings ("app_log.*", with the clamps ArkApplication uses) into FileLogger and cleans the
 * log folder, so a long-running process follows changed settings and the retention and size caps.
 * It runs until its scope is cancelled. The trailing constructor arguments are the suspend-lambda
 * shape of the caller (label, completion).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ConfigTask(
    val kind: Int,
    label: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(RefreshScheduler.intervalMillis)
            refreshLogConfig()
        }
    }

    companion object {
        fun refreshLogConfig() {
            val prefs = AppPrefsProvider.getPrefs()
            FileLogger.enabled = prefs.getBoolean("app_log.enabled", StartupConfig.logEnabledDefault)
            FileLogger.retentionDays = ExceptionUtils.clamp(prefs.getInt("app_log.retention_days", 30), 1, 90)
            FileLogger.maxFileBytes = ExceptionUtils.clampLong(
                prefs.getLong("app_log.max_file_bytes", 1048576L), 262144L, 16777216L
            )
            FileLogger.directory?.let { FileLogger.executor.execute(FileCleanupTask(18, it)) }
        }
    }
}
