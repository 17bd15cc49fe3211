/*
 * A coroutine run by blocking its thread: p is the event loop that thread drives, O() tells
 * whether it finished, p(cause) cancels it and J() gives its state. Finishing wakes the blocked
 * thread.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.EventLoop;

public final class yn extends AbstractCoroutine<Object> {
    public final Thread blockedThread;
    public final EventLoop p;

    public yn(CoroutineContext context, Thread blockedThread, EventLoop eventLoop) {
        super(context, true, true);
        this.blockedThread = blockedThread;
        this.p = eventLoop;
    }

    public void m0(CoroutineStart start, Object receiver, Function2 block) {
        start(start, receiver, block);
    }

    @Override
    protected boolean isScopedCoroutine() {
        return true;
    }

    @Override
    protected void afterCompletion(Object state) {
        if (Thread.currentThread() != blockedThread) {
            LockSupport.unpark(blockedThread);
        }
    }

    public boolean O() {
        return isCompleted();
    }

    public void p(Throwable cause) {
        cancelCoroutine(cause);
    }

    public Object J() {
        return getState$kotlinx_coroutines_core();
    }
}
