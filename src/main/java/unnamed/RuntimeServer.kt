/*
 * The app's view of its API server at run time: whether it answers at all (probeReachable), and
 * the settings its initialization answer gives (refreshAuthConfiguration): the channel's website,
 * kept here, and the register form's settings, put into MineHolder. Both block; callers run them
 * off the main thread.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Request
import java.io.IOException

object RuntimeServer {
    /** The channel's website from the last initialization answer; null before one came. */
    val channelWebsiteUrl = MutableStateFlow<String?>(null)

    private val initAdapter: JsonAdapter<Map<String, Any?>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /** True when the API host answers any HTTP request. */
    fun probeReachable(): Boolean = try {
        NetworkClient.instance.okHttpClient.newCall(Request.Builder().url(NetworkClient.instance.retrofit.baseUrl()).head().build())
            .execute().close()
        true
    } catch (e: IOException) {
        false
    }

    /** Loads the initialization answer from baseUrl (the client's own when null); false when it fails. */
    fun refreshAuthConfiguration(baseUrl: String?): Boolean {
        val base = (baseUrl ?: NetworkClient.instance.retrofit.baseUrl().toString()).trimEnd('/')
        // Read as a map: only the keys below are taken (InitializationData's own adapter also
        // needs the splash ad's).
        val answer = try {
            NetworkClient.instance.okHttpClient.newCall(Request.Builder().url("$base/api/v1/app/initialization").build())
                .execute().use { response -> response.body?.string()?.let { initAdapter.fromJson(it) } }
        } catch (e: IOException) {
            null
        }
        val data = answer?.takeIf { (it["code"] as? Number)?.toInt() == 0 }?.get("data") as? Map<*, *> ?: return false
        channelWebsiteUrl.value = data["channelWebsiteUrl"] as? String ?: ""
        (data["registration"] as? Map<*, *>)?.let {
            MineHolder.mine.registrationEmailVerificationEnabled = it["emailVerificationEnabled"] != false
            MineHolder.mine.inviteRegistrationEnabled = it["inviteRequired"] == true
        }
        return true
    }
}
