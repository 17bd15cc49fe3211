/*
 * The account module's service (Router's "/mine/service"): it holds the signed-in account, opens
 * the app log viewer, and polls for a newer build of the app: check() runs one version check off
 * the main thread. The newest answer that offers an update stays in latestUpdate; a failed check
 * leaves it unchanged and keeps the error in lastError.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.at.arknet.export.mine.IMineService
import com.at.arknet.mine.entity.auth.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class UpdateChecker : IMineService {
    lateinit var appContext: Context
    val latestUpdate = MutableStateFlow<VersionInfo?>(null)
    val lastError = ErrorHolder<Any?>()

    /** The signed-in account; null while nobody is logged in. */
    @Volatile
    var loginInfo: LoginData? = null

    override fun init(context: Context) {
        appContext = context
    }

    override fun isLoggedIn(): Boolean = !loginInfo?.token.isNullOrBlank()

    override fun openLogViewer(activity: Activity) {
        ClickActionListener(activity, activity as LogViewerOwner).onClick(activity.window.decorView)
    }

    suspend fun check() {
        val info = withContext(Dispatchers.IO) {
            VersionRepository.checkVersion(appContext, ResultCallback(1, lastError))
        }
        if (info != null && info.hasUpdate) {
            latestUpdate.value = info
        }
    }
}
