/*
 * The objects that CallbackAdapter's library-copy kinds cast their target to (a media item's
 * position flags, a disk cache edit, a photo view's zoom matrix, an HTTP response future, the camera
 * capture of a media picker, a class file's Kotlin header, a text splitter, a trigger, an event
 * stream, the route navigator), with the members those kinds use, and the library members they
 * reach that the library keeps package-private or private.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.OverScroller
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.behavior.SwipeDismissBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import kotlin.coroutines.Continuation

/** Positions flagged on (kind: which flag set). */
class PositionSet(@JvmField val kind: Int) {
    @JvmField
    val positions = LinkedHashSet<Int>()

    fun add(position: Int) {
        positions.add(position)
    }

    operator fun contains(position: Int) = position in positions
}

/** A value slot of one kind, empty until set. */
class StateHolder(@JvmField val kind: Int) {
    @JvmField
    var value: Any? = null
}

/** A file of a disk cache under its key. */
class CacheEntry(@JvmField val key: String, @JvmField val file: File)

/** A readable cache file. */
class CacheSnapshot(@JvmField val entry: CacheEntry)

/** A snapshot handed out after an edit was committed. */
class SnapshotHandle(@JvmField val snapshot: CacheSnapshot) {
    val file: File get() = snapshot.entry.file
}

/** Files by key in directory; an edit writes a temporary file that complete(true) puts in place. */
class DiskCacheStore(@JvmField val directory: File) {
    private val entries = HashMap<String, CacheEntry>()

    @Synchronized
    fun get(key: String): CacheSnapshot? = entries[key]?.takeIf { it.file.exists() }?.let { CacheSnapshot(it) }

    fun edit(key: String): CacheEditor = CacheEditor(this, CacheEntry(key, File(directory, key)))

    @Synchronized
    fun publish(entry: CacheEntry) {
        entries[entry.key] = entry
    }
}

/** One edit of a cache entry: write to tempFile, then complete. */
class CacheEditor(@JvmField val cache: Any, @JvmField val entry: Any) {
    val tempFile: File get() = File((entry as CacheEntry).file.path + ".tmp")

    fun complete(success: Boolean) {
        val target = entry as CacheEntry
        if (success && tempFile.exists()) {
            target.file.delete()
            tempFile.renameTo(target.file)
            (cache as DiskCacheStore).publish(target)
        } else {
            tempFile.delete()
        }
    }
}

/** The zoom of an image view: a matrix applied on top of the image's base fit. */
class PhotoAttacher(@JvmField val imageView: ImageView, @JvmField val maxScale: Float) {
    @JvmField
    val suppMatrix = Matrix()
    private val values = FloatArray(9)

    fun getScale(): Float {
        suppMatrix.getValues(values)
        return Math.sqrt((values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]).toDouble()).toFloat()
    }

    fun applyMatrix() {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.imageMatrix = suppMatrix
    }
}

/** A task posted to a view (kind 1: show the soft keyboard for it). */
class ViewTask(@JvmField val kind: Int, @JvmField val view: View) : Runnable {
    override fun run() {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, 0)
    }
}

/** A failure a future completed with. */
class FutureFailure(@JvmField val exception: Throwable)

/** A future set once: the first casValue from null wins, and complete releases the waiters. */
open class FutureBase {
    @Volatile
    @JvmField
    var value: Any? = null
    private val done = CountDownLatch(1)

    /** Waits for the value; a FutureFailure is thrown as its exception. */
    fun get(): Any? {
        done.await()
        val result = value
        if (result is FutureFailure) throw ExecutionException(result.exception)
        return result
    }

    class AtomicHelper {
        fun casValue(future: FutureBase, expect: Any?, update: Any?): Boolean = synchronized(future) {
            if (future.value !== expect) return false
            future.value = update
            true
        }
    }

    companion object {
        @JvmField
        val atomicHelper = AtomicHelper()

        @JvmStatic
        fun complete(future: FutureBase) = future.done.countDown()
    }
}

/** The future of one HTTP call's response. */
class ResponseFuture : FutureBase()

/** Where and how the camera writes a captured picture. */
class CameraConfig {
    @JvmField var cameraFileName: String = ""
    @JvmField var cameraOutputDir: String = ""
    @JvmField var cameraMimeType: String = ""
    @JvmField var cameraFormat: String = ".jpg"
    @JvmField var cameraPath: String = ""
}

/** A picker screen that takes a picture with the camera app (request code 909). */
open class CameraHostFragment : Fragment() {
    @JvmField
    val config = CameraConfig()

    @JvmField
    var capturing = false

    @JvmField
    var deniedPermissions: Array<String>? = null

    fun hostActivity(): Activity = requireActivity()

    fun requireHostContext(): Context = requireContext()

    fun beforeCapture() {
        capturing = true
    }

    @Suppress("DEPRECATION")
    fun launchForResult(intent: Intent, requestCode: Int, options: Bundle?) = startActivityForResult(intent, requestCode, options)

    /** Without the camera there is nothing to capture: the denied permissions are kept and the screen closes. */
    fun handlePermissionDenied(permissions: Array<String>) {
        deniedPermissions = permissions
        capturing = false
        parentFragmentManager.popBackStack()
    }
}

object ActivityState {
    @JvmStatic
    fun isDestroyed(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed
}

/** A time in milliseconds as the media store's text. */
object TimeFormat {
    @JvmStatic
    fun format(time: Long): String = time.toString()
}

/** New file names: prefix and the current time. */
object FileNames {
    @JvmStatic
    fun withPrefix(prefix: String): String = prefix + SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date())
}

class SymbolName(private val name: String) {
    fun asString(): String = name

    override fun toString() = name
}

class ClassRef(@JvmField val name: String)

class ClassLiteral(@JvmField val classRef: ClassRef, @JvmField val arrayDimensions: Int)

/** The kind of a class file's Kotlin header (its "k" argument). */
enum class HeaderKind(val id: Int) {
    UNKNOWN(0), CLASS(1), FILE_FACADE(2), SYNTHETIC_CLASS(3), MULTIFILE_CLASS(4), MULTIFILE_CLASS_PART(5);

    companion object {
        @JvmField
        val byId: Map<Int, HeaderKind> = entries.associateBy { it.id }
    }
}

/** What a class file's Kotlin header annotation holds. */
class HeaderReader {
    @JvmField var headerKind: HeaderKind = HeaderKind.UNKNOWN
    @JvmField var metadataVersion: IntArray? = null
    @JvmField var extraString: String? = null
    @JvmField var extraInt: Int = 0
    @JvmField var data: Array<String>? = null
    @JvmField var strings: Array<String>? = null
}

/** Collects the strings of the header's d1 (kind 0) or d2 (kind 1) array into the adapter's HeaderReader. */
class ArrayArgCollector(@JvmField val adapter: CallbackAdapter, @JvmField val kind: Int) : ArrayArgVisitor {
    private val values = ArrayList<String>()

    override fun visit(value: Any?) {
        if (value is String) values.add(value)
    }

    override fun visitEnd() {
        val reader = adapter.target as HeaderReader
        if (kind == 0) reader.data = values.toTypedArray() else reader.strings = values.toTypedArray()
    }
}

/** Cuts text at separator, in the way strategy walks it. */
class TextSplitter(@JvmField val separator: String, @JvmField val strategy: SplitStrategy) {
    fun split(sequence: CharSequence): Iterator<*> = strategy.iterator(this, sequence)
}

/** The pieces of sequence between the splitter's separators. */
class SplitIterator(
    @JvmField val strategy: SplitStrategy,
    @JvmField val splitter: TextSplitter,
    @JvmField val sequence: CharSequence,
    @JvmField val kind: Int,
) : Iterator<String> {
    private var offset = 0

    override fun hasNext() = offset <= sequence.length

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val end = sequence.indexOf(splitter.separator, offset).let { if (it < 0 || splitter.separator.isEmpty()) sequence.length else it }
        val piece = sequence.substring(offset, end)
        offset = end + splitter.separator.length.coerceAtLeast(1)
        return piece
    }
}

fun interface TriggerListener {
    fun onTriggered()
}

class TriggerSource {
    @JvmField
    var listener: TriggerListener? = null
}

/**
 * A request that runs onAllowed once its permissions are granted (or partly, when that is accepted),
 * else onRefused. launch asks the user for permissions an activity does not hold yet.
 */
class PermissionRequest(
    @JvmField val onAllowed: GrantedAction,
    @JvmField val onRefused: DeniedAction,
    private val partial: Boolean,
) {
    fun acceptsPartial(): Boolean = partial

    companion object {
        private var requests = 0

        /**
         * Asks for the permissions activity lacks; callback hears the granted ones (flag: all
         * granted) and the denied ones (flag: denied for good, the system will not ask again).
         */
        @JvmStatic
        fun launch(activity: ComponentActivity, permissions: Array<String>, callback: PermissionCallback) {
            if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
                callback.onGranted(ArrayList(permissions.asList()), true)
                return
            }
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register("permission_request#" + requests++, RequestMultiplePermissions()) { result ->
                launcher?.unregister()
                val granted = ArrayList(permissions.filter { result[it] == true })
                val denied = ArrayList(permissions.filter { result[it] != true })
                if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
                if (denied.isNotEmpty()) {
                    callback.onDenied(denied, denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
                }
            }
            launcher.launch(permissions)
        }
    }
}

/** The app's events as a stream; events sent while nobody collects are buffered (16). */
class SharedEvents : ValueStream {
    @JvmField
    val events = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 16)

    override suspend fun collect(collector: ValueCollector) = events.collect(collector)

    companion object {
        @JvmField
        val app = SharedEvents()
    }
}

/**
 * Hands each value on to the downstream collector; kind 8 hands each published navigation catalogue
 * to the browse state of target (NavCatalogHolder.applyCatalog).
 */
class CollectorAdapter(@JvmField val downstream: ValueCollector) : ValueCollector {
    constructor(kind: Int, target: Any?) : this(ValueCollector { value ->
        if (kind == 8 && value is com.at.arknet.nav.NavCatalogStore.NavCatalog) {
            NavCatalogHolder.applyCatalog(target as NavCatalogHolder, value)
        }
    })

    override suspend fun emit(value: Any?) = downstream.emit(value)
}

/** Sends event into the app's event stream (kind 12). */
class ScopedTask(
    @JvmField val event: EventPayload,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : SuspendTask() {
    override suspend fun run(scope: CoroutineScope) = SharedEvents.app.events.emit(event)
}

/** Runs a route request once its interceptors let it through. */
class Navigator(@JvmField val context: Context) {
    fun proceed(request: RouteRequest) {
        request.navigate(context)
    }

    object logger {
        @JvmStatic
        fun info(message: String) = AppLog.info(message, null)
    }
}

/** NestedScrollView's own scroller (private there). */
val NestedScrollView.scroller: OverScroller
    get() = NestedScrollView::class.java.getDeclaredField("mScroller").apply { isAccessible = true }.get(this) as OverScroller

/** NestedScrollView's pixels per unit of a scroll wheel's vertical motion (private there). */
fun NestedScrollView.getVerticalScrollFactorCompat(): Float =
    NestedScrollView::class.java.getDeclaredMethod("getVerticalScrollFactorCompat").apply { isAccessible = true }.invoke(this) as Float

/** The directions a SwipeDismissBehavior dismisses in (package-private there). */
val SwipeDismissBehavior<*>.swipeDirection: Int
    get() = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection").apply { isAccessible = true }.getInt(this)

/** RecyclerView's detach notification of a child (package-private there). */
fun RecyclerView.dispatchChildDetached(child: View) {
    RecyclerView::class.java.getDeclaredMethod("dispatchChildDetached", View::class.java).apply { isAccessible = true }.invoke(this, child)
}
