/*
 * The tunnel service's notifications: show puts the service in the foreground with a status line
 * whose tap opens the app's activity from the current options; updateStatus (or updateText, e.g.
 * with a switched node's title) changes that line; showAlert posts why a start failed.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import com.at.arknetdefault.R

/**
 * Keeps one foreground status notification under NOTIFICATION_ID and a separate alert under
 * ALERT_ID, both on CHANNEL, which manager() registers before each post. statusRes and shown are
 * the shared state: updateStatus records the resource even before show, so show starts with the
 * latest status, and status updates are posted only between show and showAlert.
 */
class Notifier(val state: ServiceStateHolder, val service: Service) {
    private var statusRes = R.string.arknetcore_status_starting
    private var shown = false

    private fun manager(): NotificationManager {
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL, service.getString(R.string.arknetcore_channel), NotificationManager.IMPORTANCE_LOW))
        return manager
    }

    private fun build(text: String): Notification {
        val builder = Notification.Builder(service, CHANNEL)
            .setSmallIcon(R.drawable.ic_arknetcore_status)
            .setContentTitle(service.getString(R.string.arknetcore_title))
            .setContentText(text)
            .setOngoing(true)
        // The notification gets a tap target only while the current options name an activity
        // class; otherwise tapping it opens nothing.
        SingBoxOptionsHolder.current?.notificationConfig?.activityClass?.let {
            val intent = Intent(service, it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            builder.setContentIntent(PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE))
        }
        return builder.build()
    }

    fun show() {
        manager()
        // The text comes from statusRes, so a status set by updateStatus before show is the first
        // one shown.
        service.startForeground(NOTIFICATION_ID, build(service.getString(statusRes)))
        shown = true
    }

    fun updateStatus(res: Int) {
        statusRes = res
        if (shown) manager().notify(NOTIFICATION_ID, build(service.getString(res)))
    }

    fun updateText(text: String) {
        if (shown) manager().notify(NOTIFICATION_ID, build(text))
    }

    fun showAlert(type: BoxError, message: String?) {
        // Clearing shown stops later updateStatus and updateText calls from reposting the status
        // line after a failed start. The alert uses ALERT_ID, so it does not replace the status
        // notification.
        shown = false
        val text = service.getString(R.string.arknetcore_alert, type.name, message.orEmpty())
        manager().notify(ALERT_ID, build(text))
    }

    companion object {
        const val CHANNEL = "arknetcore_service"
        const val NOTIFICATION_ID = 1
        const val ALERT_ID = 2
    }
}
