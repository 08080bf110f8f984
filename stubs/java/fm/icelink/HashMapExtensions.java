// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

import java.util.HashMap;

public class HashMapExtensions {
    /** The indexer: the map itself, on which set writes an entry. */
    public static <K, V> HashMap<K, V> getItem(HashMap<K, V> map) {
        return map;
    }

    public static <K, V> void set(HashMap<K, V> map, K key, V value) {
        map.put(key, value);
    }

    public static <K, V> void add(HashMap<K, V> map, K key, V value) {
        if (map.containsKey(key)) throw new IllegalArgumentException("An item with the same key has already been added.");
        map.put(key, value);
    }

    public static <K, V> boolean remove(HashMap<K, V> map, K key) {
        if (!map.containsKey(key)) return false;
        map.remove(key);
        return true;
    }
}
