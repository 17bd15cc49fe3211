/*
 * Where the navigation catalogue comes from: the API's three sections (categories, all sites, hot
 * sites), read on the API host through the app's Kotlin-aware Moshi. load(section, retries) reads
 * one section (0 categories, 1 all sites, else hot sites) and tries again up to retries times;
 * load() refreshes the whole catalogue into NavCatalogStore.
 */
package unnamed

import com.at.arknet.api.ApiResponse
import com.at.arknet.nav.NavCatalogStore.NavCatalog
import com.at.arknet.nav.entity.NavCategory
import com.at.arknet.nav.entity.NavSite
import java.io.IOException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET

interface NavApi {
    @GET("api/v1/nav/categories")
    suspend fun getCategories(): ApiResponse<List<NavCategory>>

    @GET("api/v1/nav/sites")
    suspend fun getSites(): ApiResponse<List<NavSite>>

    @GET("api/v1/nav/hot")
    suspend fun getHotSites(): ApiResponse<List<NavSite>>
}

class NavDataSource(private val api: NavApi) {

    suspend fun fetchCategories(): List<NavCategory> = load(0, 0).filterIsInstance<NavCategory>()

    suspend fun fetchAllSites(): List<NavSite> = load(1, 0).filterIsInstance<NavSite>()

    suspend fun fetchHotSites(): List<NavSite> = load(2, 0).filterIsInstance<NavSite>()

    suspend fun load(): NavCatalog = NavCatalogStore.refreshCatalog(this)

    suspend fun load(section: Int, retries: Int): List<Any> {
        var attempt = 0
        while (true) {
            try {
                val response = when (section) {
                    0 -> api.getCategories()
                    1 -> api.getSites()
                    else -> api.getHotSites()
                }
                if (!response.isSuccessful) throw IOException("nav section $section: ${response.code} ${response.msg}")
                return response.data.orEmpty()
            } catch (e: Exception) {
                if (attempt++ >= retries) throw e
            }
        }
    }

    companion object {
        /** The source on the API host that the app's network client uses. */
        @JvmStatic
        fun create(): NavDataSource {
            val client = NetworkClient.instance
            val retrofit = Retrofit.Builder()
                .baseUrl(client.retrofit.baseUrl())
                .client(client.okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(MoshiProvider.get()))
                .build()
            return NavDataSource(retrofit.create(NavApi::class.java))
        }
    }
}

/* The source that one section refresh reads from. */
class RefreshScope(val source: NavDataSource) {
    companion object {
        suspend fun runSafely(scope: RefreshScope, block: suspend RefreshScope.() -> Any?): Result<Any?> =
            runCatching { scope.block() }
    }
}
