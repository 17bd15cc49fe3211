/*
 * Receives numbered events with an optional payload, and a reset.
 */
package unnamed;

public interface EventSink {
    void onReset();

    void onEvent(int event, Object payload);
}
