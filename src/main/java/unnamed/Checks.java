/*
 * State checks shared by the copied library readers: checkState throws IllegalStateException when
 * the condition does not hold.
 */
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Logs an error that the caller goes on from. */
    public static void logError(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
