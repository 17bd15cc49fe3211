/*
 * Runs one of two suspendable jobs chosen by kind. Kind 0 collects the billing-policy stream from
 * MineServices into a WatcherCollector for an EntitlementWatcher. Kind 1 runs SpeedWarmup.warmUp
 * and records its outcome and elapsed time through ProbeLog. invoke builds a fresh task from the
 * same fields and starts it with Unit. In kind 0, attempt is the resume label; in kind 1 it is
 * only passed to ProbeLog.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

 class SpeedControlTask : BaseSuspendLambda, (Any?) -> Any? {
	val kind: Int
	val appContext: Context
	val holder: Any
	var attempt: Int

	constructor(context: Context, holder: WarmupSession, attempt: Int, continuation: Continuation<*>?) : super(1, continuation) {
		this.kind = 1
		this.appContext = context
		this.holder = holder
		this.attempt = attempt
	}

	constructor(watcher: EntitlementWatcher, context: Context, continuation: Continuation<*>?) : super(1, continuation) {
		this.kind = 0
		this.holder = watcher
		this.appContext = context
		this.attempt = 0
	}

	override fun create(p: Any?, continuation: Continuation<*>?): Continuation<*> = when (kind) {
		0 -> SpeedControlTask(holder as EntitlementWatcher, appContext, continuation)
		else -> SpeedControlTask(appContext, holder as WarmupSession, attempt, continuation)
	}

	override fun invoke(o: Any?): Any? {
		val a = Unit
		val continuation = o as Continuation<*>
		return when (kind) {
			0 -> SpeedControlTask(holder as EntitlementWatcher, appContext, continuation).invokeSuspend(a)
			else -> {
				SpeedControlTask(appContext, holder as WarmupSession, attempt, continuation).invokeSuspend(a)
				a
			}
		}
	}

	override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val a = Unit
                val watcher = holder as EntitlementWatcher
                var failure: Throwable? = null
                // Attempt 1 means the collection suspended and has now resumed. Its outcome is
                // either rethrown cancellation or a failure to report below.
                if (attempt != 0) {
                    if (attempt != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        RuntimeHelpers.throwOnFailure(result)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    RuntimeHelpers.throwOnFailure(result)
                    // Any exception during the service lookup is treated like an absent policy:
                    // the watcher is marked inactive and nothing is collected.
                    val policyStream: ValueStream? = runCatching { MineServiceRouter.getMineService().billingPolicy }.getOrNull()
                    if (policyStream == null) {
                        AppLog.error("[SpeedControl] entitlement-watcher skip: IMineService unavailable", null)
                        watcher.active = false
                        return a
                    }
                    try {
                        val collector = WatcherCollector(1, watcher, appContext)
                        // attempt is set before collecting, so a resume after suspension takes the
                        // attempt-1 branch.
                        attempt = 1
                        val collect: suspend () -> Unit = { policyStream.collect(collector) }
                        if (collect.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Collecting never completes normally, so reaching this point is treated as a failure.
                val error: Throwable = failure ?: try {
                    throw FlowEndedException(0)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    e
                }
                // The log names the exception class and adds its message shortened by
                // TextLimits.truncate with 80. Both ending paths of kind 0 leave the watcher
                // inactive.
                val message = error.message
                AppLog.error(
                    "[SpeedControl] entitlement-watcher died: " +
                        error.javaClass.simpleName + ": " +
                        (if (message != null) TextLimits.truncate(80, message) else null), null
                )
                watcher.active = false
                return a
            }

            else -> {
                RuntimeHelpers.throwOnFailure(result)
                val applicationContext = appContext.applicationContext
                // elapsedMs is wall-clock time from just before warmUp until the log call.
                val currentTimeMillis = System.currentTimeMillis()
                val outcome = runCatching { SpeedWarmup.warmUp(applicationContext) }
                val error = outcome.exceptionOrNull()
                val resultText: String
                if (error != null) {
                    if (error is CancellationException) {
                        throw error
                    }
                    // A non-cancellation failure becomes "failed: " plus the message shortened
                    // with limit 80, using an empty text when the message is null.
                    val message = error.message
                    resultText = "failed: " + TextLimits.truncate(80, message ?: "")
                } else {
                    resultText = outcome.getOrNull() as String
                }
                // The logged result text is shortened with TextLimits.truncate and limit 120.
                ProbeLog.record(
                    (holder as WarmupSession).logger, applicationContext, attempt, "warmup",
                    "result=" + TextLimits.truncate(120, resultText) + " elapsedMs=" +
                        (System.currentTimeMillis() - currentTimeMillis)
                )
                return Unit
            }
        }
    }
}
