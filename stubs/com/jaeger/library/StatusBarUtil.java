/*
 * Stand-in for StatusBarUtil (com.jaeger.library, the "StatusBarUtil" library by Jaeger), which no
 * registry serves. A small replacement written for this project, with only the members it calls.
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    private static final String FAKE_STATUS_BAR_TAG = "StatusBarUtil.fakeStatusBar";

    /**
     * Colours the status bar (statusBarAlpha 0..255 darkens the colour, 0 = colour as is) and
     * lays the content out under it. A fake status bar view of that colour sits at the top of the
     * decor view.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        int statusColor = calculateStatusColor(color, statusBarAlpha);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        ViewGroup decorView = (ViewGroup) decor;
        View fake = decorView.findViewWithTag(FAKE_STATUS_BAR_TAG);
        if (fake == null) {
            fake = new View(activity);
            fake.setTag(FAKE_STATUS_BAR_TAG);
            decorView.addView(fake, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        fake.setBackgroundColor(statusColor);
        fake.setVisibility(View.VISIBLE);
    }

    /** Hides the fake status bar view that setColor added, if any. */
    public static void hideFakeStatusBarView(Activity activity) {
        View fake = activity.getWindow().getDecorView().findViewWithTag(FAKE_STATUS_BAR_TAG);
        if (fake != null) {
            fake.setVisibility(View.GONE);
        }
    }

    /** Dark status bar icons (API 23+; no effect below). */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float keep = 1 - alpha / 255f;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f));
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
