/*
 * A request passed to EventCallback.onRequest.
 */
package unnamed;

public interface RequestInfo {
}
