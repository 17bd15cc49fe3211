/*
 * The app's connection to its tunnel service, the VPN service in this process: the service's
 * state, and the running service's controller (connection.service) that node switches and
 * reloads go through. ensureBound takes the running service's controller as the connection's;
 * with no service running the connection holds none.
 */
package unnamed

import android.content.Context
import arknet.mobile.OutboundNode
import com.at.arknet.speed.service.BoxVpnService

object NodeController {
    class Connection(val service: BoxServiceController?)

    @Volatile
    var connection: Connection? = null

    fun state(context: Context): LifecycleEvent = ConnectionMonitor.currentState(context)

    @JvmStatic
    fun isRunning(context: Context): Boolean = state(context) == LifecycleEvent.Started

    fun ensureBound(context: Context) {
        val running = BoxVpnService.instance?.controller
        if (connection?.service !== running) connection = Connection(running)
    }

    /** Moves the running tunnel to the node; false when no service runs or the switch failed. */
    fun switchNode(context: Context, node: OutboundNode, title: String, tag: String): Boolean {
        ensureBound(context)
        return connection?.service?.switchNode(node, title, tag) ?: false
    }
}
