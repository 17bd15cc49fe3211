/*
 * Producer coroutine whose failures go to a shared handler and whose cancellation cancels its
 * channel too.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public class JobCoroutine extends ChannelCoroutine implements ProducerScope {
    public JobCoroutine(CoroutineContext coroutineContext, CoroutineChannel channel, boolean initParent, boolean active) {
        super(coroutineContext, channel, initParent, active);
    }

    @Override
    public final boolean handleJobException(Throwable exception) {
        // Returning true marks the exception as handled after MediaSourceFactory.handleException
        // receives it with this coroutine's context.
        MediaSourceFactory.handleException(this.context, exception);
        return true;
    }

    @Override
    public final void onCancelled(Throwable cause) {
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
        this.channel.cancel(cancellationException);
    }
}
