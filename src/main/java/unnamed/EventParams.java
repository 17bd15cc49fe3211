/* The parameters of one analytics event, in the order they were put. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventParams {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public EventParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<>(params);
    }
}
