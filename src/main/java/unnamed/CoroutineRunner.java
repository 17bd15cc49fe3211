/*
 * Coroutine and process helpers shared by the app: a supervisor job for long-lived scopes, cancelling
 * a scope, and the running Application (read from ActivityThread, so it works before any helper has
 * stored it).
 */
package unnamed;

import android.app.Application;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public final class CoroutineRunner {
    private CoroutineRunner() {
    }

    /** A job whose children fail independently of each other. */
    public static Job supervisorJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    /** Cancels the scope's job and with it every coroutine launched on the scope. */
    public static void cancelScope(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
    }

    /** The Application of this process, or null before the framework has created it. */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** A plain job, the parent of a scope that createScope builds. */
    public static Job createJob() {
        return JobKt.Job(null);
    }

    /** A scope running its coroutines in the given context (a job and a dispatcher). */
    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** The Application of this process (the same as getApplication). */
    public static Application application() {
        return getApplication();
    }

    /** Checks that a reflective field call gets as many arguments as the accessor takes. */
    public static void check(FieldAccessBase accessor, Object[] args) {
        if (args.length != accessor.arity) {
            throw new IllegalArgumentException("Callable expects " + accessor.arity + " arguments, but " + args.length + " were provided.");
        }
    }
}
