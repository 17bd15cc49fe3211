/*
 * Holds the suspended state of one ContextLoader.load call. On resume, o stores the incoming
 * value, sets the sign bit of label to mark a resumed call, and re-enters load. A non-suspended
 * result comes back wrapped in py2.
 */
package unnamed;

import android.content.Context;

public final class ContextContinuation extends f60
{
    public Object result;
    public int label;

    public final ContextLoader loader;
    public String key;
    public Context context;

    public ContextContinuation(ContextLoader contextLoader, f60 continuation)
    {
        super(continuation);
        this.loader = contextLoader;
    }

    @Override
    public final Object o(Object object)
    {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        Object b = this.loader.load(null, this);
        if (b == d70.COROUTINE_SUSPENDED) return b;
        return new py2(b);
    }
}
