package com.torsavik.hilightpro.DUX_Utils;

import android.content.Context;

public class Utils {

    /**
     * A drawable's id from its name, 0 when there is none.
     */
    public static int getResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
