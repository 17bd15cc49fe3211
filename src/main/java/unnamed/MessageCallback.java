package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Handles handler messages in one of two modes picked by index. Mode 0 treats value as a listener
 * set and delivers pending finished events. Any other index treats value as a set of four
 * actions chosen by msg.what.
 */
public final class MessageCallback implements Handler.Callback {
    public final int index;
    public final Object value;

    public MessageCallback(int index, Object value) {
        super();
        this.index = index;
        this.value = value;
    }

    public boolean handleMessage(Message msg) {
        Object obj = value;
        int idx = index;
        boolean handled;
        switch (idx) {
            case 0:
                ListenerSet registry = (ListenerSet) obj;
                IterationCallback finishedEvent = registry.finishedEvent;
                // Dereferences the callback so a null one fails before any listener state is
                // reset.
                finishedEvent.getClass();

                for (ListenerEntry s : (CopyOnWriteArraySet<ListenerEntry>) registry.listeners) {
                    if (!s.released && s.needsFinishedEvent) {
                        Flags flags = s.flagsBuilder.build();
                        // A fresh builder and a cleared flag are installed before the callback
                        // runs, so events recorded during the callback start a new batch.
                        s.flagsBuilder = new FlagsBuilder(1);
                        s.needsFinishedEvent = false;
                        finishedEvent.onFinished(s.listener, flags);
                    }
                    LooperHandler looperHandler = registry.handler;
                    looperHandler.getClass();
                    // If another message with what 1 is already queued, delivery stops here,
                    // leaving later listeners with needsFinishedEvent still set.
                    if (looperHandler.handler.hasMessages(1)) {
                        break;
                    }
                }
                return true;
            default:
                MessageActions actions = (MessageActions) obj;
                int what = msg.what;
                switch (what) {
                    case 1:
                        actions.first.run();
                        handled = true;
                        break;
                    case 2:
                        actions.second.run();
                        handled = true;
                        break;
                    case 3:
                        actions.third.run();
                        handled = true;
                        break;
                    case 4:
                        actions.fourth.run();
                        handled = true;
                        break;
                    // Returning false for unknown codes lets the Handler fall back to its own
                    // handleMessage.
                    default:
                        handled = false;
                }
        }

        return handled;
    }
}
