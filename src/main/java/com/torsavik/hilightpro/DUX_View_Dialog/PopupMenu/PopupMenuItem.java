package com.torsavik.hilightpro.DUX_View_Dialog.PopupMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One row of a PopupMenu: an icon and a title.
 */
public class PopupMenuItem {
    final String title;
    final Drawable icon;

    public PopupMenuItem(Context context, String title, int iconRes) {
        this.title = title;
        this.icon = context.getDrawable(iconRes);
    }
}
