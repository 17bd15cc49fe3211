/*
 * Small callbacks picked by kind: 16 and 12 are the no-op placeholders ArkApplication keeps in its
 * LazyStore; an AppCallback built with the application supplies that application (ErrorReporter's
 * context provider).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppCallback implements Function0<Object> {
    public static final int KIND_APP = 0;
    public final int kind;
    public final Object target;

    public AppCallback(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public AppCallback(Object application) {
        this.kind = KIND_APP;
        this.target = application;
    }

    @Override
    public Object invoke() {
        return kind == KIND_APP ? target : Unit.INSTANCE;
    }
}
