/*
 * The handle of a launched coroutine as the app keeps it: asks whether the coroutine still runs and
 * cancels it. Wraps the kotlinx Job that launch returned.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class CoroutineJob {

    public final Job job;

    public CoroutineJob(Job job) {
        this.job = job;
    }

    /**
     * True while the coroutine has neither completed nor been cancelled.
     */
    public boolean isActive() {
        return job.isActive();
    }

    public void cancel() {
        job.cancel(null);
    }
}
