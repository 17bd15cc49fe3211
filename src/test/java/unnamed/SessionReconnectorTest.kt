/*
 * SessionReconnector: reconnect attempts run while a retry stays requested.
 */
package unnamed

import android.content.ContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Plain JUnit: the reconnector is driven directly, with no Android runtime.
 */
class SessionReconnectorTest {

    /**
     * A ContextWrapper with no base context is only passed through; the attempt lambdas ignore it.
     */
    private val context = ContextWrapper(null)

    @Test
    fun retriesWhileRequestedThenClearsItsState() = runBlocking {
        val calls = mutableListOf<Class<*>>()
        lateinit var reconnector: SessionReconnector
        // The Unconfined dispatcher runs launched work at once in the calling thread, so all
        // attempts finish before runReconnect returns. lateinit lets the lambda refer to the
        // reconnector it belongs to.
        reconnector = SessionReconnector(CoroutineScope(Dispatchers.Unconfined)) { _, service, _ ->
            calls += service
            // the first attempt asks for one more
            if (calls.size == 1) reconnector.pendingRetry = true
        }
        reconnector.pendingService = String::class.java
        reconnector.pendingRetry = true

        reconnector.runReconnect(context)

        // The first attempt re-requested a retry and the second did not, so there were exactly two
        // attempts.
        assertEquals(listOf(String::class.java, String::class.java), calls)
        assertFalse(reconnector.pendingRetry)
        assertNull(reconnector.pendingService)
        assertNull(reconnector.reissueJob)
    }

    @Test
    fun retryWithoutServiceIsDropped() = runBlocking {
        var calls = 0
        val reconnector = SessionReconnector(CoroutineScope(Dispatchers.Unconfined)) { _, _, _ -> calls++ }
        // A retry is requested, but no pendingService is set.
        reconnector.pendingRetry = true

        reconnector.runReconnect(context)

        // With no service, no attempt runs and the retry flag is still cleared.
        assertEquals(0, calls)
        assertFalse(reconnector.pendingRetry)
    }
}
