/*
 * Error hook (kind 3) of the application: writes a reported throwable to the file log at error
 * level, tagged with the application's package, with its stack trace.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HookFactory implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object target;

    public HookFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        String tag = ((Context) target).getPackageName();
        FileLogger.INSTANCE.log("E", tag, Log.getStackTraceString(throwable));
        return Unit.INSTANCE;
    }
}
