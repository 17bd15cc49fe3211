/*
 * Default uncaught-exception handler: runs ExceptionUtils.crashHandler (the crash log), then hands
 * the exception to the handler that was installed before, which normally ends the process.
 */
package unnamed;

public final class UncaughtWrapper implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous;

    public UncaughtWrapper(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Thread.UncaughtExceptionHandler handler = ExceptionUtils.crashHandler;
        if (handler != null) {
            try {
                handler.uncaughtException(thread, throwable);
            } catch (Throwable ignored) {
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
