/*
 * Converts with the system density rather than a context's, so 16 dp at density 2.0 gives 32 px.
 */
package com.zalvador.pos.vectormaster.utilities;

import android.content.res.Resources;

/** Size helpers of the vector-drawing views. */
public class Utils {
    /** Density-independent pixels to pixels on this screen, rounded. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
