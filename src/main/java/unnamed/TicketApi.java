/* API of one ticket: loads it with its replies, and posts a reply (text and screenshot references) to it. */
package unnamed;

import com.at.arknet.api.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TicketApi {
    @GET("api/v1/ticket/{id}")
    Call<ApiResponse<Ticket>> detail(@Path("id") String ticketId);

    @POST("api/v1/ticket/{id}/reply")
    Call<ApiResponse<Object>> reply(@Path("id") String ticketId, @Body TicketDraft draft);
}
