/*
 * Calls the owner's onServiceStarted or onServiceStopped as the service state changes, but only
 * while the owner is at least STARTED; other states are ignored.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun observeServiceState(owner: StateOwner) {
    // repeatOnLifecycle cancels the collection when the owner drops below STARTED and starts it
    // again on return.
    owner.stateOwnerFlow().repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectServiceState(owner)
    }
}

private suspend fun collectServiceState(owner: StateOwner) {
    val channel = owner.stateLazy.value
    channel.serviceState.flow.collect { status ->
        when (status) {
            LifecycleEvent.Started -> {
                owner.onServiceStarted()
            }
            LifecycleEvent.Stopped -> {
                owner.onServiceStopped()
            }
            else -> {}
        }
    }
}
