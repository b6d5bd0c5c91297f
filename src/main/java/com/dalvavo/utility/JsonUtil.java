/*
 * Parses JSON into the given class with one shared Gson and asks for a garbage collection after
 * every parse, whether it succeeds or throws.
 */
package com.dalvavo.utility;

import com.google.gson.Gson;

public class JsonUtil {
    final static Gson gson = new Gson();


    public static <E> E fromJson( String json, Class<E> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } finally {
            System.gc();
        }
    }
}
