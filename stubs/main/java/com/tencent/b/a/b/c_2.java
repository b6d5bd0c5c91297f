/*
 * Plain stand-in for a class of the analytics SDK that com.tencent.b.a.a.d extends from, which
 * can't be had. It holds only the members d calls and collects nothing.
 */
package com.tencent.b.a.b;

public class c_2 {
    public String a() {
        return null;
    }

    public String b() {
        return null;
    }

    public int d() {
        return 0;
    }
}
