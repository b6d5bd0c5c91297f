/*
 * Stand-in for the cache library of com.support.cache, which can't be had: it hands every call on
 * to hawk (com.orhanobut:hawk), a key-value store that keeps values across restarts. XWApp sets
 * hawk up.
 */
package com.support.cache;

import com.orhanobut.hawk.Hawk;

public class Cache {
    public static void put(String key, Object value) {
        Hawk.put(key, value);
    }

    public static Object get(String key) {
        return Hawk.get(key);
    }

    public static boolean contains(String key) {
        return Hawk.contains(key);
    }
}
