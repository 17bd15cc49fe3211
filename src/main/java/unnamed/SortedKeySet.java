/*
 * Sorted key view over a SortedMap held in a BackingMultimap: ordering queries go straight to the
 * map, and range views wrap the map's matching sub-map in a new SortedKeySet with the same owner.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySet extends MapKeySet implements SortedSet {
    public final BackingMultimap owner;

    public SortedKeySet(BackingMultimap multimap, SortedMap map) {
        super(multimap, map);
        this.owner = multimap;
    }

    @Override 
    public final Comparator comparator() {
        return getSortedMap().comparator();
    }

    @Override 
    public final Object first() {
        return getSortedMap().firstKey();
    }

    public SortedMap getSortedMap() {
        // The constructor only takes a SortedMap, so this cast holds for the map handed to
        // MapKeySet.
        return (SortedMap) this.map;
    }

    @Override 
    public SortedSet headSet(Object obj) {
        // headMap, subMap and tailMap return views, so these sets follow later changes to the
        // backing map.
        return new SortedKeySet(this.owner, getSortedMap().headMap(obj));
    }

    @Override 
    public final Object last() {
        return getSortedMap().lastKey();
    }

    @Override 
    public SortedSet subSet(Object obj, Object obj2) {
        return new SortedKeySet(this.owner, getSortedMap().subMap(obj, obj2));
    }

    @Override 
    public SortedSet tailSet(Object obj) {
        return new SortedKeySet(this.owner, getSortedMap().tailMap(obj));
    }
}
