/*
 * Plain stand-in for a class of the analytics SDK that com.tencent.b.a.a.d extends from, which
 * can't be had. It holds only the members d calls and collects nothing.
 */
package com.tencent.a.a.a.a;

import android.text.TextUtils;

public class h {
    public static boolean b(String value) {
        return !TextUtils.isEmpty(value);
    }
}
