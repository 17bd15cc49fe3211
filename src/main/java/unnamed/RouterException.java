/* Thrown when a route is navigated before Router.init ran. */
package unnamed;

public final class RouterException extends RuntimeException {
    public RouterException(String message) {
        super(message);
    }
}
