/*
 * Fallbacks picked by kind: 4 is an AbstractTypeKey's supertypes when computing them runs into
 * itself (a supertype loop): none.
 */
package unnamed;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

public final class DeferredTask implements Function0<Object> {
    public final int kind;
    public final AbstractTypeKey key;

    public DeferredTask(int kind, AbstractTypeKey key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public Object invoke() {
        if (kind != 4) {
            throw new IllegalStateException("DeferredTask kind " + kind);
        }
        return new ItemsHolder(Collections.emptyList());
    }
}
