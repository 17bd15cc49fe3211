/* A value supplier; kind 10 gives a handshake's peer certificates, the list it was built with. */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class e2 implements Function0 {
    public final int kind;
    public final Object value;

    public e2(int kind, Object value) {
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
