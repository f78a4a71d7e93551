package com.torsavik.hilightpro.DUX_Utils;

import android.app.Activity;

public class ScreenUtils {

    /**
     * The status bar's height in px, from the framework's status_bar_height dimen; 0 without it.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
