/*
 * Abstract ContextWrapper base constructed with a null base context, plus a static check on a
 * context's Resources object.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ContextWithResourcesGuard extends ContextWrapper
{
    // ================================================================== //
    // ||                             字段                             || //
    // ================================================================== //

    public static final Object unusedToken  = null;


    // ================================================================== //
    // ||                             方法                             || //
    // ================================================================== //

    protected ContextWithResourcesGuard()
    {
        super(null);
    }

    /**
     * 检查 [context] 的资源对象是否为 [WrappedResources]，不是时读取 [ResourceHooks.version]。
     *
     * @param context  上下文。
     */
    public static void checkResources(final Context context)
    {
        // Only a context whose getResources() is not a WrappedResources takes this branch. The
        // branch calls getResources() once more and reads ResourceHooks.version, while a wrapped
        // context returns at once.
        if (!(context.getResources() instanceof WrappedResources))
        {
            context.getResources();
            int unusedRc = ResourceHooks.version;
        }
    }
}
