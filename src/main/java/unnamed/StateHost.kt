/*
 * A screen that follows the app's shared state (LifecycleWaitSuspend): its lifecycle bounds the
 * collection, and onState gets each value (LaunchTask kind 10). LifecycleWaitSuspendHolder holds
 * that state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.MutableStateFlow

interface StateHost {
    fun lifecycle(): Lifecycle

    fun onState(value: Any?)
}

object LifecycleWaitSuspendHolder {
    @JvmField
    val state = SharedState()

    class SharedState {
        val flow = MutableStateFlow<Any?>(null)
    }
}
