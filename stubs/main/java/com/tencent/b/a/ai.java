/*
 * Plain stand-in for a class of the analytics SDK that com.tencent.b.a.a.d extends from, which
 * can't be had. It holds only the members d calls and collects nothing.
 */
package com.tencent.b.a;

import android.content.Context;

import com.tencent.b.a.b.c_2;

public class ai {
    public static ai a(Context context) {
        return new ai();
    }

    public c_2 b(Context context) {
        return null;
    }
}
