/*
 * Exception that carries a status code next to the underlying exception, passing both unchanged to
 * BaseException.
 */
package unnamed;

public final class ResponseException extends BaseException {
    public ResponseException(int status, Exception exception) {
        super(status, exception);
    }
}
