/*
 * Suspend extensions on StateHost feed the shared flow from LifecycleWaitSuspendHolder.state into
 * a LaunchTask collector tagged 10. Variant one ties that collection to the host's lifecycle
 * instead of running it once until cancelled.
 */
package unnamed

import androidx.lifecycle.repeatOnLifecycle

// Collects the shared state into the host; the collection never completes on its own.
@JvmName("waitForStartedForVariantZero")
suspend fun StateHost.waitForStartedVariantZero() {
    LifecycleWaitSuspendHolder.state.flow.collect(LaunchTask(10, this))
}

// Runs the collection above each time the host's lifecycle reaches STARTED.
@JvmName("waitForStartedForVariantOne")
suspend fun StateHost.waitForStartedVariantOne() {
    val lifecycle = this.lifecycle()
    lifecycle.repeatOnLifecycle(LifecycleState.STARTED) {
        waitForStartedVariantZero()
    }
}
