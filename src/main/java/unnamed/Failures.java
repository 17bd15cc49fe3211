/*
 * The failures the app's generated code raises, under the names its callers use: fail(message) is a
 * null where a value is required (a missing bound view, a null JSON value).
 */
package unnamed;

public final class Failures {
    private Failures() {
    }

    /** Throws a NullPointerException with the given message. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** Throws an IllegalArgumentException with the given message (a failed requirement). */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws a NoWhenBranchMatchedException: a value none of the expected cases matches. */
    public static void unexpectedCase() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Throws an IllegalStateException with the given message (Kotlin's error()). */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws an IllegalArgumentException without a message (a failed requirement). */
    public static void raiseIllegalArgument() {
        throw new IllegalArgumentException();
    }

    /** Throws an IllegalStateException without a message (a state that correct code never reaches). */
    public static void fail() {
        throw new IllegalStateException();
    }
}
