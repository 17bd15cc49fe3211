/*
 * Base of the app's titled screen fragments: their view (requireRootView) and their host activity
 * (requireHostActivity), whose back dispatcher's current callback a title bar's back press runs.
 * PageTracker notes which page shows and, when it goes, for how long it showed.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

open class ScreenFragment : Fragment() {
    fun requireRootView(): View = requireView()

    fun requireHostActivity(): FragmentActivity = requireActivity()
}

fun ComponentActivity.backDispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher

/** The dispatcher's back handling as it stands: its enabled callbacks, else the activity's own. */
fun OnBackPressedDispatcher.currentCallback(): BackAction = BackAction(this)

class BackAction(val dispatcher: OnBackPressedDispatcher) {
    fun handleBack() = dispatcher.onBackPressed()
}

object PageTracker {
    @Volatile
    var currentPage: String? = null
    private var startedAt = 0L

    fun onPageStart(page: Any) {
        currentPage = page.javaClass.simpleName
        startedAt = System.currentTimeMillis()
    }

    fun onPageEnd() {
        val page = currentPage ?: return
        Log.d("PageTracker", page + " shown " + (System.currentTimeMillis() - startedAt) + " ms")
        currentPage = null
    }
}
