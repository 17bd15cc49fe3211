/*
 * The state machine of a suspended call written out by hand (Kotlin's ContinuationImpl): a subclass
 * keeps its own fields and resumes the call from invokeSuspend.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class Continuation2 extends ContinuationImpl {

    @SuppressWarnings("unchecked")
    public Continuation2(Continuation completion) {
        super(completion);
    }
}
