/*
 * Starts coroutines the way the compiled callers ask for it: launch(scope, context, block) where
 * the mask marks the arguments left at their defaults (1 = context, 2 = start).
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class Coroutines {

    private Coroutines() {
    }

    /**
     * Launches block in scope; a null or defaulted context means the scope's own context.
     */
    public static CoroutineJob launchCoroutine(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return new CoroutineJob(BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block));
    }
}
