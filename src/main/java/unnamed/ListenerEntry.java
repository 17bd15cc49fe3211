/* One listener of a ListenerSet with the event flags gathered since its last finished event. */
package unnamed;

public final class ListenerEntry {
    public final Object listener;
    public FlagsBuilder flagsBuilder = new FlagsBuilder(1);
    public boolean needsFinishedEvent;
    public boolean released;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
