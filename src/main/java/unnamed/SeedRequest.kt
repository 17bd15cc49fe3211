/*
 * One seed request: GETs the seed URL (a JSON envelope whose data lists the API's communication
 * domains) on the app's HTTP client. SeedCache keeps the last seed URL that gave domains.
 */
package unnamed

import com.at.arknet.api.ApiResponse
import com.at.arknet.main.entity.CommunicationDomainsData
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class SeedRequest(
    private val url: String,
    private val client: OkHttpClient? = null,
    private val attempt: Int = 0,
) : suspend (CoroutineScope) -> ApiResponse<CommunicationDomainsData>? {

    override suspend fun invoke(scope: CoroutineScope): ApiResponse<CommunicationDomainsData>? =
        withContext(Dispatchers.IO) {
            val http = client ?: NetworkClient.instance.okHttpClient
            http.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string() ?: return@use null
                val type = Types.newParameterizedType(ApiResponse::class.java, CommunicationDomainsData::class.java)
                MoshiProvider.get().adapter<ApiResponse<CommunicationDomainsData>>(type).fromJson(body)
                    ?.copy(httpCode = response.code)
            }
        }
}

object SeedCache {
    const val KEY = "seed.last_ok_url"

    fun store(url: String) = AppPrefsProvider.prefs().putString(KEY, url)
}
