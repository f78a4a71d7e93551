/*
 * Starts MainActivity over the groups in the database and checks the tab bar, the single visible
 * panel fragment, and pair and clear frames through Air. It also checks the master group FF, whose
 * currentItem saves the chosen tab. Groups are inserted before start, and every click is followed
 * by 500 ms of main looper time so posted work runs. Dialogs and started activities are read
 * through Robolectric shadows.
 */
package com.torsavik.hilightpro;

import static com.torsavik.hilightpro.DUX_Core.bluetooth.BLERequest.CODE_CLEAR;
import static com.torsavik.hilightpro.DUX_Core.bluetooth.BLERequest.CODE_PAIR;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavik.hilightpro.DUX_Core.db.DBGroup;
import com.torsavik.hilightpro.DUX_View_Dialog.SelectMenu.SelectMenu;
import com.torsavik.hilightpro.DUX_View_Home_MVP.activitys.AddDeviceActivity;
import com.torsavik.hilightpro.DUX_View_Home_MVP.activitys.GroupedManageTableActivity;
import com.torsavik.hilightpro.DUX_View_Home_MVP.activitys.SettingsTableActivity;
import com.torsavik.hilightpro.DUX_View_Home_MVP.adapters.ColorTempFragment;
import com.torsavik.hilightpro.DUX_View_Home_MVP.adapters.RgbColorTempFragment;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.TabPagerBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void click(View v) {
        assertTrue(v.performClick());
        idle();
    }

    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private static GroupModel group(String id, int grouped, int device) {
        GroupModel g = new GroupModel();
        g.setGroupId(id);
        g.setGroupedType(grouped);
        g.setDeviceType(device);
        DBGroup.insertGroup(g);
        return g;
    }

    private static RecyclerView tabs(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static View tab(Activity a, int i) {
        // Scrolling first makes the RecyclerView bind the row, since an unbound position has no
        // view holder.
        tabs(a).scrollToPosition(i);
        idle();
        return tabs(a).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String tabText(Activity a, int i) {
        return ((TextView) tab(a, i).findViewById(R.id.textView)).getText().toString();
    }

    /**
     * Fails if more than one fragment is visible, and returns null if none is.
     */
    private static Class<?> shown(MainActivity a) {
        Class<?> c = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(c);
                c = f.getClass();
            }
        }
        return c;
    }

    private static void assertFrame(int code, int group, int type) {
        // Only code, group id and device type are compared, so frames that carry values match too.
        assertArrayEquals(new int[]{code, group, type}, Arrays.copyOf(Air.last(), 3));
    }

    private static void assertPair(MainActivity a, int group, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The visible panel's pair frame shows which group and device type the panel is bound
            // to.
            if (f.isVisible()) click(f.getView().findViewById(R.id.pairingButton));
        }
        assertFrame(CODE_PAIR, group, type);
    }

    private static int savedItem() {
        return DBGroup.getGroups("FF").get(0).getCurrentItem();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void firstStartCreatesMasterGroupOnceAndShowsCtPanel() {
        MainActivity a = start();
        // Starting twice leaves one group, FF. It shows as one tab before the add tab, with the
        // colour temperature panel.
        start();
        assertEquals(1, DBGroup.getAllGroups().size());
        assertEquals(1, DBGroup.getGroups("FF").size());
        assertEquals(2, tabs(a).getAdapter().getItemCount());
        assertEquals(str(R.string.group_control), tabText(a, 0));
        assertEquals(str(R.string.group_add), tabText(a, 1));
        assertEquals(ColorTempFragment.class, shown(a));
        assertPair(a, 0xFF, 1);
    }

    @Test
    public void tabSelectionShowsPanelSetsGroupAndIsRestored() {
        // The arguments are group id, grouped type and device type; device type 3 shows the RGB
        // and colour temperature panel.
        group("FF", 1, 1);
        group("01", 2, 1);
        group("02", 10, 3);
        MainActivity a = start();
        click(tab(a, 2));
        assertEquals(RgbColorTempFragment.class, shown(a));
        assertPair(a, 2, 3);
        click(tab(a, 1));
        assertEquals(ColorTempFragment.class, shown(a));
        assertPair(a, 1, 1);
        // Each selected tab index is saved on FF, so a fresh start shows tab 2's panel and group
        // again.
        click(tab(a, 2));
        assertEquals(2, savedItem());

        MainActivity b = start();
        assertEquals(RgbColorTempFragment.class, shown(b));
        assertPair(b, 2, 3);
    }

    private static void pickType(Activity a, int tabIndex, int type) {
        click(tab(a, tabIndex));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof SelectMenu);
        // The grid child's index picks the type in the SelectMenu that the add tab opened.
        click(((ViewGroup) menu.findViewById(R.id.selectMenuGrid)).getChildAt(type));
    }

    @Test
    public void addTabPicksTypeAddsSelectedGroupAndStartsAddDevice() {
        MainActivity a = start();
        // Item 8 adds group 01 with device type 3 before the add tab and selects it. It also
        // starts AddDeviceActivity with the new GroupModel as an extra.
        pickType(a, 1, 8);
        assertEquals(3, tabs(a).getAdapter().getItemCount());
        assertEquals(str(R.string.select_menu_ctrgb), tabText(a, 1));
        assertEquals(str(R.string.group_add), tabText(a, 2));
        assertEquals(1, savedItem());
        assertEquals(RgbColorTempFragment.class, shown(a));
        List<GroupModel> rows = DBGroup.getGroups("01");
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).getDeviceType());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), i.getComponent().getClassName());
        GroupModel extra = i.getParcelableExtra("GroupModel");
        assertEquals("01", extra.getGroupId());
        assertEquals(3, extra.getDeviceType());

        // The add tab is now at index 2, and the next group takes id 02 and becomes the saved tab.
        pickType(a, 2, 0);
        assertEquals(1, DBGroup.getGroups("02").size());
        assertEquals(2, savedItem());
    }

    @Test
    public void thirtyGroupsBesidesMasterShowMaxAlertAndAddNothing() {
        group("FF", 1, 1);
        // Ids 01 to 1E, two hex digits each, plus FF make 31 groups and 32 tabs, the last one, 31,
        // being the add tab.
        for (int n = 1; n <= 30; n++) group(String.format("%02X", n), 2, 1);
        MainActivity a = start();
        // Drains earlier starts so the final null check sees only what picking a type starts.
        shadowOf(a).getNextStartedActivity();
        pickType(a, 31, 0);
        // With 30 groups besides FF, picking a type shows the limit alert instead of adding one,
        // so no group is inserted and nothing starts.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertFalse(alert instanceof SelectMenu);
        assertEquals(str(R.string.tip_msg_group_max),
                ((TextView) alert.findViewById(R.id.content_text)).getText().toString());
        assertEquals(31, DBGroup.getAllGroups().size());
        assertEquals(32, tabs(a).getAdapter().getItemCount());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void addDevicePairButtonSendsPairWithItsGroup() {
        GroupModel g = new GroupModel();
        g.setGroupId("05");
        g.setDeviceType(3);
        Activity a = Robolectric.buildActivity(AddDeviceActivity.class,
                new Intent().putExtra("GroupModel", g)).setup().get();
        // The pair button sends the GroupModel extra's id 05 as 5, with its device type 3.
        click(a.findViewById(R.id.pairButton));
        assertFrame(CODE_PAIR, 5, 3);
    }

    @Test
    public void popupMenuResetsAfterConfirmAndOpensScreens() {
        MainActivity a = start();
        click(a.findViewById(R.id.rightBarImageButton));
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        ViewGroup list = p.getContentView().findViewById(R.id.popupMenuList);
        // The first item clears after a confirm, and the other two open group management and
        // settings.
        assertEquals(3, list.getChildCount());

        click(list.getChildAt(0));
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and sends no clear; Air.last() is null when nothing has
        // been sent at all.
        click(d.findViewById(R.id.cancel_button));
        assertFalse(d.isShowing());
        assertTrue(Air.last() == null || Air.last()[0] != CODE_CLEAR);
        click(list.getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        // Confirming sends clear for FF, device type 1.
        assertFrame(CODE_CLEAR, 0xFF, 1);

        click(list.getChildAt(1));
        assertEquals(GroupedManageTableActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(list.getChildAt(2));
        assertEquals(SettingsTableActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outputGroupIdSkipsUsedIdsAndStaleSavedTabResets() {
        GroupModel master = group("FF", 1, 1);
        // Saved tab 3 with three groups is the add tab's index, not a group's, so start resets it
        // to 0 and binds FF.
        master.setCurrentItem(3);
        DBGroup.updateGroup(master);
        group("01", 2, 1);
        group("03", 2, 1);
        MainActivity a = start();
        assertEquals(0, savedItem());
        assertPair(a, 0xFF, 1);
        // The id a new group would get is 02, the free one between used 01 and 03.
        assertEquals("02", ((TabPagerBar) a.findViewById(R.id.tabPagerBar)).outputGroupId());
    }
}
