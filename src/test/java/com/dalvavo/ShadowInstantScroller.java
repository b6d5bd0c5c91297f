/*
 * Makes each Scroller animation end within two computeScrollOffset calls under this shadow.
 */
package com.dalvavo;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Robolectric's clock stands still while the main looper runs, so a Scroller animation driven by
 * repeated posts (the pull-to-refresh header's) would never end: here its first step moves to the
 * end, and the next one reports it finished.
 */
@Implements(Scroller.class)
public class ShadowInstantScroller {
    @RealObject
    private Scroller realScroller;

    @Implementation
    protected boolean computeScrollOffset() {
        if (realScroller.isFinished()) {
            return false;
        }
        // When the scroller already sits at its target, as with a zero-distance scroll, it ends at
        // once without a step.
        if (realScroller.getCurrX() == realScroller.getFinalX() && realScroller.getCurrY() == realScroller.getFinalY()) {
            realScroller.forceFinished(true);
            return false;
        }
        // abortAnimation jumps to the final position and marks the scroll finished. Clearing the
        // flag again keeps the caller scrolling for one more round, and that round lands in the
        // branch above.
        realScroller.abortAnimation();
        realScroller.forceFinished(false);
        return true;
    }
}
