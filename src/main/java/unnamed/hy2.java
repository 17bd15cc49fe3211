/*
 * State of the color state list cache: a per-thread TypedValue (a), the lists inflated per
 * resources and theme (b) and the lock that guards b (c).
 */
package unnamed;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class hy2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
    public static final WeakHashMap<gy2, SparseArray<fy2>> b = new WeakHashMap<>(0);
    public static final Object c = new Object();

    private hy2() {
    }
}
