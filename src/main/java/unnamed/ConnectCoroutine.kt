/*
 * The connect job of ConnectViewModel: opens a TCP connection to host:port within timeoutMs and
 * records the outcome in the view model's state (loading, then content with the time it took, or
 * error with the reason). The last constructor argument is the completion a compiled coroutine
 * lambda takes; it is not used.
 */
package unnamed

import com.at.common.status.PageStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ConnectCoroutine(
    val host: String,
    val port: Int,
    val timeoutMs: Int,
    val label: String?,
    val viewModel: ConnectViewModel,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend CoroutineScope.() -> Unit = { connect() }
        return body.startCoroutineUninterceptedOrReturn(scope, completion)
    }

    suspend fun connect() {
        viewModel.setState { ConnectStateFactory(PageStatus.LOADING, label) }
        val started = System.nanoTime()
        val result = withContext(Dispatchers.IO) {
            runCatching { Socket().use { it.connect(InetSocketAddress(host, port), timeoutMs) } }
        }
        val tookMs = (System.nanoTime() - started) / 1_000_000
        viewModel.setState {
            result.fold(
                { ConnectStateFactory(PageStatus.CONTENT, label, tookMs) },
                { ConnectStateFactory(PageStatus.ERROR, label, -1L, it.message ?: it.javaClass.simpleName) },
            )
        }
    }
}
