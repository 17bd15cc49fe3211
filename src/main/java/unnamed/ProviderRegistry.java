/*
 * Request attributes and extra interceptors that the app registers at start: each named provider
 * gives the value of one request header (HeaderInterceptor kind 1 adds them), and each registered
 * HttpInterceptor joins the NetworkClient's chain in its order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class ProviderRegistry {
    public static final Map<String, Function0<?>> providers = new LinkedHashMap<>();
    public static final List<HttpInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public static synchronized void put(String name, Function0<?> provider) {
        providers.put(name, provider);
    }

    public static void register(HttpInterceptor interceptor) {
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    /** Current header values; a provider that fails or gives null or "" is left out. */
    public static synchronized Map<String, String> headers() {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, Function0<?>> entry : providers.entrySet()) {
            Object value;
            try {
                value = entry.getValue().invoke();
            } catch (Throwable t) {
                value = null;
            }
            if (value != null && value.toString().length() != 0) {
                values.put(entry.getKey(), value.toString());
            }
        }
        return values;
    }
}
