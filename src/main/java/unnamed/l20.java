/* A plain completable job; M attaches it to a parent job (none for null). */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class l20 extends JobImpl {
    public l20(boolean active) {
        super(null);
    }

    public void M(Job parent) {
        initParentJob(parent);
    }
}
