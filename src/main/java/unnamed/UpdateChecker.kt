/*
 * Polls for a newer build of the app: check() runs one version check off the main thread. The
 * newest answer that offers an update stays in latestUpdate; a failed check leaves it unchanged and
 * keeps the error in lastError.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class UpdateChecker(val appContext: Context) {
    val latestUpdate = MutableStateFlow<VersionInfo?>(null)
    val lastError = ErrorHolder()

    suspend fun check() {
        val info = withContext(Dispatchers.IO) {
            VersionRepository.checkVersion(appContext, ResultCallback(1, lastError))
        }
        if (info != null && info.hasUpdate) {
            latestUpdate.value = info
        }
    }
}
