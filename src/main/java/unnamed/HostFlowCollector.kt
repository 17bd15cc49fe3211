/*
 * Receives the account service's session values; kind 13 refreshes the user's profile for each
 * signed-in account.
 */
package unnamed

import com.at.arknet.mine.entity.auth.LoginData
import kotlinx.coroutines.flow.FlowCollector

class HostFlowCollector(val kind: Int, val host: UpdateChecker) : FlowCollector<LoginData?> {
    override suspend fun emit(value: LoginData?) {
        if (value != null) refreshUserInfoCoroutine(host)
    }
}
