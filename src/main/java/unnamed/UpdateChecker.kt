/*
 * The account module's service (Router's "/mine/service"): it holds the signed-in account (the
 * only copy: SessionManager hands out this service; clear signs out), opens
 * the app log viewer, and polls for a newer build of the app: check() runs one version check off
 * the main thread. The newest answer that offers an update stays in latestUpdate; a failed check
 * leaves it unchanged and keeps the error in lastError. A newer release's update dialog is shown
 * once, over the screen in front. The account lives in flow.source; from
 * init on, each new sign-in refreshes the user's profile and account values from the API
 * (awaitUserInfoCoroutine), and requests carry the account's token. refreshBillingPolicy fetches
 * the account's billing policy into billingPolicy (none: unpaid).
 */
package unnamed

import com.at.arknet.mine.entity.auth.BillingPolicyData
import com.at.arknet.mine.entity.auth.EntitlementPolicy
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import android.app.Activity
import android.content.Context
import com.at.arknet.api.ApiResponse
import com.at.arknet.export.mine.IMineService
import com.at.arknet.export.mine.IVersionService
import com.at.arknet.main.ui.splash.SplashActivity
import com.at.arknet.mine.entity.UserInfo
import com.at.arknet.mine.entity.auth.LoginData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.GET

class UpdateChecker : IMineService {
    lateinit var appContext: Context
    val latestUpdate = MutableStateFlow<VersionInfo?>(null)
    /** The release whose update dialog was shown. */
    var offeredUpdateId: String? = null
    val lastError = ErrorHolder<Any?>()
    val flow = SessionFlow()
    val user = MutableStateFlow<UserInfo?>(null)
    val hasPendingReply = MutableStateFlow(false)
    override val channelWebsiteUrl = MutableStateFlow("")
    @Suppress("UNCHECKED_CAST")
    val billingState: StateFlow<BillingPolicy?> get() = billingPolicy as StateFlow<BillingPolicy?>
    /** Serialises billing-policy fetches (fetchBillingPolicy). */
    val mutex = Mutex()
    @Volatile
    var cachedPolicy: BillingPolicyData.Policy? = null
    val boundInviteCode = MutableStateFlow<String?>(null)
    val shareText = MutableStateFlow("")
    val disconnectProtectionVisible = MutableStateFlow(false)
    override val billingPolicy = MutableStateFlow<Any?>(null)

    /** The signed-in account; null while nobody is logged in. */
    var loginInfo: LoginData?
        get() = flow.source.value
        set(value) {
            flow.source.value = value
        }

    override fun init(context: Context) {
        appContext = context
        shareText.value = AppPrefsProvider.prefs().getString("key_share_text", "").orEmpty()
        ProviderRegistry.put("Authorization") { loginInfo?.token?.let { "Bearer $it" } }
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { awaitUserInfoCoroutine(this@UpdateChecker) }
    }

    fun cachePolicy(policy: BillingPolicyData.Policy) {
        cachedPolicy = policy
    }

    fun applyPolicy(policy: BillingPolicyData.Policy) {
        billingPolicy.value = EntitlementPolicy.from(policy)
    }

    override fun isLoggedIn(): Boolean = !loginInfo?.token.isNullOrBlank()

    /** Makes data the signed-in account. */
    fun signIn(data: LoginData) {
        loginInfo = data
    }

    /** Signs the account out. */
    fun clear() {
        loginInfo = null
    }

    override fun openLogViewer(activity: Activity) {
        ClickActionListener(activity, activity as LogViewerOwner).onClick(activity.window.decorView)
    }

    suspend fun check() {
        val info = withContext(Dispatchers.IO) {
            VersionRepository.checkVersion(appContext, ResultCallback(1, lastError))
        }
        if (info != null && info.hasUpdate) {
            latestUpdate.value = info
            offerUpdate(info)
        }
    }

    /**
     * Shows a newer release's dialog (IVersionService.showUpdateDialog) once, over the screen in
     * front; while only the splash (which closes by itself) or no screen is in front, a later poll
     * offers it.
     */
    private suspend fun offerUpdate(info: VersionInfo) = withContext(Dispatchers.Main) {
        val host = AppUtils.toastHolder?.lifecycleTracker?.getTopActivity() as? DialogHost
        if (host == null || host is SplashActivity || offeredUpdateId == info.id) return@withContext
        offeredUpdateId = info.id
        IVersionService.getVersionService()?.showUpdateDialog(host, info)
    }

    override suspend fun refreshBillingPolicy(): Any? = coroutineScope { fetchBillingPolicy(this@UpdateChecker) }

    /** Refreshes the signed-in user's profile once, when someone is signed in. */
    suspend fun loadState() {
        if (isLoggedIn()) refreshUserInfoCoroutine(this)
    }

    /** Keeps info (blank fields filled from the 7-day snapshot) as the signed-in user's profile. */
    fun setUserInfo(info: UserInfo) {
        val merged = UserProfileCache.withProfileSnapshot(info)
        UserProfileCache.saveProfile(merged.id.orEmpty(), merged.email, merged.username, null, merged.inviteCode, merged.headImg)
        loginInfo?.userInfo = merged
        user.value = merged
    }

    fun setHasPendingReply(pending: Boolean) {
        hasPendingReply.value = pending
    }

    fun setChannelWebsiteUrl(url: String?) {
        channelWebsiteUrl.value = url.orEmpty()
    }

    fun setBoundInviteCode(code: String?) {
        boundInviteCode.value = code
    }

    /** A null flag hides the entry. */
    fun showDisconnectProtection(show: Boolean?) {
        disconnectProtectionVisible.value = show == true
    }

    /** The signed-in account as a flow (null while logged out). */
    class SessionFlow {
        val source = MutableStateFlow<LoginData?>(null)
    }

    companion object {
        /** Signs out the account service that account (MineServiceRef.current()) names. */
        @JvmStatic
        fun clear(account: Lazy<*>) {
            (account.value as UpdateChecker).clear()
        }
    }
}
