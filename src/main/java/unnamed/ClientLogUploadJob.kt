/*
 * Packs the app's logs into a zip through LogUploader and rejects empty or oversized files. It
 * then asks the server for an upload target, uploads the file and confirms completion. Each run
 * reports exactly one outcome as a value emitted from a cold flow. The uploader's shared atomic
 * `uploading` flag lets only one run proceed at a time, and it is released in cleanup on every
 * path that claimed it.
 */
package unnamed

import android.content.Context
import com.at.arknet.mine.entity.clientlog.ClientLogCreateRequest
import com.at.arknet.mine.http.isOk
import kotlinx.coroutines.flow.flow
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException

internal class ClientLogUploadJob(
    private val uploader: LogUploader,
    private val context: Context,
    private val params: UploadParams,
) {
    /**
     * Nothing runs until the flow is collected, and each collection is a fresh upload attempt.
     */
    fun upload() = flow<Any> {
        // The check is atomic, so it sits outside the try: a run that loses the race must not
        // reach finally and clear a flag that another run holds.
        if (!uploader.uploading.compareAndSet(false, true)) {
            emit(LogUploadBusy)
            return@flow
        }
        try {
            val built = uploader.buildUploadZip(context, params)
            if (!built.hasLogs) {
                emit(UploadException("暂无日志可上报"))
                return@flow
            }
            val file = built.zipFile
            val fileSize = file.length()
            if (fileSize <= 0) {
                emit(UploadException("暂无日志可上报"))
                return@flow
            }
            // 50 MiB upload limit
            if (fileSize > 52_428_800L) {
                emit(UploadException("日志超出上限"))
                return@flow
            }

            val createResp = uploader.apiServiceLazy.value.createClientLogUpload(
                ClientLogCreateRequest(
                    UUID.randomUUID().toString(),
                    "arknet-logs-${System.currentTimeMillis()}.zip",
                    "application/zip",
                    fileSize,
                    uploader.sha256Hex(file),
                    params.trigger.code,
                ),
            )
            if (!createResp.isOk()) {
                emit(UploadException(createResp.msg ?: "申请上传地址失败"))
                return@flow
            }
            var target = createResp.data?.target
            if (target == null) {
                emit(UploadException("申请上传地址返回为空"))
                return@flow
            }
            // The returned target replaces the one from the create call, and its `upload.id` is
            // what the complete call confirms.
            target = uploader.uploadWithResign(target, file) { }
            val completeResp = uploader.apiServiceLazy.value.commitClientLogUpload(target.upload.id)
            if (!completeResp.isOk()) {
                emit(UploadException(completeResp.msg ?: "完成上报失败"))
                return@flow
            }
            // Headers are saved only after the server confirms completion, so a failed run leaves
            // the previous header file unchanged.
            saveHeaders(built.fingerprint, headerFile(context))
            emit(UploadDone)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emit(UploadException(e.message ?: "上报失败"))
        } finally {
            cleanup()
        }
    }

    /**
     * The flag is reset before the file work, and runCatching swallows delete errors, so a failed
     * delete cannot keep later uploads locked out.
     */
    private fun cleanup() {
        uploader.uploading.set(false)
        runCatching {
            val cached = File(context.applicationContext.cacheDir, "arknet-logs-upload.zip")
            if (cached.exists()) cached.delete()
        }
    }
}
