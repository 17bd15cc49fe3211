/*
 * Base of the app's status-carrying exceptions: keeps the status code and wraps the underlying
 * exception as the cause.
 */
package unnamed;

public class BaseException extends RuntimeException {
    public final int status;

    public BaseException(int status, Exception exception) {
        super(exception);
        this.status = status;
    }
}
