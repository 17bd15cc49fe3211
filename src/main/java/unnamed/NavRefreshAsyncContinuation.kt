/*
 * Runs the chosen variant's fetch through RefreshScope.runSafely and returns the outcome as a
 * Result.
 */
package unnamed

private suspend fun RefreshScope.navRefreshAsync(variant: Int): Result<Any?> = RefreshScope.runSafely(this) {
    navRefreshContinuation(variant)
}
