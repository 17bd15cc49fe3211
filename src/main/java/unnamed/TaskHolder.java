/* Holds the fallback task that runs when a cancelled gesture has no pending task. */
package unnamed;

public final class TaskHolder {
    public final Runnable task;

    public TaskHolder(Runnable task) {
        this.task = task;
    }
}
