/*
 * Wraps a HashMap in a synchronized map and exposes put and remove, each run while holding the map
 * object's own lock.
 */
package com.quararen.ut.safe;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public  class SafeMap<K, V> {
     public Map<K, V> map = Collections.synchronizedMap(new HashMap<K, V>());

    public V put(K k, V v) {
        synchronized (map) {
            return map.put(k, v);
        }
    }

    public V remove(K k) {
        synchronized (map) {
            return   map.remove(k);
        }
    }

}
