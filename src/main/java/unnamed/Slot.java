/*
 * One entry kept by SlotRegistry under an int key; created empty on first use.
 */
package unnamed;

public final class Slot {
    public Slot() {
    }
}
