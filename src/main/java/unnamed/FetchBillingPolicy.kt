/*
 * Fetches the billing policy while holding updater's mutex, so fetches never overlap. A valid
 * policy is cached and applied, and the resulting billing state is returned. A failed response or
 * an error is logged and yields null, but cancellation is rethrown. Every outcome that is not
 * cancelled also notifies the speed service.
 */
package unnamed

import com.at.arknet.export.speed.ISpeedService
import com.at.arknet.mine.entity.auth.BillingPolicyData
import com.at.arknet.mine.http.ApiService
import com.at.arknet.mine.http.apiService
import com.at.arknet.mine.http.isOk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

suspend fun CoroutineScope.fetchBillingPolicy(updater: UpdateChecker): BillingState? {
    return updater.mutex.withLock(null) {
        // runCatching also catches coroutine cancellation, which is why the error is checked
        // below.
        val result = runCatching {
            val api: ApiService = apiService()
            val resp = api.getBillingPolicy()
            val p: BillingPolicyData.Policy? = resp.data?.policy
            if (resp.isOk() && p != null) {
                updater.cachePolicy(p)
                updater.applyPolicy(p)
                // The state is read after applyPolicy, so any change that call makes is included.
                updater.billingState.value
            } else {
                AppLogger.warn("[Mine] billing-policy fail: ${resp.msg}", null)
                null
            }
        }
        val error = result.exceptionOrNull()
        val state = if (error != null) {
            // kotlinx.coroutines' CancellationException is this same class on the JVM, so
            // cancellation propagates instead of becoming null.
            if (error is CancellationException) throw error
            AppLogger.warn("[Mine] billing-policy error: ${error.message}", null)
            null
        } else {
            result.getOrNull()
        }
        // This runs after both success and failure, while the mutex is still held.
        val speedService: ISpeedService? = SpeedServiceProvider.get()
        speedService?.noteBackgroundWake()
        state
    }
}
