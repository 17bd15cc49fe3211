/*
 * The sign-in screen's state: loginState says whether a request runs, loginEvents carries one-off
 * results (signed in, refused with the server's message, captcha asked). login checks both fields
 * before any request; a good answer makes the account the signed-in one of the account service.
 * When the server asks for a captcha, the captcha dialog loads one (loadCaptcha) and sends the
 * slider's position (verifyCaptcha); a passed captcha sends the sign-in again with its id.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.at.arknet.api.ApiResponse
import com.at.arknet.mine.entity.auth.LoginData
import com.at.arknet.mine.http.apiService
import com.at.arknet.mine.http.isOk
import com.at.arknetdefault.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

data class LoginState(val loading: Boolean = false)

sealed class LoginEvent {
    data class LoginSuccess(val data: LoginData) : LoginEvent()
    data class LoginFailure(val message: String) : LoginEvent()
    object CaptchaRequired : LoginEvent()
}

/** How a captcha attempt ended, in the order CaptchaDialogCallback reads the ordinals. */
enum class CaptchaStep { PASSED, FAILED, EXPIRED, CANCELLED }

class LoginViewModel : ViewModel() {
    val loginState = MutableStateFlow(LoginState())
    private val events = MutableSharedFlow<LoginEvent>(extraBufferCapacity = 8)
    val loginEvents: FlowSupport.Events = FlowSupport.collectable(events)
    private var account: String? = null
    private var password: String? = null
    private var captchaId: String? = null

    fun login(account: String?, password: String?) {
        if (account.isNullOrBlank() || password.isNullOrBlank()) {
            events.tryEmit(LoginEvent.LoginFailure(AppUtils.application.getString(R.string.mine_login_empty)))
            return
        }
        this.account = account.trim()
        this.password = password
        submit()
    }

    private fun submit() {
        val body = mapOf("account" to account, "password" to password, "captchaId" to captchaId)
        captchaId = null
        viewModelScope.launch {
            loginState.value = LoginState(true)
            val resp = apiCall { apiService().login(body) }
            loginState.value = LoginState(false)
            val data = resp.data
            when {
                resp.isOk() && data != null -> {
                    (MineServiceRouter.getMineService() as UpdateChecker).signIn(data)
                    events.emit(LoginEvent.LoginSuccess(data))
                }
                resp.code == CAPTCHA_REQUIRED -> events.emit(LoginEvent.CaptchaRequired)
                else -> events.emit(LoginEvent.LoginFailure(resp.msg.orEmpty()))
            }
        }
    }

    /** Loads a captcha for the dialog; onLoaded gets it decoded, or null when the fetch failed. */
    fun loadCaptcha(onLoaded: Action) {
        viewModelScope.launch {
            val data = apiCall { apiService().getCaptcha() }.takeIf { it.isOk() }?.data
            onLoaded.invoke(data?.let { runCatching { AppUtils2.toCaptchaChallenge(it) }.getOrNull() })
        }
    }

    /** Sends the slider's position; a pass signs in again with the captcha's id. */
    fun verifyCaptcha(challenge: CaptchaChallenge, x: Int, onStep: Action) {
        viewModelScope.launch {
            if (System.currentTimeMillis() > challenge.expiresAt) {
                onStep.invoke(CaptchaStep.EXPIRED)
                return@launch
            }
            val body = mapOf("captchaId" to challenge.captchaId, "x" to x.toString())
            val passed = apiCall { apiService().verifyCaptcha(body) }.isOk()
            onStep.invoke(if (passed) CaptchaStep.PASSED else CaptchaStep.FAILED)
            if (passed) {
                captchaId = challenge.captchaId
                submit()
            }
        }
    }

    companion object {
        /** The server's code for a sign-in that needs a passed captcha first. */
        const val CAPTCHA_REQUIRED = 1010
    }
}

/** Runs an API call; a transport failure comes back as a failed envelope with the network text. */
suspend fun <T> apiCall(call: suspend () -> ApiResponse<T>): ApiResponse<T> = try {
    call()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    ApiResponse(-1, ApiErrors.messageFor(-1, 0, AppUtils.application.getString(R.string.mine_login_network_error)))
}
