/*
 * Holds the options the tunnel service starts its box with: the profile, the core's log level and
 * the activity that notifications open. The start of a connection sets them before it starts the
 * service; null means nothing to start.
 */
package unnamed

import arknet.mobile.Profile

object SingBoxOptionsHolder {
    @Volatile
    @JvmStatic
    var current: SingBoxOptions? = null
}

class SingBoxOptions(
    val profile: Profile,
    val logLevel: String,
    val notificationConfig: NotificationConfig?,
)

class NotificationConfig(val activityClass: Class<*>)
