/*
 * Producer coroutine whose failures go to a shared handler and whose cancellation cancels its
 * channel too.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.channels.ActorScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelCoroutine;

public class JobCoroutine extends ChannelCoroutine implements ActorScope {
    public JobCoroutine(CoroutineContext coroutineContext, Channel channel, boolean initParent, boolean active) {
        super(coroutineContext, channel, initParent, active);
    }

    @Override
    public final boolean handleJobException(Throwable exception) {
        // Returning true marks the exception as handled after handleCoroutineException receives it
        // with this coroutine's context.
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }

    @Override
    public final void onCancelling(Throwable cause) {
        CancellationException cancellationException;
        // A null cause is passed on as null. A CancellationException is reused as it is. Any other
        // cause is wrapped as "<SimpleName> was cancelled" with the original as its cause.
        if (cause == null) {
            cancellationException = null;
        } else {
            cancellationException = cause instanceof CancellationException ? (CancellationException) cause : null;
            if (cancellationException == null) {
                StringBuilder sb = new StringBuilder();
                sb.append(getClass().getSimpleName());
                sb.append(" was cancelled");
                CancellationException wrapped = new CancellationException(sb.toString());
                wrapped.initCause(cause);
                cancellationException = wrapped;
            }
        }
        get_channel().cancel(cancellationException);
    }
}
