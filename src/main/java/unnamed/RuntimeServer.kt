/*
 * The app's view of its API server at run time: whether it answers at all (probeReachable), and
 * the settings its initialization answer gives (refreshAuthConfiguration, read with
 * InitializationData's adapter): the channel's website, kept here, the Telegram link, handed to
 * MineServiceProvider, and the register form's settings, put into MineHolder. Both block; callers
 * run them off the main thread.
 */
package unnamed

import com.at.arknet.api.ApiResponse
import com.at.arknet.main.entity.InitializationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Request
import java.io.IOException

object RuntimeServer {
    /** The channel's website from the last initialization answer; null before one came. */
    val channelWebsiteUrl = MutableStateFlow<String?>(null)

    private val initAdapter: JsonAdapter<ApiResponse<InitializationData>> = MoshiProvider.get()
        .adapter(Types.newParameterizedType(ApiResponse::class.java, InitializationData::class.java))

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
        val answer = try {
            NetworkClient.instance.okHttpClient.newCall(Request.Builder().url("$base/api/v1/app/initialization").build())
                .execute().use { response -> response.body?.string()?.let { initAdapter.fromJson(it) } }
        } catch (e: Exception) {
            null
        }
        val data = answer?.takeIf { it.code == 0 }?.data ?: return false
        channelWebsiteUrl.value = data.channelWebsiteUrl
        MineServiceProvider.get().telegramContent = data.telegramContent
        data.registration?.let {
            MineHolder.mine.registrationEmailVerificationEnabled = it.emailVerificationEnabled
            MineHolder.mine.inviteRegistrationEnabled = it.inviteRequired
        }
        return true
    }
}
