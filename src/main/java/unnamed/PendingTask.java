/* A task registered with a DispatcherState for one state; running it reports its tracker's impressions. */
package unnamed;

public final class PendingTask {
    public final int state;
    public final ImpressionTracker tracker;

    public PendingTask(int state, ImpressionTracker tracker) {
        this.state = state;
        this.tracker = tracker;
    }
}
