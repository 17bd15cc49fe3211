/* The notification channel of the speed notices that are not the tunnel service's (no network). */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

object NotificationChannels {
    const val SPEED_NOTICES = "speed_notices"

    fun channel(name: String): NotificationChannel =
        NotificationChannel(SPEED_NOTICES, name, NotificationManager.IMPORTANCE_DEFAULT)

    fun builder(context: Context): Notification.Builder = Notification.Builder(context, SPEED_NOTICES)
}
