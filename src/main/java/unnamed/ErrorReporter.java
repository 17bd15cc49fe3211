/*
 * Error reporting set up at start: `provider` supplies the application context, `hook` receives
 * each reported throwable, and `fallback` is the object reports fall back to when no provider is set.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorReporter {
    public static volatile Function0 provider;
    public static volatile Function1 hook;
    public static volatile Object fallback;

    private ErrorReporter() {
    }
}
