/*
 * Converts dp to whole pixels with the system display density; for example, 3 dp at density 1.5
 * gives 4.5, which rounds to 5.
 */
package com.dalvavo.utility;

import android.content.res.Resources;

public class DimenUtil {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
