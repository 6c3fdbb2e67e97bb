/*
 * Converts dp to whole pixels using the system density, rounding to nearest: 10.3 dp at density 3
 * is 30.9 + 0.5, truncated to 31.
 */
package com.galnotia.scanner.common;

import android.content.res.Resources;

/**
 * Screen unit conversion.
 */
public class ScreenUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
