package com.torsavik.hilightpro.DUX_Utils;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ViewUtils {

    /**
     * Places a child of a ConstraintLayout at x, y (px from its parent's top left) with that size.
     */
    public static void setFrame(View view, float x, float y, float width, float height) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) width, (int) height);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftMargin = (int) x;
        params.topMargin = (int) y;
        view.setLayoutParams(params);
    }
}
