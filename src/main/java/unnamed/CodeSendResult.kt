/*
 * The outcome of a verification-code request: sent, refused until a captcha is passed again
 * (the server's CAPTCHA_REQUIRED code), or failed with the server's or the transport's message.
 * CodeSendResults classifies a failed answer or a thrown error.
 */
package unnamed

import com.at.arknet.api.ApiResponse

sealed class CodeSendResult {
    object Success : CodeSendResult()
    object RetryCaptcha : CodeSendResult()
    data class Failed(val message: String?) : CodeSendResult()
}

object CodeSendResults {
    fun fromResponse(response: ApiResponse<*>): CodeSendResult =
        if (response.code == LoginViewModel.CAPTCHA_REQUIRED) CodeSendResult.RetryCaptcha
        else CodeSendResult.Failed(response.msg)

    fun fromError(error: Throwable): CodeSendResult =
        if (error is ApiException && error.code == LoginViewModel.CAPTCHA_REQUIRED) CodeSendResult.RetryCaptcha
        else CodeSendResult.Failed(error.message)
}
