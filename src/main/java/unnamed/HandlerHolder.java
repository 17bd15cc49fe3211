/* The shared main-thread Handler that scheduled work is posted to, made on first use. */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

public final class HandlerHolder {
    public static final AtomicReference<Handler> handler = new AtomicReference<>(new Handler(Looper.getMainLooper()));

    private HandlerHolder() {
    }
}
