/*
 * Holds Slot objects in a SparseArray keyed by int and creates each one the first time its key is
 * looked up.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class SlotRegistry {
    public SparseArray slots;
    public int count;
    public Set keys;

    /** Returns the slot for the given key, creating and storing it when absent. */
    public final Slot getOrCreate(int i) {
        Slot slot;
        SparseArray slots = this.slots;
        // slots must be assigned before the first call. A stored null and a missing key are
        // treated alike: both get a new Slot.
        if ((slot = (Slot) slots.get(i)) == null) {
            slot = new Slot();
            slots.put(i, slot);
        }
        return slot;
    }
}
