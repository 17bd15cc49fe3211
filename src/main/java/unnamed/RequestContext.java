/*
 * The context of a request passed to EventCallback.onRequest.
 */
package unnamed;

public interface RequestContext {
}
