/*
 * Exercises the settings, language, about and group-management screens under Robolectric, along
 * with the greenDAO storage behind groups. Each screen is started through start, which builds and
 * resumes an activity and then lets the main looper run one second of queued work. Clicks are
 * followed by the same idle. Started activities are read back as intents from the activity shadow
 * and list rows through their RecyclerView holders. Stored groups are read through db, which
 * empties the DAO session first so values come from the database rows.
 */
package com.torsavik.hilightpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavik.hilightpro.DUX_Core.db.DBGroup;
import com.torsavik.hilightpro.DUX_Core.db.DaoManager;
import com.torsavik.hilightpro.DUX_Core.db.dao.DaoMaster;
import com.torsavik.hilightpro.DUX_Core.db.dao.GroupModelDao;
import com.torsavik.hilightpro.DUX_View_Home_MVP.activitys.*;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.*;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // idleFor also advances the looper clock by one second, so work posted with a delay of up
        // to that long runs too, not only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends Activity> T start(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        idle();
        return a;
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static View row(Activity a, int id, int pos) {
        RecyclerView rv = a.findViewById(id);
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so
        // asking for a row that is off screen fails here with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String tab(int pos) {
        // Starts a fresh MainActivity on every call and reads the label of the row at pos, so the
        // label reflects the database and locale as they are at that moment.
        return text(row(start(MainActivity.class), R.id.recyclerView, pos), R.id.textView);
    }

    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static GroupModel group(String id, String name) {
        GroupModel g = new GroupModel();
        g.setGroupId(id);
        g.setGroupName(name);
        DBGroup.insertGroup(g);
        return g;
    }

    private static GroupModel db(int i) {
        DaoManager.getInstance().getDaoSession().clear();
        return DBGroup.getAllGroups().get(i);
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void marked(Activity a, int pos, boolean on) {
        ImageView mark = row(a, R.id.recyclerview, pos).findViewById(R.id.imageView);
        // The Robolectric shadow records the resource id a drawable was loaded from, which is how
        // the selected and unselected marks are told apart.
        assertEquals(on ? R.drawable.language_selected_sel : R.drawable.language_selected_nor,
                shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsRowsOpenLanguageAndAbout() {
        SettingsTableActivity s = start(SettingsTableActivity.class);
        click(s.findViewById(R.id.languageButton));
        assertEquals(LanguageTableActivity.class.getName(), next(s).getComponent().getClassName());
        click(s.findViewById(R.id.aboutButton));
        Intent i = next(s);
        assertEquals(AboutActivity.class.getName(), i.getComponent().getClassName());
        // The About screen is built from the intent the settings screen sent, so any extras that
        // intent carries reach it.
        Activity about = Robolectric.buildActivity(AboutActivity.class, i).setup().get();
        assertEquals("HiLight Pro", text(about.getWindow().getDecorView(), R.id.appNameTextView));
        assertEquals("Version 1.0", text(about.getWindow().getDecorView(), R.id.versionTextView));
    }

    @Test
    public void chineseIsSavedAndUsedByScreensStartedLater() {
        // The expected Chinese strings come from a separate context configured for Locale.CHINESE,
        // which leaves the application's own configuration untouched.
        Configuration c = new Configuration(app().getResources().getConfiguration());
        c.setLocale(Locale.CHINESE);
        Resources zh = app().createConfigurationContext(c).getResources();
        LanguageTableActivity l = start(LanguageTableActivity.class);
        assertEquals(2, count(l, R.id.recyclerview));
        assertEquals("English", text(row(l, R.id.recyclerview, 0), R.id.textView));
        assertEquals("中文", text(row(l, R.id.recyclerview, 1), R.id.textView));
        marked(l, 0, true);
        marked(l, 1, false);
        // Clicking the second row moves the mark at once, before anything is confirmed.
        click(row(l, R.id.recyclerview, 1));
        marked(l, 0, false);
        marked(l, 1, true);
        click(l.findViewById(R.id.rightBarButton));
        Intent i = next(l);
        // The right bar button confirms the choice, and the intent it starts opens MainActivity in
        // a new, cleared task.
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        int f = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(f, i.getFlags() & f);
        // The default and Chinese strings must differ, or the checks below would pass without any
        // change of language.
        assertNotEquals(zh.getString(R.string.group_control), app().getString(R.string.group_control));
        assertEquals(zh.getString(R.string.group_control), tab(0));
        assertEquals(zh.getString(R.string.settings),
                text(start(SettingsTableActivity.class).getWindow().getDecorView(), R.id.titleTextView));
        // A new language screen still marks Chinese, so the choice outlived the activity that made
        // it.
        LanguageTableActivity again = start(LanguageTableActivity.class);
        marked(again, 0, false);
        marked(again, 1, true);
    }

    @Test
    public void groupRowsOpenChangeTypeAndDeleteAfterConfirm() {
        group("FF", "m");
        group("01", "A");
        group("02", "B");
        GroupedManageTableActivity g = start(GroupedManageTableActivity.class);
        // Three groups are stored but only two rows are listed: "FF" is left out, and "A" and "B"
        // follow in insert order.
        assertEquals(2, count(g, R.id.recyclerView));
        assertEquals("A", text(row(g, R.id.recyclerView, 0), R.id.titleTextView));
        assertEquals("B", text(row(g, R.id.recyclerView, 1), R.id.titleTextView));
        // Clicking a row opens its own edit controls only; the other row keeps them hidden.
        click(row(g, R.id.recyclerView, 0));
        assertEquals(View.VISIBLE, row(g, R.id.recyclerView, 0).findViewById(R.id.editContainer).getVisibility());
        assertEquals(View.GONE, row(g, R.id.recyclerView, 1).findViewById(R.id.editContainer).getVisibility());

        click(row(g, R.id.recyclerView, 0).findViewById(R.id.modifyButton));
        // The modify button opens a dialog whose grid holds the menu entries. The loop clicks the
        // one whose text equals the fan label.
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(R.id.selectMenuGrid);
        String fan = app().getString(R.string.select_menu_fan);
        for (int k = 0; k < grid.getChildCount(); k++) {
            if (fan.equals(text(grid.getChildAt(k), R.id.textView))) click(grid.getChildAt(k));
        }
        // Index 1 is group "01". Picking fan sets its grouped type to 11, its device type to 4 and
        // its name to the fan label, which the list row and the tab at position 1 then show.
        GroupModel m = db(1);
        assertEquals(11, m.getGroupedType());
        assertEquals(4, m.getDeviceType());
        assertEquals(fan, m.getGroupName());
        assertEquals(fan, text(row(g, R.id.recyclerView, 0), R.id.titleTextView));
        assertEquals(fan, tab(1));

        click(row(g, R.id.recyclerView, 0).findViewById(R.id.deleteButton));
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without deleting anything: all three groups and both rows
        // remain.
        click(d.findViewById(R.id.cancel_button));
        assertFalse(d.isShowing());
        assertEquals(3, DBGroup.getAllGroups().size());
        assertEquals(2, count(g, R.id.recyclerView));
        click(row(g, R.id.recyclerView, 0).findViewById(R.id.deleteButton));
        // A second delete click builds a new dialog rather than reshowing the old one.
        assertNotSame(d, ShadowDialog.getLatestDialog());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        // Confirming removes "01" from the database and its row from the list, leaving "B" at
        // position 0.
        assertFalse(DBGroup.queryExistsGroupId("01"));
        assertEquals(1, count(g, R.id.recyclerView));
        assertEquals("B", text(row(g, R.id.recyclerView, 0), R.id.titleTextView));
    }

    @Test
    public void groupSurvivesDatabaseReopenAndIsListedAsTab() {
        group("FF", "m");
        GroupModel g = new GroupModel();
        g.setGroupId("05");
        g.setGroupName("Hall");
        g.setGroupedType(10);
        g.setDeviceType(3);
        g.setSegmentedIndex(1);
        ColorTempItem ct = g.getColorTempItem();
        ct.setBrightness(0.4f);
        ct.setColorTemp(0.7f);
        ct.setModeIndex(3);
        ct.setAidOn(false);
        ct.setOn(false);
        RgbItem rgb = g.getRgbItem();
        rgb.setRgb(0.25f);
        rgb.setAngle(120f);
        rgb.setActualRadius(88f);
        rgb.setBrightness(0.6f);
        DBGroup.insertGroup(g);
        // Closing and re-initialising DaoManager discards the cached entities, so the group read
        // next is rebuilt from its stored row. assertNotSame confirms it is not the object that
        // was inserted.
        DaoManager.getInstance().close();
        DaoManager.getInstance().init(app());
        GroupModel r = DBGroup.getGroups("05").get(0);
        assertNotSame(g, r);
        assertEquals("Hall", r.getGroupName());
        assertEquals(10, r.getGroupedType());
        assertEquals(3, r.getDeviceType());
        assertEquals(1, r.getSegmentedIndex());
        ColorTempItem c = r.getColorTempItem();
        assertEquals(0.4f, c.getBrightness(), 0);
        assertEquals(0.7f, c.getColorTemp(), 0);
        assertEquals(3, c.getModeIndex());
        assertFalse(c.getAidOn());
        assertFalse(c.getOn());
        RgbItem b = r.getRgbItem();
        assertEquals(0.25f, b.getRgb(), 0);
        assertEquals(120f, b.getAngle(), 0);
        assertEquals(88f, b.getActualRadius(), 0);
        assertEquals(0.6f, b.getBrightness(), 0);
        assertEquals("Hall", tab(1));
    }

    @Test
    public void itemsAreSavedOnlyByTheirOwnUpdate() {
        GroupModel g = group("01", "A");
        // These item fields change in memory only. updateGroup stores the group without them, so
        // both values read back as 0.
        g.getColorTempItem().setBrightness(0.5f);
        g.getRgbItem().setAngle(90f);
        DBGroup.updateGroup(g);
        assertEquals(0f, db(0).getColorTempItem().getBrightness(), 0);
        assertEquals(0f, db(0).getRgbItem().getAngle(), 0);
        // updateColorTempItem stores only the colour-temperature item, and the RGB angle stays 0
        // until updateRgbItem runs.
        DBGroup.updateColorTempItem(g);
        assertEquals(0.5f, db(0).getColorTempItem().getBrightness(), 0);
        assertEquals(0f, db(0).getRgbItem().getAngle(), 0);
        DBGroup.updateRgbItem(g);
        assertEquals(90f, db(0).getRgbItem().getAngle(), 0);
    }

    @Test
    public void schemaCreatesTableKeepsNullOnAndUpgradeEmptiesIt() {
        // A separate database file, t.db, keeps this check apart from the app's own database.
        DaoMaster.DevOpenHelper h = new DaoMaster.DevOpenHelper(app(), "t.db", null);
        SQLiteDatabase s = h.getWritableDatabase();
        GroupModelDao dao = new DaoMaster(s).newSession().getGroupModelDao();
        Boolean[] ons = {null, false, true};
        for (Boolean on : ons) {
            GroupModel g = new GroupModel();
            g.setOn(on);
            dao.insert(g);
        }
        // detachAll empties the DAO identity scope, so loadAll builds new objects from the rows.
        // null, false and true each come back as inserted, which shows a missing on value stays
        // null rather than turning into false.
        dao.detachAll();
        for (int i = 0; i < 3; i++) assertEquals(ons[i], dao.loadAll().get(i).getOn());
        // Upgrading from version 1 to 2 with the development helper leaves the table empty. The
        // insert that follows shows the table exists again.
        h.onUpgrade(new StandardDatabase(s), 1, 2);
        assertEquals(0, dao.count());
        dao.insert(new GroupModel());
        assertEquals(1, dao.count());
        h.close();
    }
}
