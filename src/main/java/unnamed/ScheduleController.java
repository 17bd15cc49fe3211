/*
 * Runs one scheduled task again and again on the shared handler, each run posted as a message with
 * what 1 every intervalMs. start queues the next run; update moves a queued run so it still comes
 * intervalMs after the last one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public final class ScheduleController {
    public static final String TAG = "ScheduleController";

    public Runnable pendingTask;
    public long intervalMs = 60_000L;
    public long lastRun;

    private final Runnable runner = new Runnable() {
        @Override
        public void run() {
            lastRun = SystemClock.elapsedRealtime();
            Runnable task = pendingTask;
            if (task != null) {
                task.run();
                post(intervalMs);
            }
        }
    };

    public void start() {
        if (pendingTask != null) post(0);
    }

    public void update() {
        Handler handler = HandlerHolder.handler.get();
        if (pendingTask != null && handler.hasMessages(1)) {
            long elapsed = SystemClock.elapsedRealtime() - lastRun;
            post(Math.max(0, intervalMs - elapsed));
        }
    }

    private void post(long delayMs) {
        Handler handler = HandlerHolder.handler.get();
        handler.removeMessages(1);
        Message message = Message.obtain(handler, runner);
        message.what = 1;
        handler.sendMessageDelayed(message, delayMs);
    }
}
