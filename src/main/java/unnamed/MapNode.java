/*
 * Represents a read-only map entry that is also a node in a doubly linked list through next and
 * previous; key and value are fixed at construction.
 */
package unnamed;

import java.util.Map;

public final class MapNode implements Map.Entry {
    public final Object key;
    public MapNode next;
    public MapNode previous;
    public final Object value;

    public MapNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Equal only to another MapNode with an equal key and the very same value object; other
     * Map.Entry types never match.
     */
    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MapNode) {
            MapNode mapNode = (MapNode) obj;
            if (this.key.equals(mapNode.key) && this.value == mapNode.value) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    /**
     * XOR of the key and value hashes. A null key throws NullPointerException here and in equals,
     * and a null value throws here.
     */
    @Override // java.util.Map.Entry
    public final int hashCode() {
        int keyHash = this.key.hashCode();
        return this.value.hashCode() ^ keyHash;
    }

    /**
     * Always throws, so an entry can never be changed through the Map.Entry interface.
     */
    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
