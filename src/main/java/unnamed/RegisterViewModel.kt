/*
 * The register sheet's state and requests. dispatch takes a SendCodeRequest (mails a code to the
 * email) or a RegisterRequest (checks the required fields, then creates the account). uiState
 * holds whether a request runs and each field's error; loading and fieldErrors are its two parts.
 * events carries one-off results: loading shown, registered, refused with the server's message.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.at.arknet.mine.http.apiService
import com.at.arknet.mine.http.isOk
import com.at.arknetdefault.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Keys of the field error map; register adds them in this same order.
 */
enum class RegisterField { USERNAME, EMAIL, CODE, PASSWORD, INVITE }

data class RegisterRequest(
    val email: String?,
    val username: String?,
    val password: String?,
    val code: String?,
    val invitationCode: String?,
)

data class SendCodeRequest(val email: String?, val scene: String) {
    companion object {
        fun register(email: String?) = SendCodeRequest(email, "register")
    }
}

sealed class RegisterUiEvent {
    data class ShowLoading(val resubmit: Boolean) : RegisterUiEvent()
    data class RegisterSuccess(val username: String, val email: String, val password: String) : RegisterUiEvent()
    data class RegisterFailure(val message: String) : RegisterUiEvent()
}

data class RegisterUiState(
    val loading: Boolean = false,
    val fieldErrors: Map<RegisterField, String?> = emptyMap(),
)

class RegisterViewModel : ViewModel() {
    /**
     * Every write copies the current state and changes one part, so setting errors keeps loading,
     * and the reverse.
     */
    val uiState = MutableStateFlow(RegisterUiState())
    /**
     * distinctUntilChanged keeps a part's collectors quiet when only the other part changed; for
     * example, writing new field errors emits nothing here.
     */
    val loading: Flow<Boolean> = uiState.map { it.loading }.distinctUntilChanged()
    val fieldErrors: Flow<Map<RegisterField, String?>> = uiState.map { it.fieldErrors }.distinctUntilChanged()
    /**
     * Up to 8 events can wait for slow collectors before emit suspends; with no collector and no
     * replay, an event is dropped.
     */
    val events = MutableSharedFlow<RegisterUiEvent>(extraBufferCapacity = 8)

    /**
     * Null means nothing was launched: an unknown request type, or a request refused by the field
     * checks.
     */
    fun dispatch(request: Any): Job? = when (request) {
        is SendCodeRequest -> sendCode(request)
        is RegisterRequest -> register(request)
        else -> null
    }

    private fun sendCode(request: SendCodeRequest): Job? {
        if (request.email.isNullOrBlank()) {
            // Replaces the whole error map with the email error alone, so errors left from a
            // register attempt disappear.
            uiState.value = uiState.value.copy(fieldErrors = mapOf(RegisterField.EMAIL to required()))
            return null
        }
        return viewModelScope.launch {
            val resp = apiCall { apiService().sendCode(mapOf("email" to request.email.trim(), "scene" to request.scene)) }
            AppUtils.showToast(if (resp.isOk()) AppUtils.application.getString(R.string.mine_register_code_sent) else resp.msg)
        }
    }

    private fun register(request: RegisterRequest): Job? {
        val settings = MineHolder.mine
        // A linked map keeps the order the checks add errors: username, email, code, password,
        // invite.
        val errors = linkedMapOf<RegisterField, String?>()
        if (request.username.isNullOrBlank()) errors[RegisterField.USERNAME] = required()
        if (request.email.isNullOrBlank()) errors[RegisterField.EMAIL] = required()
        // Code and invite count as required only when the matching setting is on; with
        // verification off, a blank code passes.
        if (settings.registrationEmailVerificationEnabled && request.code.isNullOrBlank()) errors[RegisterField.CODE] = required()
        if (request.password.isNullOrBlank()) errors[RegisterField.PASSWORD] = required()
        if (settings.inviteRegistrationEnabled && request.invitationCode.isNullOrBlank()) errors[RegisterField.INVITE] = required()
        // Written even when empty, which clears an earlier attempt's errors before the request
        // starts.
        uiState.value = uiState.value.copy(fieldErrors = errors)
        if (errors.isNotEmpty()) return null
        // The checks above returned early on a null or blank username or email; password and codes
        // go out as typed, untrimmed.
        val username = request.username!!.trim()
        val email = request.email!!.trim()
        val body = mapOf("email" to email, "username" to username, "password" to request.password,
            "code" to request.code, "invitationCode" to request.invitationCode)
        return viewModelScope.launch {
            // Set inside the coroutine and reset once apiCall returns, so loading collectors see
            // true only while the request runs.
            uiState.value = uiState.value.copy(loading = true)
            events.emit(RegisterUiEvent.ShowLoading(false))
            val resp = apiCall { apiService().register(body) }
            uiState.value = uiState.value.copy(loading = false)
            // Success carries the trimmed username and email with the raw password, which
            // LaunchTask passes to the login step; a null server message becomes an empty one.
            events.emit(
                if (resp.isOk()) RegisterUiEvent.RegisterSuccess(username, email, request.password!!)
                else RegisterUiEvent.RegisterFailure(resp.msg.orEmpty())
            )
        }
    }

    private fun required() = AppUtils.application.getString(R.string.mine_register_field_required)
}
