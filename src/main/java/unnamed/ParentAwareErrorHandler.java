/*
 * ErrorHandler that exposes a parent ErrorScope and takes a Throwable in onError, returning a
 * boolean.
 */
package unnamed;

public interface ParentAwareErrorHandler extends kotlinx.coroutines.DisposableHandle {
    kotlinx.coroutines.Job getParent();
    boolean onError(Throwable throwable);
}
