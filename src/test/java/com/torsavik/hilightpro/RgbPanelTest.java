/*
 * Drives the RGB and colour-temperature panel of MainActivity under Robolectric by sending raw
 * touches and clicks to its views. Each gesture is then checked two ways: against the int frame
 * that Air.last() returns, and against the group row read back from the database. start stores a
 * control group "FF" and the panel's group "01" before the activity is built, so saved() finds
 * "01" at index 1. Every helper that touches a view idles the main looper afterwards, so work that
 * was posted has run before the next assertion.
 */
package com.torsavik.hilightpro;

import static android.view.MotionEvent.*;
import static com.torsavik.hilightpro.DUX_Core.bluetooth.BLERequest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torsavik.hilightpro.DUX_Core.db.DBGroup;
import com.torsavik.hilightpro.DUX_Core.db.DaoManager;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.ColorTempItem;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.RgbItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RgbPanelTest {
    private View root, wheel;
    /**
     * c is the x pivot of the wheel, which v sets to its centre. at uses c on both axes, so it
     * treats the wheel as square.
     */
    private float c;

    @Before
    public void start() {
        GroupModel m = new GroupModel();
        m.setGroupId("FF");
        m.setGroupedType(GroupModel.GROUPED_TYPE_CONTROL);
        m.setCurrentItem(1);
        DBGroup.insertGroup(m);
        GroupModel g = new GroupModel();
        g.setGroupId("01");
        g.setGroupedType(GroupModel.GROUPED_TYPE_CTRGB);
        g.setDeviceType(GroupModel.DEVICE_TYPE_RGB_CT);
        DBGroup.insertGroup(g);
        // The groups are inserted before the activity is built, so they are already stored when it
        // starts. idle then runs whatever the start posted.
        root = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.fragmentContainer);
        idle();
        wheel = v(R.id.rgbCircularSeekBar);
        c = wheel.getPivotX();
        // A pivot of 260 means the wheel is 520 px wide, so c is both the distance from centre to
        // rim and the centre coordinate that at offsets from.
        assertEquals(260, c, 0);
    }

    /** Legacy graphics leave a view's pivot at 0; a device centres it, as the views expect. */
    private <T extends View> T v(int id) {
        T v = root.findViewById(id);
        v.setPivotX(v.getWidth() / 2f);
        v.setPivotY(v.getHeight() / 2f);
        return v;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time, event time and meta state are all 0. The event is recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    private static void tap(View v, float part) {
        // Presses and releases one pixel below the top of the view, at a fraction of its width. So
        // 0.25 hits the left half and 0.75 the right half of a two-part control.
        touch(v, ACTION_DOWN, v.getWidth() * part, 1);
        touch(v, ACTION_UP, v.getWidth() * part, 1);
    }

    /** A touch on the wheel, offset from its centre. */
    private void at(int action, float dx, float dy) {
        touch(wheel, action, c + dx, c + dy);
    }

    /**
     * Down and then up with no move between them, so the result depends only on where the press
     * lands and where it is released.
     */
    private void drag(float dx, float dy, float ux, float uy) {
        at(ACTION_DOWN, dx, dy);
        at(ACTION_UP, ux, uy);
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * The whole array is compared, so a frame with extra or missing values fails, not only one
     * with a wrong value.
     */
    private static void frame(int... expected) {
        assertArrayEquals(expected, Air.last());
    }

    private static GroupModel saved() {
        // Clearing the DAO session drops cached entities, so the query builds fresh objects from
        // the stored rows and a change made only in memory is not seen. Index 1 is "01" because
        // "FF" was inserted first, and the next line checks this.
        DaoManager.getInstance().getDaoSession().clear();
        GroupModel g = DBGroup.getAllGroups().get(1);
        assertEquals("01", g.getGroupId());
        return g;
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    @Test
    public void segmentSwitchesWheelsAndIsSaved() {
        View s = v(R.id.segmentedButton);
        tap(s, 0.75f);
        assertEquals(View.GONE, wheel.getVisibility());
        assertEquals(View.VISIBLE, v(R.id.colorTempCircularSeekBar).getVisibility());
        assertEquals(root.getContext().getString(R.string.rgbcolortemp_colortemp), text(R.id.colorTempTitleTextView));
        assertEquals(1, saved().getSegmentedIndex());
        tap(s, 0.25f);
        assertEquals(View.VISIBLE, wheel.getVisibility());
        assertEquals(View.GONE, v(R.id.colorTempCircularSeekBar).getVisibility());
        assertEquals(root.getContext().getString(R.string.rgbcolortemp_rgb), text(R.id.colorTempTitleTextView));
        assertEquals(0, saved().getSegmentedIndex());
    }

    @Test
    public void colourDragSendsRgbAndSavesThumb() {
        at(ACTION_DOWN, 20, 0);
        // The press 20 px right of the centre lands in the colour area. Moving straight down to
        // the rim gives cyan (0, 255, 255) in the began frame.
        at(ACTION_MOVE, 0, c);
        frame(CODE_BEGAN_RGB, 1, 3, 0, 255, 255);
        // Releasing straight above the centre at the rim ends on red. The saved angle is -π/2, but
        // the saved radius is c / 2, that is 130 px, not the 260 px of the touch.
        at(ACTION_UP, 0, -c);
        frame(CODE_ENDED_RGB, 1, 3, 255, 0, 0);
        RgbItem i = saved().getRgbItem();
        assertEquals(0xFFFF0000, (int) i.getRgb());
        assertEquals(-Math.PI / 2, i.getAngle(), 1e-5);
        assertEquals(c / 2, i.getActualRadius(), 1e-3);
    }

    @Test
    public void arcsSendAndSaveBothBrightnesses() {
        at(ACTION_DOWN, -c, 0);
        at(ACTION_MOVE, -c, 0);
        // The left rim at centre height drives the colour-temperature brightness arc. Its last two
        // values, 1 and 244, make 500 as 1 * 256 + 244, which is the value saved below and shown
        // as "50".
        frame(CODE_BEGAN_BRIGHTNESS, 1, 3, 0, 0, 1, 244);
        at(ACTION_UP, -c, 0);
        frame(CODE_ENDED_BRIGHTNESS, 1, 3, 0, 0, 1, 244);
        assertEquals("50", text(R.id.brightnessTextView));
        at(ACTION_DOWN, c, 0);
        at(ACTION_MOVE, c, 0);
        // The right rim drives the RGB brightness arc instead, and its frame has no leading 0, 0.
        frame(CODE_BEGAN_RGB_BRIGHTNESS, 1, 3, 1, 244);
        at(ACTION_UP, 100, -200);
        // Released 100 px right and 200 px up, the arc ends at 3, 232, which is 3 * 256 + 232 =
        // 1000. That value is saved as 1000 and shown as "100".
        frame(CODE_ENDED_RGB_BRIGHTNESS, 1, 3, 3, 232);
        assertEquals("100", text(R.id.brightnessTextView));
        GroupModel g = saved();
        assertEquals(500, g.getColorTempItem().getBrightness(), 0);
        assertEquals(1000, g.getRgbItem().getBrightness(), 0);
    }

    @Test
    public void modeButtonsSendAndSave() {
        click(v(R.id.RGBCTRgbMoreModeView).findViewWithTag(2));
        frame(CODE_RGB_MORE_MODE, 1, 3, 2);
        View ct = v(R.id.RGBCTColorTempMoreModeView);
        click(ct.findViewWithTag(2));
        // Choosing a colour-temperature mode also sets the shown brightness to 100 and the
        // temperature to 50, which are saved as 1000 and 500.
        frame(CODE_MORE_MODE, 1, 3, 2);
        assertEquals("100", text(R.id.brightnessTextView));
        assertEquals("50", text(R.id.colorTempTextView));
        click(ct.findViewWithTag(7));
        // After tag 7 the last frame and the saved mode index both stay at 2, so this click sends
        // nothing new and changes no stored mode.
        frame(CODE_MORE_MODE, 1, 3, 2);
        GroupModel g = saved();
        assertEquals(2, g.getRgbItem().getModeIndex());
        ColorTempItem t = g.getColorTempItem();
        assertEquals(2, t.getModeIndex());
        assertEquals(1000, t.getBrightness(), 0);
        assertEquals(500, t.getColorTemp(), 0);
    }

    @Test
    public void powerAndRgbSwitches() {
        View s = v(R.id.switchButton), r = v(R.id.rgbSwitchButton);
        // The left quarter of the power switch turns the group off and the right quarter turns it
        // on. Each tap sends its own frame and saves the on flag.
        tap(s, 0.25f);
        frame(CODE_CLOSE, 1, 3);
        assertFalse(saved().getColorTempItem().getOn());
        tap(s, 0.75f);
        frame(CODE_OPEN, 1, 3);
        assertTrue(saved().getColorTempItem().getOn());
        // a new group's RGB is stored as on, and the button shows it: one tap turns it off
        assertTrue(r.isSelected());
        click(r);
        assertFalse(r.isSelected());
        frame(CODE_RGB_CLOSE, 1, 3);
        assertFalse(saved().getRgbItem().getOn());
        click(r);
        assertTrue(r.isSelected());
        frame(CODE_RGB_OPEN, 1, 3);
        assertTrue(saved().getRgbItem().getOn());
    }

    @Test
    public void wheelGrabRadiusSnapsAndWhiteCentre() {
        drag(0.59f * c, 0, 0.07f * c, 0);
        // Pressed at 0.59 c, the colour wheel takes the drag, and releasing at 0.07 c, near the
        // centre, gives white.
        frame(CODE_ENDED_RGB, 1, 3, 255, 255, 255);
        drag(0.61f * c, 0, 100, 200);
        // Pressed at 0.61 c on the right, the RGB brightness arc takes the drag, so the grab
        // boundary lies between 0.59 c and 0.61 c. Releasing below the centre gives brightness 0,
        // 0.
        frame(CODE_ENDED_RGB_BRIGHTNESS, 1, 3, 0, 0);
        drag(-0.61f * c, 0, -100, -200);
        // The same radius on the left grabs the colour-temperature arc instead. Released above the
        // centre, it ends at 3, 232, which is 1000.
        frame(CODE_ENDED_BRIGHTNESS, 1, 3, 0, 0, 3, 232);
    }
}
