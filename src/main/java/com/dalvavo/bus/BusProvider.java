/*
 * Hands out a single process-wide Otto bus that every poster and subscriber shares.
 */
package com.dalvavo.bus;

import com.squareup.otto.Bus;

/** The one event bus of the app. */
public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getBus() {
        return BUS;
    }
}
