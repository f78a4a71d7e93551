package com.torsavik.hilightpro.DUX_Utils;

import android.content.res.Resources;

public class DensityUtils {

    /**
     * dp to px with the system density, rounded to nearest.
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
