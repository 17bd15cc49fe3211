/*
 * The callback an ApiCallWrapper hands its delegate: kind 5 passes each answer on normalized into
 * the ApiResponse envelope (always a successful Response) and passes transport failures on as they
 * are.
 */
package unnamed

import com.at.arknet.api.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResponseCallback<T>(
    val kind: Int,
    val callback: Callback<ApiResponse<T>>,
    val wrapper: ApiCallWrapper<T>,
) : Callback<ApiResponse<T>> {
    override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
        callback.onResponse(wrapper, Response.success(wrapper.normalize(response)))
    }

    override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {
        callback.onFailure(wrapper, t)
    }
}
