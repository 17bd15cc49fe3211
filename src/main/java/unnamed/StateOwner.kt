/*
 * A screen that follows the tunnel service's state (observeServiceState): its lifecycle, its event
 * channel (stateLazy) and what it does when the service has started or stopped.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

interface StateOwner {
    val stateLazy: Lazy<EventChannel>

    fun stateOwnerFlow(): LifecycleOwner

    fun onServiceStarted()

    fun onServiceStopped()
}
