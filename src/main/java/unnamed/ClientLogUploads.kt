/*
 * Values and helpers of the client-log upload (LogUploader, ClientLogUploadJob, ClientLogAuto):
 * the outcomes an automatic upload emits (done, busy, failure), the progress values of a manual
 * upload, the zip a run built, the manual create request, the grant answer, the stage texts, the
 * recorded map file (file name -> "size|lastModified" of the logs the last confirmed upload
 * carried), the API service and the failure an API answer turns into.
 */
package unnamed

import android.content.Context
import com.at.arknet.api.ApiResponse
import com.at.arknet.mine.entity.clientlog.ClientLogUploadTarget
import com.at.arknet.mine.http.ApiService
import com.at.arknetdefault.R
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.json.JSONObject
import java.io.File

/** The upload was created, sent and confirmed. */
object UploadDone

/** Another upload holds the uploader; nothing was sent. */
object LogUploadBusy

/** The upload failed with this message. */
class UploadException(message: String) : Exception(message)

/** One step of a manual upload; success is null while it runs, then true or false. */
data class UploadProgress(
    val stage: String,
    val progress: Int,
    val success: Boolean? = null,
    val uploadTarget: ClientLogUploadTarget? = null,
    val zipSha256: String? = null,
    val zipSizeBytes: Long? = null,
    val zipFile: File? = null,
    val hasLogs: Boolean = false,
    val exportId: String? = null,
)

/** The zip a run built, the fingerprint of the log files it saw, and whether any log went in. */
data class ZipResult(
    val zipFile: File,
    val fingerprint: Map<String, String>,
    val hasLogs: Boolean,
)

/** The create request of a manual upload: the device and the zip's hash and size. */
@JsonClass(generateAdapter = true)
data class ClientLogCreateReq(
    val platform: String,
    val appVersion: String,
    val deviceId: String,
    val zipSha256: String,
    val zipSizeBytes: Long,
    val message: String? = null,
)

/** Writes and reads ClientLogCreateReq as a JSON object of its six properties. */
class ClientLogCreateReqJsonAdapter(moshi: Moshi) : JsonAdapter<ClientLogCreateReq>() {
    private val options = JsonReader.Options.of("platform", "appVersion", "deviceId", "zipSha256", "zipSizeBytes", "message")

    override fun fromJson(reader: JsonReader): ClientLogCreateReq {
        val values = arrayOfNulls<Any>(6)
        reader.beginObject()
        while (reader.hasNext()) {
            when (val index = reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                4 -> values[index] = reader.nextLong()
                else -> values[index] = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() else reader.nextString()
            }
        }
        reader.endObject()
        fun required(i: Int) = values[i] ?: throw com.squareup.moshi.JsonDataException("Required value '${options.strings()[i]}' missing at ${reader.path}")
        return ClientLogCreateReq(
            required(0) as String, required(1) as String, required(2) as String,
            required(3) as String, required(4) as Long, values[5] as String?,
        )
    }

    override fun toJson(writer: JsonWriter, value: ClientLogCreateReq?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("platform").value(value.platform)
        writer.name("appVersion").value(value.appVersion)
        writer.name("deviceId").value(value.deviceId)
        writer.name("zipSha256").value(value.zipSha256)
        writer.name("zipSizeBytes").value(value.zipSizeBytes)
        writer.name("message").value(value.message)
        writer.endObject()
    }
}

/** What the grant call found: the server takes automatic uploads (status = HTTP status) or not. */
sealed class ClientLogGrant
class GrantVisible(val status: Int) : ClientLogGrant()
object GrantNotVisible : ClientLogGrant()

/** The API service on the shared NetworkClient. */
fun createApiService(): ApiService = NetworkClient.instance.create(ApiService::class.java)

/** The failure this answer stands for: its message, or fallback when it has none. */
fun ApiResponse<*>.exception(fallback: String): Exception =
    Exception(msg?.takeIf { it.isNotBlank() } ?: fallback)

/** Where the recorded map is kept. */
fun headerFile(context: Context): File = File(context.applicationContext.filesDir, "client_log_recorded.json")

/** Replaces the recorded map in file with map. */
fun saveHeaders(map: Map<*, *>, file: File) {
    val json = JSONObject()
    for ((name, signature) in map) json.put(name.toString(), signature.toString())
    file.parentFile?.mkdirs()
    file.writeText(json.toString())
}

/** The recorded map in file; empty when the file is missing or unreadable. */
fun loadHeaders(file: File): Map<String, String> {
    val map = LinkedHashMap<String, String>()
    if (!file.isFile) return map
    runCatching {
        val json = JSONObject(file.readText())
        for (name in json.keys()) map[name] = json.getString(name)
    }
    return map
}

fun busyMessage(context: Context): String = context.getString(R.string.client_log_stage_busy)
fun preparingMessage(context: Context): String = context.getString(R.string.client_log_stage_preparing)
fun verifyMessage(context: Context): String = context.getString(R.string.client_log_stage_verify)
fun uploadingControlPlane(context: Context): String = context.getString(R.string.client_log_stage_uploading)
fun sealingMessage(context: Context): String = context.getString(R.string.client_log_stage_sealing)
fun waitingExport(context: Context): String = context.getString(R.string.client_log_stage_waiting_export)
fun finalizingMessage(context: Context): String = context.getString(R.string.client_log_stage_finalizing)
fun doneMessage(context: Context): String = context.getString(R.string.client_log_stage_done)
fun failedMessage(context: Context, error: Throwable): String =
    context.getString(R.string.client_log_stage_failed, error.message ?: error.javaClass.simpleName)
