/*
 * Wraps Retrofit calls. ApiCallWrapper turns every response into an ApiResponse envelope, taking
 * code and msg from the body, then the error body, then the HTTP status. It also records the HTTP
 * code. execute normalizes directly, and enqueue passes this wrapper to ApiResponseCallback.
 * CallbackExecutorCall forwards everything to its delegate and wraps only the async callback.
 */
package unnamed

import com.at.arknet.api.ApiResponse
import com.squareup.moshi.Moshi

import java.io.IOException
import java.util.Objects
import java.util.concurrent.Executor

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallWrapper<T>(val delegate: Call<ApiResponse<T>>, val moshi: Moshi) : Call<ApiResponse<T>> {

    fun normalize(response: Response<ApiResponse<T>>): ApiResponse<T> {
        val body = response.body()
            ?: response.errorBody()?.use { errorBody ->
                // Error bodies may still carry the code/msg envelope.
                runCatching {
                    val map = moshi.adapter(Map::class.java).fromJson(errorBody.string())
                    ApiResponse<T>(
                        (map?.get("code") as? Number)?.toInt() ?: response.code(),
                        map?.get("msg") as? String
                    )
                }.getOrNull()
            }
            ?: ApiResponse<T>(response.code(), null)
        // Both conditions must hold. Code 0 on a 500, or code 3 on a 200, is a failure.
        val success = body.code == 0 && response.isSuccessful
        val msg = body.msg
        // A non-blank msg is kept, except "ok" on a failure. For example, code 0 with an empty msg
        // gives "ok", while a failure with msg "ok" takes the ApiErrors text.
        val message = msg?.takeIf { !it.isBlank() && (success || it != "ok") }
            ?: if (success) {
                "ok"
            } else {
                ApiErrors.messageFor(body.code, response.code(), "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            }
        return body.copy(msg = message, httpCode = response.code())
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun clone(): Call<ApiResponse<T>> {
        return ApiCallWrapper(Objects.requireNonNull(delegate.clone()), moshi)
    }

    override fun enqueue(callback: Callback<ApiResponse<T>>) {
        delegate.enqueue(ApiResponseCallback(5, callback, this))
    }

    @Throws(IOException::class)
    override fun execute(): Response<ApiResponse<T>> {
        val response = delegate.execute()
        // Always wraps as a successful Response, so callers must check body.code and not HTTP
        // success.
        return Response.success(normalize(response))
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled()
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted()
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout = delegate.timeout()
}

class CallbackExecutorCall<T>(val callbackExecutor: Executor, val delegate: Call<T>) : Call<T> {

    override fun cancel() {
        delegate.cancel()
    }

    override fun clone(): Call<T> {
        return CallbackExecutorCall(callbackExecutor, delegate.clone())
    }

    override fun enqueue(callback: Callback<T>) {
        Objects.requireNonNull(callback, "callback == null")
        // The caller's callback goes through ForwardingCallback; execute below skips the executor
        // and returns on the calling thread.
        delegate.enqueue(ForwardingCallback(27, this, callback) as Callback<T>)
    }

    @Throws(IOException::class)
    override fun execute(): Response<T> {
        return delegate.execute()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled()
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted()
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout = delegate.timeout()
}
