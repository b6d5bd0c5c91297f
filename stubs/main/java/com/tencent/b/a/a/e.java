/*
 * Plain stand-in for a class of the analytics SDK that com.tencent.b.a.a.d extends from, which
 * can't be had. It holds only the members d calls and collects nothing.
 */
package com.tencent.b.a.a;

public enum e {
    NETWORK_DETECTOR, SESSION_ENV;

    public int r() {
        return ordinal();
    }
}
