/*
 * Drives the colour temperature panel of a fresh MainActivity through touches and clicks. It then
 * checks the frames on the air through Air, the labels, and the ColorTempItem saved for the only
 * group, FF, device type 1. Time moves only through idle, so throttled and repeated frames are
 * checked at exact moments.
 */
package com.torsavik.hilightpro;

import static com.torsavik.hilightpro.DUX_Core.bluetooth.BLERequest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torsavik.hilightpro.DUX_Core.db.DBGroup;
import com.torsavik.hilightpro.DUX_Core.db.DaoManager;
import com.torsavik.hilightpro.DUX_View_Home_MVP.adapters.ColorTempFragment;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.ColorTempItem;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.MoreModeView;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.PickerView;
import com.weigan.loopview.LoopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ColorTempPanelTest {
    private MainActivity act;
    private View root;

    @Before
    public void start() {
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            if (f instanceof ColorTempFragment) root = f.getView();
        // Robolectric's legacy RenderNode leaves the pivot at 0, where a device centres it.
        for (int id : new int[]{R.id.colorTempCircularSeekBar, R.id.switchButton}) {
            View v = root.findViewById(id);
            v.setPivotX(v.getWidth() / 2f);
            v.setPivotY(v.getHeight() / 2f);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ColorTempItem saved() {
        // Clearing greenDAO's session drops its cached entities, so the group is read from the
        // database again and shows what the panel saved.
        DaoManager.getInstance().getDaoSession().clear();
        return DBGroup.getAllGroups().get(0).getColorTempItem();
    }

    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        idle(0);
    }

    /** Touches arc side (-1 left, 1 right) at the point of value v (beyond 0..1000 = past its ends). */
    private void arc(int action, int side, float v) {
        View bar = root.findViewById(R.id.colorTempCircularSeekBar);
        // Points lie on a circle of radius width/3 around the view's centre, since 1.5r is half
        // the width. A v of 500 gives an angle near 0, level with the centre; larger v moves up,
        // and side picks the left or right arc.
        double a = ((v + 0.4) / 500 - 1) * 0.70685834, r = bar.getWidth() / 3.0;
        touch(bar, action, (float) (r * (1.5 + side * Math.cos(a))), (float) (r * (1.5 - Math.sin(a))));
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ImageButton mode(int i) {
        // Mode buttons are found by an Integer tag equal to their index.
        return (ImageButton) root.findViewWithTag(i);
    }

    /**
     * A label shows the level divided by 10, so 350 reads "35".
     */
    private void assertLevels(String b, String c, float sb, float sc) {
        assertEquals(b, text(R.id.brightnessTextView));
        assertEquals(c, text(R.id.colorTempTextView));
        assertEquals(sb, saved().getBrightness(), 0.5);
        assertEquals(sc, saved().getColorTemp(), 0.5);
    }

    @Test
    public void dragOnArcsThrottlesBeganAndSavesEnded() {
        for (int side : new int[]{-1, 1}) {
            // Brightness carries its level after two other value bytes, at index 2, while colour
            // temperature carries it first.
            int began = side < 0 ? CODE_BEGAN_BRIGHTNESS : CODE_BEGAN_COLOR_TEMPERATURE, at = side < 0 ? 2 : 0;
            int label = side < 0 ? R.id.brightnessTextView : R.id.colorTempTextView;
            arc(MotionEvent.ACTION_DOWN, side, 100);
            arc(MotionEvent.ACTION_MOVE, side, 200);
            // The first began frame carries 200. The moves to 900 and 700 come within
            // BEGAN_INTERVAL, so that advertisement stays on air while the label already reads 70.
            Object first = Air.lastData();
            arc(MotionEvent.ACTION_MOVE, side, 900);
            arc(MotionEvent.ACTION_MOVE, side, 700);
            assertSame(first, Air.lastData());
            assertEquals(began, Air.last()[0]);
            assertEquals(200, Air.level(at));
            assertEquals("70", text(label));
            // After one interval the held frame goes out with only the latest value, 700.
            idle(BEGAN_INTERVAL);
            assertEquals(began, Air.last()[0]);
            assertEquals(700, Air.level(at));
            arc(MotionEvent.ACTION_MOVE, side, 600);
            // Lifting sends the ended frame, code began + 1, at once with 350, and the held 600
            // never follows.
            arc(MotionEvent.ACTION_UP, side, 350);
            assertEquals(began + 1, Air.last()[0]);
            assertEquals(350, Air.level(at));
            assertEquals("35", text(label));
            idle(BEGAN_INTERVAL);
            assertEquals(began + 1, Air.last()[0]);
        }
        assertLevels("35", "35", 350, 350);
    }

    @Test
    public void arcTouchesPastTheEndsSnapToThem() {
        for (int side : new int[]{-1, 1})
            for (float v : new float[]{1100, 1500, -100, -500}) {
                // Touches past either end clamp: above 1000 sends 1000, and below 0 sends 0.
                arc(MotionEvent.ACTION_DOWN, side, v);
                arc(MotionEvent.ACTION_UP, side, v);
                assertEquals(v > 0 ? 1000 : 0, Air.level(side < 0 ? 2 : 0));
            }
    }

    @Test
    public void modeButtonHighlightsSendsAndAppliesPreset() {
        MoreModeView mm = root.findViewById(R.id.colorTempMoreModeView);
        mode(2).performClick();
        // The clicked button shows its highlighted drawable and the others their plain one, as
        // told by MoreModeView's resource ids.
        assertEquals(mm.getResId(2, true), shadowOf(mode(2).getDrawable()).getCreatedFromResId());
        assertEquals(mm.getResId(0, false), shadowOf(mode(0).getDrawable()).getCreatedFromResId());
        assertArrayEquals(new int[]{CODE_MORE_MODE, 0xFF, 1, 2}, Air.last());
        assertLevels("100", "50", 1000, 500);
        assertEquals(2, saved().getModeIndex());
    }

    @Test
    public void presetTable() {
        // Each row is a mode index, then the brightness and colour temperature that mode sets.
        int[][] t = {{0, 1000, 1000}, {5, 1000, 1000}, {1, 1000, 0}, {6, 1000, 0}, {3, 0, 500}};
        for (int[] r : t) {
            mode(r[0]).performClick();
            assertEquals(r[0], Air.last()[3]);
            assertLevels("" + r[1] / 10, "" + r[2] / 10, r[1], r[2]);
            assertEquals(r[0], saved().getModeIndex());
        }
    }

    @Test
    public void aidTapTogglesAndHoldRepeats() {
        // Button 4 is aid. The first tap sends close, so the panel starts with aid on, and each
        // tap saves the new state.
        tap(mode(4), 5, 5);
        assertEquals(CODE_AID_CLOSE, Air.last()[0]);
        assertFalse(saved().getAidOn());
        tap(mode(4), 5, 5);
        assertEquals(CODE_AID_OPEN, Air.last()[0]);
        assertTrue(saved().getAidOn());
        idle(500);
        touch(mode(4), MotionEvent.ACTION_DOWN, 5, 5);
        // Holding past the long-press timeout sends aid long, and each AID_LONG_INTERVAL puts a
        // new advertisement on air.
        idle(ViewConfiguration.getLongPressTimeout() + 20);
        assertEquals(CODE_AID_LONG, Air.last()[0]);
        for (int i = 0; i < 3; i++) {
            Object f = Air.lastData();
            idle(AID_LONG_INTERVAL);
            assertNotSame(f, Air.lastData());
            assertEquals(CODE_AID_LONG, Air.last()[0]);
        }
        // Lifting stops the repeat, so one advertisement stays for three intervals, and the hold
        // leaves aid saved on.
        touch(mode(4), MotionEvent.ACTION_UP, 5, 5);
        Object f = Air.lastData();
        idle(AID_LONG_INTERVAL * 3);
        assertSame(f, Air.lastData());
        assertTrue(saved().getAidOn());
    }

    @Test
    public void switchHalvesCloseAndOpen() {
        View sw = root.findViewById(R.id.switchButton);
        // A tap on the left half, at a quarter of the width, closes, and one on the right half
        // opens; the on state is saved.
        tap(sw, sw.getWidth() / 4f, 5);
        assertEquals(CODE_CLOSE, Air.last()[0]);
        assertFalse(saved().getOn());
        tap(sw, sw.getWidth() * 3 / 4f, 5);
        assertEquals(CODE_OPEN, Air.last()[0]);
        assertTrue(saved().getOn());
    }

    private PickerView pick(int h, int m, int s) {
        // The latest dialog is the picker that mode 7 opened, and its three wheels are set
        // directly to h, m and s.
        PickerView p = (PickerView) ShadowDialog.getLatestDialog();
        int[] ids = {R.id.loopviewhour, R.id.loopviewminute, R.id.loopviewsecond}, v = {h, m, s};
        for (int i = 0; i < 3; i++) ((LoopView) p.findViewById(ids[i])).setInitPosition(v[i]);
        return p;
    }

    private void confirm(int h, int m, int s) {
        mode(7).performClick();
        idle(0);
        pick(h, m, s).findViewById(R.id.confirm_button).performClick();
    }

    @Test
    public void timerStartsPersistsAndCancels() {
        // A two-second pick sends no frame and saves no end time.
        confirm(0, 0, 2);
        assertNull(Air.last());
        assertEquals(0, saved().getTimeInterval(), 0);
        idle(1000);
        // t is taken before the confirm, and the saved value is the end time, now + 65 s; the
        // tolerance is the time the confirm itself takes.
        long t = System.currentTimeMillis() + 65000;
        confirm(0, 1, 5);
        assertArrayEquals(new int[]{CODE_TIMING, 0xFF, 1, 0, 1, 5}, Air.last());
        assertEquals(t, saved().getTimeInterval(), System.currentTimeMillis() + 65000 - t);
        idle(5000);
        assertEquals(View.VISIBLE, act.timerView.getVisibility());
        assertEquals(View.VISIBLE, act.leftBarButton.getVisibility());

        // A new activity reads the saved end time and shows the timer, and its left bar button
        // cancels with zeros and clears that time.
        MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        assertEquals(View.VISIBLE, back.timerView.getVisibility());
        back.leftBarButton.performClick();
        assertArrayEquals(new int[]{CODE_CANCEL_TIMING, 0xFF, 1, 0, 0, 0}, Air.last());
        assertEquals(View.GONE, back.timerView.getVisibility());
        assertEquals(View.GONE, back.leftBarButton.getVisibility());
        assertEquals(0, saved().getTimeInterval(), 0);
    }

    @Test
    public void pickerReportsIntervalInMillis() {
        long[] got = new long[1];
        String[] hms = new String[3];
        new PickerView(act).setConfirmClickListener((h, m, s, i) -> {
            hms[0] = h; hms[1] = m; hms[2] = s; got[0] = i;
        }).show();
        idle(0);
        pick(23, 59, 58).findViewById(R.id.confirm_button).performClick();
        assertEquals("[23, 59, 58]", Arrays.toString(hms));
        // 23 h 59 min 58 s is 82800 + 3540 + 58 = 86398 s, so 86398000 ms.
        assertEquals(86398000L, got[0]);
    }
}
