/*
 * The callback a CallWrapper in mode 0 hands its delegate: every outcome reaches the caller as a
 * successful Response whose body is a ResultBox (the answer's, or the transport failure).
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CallbackRelay implements Callback {
    public final Call owner;
    public final Callback callback;
    public final int kind;

    public CallbackRelay(Call owner, Callback callback, int kind, boolean unused) {
        this.owner = owner;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        callback.onResponse(owner, Response.success(ResultResponses.wrap(response, call.isCanceled())));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        callback.onResponse(owner, Response.success(ResultBox.failure(t)));
    }
}
