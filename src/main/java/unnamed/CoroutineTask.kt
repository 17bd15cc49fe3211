/*
 * Suspend helpers (private, but for startProxy, which ConnectCoroutine runs) that each run one
 * background job and turn its outcome into callbacks,
 * log lines or UI updates instead of throwing. The jobs are sending an email verification code,
 * refreshing and racing communication domains, running an image request and writing the result to
 * memory cache, reporting ad events, and starting the proxy. Each helper catches its own failures
 * with try/catch or runCatching, so callers receive a Result, a callback or a UI change. Shared
 * state lives in other objects: DomainManager.reestablishing guards re-establishment, and image
 * callbacks are registered under a lock on the interceptor's callback object.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import arknet.mobile.Profile

import com.at.arknet.export.marketing.entity.AdItem
import com.at.arknet.export.mine.IClientLogUploadService
import com.at.arknet.marketing.entity.AdEventReq
import com.at.arknet.marketing.http.MarketingApiService
import com.at.arknet.marketing.http.isOk as isMarketingOk
import com.at.arknet.mine.entity.auth.SendVerificationCodeRequest
import com.at.arknet.mine.entity.auth.VerificationCodeData
import com.at.arknet.mine.http.ApiService
import com.at.arknet.mine.http.apiService
import com.at.arknet.mine.http.isOk
import com.at.arknet.mine.ui.settings.ChangeEmailActivity
import com.at.arknet.speed.ui.SpeedFragment
import com.at.arknetdefault.R

import java.util.LinkedHashMap
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** 发送验证码：成功时回传重试秒数，最终结果交给 [onResult]；异常也会映射成结果。 */
private suspend fun sendVerificationCode(
    email: String,
    type: String,
    deviceId: String,
    appTicket: String,
    activity: ChangeEmailActivity,
    onRetryAfter: (Int) -> Unit,
    onResult: (CodeSendResult) -> Unit
) {
    // The whole call sits in try, so network or parsing exceptions are classified by fromError.
    // onResult runs exactly once on every path but a cancellation.
    try {
        val service: ApiService = apiService()
        val response = service.sendVerificationCode(
            SendVerificationCodeRequest(email, type, deviceId, appTicket)
        )
        if (response.isOk()) {
            val data = response.data as VerificationCodeData?
            if (data != null && data.sent) {
                AppUtils.showToast(activity.getString(R.string.mine_forgot_code_sent))
            }
            // A missing or negative retryAfter becomes 0. For example, null gives 0, -5 gives 0
            // and 30 gives 30. onRetryAfter always runs before onResult(Success).
            val retrySec = (response.data as VerificationCodeData?)?.retryAfter?.takeIf { it >= 0 } ?: 0
            onRetryAfter(retrySec)
            onResult(CodeSendResult.Success)
        } else {
            // Server-side failures are classified from the response. The toast shows the server
            // msg and falls back to the localized failure string when msg is null.
            val outcome = CodeSendResults.fromResponse(response)
            // 需要重新验证时不弹错误提示
            if (outcome != CodeSendResult.RetryCaptcha) {
                AppUtils.showToast(response.msg ?: activity.getString(R.string.mine_forgot_send_code_failed))
            }
            onResult(outcome)
        }
    } catch (e: Exception) {
        // Thrown errors follow the same rule as server failures: RetryCaptcha stays silent, and
        // any other outcome toasts before onResult. A cancellation is no send failure: it goes on
        // to the caller with no toast and no onResult.
        if (e is CancellationException) throw e
        val outcome = CodeSendResults.fromError(e)
        if (outcome != CodeSendResult.RetryCaptcha) {
            AppUtils.showToast(e.message ?: activity.getString(R.string.mine_forgot_send_code_failed))
        }
        onResult(outcome)
    }
}

/**
 * 刷新通信域名：拉取最新列表、筛选候选并竞速出最优 baseUrl；
 * 若当前 BASE_URL 已成为 root domain，则在会话内重新建立。
 */
private suspend fun refreshDomains(tk: String?, ak: String?): Result<Unit> =
    runCatching {
        // The fetch runs on the IO dispatcher. A failure is logged with "unknown" for a null
        // message, and the function returns before any saved data changes.
        val res: DomainFetchResult = withContext(Dispatchers.IO) { DomainManager.fetchDomains() }
        if (res !is DomainFetchSuccess) {
            val unk = (res as DomainFetchFailure).message
            DomainLogger.log(" refresh domains err: ".plus(unk ?: "unknown"))
        }
        if (res !is DomainFetchSuccess) return@runCatching
        // 只在非空时覆盖 root domain 白名单
        res.data?.rootDomains?.takeIf { it.isNotEmpty() }?.let { DomainManager.saveRootDomains(it) }
        // An empty endpoint list leaves the previously saved endpoints in place, because
        // saveEndpoints is skipped.
        if (res.endpoints.isEmpty()) {
            DomainLogger.log(" refresh domains empty, skip replace")
            return@runCatching
        }
        DomainManager.saveEndpoints(res.endpoints)
        var probePool = DomainManager.filterCandidates(res.endpoints, res.data?.rootDomains ?: emptyList())
        // If filtering against the returned root domains leaves nothing, filtering runs again with
        // no root domains and remoteBasis, or builtinBasis when remoteBasis is null.
        if (probePool.isEmpty()) {
            // 降级为内置基准重新筛选
            DomainLogger.log(" refresh comm candidates empty after filter, retry builtin-basis")
            probePool = DomainManager.filterCandidates(
                res.endpoints, emptyList(), DomainManager.remoteBasis ?: DomainManager.builtinBasis
            )
        }
        if (probePool.isEmpty()) {
            DomainLogger.log(" refresh comm candidates empty after filter, skip race")
            return@runCatching
        }
        val best = DomainManager.raceCandidates(probePool, tk, ak)
        if (best != null) {
            val picked = best.baseUrl
            if (picked.trimEnd('/') != AppEnv.baseUrl.trimEnd('/')) {
                DomainLogger.log(" refresh picked new baseUrl=$picked, persist for next launch")
                DomainManager.persistBaseUrl(picked)
            }
        }
        val roots = res.data?.rootDomains ?: emptyList()
        if (roots.isEmpty()) return@runCatching

        // 当前 BASE_URL 与任一 root domain 的 host:port 相同 → 会话内重新建立
        for (root in roots) {
            // If the current base URL cannot be parsed, every root is skipped and no re-establish
            // happens.
            val baseUrl: HttpUrl = AppEnv.baseUrl.trimEnd('/').toHttpUrlOrNull() ?: continue
            val rootUrl = root.toHttpUrlOrNull()
            if (rootUrl == null || baseUrl.host != rootUrl.host || baseUrl.port != rootUrl.port) continue
            // 原子 guard，避免并发刷新重复触发
            if (DomainManager.reestablishing.compareAndSet(false, true)) {
                DomainLogger.log(" refresh in-use BASE_URL became root domain, re-establish in-session")
                try {
                    DomainManager.reestablish(tk, ak, false)
                    DomainManager.saveRootDomains(roots)
                } finally {
                    DomainManager.reestablishing.set(false)
                }
            }
            break
        }
    }.onFailure {
        DomainLogger.log(" refresh error: ${it.message}")
    }

/** 在调度器上执行图片解码。 */
private suspend fun decodeOnDispatcher(
    interceptor: ym0,
    fetchResult: kc3,
    components: h30,
    request: n71,
    mappedData: Any?,
    options: tc2,
    eventListener: fo0,
): Any? = ym0.a(interceptor, fetchResult, components, request, mappedData, options, eventListener)

/** 执行图片请求，注册内存压力回调，并在允许时把结果写入内存缓存。 */
private suspend fun executeAndCache(
    interceptor: ym0,
    request: n71,
    mappedData: Any?,
    options: tc2,
    eventListener: fo0,
    cacheKey: px1?,
    chain: lb0?,
): zj3 {
    // The result is cast to sm0. Its fields a, b, c and d feed both the cache entry and the
    // returned zj3.
    val result = ym0.b(interceptor, request, mappedData, options, eventListener) as sm0
    val callbacks = interceptor.b
    // Registration happens under a lock on callbacks, and only once, while context is still null.
    // When imageLoader.get() yields null, callbacks.shutdown() runs instead.
    synchronized(callbacks) {
        val imageLoader = callbacks.imageLoader.get() as kr2?
        if (imageLoader != null) {
            if (callbacks.context == null) {
                val context = imageLoader.a
                callbacks.context = context
                context.registerComponentCallbacks(callbacks)
            }
        } else {
            callbacks.shutdown()
        }
    }
    val memoryCacheService = interceptor.d
    var isCached = false
    // Caching needs request.o.writeEnabled set, a non-null memory cache and cache key, and a BitmapDrawable
    // result. Otherwise isCached stays false, and the returned zj3 carries a null key.
    if (request.o.writeEnabled) {
        val memoryCache = (memoryCacheService.imageLoader as kr2).c.value as nr2?
        if (memoryCache != null && cacheKey != null) {
            val bitmap: Bitmap? = (result.a as? BitmapDrawable)?.bitmap
            if (bitmap != null) {
                val extras = LinkedHashMap<String, Any>()
                extras["coil#is_sampled"] = result.b
                val diskCacheKey = result.d
                if (diskCacheKey != null) {
                    extras["coil#disk_cache_key"] = diskCacheKey
                }
                // The key is rebuilt with a copied map. The extras hold the sampled flag and, when
                // present, the disk cache key.
                memoryCache.a.set(px1(cacheKey.j, cacheKey.k.toMap()), bitmap, extras.toMap())
                isCached = true
            }
        }
    }
    // The last argument is true only when chain is non-null and chain.b is set.
    return zj3(
        result.a,
        request,
        result.c,
        if (isCached) cacheKey else null,
        result.d,
        result.b,
        chain != null && chain.b,
    )
}

/** 广告事件：先打点，impression/click 再上报服务端；失败只记日志。 */
private suspend fun reportAdEvent(
    mktAdId: String,
    eventType: String,
    ps: AdRepository,
    progressPercent: Int?,
    item: AdItem?,
): Result<Unit> {
    val sessionId = ps.sessionId
    return runCatching {
        // The ID joins ad ID, event type and session ID with underscores, for example
        // "42_click_s1". A repeated event in the same session therefore gets the same ID.
        val eventId = "${mktAdId}_${eventType}_${sessionId}"
        try {
            // Unknown event types map to null and are not tracked. Tracking errors are swallowed
            // so they cannot block the server report.
            val analyticsEvent = when (eventType) {
                "progress" -> "adProgress"
                "complete" -> "adComplete"
                "click" -> "adClick"
                "impression" -> "adImpression"
                "rewardClaim" -> "adRewardClaim"
                else -> null
            }
            if (analyticsEvent != null) {
                ImpressionReporter.report(buildMap<String, String?> {
                    put("adId", mktAdId)
                    put("eventId", eventId)
                    put("sessionId", sessionId)
                    // progress_percent is added only when given, and item fields only when item is
                    // non-null.
                    progressPercent?.let { put("progress_percent", it.toString()) }
                    item?.let {
                        put("adType", it.adType)
                        put("placement", it.placement)
                        put("name", it.name)
                        put("contentType", it.contentType)
                        put("assetUrl", it.assetUrl)
                        put("jumpUrl", it.jumpUrl)
                        put("browseDurationSec", it.browseDurationSec.toString())
                        put("popupMode", it.popupMode)
                        put("rewardMode", it.rewardMode)
                        put("rewardId", it.rewardId)
                        put("groupId", it.groupId)
                    }
                }, analyticsEvent, null, 1)
            }
        } catch (ignored: Throwable) {
            // 打点失败不影响服务端上报
        }
        // 上报服务端只 impression/click
        if (eventType != "impression" && eventType != "click") return@runCatching
        // Only impression and click reach this call; for example, "complete" is tracked but not
        // sent. A non-ok response is only logged, so the returned Result is still a success.
        val service: MarketingApiService = ps.apiService.value
        val resp = service.reportAdEvent(AdEventReq(mktAdId, eventType, eventId))
        if (!resp.isMarketingOk()) {
            AppLog.error("[Marketing] adEvent($eventType) fail: ${resp.msg}", null)
        }
    }.onFailure {
        AppLog.error("[Marketing] adEvent($eventType) error: ${it.message}", null)
    }
}

/** 启动代理：失败时记录并刷新界面状态；成功后在后台继续处理返回的序号。 */
suspend fun startProxy(
    ve: SpeedFragment, s: Context,
    ctx: Context, p: Profile, shellCls: Class<*>, shellAc: String,
) {
    // If submit throws, the failure is reported, and the UI updates only while the fragment is
    // still added. The function then returns. The log upload request is wrapped in runCatching so
    // its own failure cannot escape.
    val entryIdx: Int = runCatching {
        ProxyStartQueue.instance.submit {
            ProxyController.doStartProxy(s, p, shellCls, shellAc)
        }
    }.getOrElse { error ->
        AppEnv.report("", 1, 0, "doStartProxy failed: ${error.message}")
        // A detached fragment would throw on getString, so the UI update is guarded by isAdded.
        if (ve.isAdded) {
            val disc = ve.getString(R.string.speed_vpn_disconnected)
            ve.updateVpnStatus(disc, ve.getString(R.string.speed_node_select_failed), false)
            runCatching {
                val service: IClientLogUploadService? = ClientLogUploadServiceLocator.get()
                service?.requestConnectFailedUpload(error.message)
            }
        }
        return
    }
    // 负数：未建立新连接，只按当前状态刷新界面
    if (entryIdx < 0) {
        // A negative index shows the current VpnStatus. For example, -1 while the service is
        // Started shows "connected" with no detail text.
        if (ve.isAdded) {
            if (ServiceStateHolder(0).current() == ServiceState.Started) {
                val conn = ve.getString(R.string.speed_vpn_connected)
                ve.updateVpnStatus(conn, null, true)
            } else {
                val disc = ve.getString(R.string.speed_vpn_disconnected)
                ve.updateVpnStatus(disc, null, false)
            }
        }
        return
    }
    // The application context is captured so the launched job does not hold the passed context.
    // onProxyStarted runs in ProxyController.scope, and startProxy returns without waiting for it.
    val applicationContext = ctx.applicationContext
    ProxyController.scope.launch {
        ProxyController.onProxyStarted(applicationContext, entryIdx)
    }
}
