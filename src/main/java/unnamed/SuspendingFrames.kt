/*
 * The owners of three hand-written coroutine frames. ContextLoader.load reads a value of the app's
 * preferences off the main thread (ContextContinuation); ContinuationOwner.execute collects the
 * owner's lines that start with a prefix into a ResultHolder (ContinuationState); and
 * SuspendingOperation.run runs its suspend block with four arguments (ResumeContinuation).
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class ContextLoader(val context: Context) {
    /** The preference value stored under key; null for a null key or none stored. */
    suspend fun load(key: String?): String? = withContext(Dispatchers.IO) {
        key?.let { context.getSharedPreferences(AppPrefsProvider.FILE_NAME, Context.MODE_PRIVATE).getString(it, null) }
    }
}

class ResultHolder {
    val values = mutableListOf<String>()
}

class ContinuationOwner(val lines: Array<String>) {
    companion object {
        /** The owner's lines from index start on that begin with prefix (all of them for null). */
        @JvmStatic
        suspend fun execute(owner: ContinuationOwner, prefix: String?, start: Int): ResultHolder {
            val holder = ResultHolder()
            for (i in start until owner.lines.size) {
                if (prefix == null || owner.lines[i].startsWith(prefix)) holder.values.add(owner.lines[i])
                if (i % 100 == 99) yield()
            }
            return holder
        }
    }
}

class SuspendingOperation(val block: suspend (Any?, Any?, Any?, Any?) -> Any?) {
    suspend fun run(a: Any?, b: Any?, c: Any?, d: Any?): Any? = block(a, b, c, d)
}
