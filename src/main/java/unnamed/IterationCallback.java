/* Called once per listener when a batch of events has been delivered, with the batch's flags. */
package unnamed;

public interface IterationCallback {
    void onFinished(Object listener, Flags flags);
}
