/*
 * Passes a delegate call's outcome to the caller's callback on behalf of a wrapping call. Kind 27
 * (CallbackExecutorCall) runs the callback on that call's executor, and reports a cancelled call's
 * late answer as a failure; kind 3 (CallWrapper mode 1) calls it at once.
 */
package unnamed;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ForwardingCallback implements Callback {
    public final int kind;
    public final Call owner;
    public final Callback callback;

    public ForwardingCallback(int kind, Call owner, Callback callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (kind == 27) {
            CallbackExecutorCall executorCall = (CallbackExecutorCall) owner;
            executorCall.getCallbackExecutor().execute(() -> {
                if (executorCall.getDelegate().isCanceled()) {
                    callback.onFailure(owner, new IOException("Canceled"));
                } else {
                    callback.onResponse(owner, response);
                }
            });
        } else {
            callback.onResponse(owner, response);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (kind == 27) {
            ((CallbackExecutorCall) owner).getCallbackExecutor().execute(() -> callback.onFailure(owner, t));
        } else {
            callback.onFailure(owner, t);
        }
    }
}
