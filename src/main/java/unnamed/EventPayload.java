/* An event handed to an event listener (CallbackAdapter.onEvent). */
package unnamed;

public interface EventPayload {
}
