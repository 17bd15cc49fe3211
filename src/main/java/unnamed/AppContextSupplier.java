/*
 * Context holder picked by kind: kind 10 holds the application it was built with; `instance`
 * (kind 0) holds none and answers with the running Application.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AppContextSupplier implements Function0<Object> {
    public static final AppContextSupplier instance = new AppContextSupplier(null, 0);
    public final Object target;
    public final int kind;

    public AppContextSupplier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 10 ? target : CoroutineRunner.getApplication();
    }
}
