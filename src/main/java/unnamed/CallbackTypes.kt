/*
 * The callback types that CallbackAdapter implements, under the names the code uses: library
 * interfaces as type aliases, and the app's and the library copies' own callback interfaces.
 * RefreshListener, LoadMoreListener and ResultListener take their library listener's call and hand
 * it to the method the app writes.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

typealias HttpCallback = okhttp3.Callback
typealias HttpCall = okhttp3.Call
typealias HttpResponse = okhttp3.Response
typealias MenuCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
typealias InsetsListener = androidx.core.view.OnApplyWindowInsetsListener
typealias InsetsState = androidx.core.view.WindowInsetsCompat
typealias AccessibilityAction = androidx.core.view.accessibility.AccessibilityViewCommand
typealias CommandArgs = androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
typealias ItemLayoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams
typealias ValueStream = kotlinx.coroutines.flow.Flow<Any?>
typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias WorkerThreadFactory = java.util.concurrent.ThreadFactory
typealias ScopeOwner = androidx.lifecycle.LifecycleOwner
typealias GrantedAction = () -> Unit
typealias DeniedAction = () -> Unit

/** A list's pull to refresh. */
interface RefreshListener : OnRefreshListener {
    fun onRefresh(layout: SmartRefreshLayout)

    override fun onRefresh(refreshLayout: RefreshLayout) = onRefresh(refreshLayout as SmartRefreshLayout)
}

/** A list's load of its next page. */
interface LoadMoreListener : OnLoadMoreListener {
    fun onLoadMore(layout: SmartRefreshLayout)

    override fun onLoadMore(refreshLayout: RefreshLayout) = onLoadMore(refreshLayout as SmartRefreshLayout)
}

/** A fragment result under the key it was registered for. */
interface ResultListener : FragmentResultListener {
    fun onResult(requestKey: String, result: Bundle)

    override fun onFragmentResult(requestKey: String, result: Bundle) = onResult(requestKey, result)
}

/** The answer to a permission request: the permissions granted or denied, and whether all were granted (or denied for good). */
interface PermissionCallback {
    fun onGranted(list: ArrayList<*>, flag: Boolean)

    fun onDenied(list: ArrayList<*>, flag: Boolean)
}

/** The answer to the camera permission that a capture needs. */
interface CameraPermissionCallback {
    fun onCameraPermitted()

    fun onCameraRefused()
}

/** The bounds of a layout's children and of the layout itself, along one axis (RecyclerView). */
interface BoundsCallback {
    fun getChildAt(index: Int): View?

    fun getParentStart(): Int

    fun getParentEnd(): Int

    fun getChildStart(view: View): Int

    fun getChildEnd(view: View): Int
}

/** A view that flings on a motion's velocity. */
interface FlingTarget {
    fun startFling(velocity: Float): Boolean

    fun stopFling()

    fun getScrollFactor(): Float
}

/** The arguments of one class-file annotation, one by one. */
interface AnnotationArgVisitor {
    fun visit(name: SymbolName, value: Any?)

    fun visitClassLiteral(name: SymbolName, value: ClassLiteral)

    fun visitEnum(name: SymbolName, enumClass: ClassRef, entry: SymbolName)

    fun visitAnnotation(classRef: ClassRef, name: SymbolName): AnnotationArgVisitor?

    fun visitArray(name: SymbolName): ArrayArgVisitor?

    fun visitEnd()
}

/** The elements of one array argument of an annotation. */
interface ArrayArgVisitor {
    fun visit(value: Any?)

    fun visitEnd()
}

/** The end of a route's interceptor chain: go on with the request, or stop it. */
interface InterceptCallback {
    fun onContinue(request: RouteRequest)

    fun onInterrupt(e: Throwable?)
}

/** How a splitter cuts a sequence into pieces. */
interface SplitStrategy {
    fun iterator(splitter: TextSplitter, sequence: CharSequence): Iterator<*>
}

/** Runs when its source triggers. */
interface TriggerCallback {
    fun onTrigger()
}

/** Receives the events of an event source. */
interface EventListener {
    fun onEvent(event: EventPayload)
}

/** A handle on a cache edit; CallbackAdapter's commitAndGet ends one. */
interface EditorHandle

/** Shows and hides the soft keyboard for a view (CallbackAdapter's showKeyboard and hideKeyboard). */
interface KeyboardController
