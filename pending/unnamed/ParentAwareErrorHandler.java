/*
 * ErrorHandler that exposes a parent ErrorScope and takes a Throwable in onError, returning a
 * boolean.
 */
package unnamed;

public interface ParentAwareErrorHandler extends ErrorHandler {
    ErrorScope getParent();
    boolean onError(Throwable throwable);
}
