/* A value supplier; kind 10 gives a handshake's peer certificates, the list it was built with. */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public ValueSupplier(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        if (kind != 10) {
            throw new IllegalStateException("Unknown supplier " + kind);
        }
        return value;
    }
}
