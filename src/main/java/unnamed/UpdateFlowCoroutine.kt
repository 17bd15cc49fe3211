/*
 * Runs one of four coroutine flows chosen by caseIndex, casting heldValue and arg to the types
 * that case needs. Case 0 polls an update checker every minute while the scope is active. Case 1
 * checks the version and fills a version-update screen. Case 2 verifies a downloaded package on
 * the IO dispatcher before installing it. Any other index uploads a file and reports the result
 * through a callback's handler.
 */
package unnamed

import android.view.View
import com.at.arknet.api.ApiResponse
import com.at.arknet.mine.ui.settings.VersionUpdateActivity
import com.at.arknetdefault.R
import com.melancholy.webview.ui.entity.UploadFileBean
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.json.JSONObject

class UpdateFlowCoroutine(private val caseIndex: Int, private val heldValue: Any?, private val arg: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * Only case 0 reads the scope, so its cancellation is what ends the polling loop; a wrong type
     * in heldValue or arg throws ClassCastException at the cast.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val checker = arg as UpdateChecker
                while (scope.isActive) {
                    checker.check()
                    // 60000 ms is one minute; delay suspends cancellably, so cancellation can end
                    // the loop here as well as at the isActive check.
                    delay(60000L)
                }
            }
            1 -> {
                val activity = arg as VersionUpdateActivity
                val holder = ErrorHolder<Any?>()
                // The callback shares holder, so any error it records can be read after the call;
                // a null result counts as a failed check.
                val result = withContext(Dispatchers.IO) { VersionRepository.checkVersion(activity, ResultCallback(1, holder)) }
                if (result == null) {
                    activity.checkFailed = true
                    activity.binding.progressView.visibility = View.GONE
                    activity.binding.errorText.visibility = View.VISIBLE
                    // A missing or blank error message falls back to the generic failure text
                    // instead of the detailed one.
                    val message = (holder.value as? Throwable)?.message?.takeUnless { StringUtils.isBlank(it) }
                    activity.binding.errorText.text = message?.let {
                        activity.getString(R.string.mine_version_check_failed_detail, it)
                    } ?: activity.getString(R.string.mine_version_check_failed)
                    return
                }
                // Resetting the flag lets a later successful check clear an earlier failure.
                activity.checkFailed = false
                if (result.hasUpdate) {
                    activity.updateId = result.id
                    activity.updateUrl = result.url
                    activity.updateMd5 = result.md5
                    activity.updateSize = result.size
                    activity.updateNote = result.note
                    activity.updateForce = result.force
                    activity.isUpToDate = false
                    activity.showUpdate()
                } else {
                    activity.isUpToDate = true
                    activity.showNoUpdate()
                }
            }
            2 -> {
                val activity = heldValue as VersionUpdateActivity
                val pkgFile = arg as File
                // Its result is cast to Boolean, so any other return value throws here.
                val check = withContext(Dispatchers.IO) { FileCheckCoroutine(0, activity, pkgFile).run() } as Boolean
                // The checking flag is cleared before the cancellation test, so a cancelled check
                // is still marked finished but shows no install or error UI.
                activity.isChecking = false
                if (activity.isCancelled) {
                    return
                }
                if (check) {
                    activity.installFile(pkgFile)
                    activity.saveFile(pkgFile)
                } else {
                    activity.showCheckError(pkgFile)
                }
            }
            else -> {
                val file = heldValue as File
                val callback = arg as UploadCallback
                try {
                    val part = createFilePart(file.name, FileRequestBody(file))
                    val response = NetworkClient.instance.create(UploadApi::class.java).uploadImg(part, callback.key) as ApiResponse<UploadFileBean?>
                    if (response.success()) {
                        // A missing path still gives a URL made of the prefix alone; quote turns
                        // it into a JSON string literal for the callback.
                        val url = StartupConfig.prefix + (response.data?.path ?: "")
                        callback.handler.post(PostRunnable(callback, "success", JSONObject.quote(url)))
                    } else {
                        // A null server message falls back to a fixed failure text.
                        UploadCallback.fail(callback, response.msg ?: "上传失败")
                    }
                } catch (e: Exception) {
                    Logger.error("upload failed: $e")
                    UploadCallback.fail(callback, "上传异常")
                }
            }
        }
    }
}
