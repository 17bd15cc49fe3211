/* The speed module's service: the time of the last background wake (e.g. a billing-policy fetch) is noted. */
package unnamed

import com.at.arknet.export.speed.ISpeedService

object SpeedServiceProvider : ISpeedService {
    @Volatile
    var lastWakeAt: Long = 0L

    @JvmStatic
    fun get(): ISpeedService? = this

    override fun noteBackgroundWake() {
        lastWakeAt = System.currentTimeMillis()
    }
}
