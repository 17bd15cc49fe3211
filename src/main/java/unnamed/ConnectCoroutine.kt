/*
 * The connect job of ConnectViewModel: starts the tunnel through CoroutineTask's startProxy (which
 * queues the start, shows a failure on the page and asks for the connect-failed log upload) and
 * records the job in the view model's state (loading while it runs, then content). The last
 * constructor argument is the completion a compiled coroutine lambda takes; it is not used.
 */
package unnamed

import arknet.mobile.Profile
import com.at.arknet.speed.ui.SpeedFragment
import com.at.common.status.PageStatus
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ConnectCoroutine(
    val page: SpeedFragment,
    val profile: Profile,
    val shellCls: Class<*>,
    val shellAc: String,
    val viewModel: ConnectViewModel,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend CoroutineScope.() -> Unit = { connect() }
        return body.startCoroutineUninterceptedOrReturn(scope, completion)
    }

    suspend fun connect() {
        viewModel.setState { ConnectStateFactory(PageStatus.LOADING, shellAc) }
        val app = viewModel.application
        startProxy(page, app, app, profile, shellCls, shellAc)
        viewModel.setState { ConnectStateFactory(PageStatus.CONTENT, shellAc) }
    }
}
