/*
 * Base for inputs registered with a Dispatcher. cancel detaches an input, and if the input owns
 * the dispatcher state with pending state -1, it clears that state, runs the pending task's
 * tracker or the runner's fallback task, and resets the nav state to the default key.
 */
package unnamed;

public abstract class DispatchableInput {
    public Dispatcher dispatcher;
    public boolean added = false;

    public final void cancel() {
        Dispatcher dispatcher = this.dispatcher;
        if (dispatcher == null) {
            // Reports the error and returns, because no dispatcher state can be touched.
            CoroutineErrors.fail("This input is not added to any dispatcher.");
            return;
        }
        if (this.added) {
            dispatcher.updateInput(this, null);
        }
        DispatcherState dispatcherState = dispatcher.state;
        DispatchRunner dispatchRunner = dispatcher.runner;
        dispatcherState.getClass();
        if (equals(dispatcherState.owner) && -1 == dispatcherState.pendingState) {
            PendingTask pendingTask = dispatcherState.pendingTask;
            if (pendingTask == null) {
                pendingTask = dispatcherState.findPendingTask(-1);
            }
            // State is cleared before running work, so a re-entrant cancel fails the owner check
            // and does nothing.
            dispatcherState.pendingTask = null;
            dispatcherState.pendingState = 0;
            dispatcherState.owner = null;
            if (pendingTask == null) {
                TaskHolder taskHolder = dispatchRunner.holder;
                taskHolder.task.run();
            } else {
                pendingTask.tracker.reportVisibleImpressions();
            }
            NavCatalogState navCatalogState = dispatcherState.navState;
            StateKey stateKey = StateKey.DEFAULT_KEY;
            navCatalogState.getClass();
            navCatalogState.updateState(null, stateKey);
        }
        // Always reset, even when this input was not the owner.
        this.added = false;
    }

    /**
     * No-op hook for subclasses.
     */
    public void onStateChanged(boolean z) {
    }
}
