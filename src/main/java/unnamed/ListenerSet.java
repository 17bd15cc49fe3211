/*
 * Listeners that receive batched events on one looper (Media3's ListenerSet as MessageCallback
 * mode 0 reads it): its handler's what-1 message delivers finishedEvent to each listener with a
 * batch.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
    public final CopyOnWriteArraySet<ListenerEntry> listeners = new CopyOnWriteArraySet<>();
    public final IterationCallback finishedEvent;
    public final LooperHandler handler;

    public ListenerSet(Looper looper, IterationCallback finishedEvent) {
        this.finishedEvent = finishedEvent;
        this.handler = new LooperHandler(new Handler(looper, new MessageCallback(0, this)));
    }
}
