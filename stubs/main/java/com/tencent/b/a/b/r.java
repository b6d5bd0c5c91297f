/*
 * Plain stand-in for a class of the analytics SDK that com.tencent.b.a.a.d extends from, which
 * can't be had. It holds only the members d calls and collects nothing.
 */
package com.tencent.b.a.b;

import org.json.JSONException;
import org.json.JSONObject;

public class r {
    public static void a(JSONObject jo, String key, String value) throws JSONException {
        if (value != null) {
            jo.put(key, value);
        }
    }
}
