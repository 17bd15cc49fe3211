/*
 * The app's Retrofit CallAdapter.Factory: every call whose answer is the ApiResponse envelope
 * (suspend or Call) goes through an ApiCallWrapper, so a failed call still comes back as an
 * ApiResponse with its code and message. Other answer types are left to Retrofit's own adapters.
 */
package unnamed

import com.at.arknet.api.ApiResponse
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ApiCallAdapterFactory(val moshi: Moshi) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != ApiResponse::class.java) return null
        return object : CallAdapter<ApiResponse<Any?>, Call<ApiResponse<Any?>>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<ApiResponse<Any?>>): Call<ApiResponse<Any?>> = ApiCallWrapper(call, moshi)
        }
    }
}
