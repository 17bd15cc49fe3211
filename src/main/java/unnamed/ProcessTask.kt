/*
 * Start-up record of the main process (on the main dispatcher): counts launches and stores the time
 * of this one ("app.launch_count", "app.last_launch_ms"). The trailing constructor arguments are the
 * suspend-lambda shape of the caller (completion, label).
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ProcessTask(
    val context: Context,
    completion: Continuation<*>?,
    label: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = AppPrefsProvider.getPrefs()
        prefs.putLong("app.launch_count", prefs.getLong("app.launch_count", 0L) + 1)
        prefs.putLong("app.last_launch_ms", System.currentTimeMillis())
    }
}
