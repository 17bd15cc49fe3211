/*
 * Ticket data the ticket screens load from the API: the ticket types a ticket can be filed under,
 * the user's open ticket if there is one, and the pages of the user's tickets. Each runs the request
 * on the IO dispatcher and wraps any failure (network, HTTP status, a non-zero business code) in the returned Result.
 */
package unnamed

import com.at.arknet.api.ApiResponse
import com.at.arknet.mine.entity.ticket.TicketTypeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.io.IOException

class TicketRepository {

    interface Api {
        @GET("api/v1/ticket/types")
        fun types(): Call<ApiResponse<List<TicketTypeItem>>>

        @GET("api/v1/ticket/open")
        fun openTicket(): Call<ApiResponse<Ticket>>

        @GET("api/v1/ticket/list")
        fun list(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Call<ApiResponse<TicketPage>>

        @POST("api/v1/ticket")
        fun create(@Body body: Map<String, @JvmSuppressWildcards Any?>): Call<ApiResponse<Any>>
    }

    private fun api(): Api = NetworkClient.instance.create(Api::class.java)

    suspend fun loadTypes(): Result<List<TicketTypeItem>> = withContext(Dispatchers.IO) {
        runCatching { data(api().types().execute()) ?: emptyList() }
    }

    /** One page (1-based) of the user's tickets. */
    suspend fun loadTickets(page: Int, pageSize: Int): Result<TicketPage> = withContext(Dispatchers.IO) {
        runCatching { data(api().list(page, pageSize).execute()) ?: TicketPage(emptyList(), 0) }
    }

    /** The open ticket, or null when the user has none. */
    suspend fun findOpenTicket(): Result<Ticket?> = withContext(Dispatchers.IO) {
        runCatching { data(api().openTicket().execute()) }
    }

    /**
     * Files a new ticket under typeId with its description and screenshot URIs. Blocking: call it
     * off the main thread; a failure is thrown.
     */
    fun createTicket(typeId: String?, content: String, images: List<String>): Any? =
        data(api().create(mapOf("typeId" to typeId, "content" to content, "images" to images)).execute())

    private fun <T> data(response: Response<ApiResponse<T>>): T? {
        val body = response.body()
        if (!response.isSuccessful || body == null || !body.success()) {
            throw IOException(body?.msg ?: "HTTP ${response.code()}")
        }
        return body.data
    }
}
