/*
 * Packages the app's log files with a device-info JSON into one zip in the cache directory, then
 * uploads it through a create, PUT and commit sequence, reporting each step as a Flow of
 * UploadProgress values. The create call receives the zip's SHA-256 and size and returns a signed
 * target. The PUT is retried against re-signed targets, and commit seals the upload by its id. An
 * atomic flag lets only one collection run the upload at a time, and every failure ends in one
 * failed progress value.
 */
package unnamed

import android.content.Context

import com.at.arknet.mine.entity.clientlog.ClientLogUploadTarget
import com.at.arknet.mine.http.ApiService
import com.at.arknet.mine.http.isOk

import java.io.File
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

class LogUploader {
    internal val apiServiceLazy: Lazy<ApiService> = lazy { createApiService() }
    private val httpClientLazy: Lazy<OkHttpClient> = lazy { OkHttpClient() }
    /**
     * Set by the first collector and cleared in finally, so a collection started meanwhile only
     * emits a busy stage at 2 percent and stops without touching the flag.
     */
    internal val uploading = AtomicBoolean(false)

    fun createUploadFlow(context: Context, params: UploadParams): Flow<UploadProgress> = flow {
        if (!uploading.compareAndSet(false, true)) {
            emit(UploadProgress(stage = busyMessage(context), progress = 2))
            return@flow
        }
        try {
            emit(UploadProgress(stage = preparingMessage(context), progress = 6))
            // Progress rises 6, 24, 40, 76, 88, 96, 100 across preparing, hashing, upload, commit
            // and finish; the 88 and 96 stages are emitted back to back with no work between them.
            val zipResult = buildUploadZip(context, params)
            val zipFile = zipResult.zipFile
            try {
                val zipSha = sha256Hex(zipFile)
                val zipSize = zipFile.length()
                emit(UploadProgress(stage = verifyMessage(context), progress = 24))

                // The server gets the hash and size before any bytes are sent, and a blank device
                // id is sent as unknown.
                val createResp = apiServiceLazy.value.createClientLogUpload(
                    ClientLogCreateReq(
                        platform = "android",
                        appVersion = AppUtils.appVersionName(context),
                        deviceId = AppUtils.deviceId(context).ifBlank { "unknown" },
                        zipSha256 = zipSha,
                        zipSizeBytes = zipSize,
                        message = AppUtils.uploadMessage(params.appLanguage),
                    )
                )
                val createData = createResp.data
                if (!createResp.isOk() || createData == null) {
                    throw createResp.exception("拉取日志上传链接失败")
                }

                emit(UploadProgress(stage = uploadingControlPlane(context), progress = 40))
                // The empty lambda means byte-level progress is not surfaced; the returned target
                // can differ from createData.target when the URL was re-signed.
                val uploadTarget = uploadWithResign(createData.target, zipFile) { }
                emit(UploadProgress(stage = sealingMessage(context), progress = 76))

                val commitResp = apiServiceLazy.value.commitClientLogUpload(createData.target.upload.id)
                if (!commitResp.isOk()) {
                    throw commitResp.exception("提交日志包封装失败")
                }
                emit(UploadProgress(stage = waitingExport(context), progress = 88))
                emit(UploadProgress(stage = finalizingMessage(context), progress = 96))
                emit(
                    UploadProgress(
                        stage = doneMessage(context),
                        progress = 100,
                        success = true,
                        uploadTarget = uploadTarget,
                        zipSha256 = zipSha,
                        zipSizeBytes = zipSize,
                        zipFile = zipFile,
                        hasLogs = zipResult.hasLogs,
                        exportId = createData.target.upload.exportId.orEmpty(),
                    )
                )
            } catch (error: Throwable) {
                // The zip is deleted only on failure; on success the file is handed to the
                // collector in the final progress value.
                zipFile.delete()
                throw error
            }
        } catch (error: Throwable) {
            // Errors from the create, PUT, re-sign and commit steps all become a failed stage at
            // 100 percent, so the upload steps end in a value rather than an exception. A
            // cancellation, which is also how a collector's abort or failure reaches this body,
            // goes on as it is: nothing may be emitted after it.
            if (error is CancellationException) throw error
            emit(UploadProgress(stage = failedMessage(context, error), progress = 100, success = false))
        } finally {
            uploading.set(false)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Adds app_logs files oldest first, then arknet-box.log, stopping once MAX_UPLOAD_BYTES is
     * used up; the device-info entry counts toward that cap.
     */
    internal fun buildUploadZip(context: Context, params: UploadParams): ZipResult {
        val appContext = context.applicationContext
        val logDir = File(appContext.applicationContext.filesDir, "app_logs")
        val snapshotFiles: List<File> = if (logDir.isDirectory) {
            logDir.listFiles { file -> file.isFile }?.toList() ?: emptyList()
        } else {
            emptyList()
        }
        // 文件名 -> "大小|最后修改时间"
        val logSnapshot = snapshotFiles.associate { it.name to "${it.length()}|${it.lastModified()}" }

        val uploadZip = File(appContext.cacheDir, "arknet-logs-upload.zip")
        if (uploadZip.exists()) {
            uploadZip.delete()
        }

        var totalBytes = 0L
        var hasLogs = false
        ZipOutputStream(uploadZip.outputStream().buffered()).use { zos ->
            val deviceInfo = AppUtils.deviceInfoJson(appContext, params).toByteArray(Charsets.UTF_8)
            zos.putNextEntry(ZipEntry("device_info.json"))
            zos.write(deviceInfo)
            zos.closeEntry()
            totalBytes += deviceInfo.size

            val listed = ArrayList<File>()
            File(appContext.filesDir, "app_logs")
                .listFiles { file -> file.isFile }
                ?.let { listed.addAll(it.sortedBy { file -> file.lastModified() }) }

            val boxLog = File(appContext.filesDir, "arknet-box.log")
            if (boxLog.exists()) {
                listed.add(boxLog)
            }

            for (candidate in listed) {
                // With 1,024 bytes of device info, remaining starts at 52,427,776 and each whole
                // file then subtracts its own length.
                val remaining = MAX_UPLOAD_BYTES - totalBytes
                if (remaining <= 0L) {
                    break
                }
                if (candidate.length() <= remaining) {
                    zos.putNextEntry(ZipEntry(candidate.name))
                    candidate.inputStream().use { input ->
                        input.copyTo(zos)
                    }
                    zos.closeEntry()
                    totalBytes += candidate.length()
                    hasLogs = true
                } else {
                    // 放不下的文件只保留尾部
                    if (!hasLogs && zos.writeTruncatedEntry(candidate, remaining) > 0L) {
                        hasLogs = true
                    }
                    break
                }
            }
        }

        return ZipResult(
            zipFile = uploadZip,
            fingerprint = logSnapshot,
            hasLogs = hasLogs,
        )
    }

    /**
     * Returns the bytes written under a name such as app_truncated.log, made by dropping the text
     * after the last dot; a name without a dot keeps all of it before the suffix.
     */
    private fun ZipOutputStream.writeTruncatedEntry(file: File, remaining: Long): Long {
        if (remaining <= 0L) {
            return 0L
        }
        val entryName = file.name.substringBeforeLast(".") + "_truncated.log"
        putNextEntry(ZipEntry(entryName))
        var written = 0L
        file.inputStream().use { input ->
            var toSkip = maxOf(0L, file.length() - remaining)
            while (toSkip > 0L) {
                val skipped = input.skip(toSkip)
                if (skipped <= 0L) {
                    break
                }
                toSkip -= skipped
            }
            val buffer = ByteArray(BUFFER_SIZE)
            var budget = remaining
            while (budget > 0) {
                // Each read is capped by the remaining budget, so the entry never holds more than
                // remaining bytes even if the file has grown.
                val read = input.read(buffer, 0, minOf(BUFFER_SIZE.toLong(), budget).toInt())
                if (read <= 0) {
                    break
                }
                write(buffer, 0, read)
                budget -= read.toLong()
                written += read.toLong()
            }
        }
        closeEntry()
        return written
    }

    internal suspend fun uploadWithResign(
        initial: ClientLogUploadTarget,
        zipFile: File,
        onProgress: (Long) -> Unit,
    ): ClientLogUploadTarget {
        var currentTarget = initial
        // Up to three PUTs: a non-2xx reply on the first or second asks the server to re-sign the
        // upload by id and retries with the new target, while a third failure throws with the HTTP
        // code.
        repeat(3) { attemptIndex ->
            val uploadUrl = currentTarget.uploadUrl
            val uploadHeaders = currentTarget.headers
            // The target's Content-Type, or application/zip when absent, becomes the body's media
            // type; every target header is then copied onto the request.
            val mediaType = (uploadHeaders["Content-Type"] ?: "application/zip").toMediaTypeOrNull()
            val requestBuilder = Request.Builder()
                .url(uploadUrl)
                .put(ProgressFileRequestBody(zipFile, mediaType, onProgress))
            uploadHeaders.forEach { (name, value) -> requestBuilder.header(name, value) }
            val code = httpClientLazy.value.newCall(requestBuilder.build()).execute().use { response ->
                response.code
            }
            if (code in 200..299) {
                return currentTarget
            }
            if (attemptIndex == 2) {
                throw Exception("上传日志失败：HTTP $code")
            }
            val resign = apiServiceLazy.value.resignClientLogUpload(currentTarget.upload.id)
            if (!resign.isOk()) {
                throw resign.exception("重新签发上传地址失败")
            }
            currentTarget = resign.data?.target ?: throw Exception("重新签发上传地址返回为空")
        }
        error("unreachable")
    }

    /**
     * Streams the file in 64 KiB chunks and returns the digest as 64 lowercase hex characters, two
     * per byte.
     */
    fun sha256Hex(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(BUFFER_SIZE)
            while (true) {
                val read = input.read(buffer)
                if (read <= 0) {
                    break
                }
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString(separator = "") { byte ->
            "%02x".format(byte)
        }
    }

    /**
     * Asks the server whether it takes automatic uploads from this device: an answer carrying a
     * grant is visible, any other answer is not.
     */
    suspend fun loadGrant(context: Context): ClientLogGrant {
        val resp = apiServiceLazy.value.getClientLogGrant()
        return if (resp.isOk() && resp.data != null) GrantVisible(resp.httpCode) else GrantNotVisible
    }

    companion object {
        private val sharedLazy = lazy { createApiService() }
        val instance: LogUploader by lazy { LogUploader() }

        /**
         * 50 MiB, counted against the uncompressed sizes of the device info and the log entries.
         */
        private const val MAX_UPLOAD_BYTES = 52_428_800L
        private const val BUFFER_SIZE = 65536
    }
}
