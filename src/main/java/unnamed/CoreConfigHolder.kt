/*
 * The tunnel core's settings (data folder, log size and backups, TLS check) and the application
 * context the service posts notifications through. A null config leaves the core's own defaults.
 */
package unnamed

import android.content.Context

object CoreConfigHolder {
    @Volatile
    var config: CoreConfig? = null

    fun appContext(): Context = CoroutineRunner.getApplication()
}

class CoreConfig(
    val dataPath: String?,
    val tlsInsecure: Boolean,
    val logMaxSize: Long,
    val logMaxBackups: Long,
    val logEnabled: Boolean?,
)
