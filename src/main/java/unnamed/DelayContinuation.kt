/*
 * Suspends for the receiver value by calling Delays.waitFor.
 */
package unnamed

private suspend fun Long.delayContinuation() {
    kotlinx.coroutines.delay(this)
}
