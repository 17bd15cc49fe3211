/*
 * Start-up work of every process (launched on the shared dispatcher): when file logging is on,
 * writes a start line with the process, app version, device and build id to the app log.
 * The trailing constructor arguments are the suspend-lambda shape of the caller (completion, label).
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Process
import androidx.core.content.pm.PackageInfoCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BootstrapTask(
    val context: Context,
    val logEnabled: Boolean,
    completion: Continuation<*>?,
    label: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!logEnabled) return
        val version = runCatching {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            "${info.versionName}(${PackageInfoCompat.getLongVersionCode(info)})"
        }.getOrDefault("?")
        FileLogger.INSTANCE.log(
            "I", "Bootstrap",
            "start process=${ProcessUtils.getProcessName(context)} pid=${Process.myPid()} version=$version " +
                "model=${Build.MODEL} sdk=${Build.VERSION.SDK_INT} build=${StartupConfig.buildId}"
        )
    }
}
