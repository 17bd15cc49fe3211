/*
 * The fold operations over a coroutine context that AppUtils runs, picked by kind: 1 adds an
 * element to the accumulated context (CoroutineContext.plus), 2 tells whether a copyable
 * (CopyableThreadContextElement) element is in the context, 7 counts the ThreadElements (or
 * returns the only one), 8 finds the first ThreadElement, and 9 swaps each ThreadElement's value
 * in and records the old one in a BatchBuffer.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextKey implements Function2<Object, CoroutineContext.Element, Object> {
    public final int kind;

    public ContextKey(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, CoroutineContext.Element element) {
        switch (kind) {
            case 1:
                return ((CoroutineContext) acc).plus(element);
            case 2:
                // whether any element is copied into child coroutines
                return (Boolean) acc || element instanceof kotlinx.coroutines.CopyableThreadContextElement;
            case 7: {
                if (!(element instanceof ThreadElement)) {
                    return acc;
                }
                // a count of 0 becomes the element itself; a single element found earlier counts as 1
                int count = acc instanceof Integer ? (Integer) acc : 1;
                return count == 0 ? element : Integer.valueOf(count + 1);
            }
            case 8:
                if (acc != null) {
                    return acc;
                }
                return element instanceof ThreadElement ? element : null;
            case 9: {
                BatchBuffer batch = (BatchBuffer) acc;
                if (element instanceof ThreadElement) {
                    ThreadElement threadElement = (ThreadElement) element;
                    Object oldValue = threadElement.updateThreadContext(batch.owner);
                    batch.values[batch.count] = oldValue;
                    batch.entries[batch.count++] = threadElement;
                }
                return batch;
            }
            default:
                throw new IllegalStateException("ContextKey kind " + kind);
        }
    }
}
