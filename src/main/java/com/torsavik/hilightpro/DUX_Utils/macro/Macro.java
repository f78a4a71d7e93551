package com.torsavik.hilightpro.DUX_Utils.macro;

import android.content.res.Resources;

public class Macro {

    /**
     * The screen's width in px.
     */
    public static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
}
