/*
 * Computations picked by kind: 0 computes an AbstractTypeKey's supertypes (its elements, through
 * its transform) into an ItemsHolder.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class LambdaList implements Function0<Object> {
    public final int kind;
    public final AbstractTypeKey key;

    public LambdaList(int kind, AbstractTypeKey key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public Object invoke() {
        if (kind != 0) {
            throw new IllegalStateException("LambdaList kind " + kind);
        }
        return new ItemsHolder(key.transform(new ArrayList(key.getElements())));
    }
}
