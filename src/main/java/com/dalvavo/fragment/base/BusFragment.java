/*
 * Lets a fragment receive bus events only while it is resumed: it registers in onResume and
 * unregisters in onPause, so each registration is paired with one removal.
 */
package com.dalvavo.fragment.base;

import android.support.v4.app.Fragment;

import com.dalvavo.bus.BusProvider;

/**
 * Bus registration follows the resumed state, so subclasses that override onResume or onPause must
 * call super.
 */
public class BusFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }
}
