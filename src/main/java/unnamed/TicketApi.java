/* API of ticket replies: posts a reply (text and screenshot references) to one ticket. */
package unnamed;

import com.at.arknet.api.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TicketApi {
    @POST("api/v1/ticket/{id}/reply")
    Call<ApiResponse<Object>> reply(@Path("id") String ticketId, @Body TicketDraft draft);
}
