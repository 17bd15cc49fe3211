/* Shared failure helpers: each throws the exception its name stands for, with the given message. */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class es {
    private es() {
    }

    /* A failed require(): IllegalArgumentException. */
    public static void k(String message) {
        throw new IllegalArgumentException(message);
    }

    /* A failed argument check: IllegalArgumentException. */
    public static void h(String message) {
        throw new IllegalArgumentException(message);
    }

    /* A failed check() or error(): IllegalStateException. */
    public static void p(String message) {
        throw new IllegalStateException(message);
    }

    /* A when without a matching branch. */
    public static void d() {
        throw new NoWhenBranchMatchedException();
    }
}
