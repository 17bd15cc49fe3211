/*
 * Imports picked or captured screenshots for a ticket: each of the first `limit` URIs is copied
 * into the app cache (ticket_images) off the main thread, and the copy's file Uri goes to
 * onProgress on the main thread. A URI that cannot be read gives its error message to onItem.
 * onFinished runs once at the end, also when the import fails or is cancelled.
 */
package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation

class ScreenshotImportTask(
    private val uris: List<*>,
    private val limit: Int,
    private val onItem: Function1<String, *>,
    private val onProgress: Function1<Uri, *>,
    private val context: Context,
    private val onFinished: Function0<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            for (item in uris.take(limit.coerceAtLeast(0))) {
                val uri = item as Uri
                val copy = try {
                    withContext(Dispatchers.IO) { copyToCache(uri) }
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) { onItem.invoke(e.message ?: "") }
                    continue
                } catch (e: SecurityException) {
                    withContext(Dispatchers.Main) { onItem.invoke(e.message ?: "") }
                    continue
                }
                withContext(Dispatchers.Main) { onProgress.invoke(Uri.fromFile(copy)) }
            }
        } finally {
            withContext(NonCancellable + Dispatchers.Main) { onFinished.invoke() }
        }
    }

    private fun copyToCache(uri: Uri): File {
        val dir = File(context.cacheDir, "ticket_images")
        dir.mkdirs()
        val target = File.createTempFile("ticket_image_", ".jpg", dir)
        try {
            val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
        } catch (e: Exception) {
            target.delete()
            throw e
        }
        return target
    }
}
