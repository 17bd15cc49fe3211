/* A one-shot result slot: the first complete call stores the value and wakes the waiters. */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class Completion {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Object value;

    public void complete(Object value) {
        synchronized (this) {
            if (done.getCount() == 0) {
                return;
            }
            this.value = value;
            done.countDown();
        }
    }

    public Object await() throws InterruptedException {
        done.await();
        return value;
    }
}
