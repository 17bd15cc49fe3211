/* A plain completable job; attachToParent attaches it to a parent job (none for null). */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class PlainCompletableJob extends JobImpl {
    public PlainCompletableJob(boolean active) {
        super(null);
    }

    public void attachToParent(Job parent) {
        initParentJob(parent);
    }
}
