/*
 * Marker contract shared by handler callbacks such as InvocationErrorHandler.
 */
package unnamed;

public interface BaseHandler {
}
