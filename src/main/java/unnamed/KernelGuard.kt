/*
 * Lets tunnel work wait until the service has made the core ready (markReady in its onCreate).
 * awaitReady blocks at most five seconds, so a stop never hangs on a core that never came up.
 */
package unnamed

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class KernelGuard {
    private val ready = CountDownLatch(1)

    fun markReady() = ready.countDown()

    fun awaitReady(): Boolean = ready.await(5, TimeUnit.SECONDS)

    fun isReady(): Boolean = ready.count == 0L

    companion object {
        @JvmField
        val instance = KernelGuard()
    }
}
