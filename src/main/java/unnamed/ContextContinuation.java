/*
 * Holds the suspended state of one ContextLoader.load call. On resume, invokeSuspend stores the
 * incoming value, sets the sign bit of label to mark a resumed call, and re-enters load. A
 * non-suspended result comes back wrapped in a ResultBox.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ContextContinuation extends ContinuationFrame
{
    public Object result;
    public int label;

    public final ContextLoader loader;
    public String key;
    public Context context;

    public ContextContinuation(ContextLoader contextLoader, ContinuationFrame continuation)
    {
        super(continuation);
        this.loader = contextLoader;
    }

    @Override
    public final Object invokeSuspend(Object object)
    {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        Object b = this.loader.load(null, this);
        if (b == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return b;
        return new ResultBox(b);
    }
}
