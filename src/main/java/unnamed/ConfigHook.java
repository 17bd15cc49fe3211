/* Server-config hook (kind 2): supplies the application whose settings server-config work reads. */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConfigHook implements Function0<Object> {
    public final int kind;
    public final Object target;

    public ConfigHook(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return target;
    }
}
