package com.torsavik.hilightpro.DUX_View_Dialog;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads an anim resource. A <set> resource comes back as an AnimationSet, which the dialogs cast
 * it to.
 */
public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
