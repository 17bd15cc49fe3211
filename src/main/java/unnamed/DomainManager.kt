/*
 * The API's communication domains (CoroutineTask's refreshDomains): fetches the current list from
 * the API in use, keeps the endpoints and root domains in the app settings, filters candidates to
 * those under the root domains (or a basis of known hosts), races them and keeps the fastest as
 * the base URL of the next launch; reestablish moves the running client to the fastest saved
 * endpoint at once. DomainLogger writes the refresh's lines to the app log.
 */
package unnamed

import com.at.arknet.main.entity.CommunicationDomainsData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

sealed class DomainFetchResult

class DomainFetchSuccess(val data: CommunicationDomainsData?) : DomainFetchResult() {
    /** The domains as base URLs ("api.example" becomes "https://api.example"). */
    val endpoints: List<String> = data?.domains.orEmpty().map { DomainManager.toBaseUrl(it) }.distinct()
}

class DomainFetchFailure(val message: String?) : DomainFetchResult()

/** A raced endpoint that answered, and how long it took. */
class DomainCandidate(val baseUrl: String, val tookMs: Long)

object DomainLogger {
    fun log(message: String) = AppLog.info("[Domains]$message", null)
}

object DomainManager {
    private const val K_ROOTS = "domains.root_domains"
    private const val K_ENDPOINTS = "domains.endpoints"
    const val K_BASE_URL = "domains.base_url"

    /** Held while a refresh re-establishes the session, so that two refreshes never do it at once. */
    val reestablishing = AtomicBoolean(false)

    private fun prefs() = AppPrefsProvider.prefs()

    private fun list(key: String): List<String> = prefs().getString(key, null)?.split(',')?.filter { it.isNotBlank() }.orEmpty()

    fun toBaseUrl(domain: String): String =
        (if (domain.contains("://")) domain else "https://$domain").trimEnd('/')

    /** The root domains saved by an earlier refresh; null when none was saved. */
    val remoteBasis: List<String>? get() = list(K_ROOTS).takeIf { it.isNotEmpty() }

    /** The hosts the app was built with. */
    val builtinBasis: List<String> get() = StartupConfig.hosts.mapNotNull { it?.toHttpUrlOrNull()?.host }

    suspend fun fetchDomains(): DomainFetchResult = try {
        val resp = coroutineScope { SeedRequest(AppEnv.baseUrl.trimEnd('/') + "/api/v1/app/communication-domains").invoke(this) }
        when {
            resp == null -> DomainFetchFailure(null)
            !resp.isSuccessful -> DomainFetchFailure(resp.msg ?: "code ${resp.code}")
            else -> DomainFetchSuccess(resp.data)
        }
    } catch (e: Exception) {
        DomainFetchFailure(e.message)
    }

    fun saveRootDomains(roots: List<String>) = prefs().putString(K_ROOTS, roots.joinToString(","))

    fun saveEndpoints(endpoints: List<String>) = prefs().putString(K_ENDPOINTS, endpoints.joinToString(","))

    /** The endpoints whose host is one of the root domains or under one; with no roots, under the basis. */
    fun filterCandidates(endpoints: List<String>, roots: List<String>, basis: List<String> = remoteBasis ?: builtinBasis): List<String> {
        val allowed = roots.ifEmpty { basis }.map { toBaseUrl(it).toHttpUrlOrNull()?.host ?: it }
        return endpoints.filter { url ->
            val host = url.toHttpUrlOrNull()?.host
            host != null && allowed.any { host == it || host.endsWith(".$it") }
        }.distinct()
    }

    /** Asks every candidate at once (with the session's token and key id when given); the fastest answer wins. */
    suspend fun raceCandidates(pool: List<String>, tk: String?, ak: String?): DomainCandidate? = withContext(Dispatchers.IO) {
        pool.map { base ->
            async {
                val request = Request.Builder().url("$base/api/v1/app/initialization")
                    .apply { tk?.let { header("Authorization", "Bearer $it") }; ak?.let { header("X-Key-Id", it) } }.build()
                val started = System.nanoTime()
                runCatching { NetworkClient.instance.okHttpClient.newCall(request).execute().use { it.isSuccessful } }
                    .getOrDefault(false).takeIf { it }?.let { DomainCandidate(base, (System.nanoTime() - started) / 1_000_000) }
            }
        }.awaitAll().filterNotNull().minByOrNull { it.tookMs }
    }

    fun persistBaseUrl(baseUrl: String) = prefs().putString(K_BASE_URL, baseUrl)

    /** Moves the running client to the fastest saved endpoint that is not a root domain (and keeps it for the next launch when persist). */
    suspend fun reestablish(tk: String?, ak: String?, persist: Boolean) {
        val roots = list(K_ROOTS).map { toBaseUrl(it) }
        val best = raceCandidates(list(K_ENDPOINTS).filter { it !in roots }, tk, ak) ?: return
        val config = NetworkClient.instance.config
        NetworkClient.instance = NetworkClient(NetworkConfig(best.baseUrl, config.converters, config.interceptors, config.debug, config.debugContext))
        if (persist) persistBaseUrl(best.baseUrl)
        DomainLogger.log(" re-established on ${best.baseUrl}")
    }
}
