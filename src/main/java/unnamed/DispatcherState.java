/*
 * What a Dispatcher is in the middle of: the input that owns the current gesture, its pending
 * state (-1 while a back gesture is in progress), the task waiting to run, the tasks registered
 * per state, and the navigation state that a finished gesture resets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DispatcherState {
    public Object owner;
    public int pendingState;
    public PendingTask pendingTask;
    public final List<PendingTask> tasks = new ArrayList<>();
    public final NavCatalogState navState = new NavCatalogState();

    /* The most recently registered task for state, or null when none is. */
    public PendingTask findPendingTask(int state) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i).state == state) {
                return tasks.get(i);
            }
        }
        return null;
    }
}
