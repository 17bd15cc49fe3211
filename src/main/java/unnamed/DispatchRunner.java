/* Runs a Dispatcher's work; holder is the TaskHolder with the fallback task. */
package unnamed;

public final class DispatchRunner {
    public final TaskHolder holder;

    public DispatchRunner(TaskHolder holder) {
        this.holder = holder;
    }
}
