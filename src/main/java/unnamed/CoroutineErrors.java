/* Throws the errors that the merged branch classes raise when a value falls outside every case. */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class CoroutineErrors {

    private CoroutineErrors() {
    }

    /* A when/switch over an enum met a constant that has no branch. */
    public static void unexpectedValue() {
        throw new NoWhenBranchMatchedException();
    }

    /* A state the code cannot handle: throws IllegalStateException with the message (Kotlin's error()). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
