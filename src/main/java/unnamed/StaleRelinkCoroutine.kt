/*
 * Checks one tunnel's keepalive and, when the probe returns true, shows a lost-keepalive toast,
 * relinks along a stale node path and schedules a follow-up probe job. The body is a state
 * machine: state 0 runs the probe, state 1 resumes with its Boolean, and state 2 resumes after the
 * relink. The state is set before each call that may suspend, so the resume lands in the matching
 * branch.
 */
package unnamed

import android.content.Context
import com.at.arknetdefault.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StaleRelinkCoroutine(
    val tunnelId: Int,
    val relay: NodeChecker,
    val appContext: Context,
    completion: Continuation<Unit>,
) : BaseSuspendLambda(1, completion), (Any?) -> Any? {
    var state: Int = 0

    override fun create(p: Any?, continuation: Continuation<*>?): Continuation<*> =
        StaleRelinkCoroutine(this.tunnelId, this.relay, this.appContext, continuation as Continuation<Unit>)

    override fun invoke(p1: Any?): Any? {
        // Each invoke builds a fresh instance bound to the caller's continuation, so state starts
        // at 0 and never carries over between runs.
        return StaleRelinkCoroutine(this.tunnelId, this.relay, this.appContext, p1 as Continuation<Unit>).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        if (this.state == 2) {
            RuntimeHelpers.throwOnFailure(outcome)
        } else {
            when (this.state) {
                0 -> {
                    RuntimeHelpers.throwOnFailure(outcome)
                    val keepAlive = KeepAliveProbe(
                        this.tunnelId,
                        this.relay,
                        this.appContext,
                        null,
                    )
                    this.state = 1
                    outcome = ConnectionMonitor.execute(keepAlive, this)
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                1 -> RuntimeHelpers.throwOnFailure(outcome)
                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // A false probe result ends the run here, with no toast, no relink and no follow-up
            // job.
            if (!(outcome as Boolean)) {
                return Unit
            }
            val message = this.appContext.getString(R.string.speed_tunnel_keepalive_lost)
            AppUtils.showToast(message)
            this.state = 2
            // When relink completes without suspending, control falls straight through to the
            // follow-up below, the same path a resumed state 2 takes.
            if (TunnelRelinker.relink(this.appContext, this.tunnelId, NodePathRequest.Stale, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        // Stop after the attempt limit; otherwise replace any pending relink job.
        val relay = this.relay
        // With relinkAttempts at 0 or 1 a new probe job is launched; at 2 or more only a skip
        // event is logged.
        if (relay.relinkAttempts.get() >= 2) {
            TunnelProbe.log(
                this.appContext,
                this.tunnelId,
                "skip",
                "path=stale-relink reason=max-attempts count=${relay.relinkAttempts.get()}",
                false,
            )
        } else {
            val job = KeepAliveProbe(relay, this.appContext, null, 0).launch()
            val slot = relay
            // Cancelling and storing under the slot's lock keeps two concurrent runs from both
            // seeing the old job and leaving one new job untracked.
            synchronized(slot.lock) {
                slot.job?.cancel(null)
                slot.job = job
            }
        }
        return Unit
    }
}
