/*
 * Makes a LoginActivity observe its LoginViewModel inside a coroutine. Kind 0 collects loginState
 * through LoginStateSelector into a LoginStateCollector. Kind 1 collects loginEvents into a
 * LoginEventCollector. invoke gets a fresh instance from create and starts it. step is the resume
 * label: 0 before collecting and 1 after.
 */
package unnamed

import com.at.arknet.mine.ui.login.LoginActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

 class LoginObserverContinuation(val activity: LoginActivity, continuation: Continuation<*>?, val kind: Int) : BaseSuspendLambda(2, continuation), BinaryFunction {
    var step: Int = 0

    /**
     * The scope argument is ignored. Only activity and kind carry over, and step starts again at
     * 0.
     */
    override fun create(p: Any?, continuation: Continuation<*>?): Continuation<*> {
        return when (kind) {
            0 -> LoginObserverContinuation(activity, continuation, 0)
            else -> LoginObserverContinuation(activity, continuation, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> when (step) {
                0 -> {
                    RuntimeHelpers.throwOnFailure(result)
                    val loginState = (activity.obtainViewModel() as LoginViewModel).loginState
                    val selector = LoginStateSelector.instance
                    val collector = LoginStateCollector(7, activity)
                    // step is set before collecting, so if collection suspends, the resume lands
                    // in branch 1 and only checks the result.
                    step = 1
                    if (FlowSupport.collectBy(loginState, selector, collector, this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    RuntimeHelpers.throwOnFailure(result)
                    Unit
                }
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
            else -> when (step) {
                0 -> {
                    RuntimeHelpers.throwOnFailure(result)
                    val events = (activity.obtainViewModel() as LoginViewModel).loginEvents
                    val collector = LoginEventCollector(5, activity)
                    // Same ordering as kind 0: the label changes before the events flow may
                    // suspend.
                    step = 1
                    if (events.collect(collector, this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    RuntimeHelpers.throwOnFailure(result)
                    Unit
                }
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
        }
    }

    /**
     * Both branches take the same path; the kind stored in the created instance decides which flow
     * is collected.
     */
    override fun invoke(p: Any?, p1: Any?): Any? {
        val scope = p as TaskScope
        val continuation = p1 as Continuation<*>
        return when (kind) {
            0 -> (create(scope, continuation) as LoginObserverContinuation).invokeSuspend(Unit)
            else -> (create(scope, continuation) as LoginObserverContinuation).invokeSuspend(Unit)
        }
    }
}
