/*
 * Counts outstanding blocks on a call: tryBlock adds one unless closed is set, and unblock
 * removes one, both under the object's lock so the closed check and the count change cannot
 * interleave with each other.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CallGate {
    public final CallHandle owner;
    public final AtomicInteger blockCount;
    public final AtomicBoolean closed;

    public CallGate(CallHandle call) {
        this.owner = call;
        this.blockCount = new AtomicInteger(0);
        this.closed = new AtomicBoolean(false);
    }

    public final boolean tryBlock() {
        synchronized (this) {
            if (!this.closed.get()) {
                this.blockCount.incrementAndGet();
                return true;
            }
            return false;
        }
    }

    public final void unblock() {
        synchronized (this) {
            AtomicInteger counter = this.blockCount;
            counter.decrementAndGet();
            // Going below zero means unblock ran more often than successful tryBlock calls; the
            // decrement has already happened when the exception is thrown.
            if (counter.get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }
}
