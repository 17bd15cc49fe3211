/*
 * Lets one tunnel start run at a time. runExclusive holds the coordinator while its task runs; a
 * task that hands back a start token (begin: the next generation) keeps it held until the start's
 * confirmation calls release. abort moves the generation on, so a confirmation of an aborted start
 * sees another generation and does nothing.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex

object RebuildCoordinator {
    /** The action of the service intent that a rebuild starts the tunnel with. */
    const val START_HINT = "com.at.arknet.speed.REBUILD"

    @JvmField
    val generation = AtomicInteger(0)
    private val mutex = Mutex()

    /** Runs the task (a suspend function object) holding the coordinator and returns its result. */
    @Suppress("UNCHECKED_CAST")
    suspend fun runExclusive(task: Any): Any? {
        mutex.lock()
        val result = try {
            (task as suspend () -> Any?)()
        } catch (e: Throwable) {
            mutex.unlock()
            throw e
        }
        if (!(result is Int && result >= 0)) mutex.unlock()
        return result
    }

    fun release() {
        if (mutex.isLocked) mutex.unlock()
    }

    @JvmStatic
    fun begin(): Int = generation.incrementAndGet()

    @JvmStatic
    fun abort() {
        generation.incrementAndGet()
    }
}
