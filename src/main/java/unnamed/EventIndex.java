/* An event that carries the index of the tapped entry. */
package unnamed;

public final class EventIndex {
    public final int index;

    public EventIndex(int index) {
        this.index = index;
    }
}
