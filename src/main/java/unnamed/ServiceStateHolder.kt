/*
 * The tunnel service's lifecycle state, shared by the whole process: every holder reads and moves
 * the same state, so the service's controller and the screens' event channels see one value.
 * Observers registered with observe on a holder are called on each update made through that
 * holder, after the flow has the new value.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow

class ServiceStateHolder(val kind: Int) {
    val flow: MutableStateFlow<LifecycleEvent> get() = shared

    fun current(): LifecycleEvent = shared.value

    fun update(event: LifecycleEvent) {
        shared.value = event
        for (observer in observers) observer.invoke(event)
    }

    fun observe(observer: Action) {
        observers.add(observer)
    }

    fun removeObserver(observer: Action) {
        observers.remove(observer)
    }

    private val observers = CopyOnWriteArrayList<Action>()

    companion object {
        private val shared = MutableStateFlow(LifecycleEvent.Stopped)
    }
}
