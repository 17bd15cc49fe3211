/*
 * Start-up check of the build (on the main dispatcher): compares the build id with the one stored in
 * the settings ("app.build_id"); on a new build it stores the new id and notes the change in the app log.
 * The trailing constructor arguments are the suspend-lambda shape of the caller (completion, label).
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RefreshAction(
    val context: Context,
    val buildId: String,
    completion: Continuation<*>?,
    label: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = AppPrefsProvider.getPrefs()
        val previous = prefs.getString(KEY_BUILD_ID, null)
        if (previous != buildId) {
            prefs.putString(KEY_BUILD_ID, buildId)
            AppLogger.log("[Start] build ${previous ?: "(none)"} -> $buildId", null)
        }
    }

    companion object {
        const val KEY_BUILD_ID = "app.build_id"
    }
}
