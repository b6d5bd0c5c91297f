/*
 * Plain stand-in for a class of the analytics SDK that com.tencent.b.a.a.d extends from, which
 * can't be had. It holds only the members d calls and collects nothing.
 */
package com.tencent.b.a.b;

import android.content.Context;
import android.text.TextUtils;

public class l {
    public static boolean c(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static String i(Context context) {
        return null;
    }

    public static int p(Context context) {
        return 0;
    }

    public static int s(Context context) {
        return 0;
    }

    public static long a(Context context, boolean flag) {
        return 0;
    }
}
