/*
 * Orderings picked by kind: 11 orders cache spans (CacheSpan) least recently used first, then by key and
 * position.
 */
package unnamed;

import java.util.Comparator;

public final class KeyedComparator implements Comparator<Object> {
    public final int kind;

    public KeyedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind != 11) {
            throw new IllegalStateException("KeyedComparator kind " + kind);
        }
        CacheSpan left = (CacheSpan) a;
        CacheSpan right = (CacheSpan) b;
        int byTime = Long.compare(left.lastTouchTimestamp, right.lastTouchTimestamp);
        if (byTime != 0) {
            return byTime;
        }
        int byKey = left.key.compareTo(right.key);
        return byKey != 0 ? byKey : Long.compare(left.position, right.position);
    }
}
