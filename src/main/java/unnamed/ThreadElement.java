/*
 * A coroutine-context element that puts initialValue into threadLocal while a coroutine runs on a
 * thread and puts the earlier value back afterwards (kotlinx.coroutines' ThreadLocalElement).
 * AppUtils.updateThreadContext and restoreThreadContext swap the values through its fields.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

public final class ThreadElement implements ThreadContextElement<Object> {
    public final ThreadLocal threadLocal;
    public final Object initialValue;
    private final Key key;

    public ThreadElement(Object initialValue, ThreadLocal threadLocal) {
        this.initialValue = initialValue;
        this.threadLocal = threadLocal;
        // The key depends only on threadLocal, so two elements for the same ThreadLocal have equal
        // keys, and adding one to a context replaces the other.
        this.key = new Key(threadLocal);
    }

    @Override
    public Object updateThreadContext(CoroutineContext context) {
        // The returned old value comes back as oldState in restoreThreadContext. For example, if
        // the thread holds "a" and initialValue is "b", update sets "b" and returns "a", and
        // restore sets "a" again.
        Object oldValue = threadLocal.get();
        threadLocal.set(initialValue);
        return oldValue;
    }

    @Override
    public void restoreThreadContext(CoroutineContext context, Object oldState) {
        threadLocal.set(oldState);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        // get, fold, minusKey and plus use the standard single-element behaviour, which matches
        // elements through getKey().
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public String toString() {
        // Prints initialValue, the value installed while the coroutine runs, not the thread's
        // current value.
        return "ThreadLocal(value=" + initialValue + ", threadLocal = " + threadLocal + ")";
    }

    /* One key per ThreadLocal, so a context holds at most one element for each. */
    public static final class Key implements CoroutineContext.Key<ThreadElement> {
        private final ThreadLocal threadLocal;

        public Key(ThreadLocal threadLocal) {
            this.threadLocal = threadLocal;
        }

        @Override
        public boolean equals(Object other) {
            // Keys compare the ThreadLocal by identity, so distinct ThreadLocal objects always
            // give distinct keys.
            return other instanceof Key && ((Key) other).threadLocal == threadLocal;
        }

        @Override
        public int hashCode() {
            // The identity hash matches the identity comparison in equals, so equal keys always
            // hash alike.
            return System.identityHashCode(threadLocal);
        }
    }
}
