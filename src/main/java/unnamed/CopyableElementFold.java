/* Fold step over a coroutine context; kind 2 tells whether any element is a copyable thread-context element. */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class CopyableElementFold implements Function2<Object, Object, Object> {
    public final int kind;

    public CopyableElementFold(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result, Object element) {
        if (kind != 2) {
            throw new IllegalStateException("Unknown context fold " + kind);
        }
        return (Boolean) result || (CoroutineContext.Element) element instanceof CopyableThreadContextElement;
    }
}
