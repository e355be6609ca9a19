/*
 * Reads screen size, density and dpi from the system-wide display metrics, fetched again on each
 * call, and converts dp values to whole pixels.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion from the system's display metrics.
 */
public class DensityUtil {

    private static DisplayMetrics getMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float getWidthInPx() {
        return getMetrics().widthPixels;
    }

    public static float getHeightInPx() {
        return getMetrics().heightPixels;
    }

    public static int getDensityDpi() {
        return getMetrics().densityDpi;
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * getMetrics().density + 0.5f);
    }
}
