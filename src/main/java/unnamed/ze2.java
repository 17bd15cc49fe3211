/* A job's final state with its internal wrapper removed. */
package unnamed;

import kotlinx.coroutines.JobSupportKt;

public final class ze2 {
    private ze2() {
    }

    public static Object d0(Object state) {
        return JobSupportKt.unboxState(state);
    }
}
