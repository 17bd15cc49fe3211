/*
 * Choreographer frame callback with two behaviours chosen by kind. Kind 0 runs a stored Runnable
 * on the next frame. Kind 1 uses the frame only as a trigger to schedule a ContextTask on the main
 * looper after a randomized delay.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final Object payload;
    public final int kind;

    public FrameCallbackTask(Runnable backgroundStartProfileLoader) {
        this.kind = 0;
        payload = backgroundStartProfileLoader;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        final int kind = this.kind;
        final Object payload = this.payload;
        switch (kind) {
            case 0:
                ((Runnable) payload).run();
                return;
            default:
                Context context = (Context) payload;
                Handler handler;
                int d = (int) 5000L;
                // From API 28 an asynchronous Handler is used, whose messages are not held back by
                // synchronization barriers.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                int max = Math.max(1000, 1);
                Random random = new Random();
                // The delay is 5000 ms plus a random 0 to 999 ms, so a draw of 347 gives 5347 ms.
                int nextInt = random.nextInt(max);
                Runnable runnable = new ContextTask(context, 2);
                handler.postDelayed(runnable, nextInt + d);
        }
    }

    public FrameCallbackTask(ProfileInstallerInitializer profileInstallerInitializer, Context applicationContext) {
        this.kind = 1;
        payload = applicationContext;
    }

}
