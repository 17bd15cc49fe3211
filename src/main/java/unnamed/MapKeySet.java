/*
 * Key set view over the key-to-values map of a BackingMultimap: it reads and removes keys
 * straight through the map, so it follows later changes to it.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapKeySet extends AbstractSet {
    public final BackingMultimap multimap;
    public final Map map;

    public MapKeySet(BackingMultimap multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        if (!map.containsKey(key)) {
            return false;
        }
        map.remove(key);
        return true;
    }
}
