/*
 * State of the color state list cache: a per-thread TypedValue, the lists inflated per resources
 * and theme, and the lock that guards them.
 */
package unnamed;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class ColorStateListCache {
    public static final ThreadLocal<TypedValue> TEMP_TYPED_VALUE = new ThreadLocal<>();
    public static final WeakHashMap<ColorStateListCacheKey, SparseArray<ColorStateListCacheEntry>> CACHES = new WeakHashMap<>(0);
    public static final Object LOCK = new Object();

    private ColorStateListCache() {
    }
}
