/*
 * The speed page's one-shot signals: the node-invalid event that the page's dialog handles (cleared
 * once handled), keys that are consumed once per run of the app, and an entitlement switch that
 * waits for the page to announce it.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object SpeedEvents {
    val nodeInvalidEvent = EventSlot()
    private val consumed = ConcurrentHashMap.newKeySet<String>()
    private val flags = Flags()

    /** True only the first time key is consumed. */
    fun consumeOnce(key: String): Boolean = consumed.add(key)

    fun flags(): Flags = flags

    class Flags {
        /** An entitlement switch that the page announces once no session runs. */
        val switchPending = AtomicBoolean(false)
    }

    /** The latest node-invalid event; null once it has been handled. */
    class EventSlot {
        val flow = MutableStateFlow<NodeChangedEvent?>(null)

        fun update(event: NodeChangedEvent?) {
            flow.value = event
        }
    }
}
