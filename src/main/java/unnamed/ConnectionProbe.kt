/*
 * The deferred check of a rebuilt tunnel (SpeedRebuildController.confirmConnection): a minute after
 * the start it probes the tunnel, unless a newer start or rebuild request has come since. The
 * continuation argument is the hand-written call shape's and is not used.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

internal class ConnectionProbe(
    val context: Context,
    val controller: SpeedRebuildController,
    val generation: Int,
    continuation: Continuation<*>?,
) {
    suspend operator fun invoke() {
        delay(60_000L)
        if (RebuildCoordinator.generation.get() != generation || controller.hasNewerRequest()) return
        ConnectionMonitor.verifyAfterSwitch(context, ConnectionMonitor.currentGeneration())
    }
}
