/*
 * Each resumption stores the incoming result, sets label's sign bit and re-enters
 * SuspendingOperation.run with this object as the continuation. The suspension marker passes back
 * unchanged, while any other return value is wrapped in a ResultBox.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * 保存 SuspendingOperation.run 挂起调用状态的 Continuation。
 */
public final class ResumeContinuation extends ContinuationFrame {
    public final SuspendingOperation owner;
    public Object result;
    public int label;

    public ResumeContinuation(final SuspendingOperation owner, final ContinuationFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object outcome = this.owner.run(null, null, null, null, this);

        return (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? outcome : new ResultBox(outcome);
    }
}
