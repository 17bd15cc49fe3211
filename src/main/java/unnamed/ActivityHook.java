/* Error hook (kind 5): writes a reported throwable, with its stack trace, to the app log as a warning. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityHook implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object target;

    public ActivityHook(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        AppLogger.warn("[Error] " + throwable, throwable);
        return Unit.INSTANCE;
    }
}
