/*
 * The image engine that CoroutineTask's decodeOnDispatcher and executeAndCache are copied from
 * (Coil's engine interceptor, whose library is not served here), under the short names the copy
 * uses: ym0 the engine (fetch, then decode with BitmapFactory), kc3 a fetched source, h30 the
 * components that open a request's data, n71 a request, tc2 its options, fo0 the event listener,
 * px1 a memory-cache key, nr2/ImageMemoryCache the memory cache (set stores a bitmap), kr2 the image
 * loader, sm0 an engine result, zj3 a success result and lb0 the interceptor chain.
 */
package unnamed

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.LruCache
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Whether a cache may be read and written. */
enum class CachePolicy(val readEnabled: Boolean, val writeEnabled: Boolean) { ENABLED(true, true), READ_ONLY(true, false), DISABLED(false, false) }

class n71(val data: Any?, val o: CachePolicy = CachePolicy.ENABLED)

class tc2(val context: Context, val sampleSize: Int = 1)

/** Hears a request's decode start and end; the default does nothing. */
open class fo0 {
    open fun decodeStart(request: n71) {}
    open fun decodeEnd(request: n71, result: sm0) {}
}

class kc3(val source: InputStream, val mimeType: String?, val dataSource: String)

/** Opens a request's data: a File, a file path, a Uri or bytes. */
class h30 {
    fun fetch(data: Any?, options: tc2): kc3 = when (data) {
        is File -> kc3(data.inputStream(), null, "DISK")
        is String -> kc3(File(data).inputStream(), null, "DISK")
        is Uri -> kc3(options.context.contentResolver.openInputStream(data) ?: throw IOException("cannot open $data"), null, "DISK")
        is ByteArray -> kc3(data.inputStream(), null, "MEMORY")
        else -> throw IOException("no fetcher for $data")
    }
}

data class px1(val j: String, val k: Map<String, String> = emptyMap())

class ImageMemoryCache(maxBytes: Int) {
    private class Entry(val bitmap: Bitmap, val extras: Map<String, Any>)

    private val cache = object : LruCache<px1, Entry>(maxBytes) {
        override fun sizeOf(key: px1, value: Entry) = value.bitmap.allocationByteCount
    }

    fun set(key: px1, bitmap: Bitmap, extras: Map<String, Any>) {
        cache.put(key, Entry(bitmap, extras))
    }

    fun get(key: px1): Bitmap? = cache.get(key)?.bitmap

    fun trim(level: Int) = if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) cache.evictAll() else cache.trimToSize(cache.maxSize() / 2)
}

class nr2(val a: ImageMemoryCache)

class kr2(val a: Context, val c: Lazy<nr2?>)

class sm0(val a: Drawable?, val b: Boolean, val c: String, val d: String?)

class zj3(
    val drawable: Drawable?,
    val request: n71,
    val dataSource: String,
    val memoryCacheKey: px1?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
)

class lb0(val b: Boolean)

/** Trims the loader's memory cache when the system asks; holds the loader weakly and the context registered with. */
class ImageSystemCallbacks(imageLoader: kr2) : ComponentCallbacks2 {
    val imageLoader = WeakReference(imageLoader)
    var context: Context? = null

    fun shutdown() {
        context?.unregisterComponentCallbacks(this)
        context = null
    }

    override fun onTrimMemory(level: Int) {
        val loader = this.imageLoader.get() ?: return shutdown()
        loader.c.value?.a?.trim(level)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() = onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
}

class MemoryCacheService(val imageLoader: Any?)

class ym0(val components: h30, val b: ImageSystemCallbacks, val d: MemoryCacheService) {
    companion object {
        /** Decodes a fetched source into a bitmap drawable (sampled when the options ask for it). */
        suspend fun a(interceptor: ym0, fetchResult: kc3, components: h30, request: n71, mappedData: Any?, options: tc2, eventListener: fo0): Any? =
            withContext(Dispatchers.IO) {
                val opts = BitmapFactory.Options().apply { inSampleSize = options.sampleSize }
                val bitmap = fetchResult.source.use { BitmapFactory.decodeStream(it, null, opts) }
                    ?: throw IOException("cannot decode $mappedData")
                sm0(BitmapDrawable(options.context.resources, bitmap), options.sampleSize > 1, fetchResult.dataSource, (mappedData as? File)?.path)
            }

        /** Fetches the request's data with the engine's components and decodes it. */
        suspend fun b(interceptor: ym0, request: n71, mappedData: Any?, options: tc2, eventListener: fo0): Any? {
            val source = withContext(Dispatchers.IO) { interceptor.components.fetch(mappedData, options) }
            eventListener.decodeStart(request)
            val result = a(interceptor, source, interceptor.components, request, mappedData, options, eventListener) as sm0
            eventListener.decodeEnd(request, result)
            return result
        }
    }
}
