/*
 * The tunnel starts of the speed page, one at a time: submit runs a start once the one submitted
 * before it has returned, and gives back its result (or throws its failure).
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ProxyStartQueue {
    private val mutex = Mutex()

    suspend fun <T> submit(start: suspend () -> T): T = mutex.withLock { start() }

    companion object {
        val instance = ProxyStartQueue()
    }
}
