/*
 * Receives the response to a request passed to EventCallback.onRequest.
 */
package unnamed;

public interface ResponseCallback {
}
