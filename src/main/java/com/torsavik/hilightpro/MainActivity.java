/*
 * Home screen that shows one of two fragment tabs for the group picked in the tab pager bar. A tab
 * bar click stores the group, points BLERequest at its device type and group id, and switches to
 * the matching fragment. The group's stored time interval is read as an absolute time in
 * milliseconds, and a countdown to it replaces the title while it lies in the future. A popup menu
 * under the action bar offers a device reset, group management and settings.
 */
package com.torsavik.hilightpro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.torsavik.hilightpro.DUX_Core.bluetooth.BLERequest;
import com.torsavik.hilightpro.DUX_Core.db.DBGroup;
import com.torsavik.hilightpro.DUX_View_Dialog.PopupMenu.PopupMenu;
import com.torsavik.hilightpro.DUX_View_Dialog.PopupMenu.PopupMenuItem;
import com.torsavik.hilightpro.DUX_View_Dialog.SweetAlertDialog;
import com.torsavik.hilightpro.DUX_View_Home_MVP.activitys.GroupedManageTableActivity;
import com.torsavik.hilightpro.DUX_View_Home_MVP.activitys.SettingsTableActivity;
import com.torsavik.hilightpro.DUX_View_Home_MVP.adapters.ColorTempFragment;
import com.torsavik.hilightpro.DUX_View_Home_MVP.adapters.RgbColorTempFragment;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.TabPagerBar;

public class MainActivity extends BaseActivity {

    /**
     * These fields are not private because the generated binding class writes them directly.
     */
    @BindView(R.id.actionBar)
    View actionBar;
    @BindView(R.id.backBarButton)
    ImageButton backBarButton;
    @BindView(R.id.leftBarButton)
    Button leftBarButton;
    @BindView(R.id.rightBarImageButton)
    ImageButton rightBarButton;
    @BindView(R.id.tabPagerBar)
    TabPagerBar tabPagerBar;
    @BindView(R.id.timerView)
    CountdownView timerView;
    private PopupMenu popupMenu;
    private Fragment[] mFragments;
    private int mCurrentTabIndex = 0;

    private GroupModel mGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: BaseActivity binds the @BindView fields here, and the init calls below
        // use them.
        setContentView(R.layout.activity_main);

        initBarButton();
        initPopWindow();
        initTabView();
        initTabPagerBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the group or settings screens refreshes the tab
        // bar.
        loadDataSource();
    }

    public void loadDataSource() {
        tabPagerBar.loadDataSource();
    }

    private void initBarButton() {

        actionBar.setBackgroundColor(Color.TRANSPARENT);

        backBarButton.setVisibility(View.GONE);
        leftBarButton.setVisibility(View.VISIBLE);
        rightBarButton.setVisibility(View.VISIBLE);

    }

    private PopupMenu.OnItemOnClickListener onItemClick = new PopupMenu.OnItemOnClickListener() {
        @Override
        public void onItemClick(PopupMenuItem item, int position) {
            Intent intent;
            // Positions follow the order of addMenuItem in initPopWindow: 0 reset, 1 group edit,
            // and any other position opens settings.
            switch (position) {
                case 0:
                    SweetAlertDialog alertDialog = new SweetAlertDialog(MainActivity.this);
                    alertDialog.setTitleText(getString(R.string.tip))
                            .setContentText(getString(R.string.tip_msg_clear))
                            .setCancelText(getString(R.string.cancel))
                            .setConfirmText(getString(R.string.confirm))
                            .setConfirmClickListener(new SweetAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // The clear command is sent only after the user confirms;
                                    // cancelling just closes the dialog.
                                    BLERequest.getInstance().clearCode();
                                }
                            }).show();
                    break;
                case 1:
                    intent = new Intent(MainActivity.this, GroupedManageTableActivity.class);
                    startActivity(intent);
                    break;
                default:
                    intent = new Intent(MainActivity.this, SettingsTableActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    private void initPopWindow() {

        popupMenu = new PopupMenu(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupMenu.setItemOnClickListener(onItemClick);

        popupMenu.addMenuItem(new PopupMenuItem(MainActivity.this, getString(R.string.pop_device_reset), R.drawable.popmenu_add_delete));
        popupMenu.addMenuItem(new PopupMenuItem(MainActivity.this, getString(R.string.pop_group_edit), R.drawable.popmenu_add_manage));
        popupMenu.addMenuItem(new PopupMenuItem(MainActivity.this, getString(R.string.settings), R.drawable.popmenu_add_settings));
    }


    private TabPagerBar.OnTabBarItemClickListener onTabPagerBarItem = new TabPagerBar.OnTabBarItemClickListener() {
        @Override
        public void onItemClick(GroupModel group, int index) {
            mGroup = group;
            // For example, a stored value of now plus 90000 shows a 90 second countdown. A value
            // of 0 or any past time hides the timer.
            startTiming((long) group.getColorTempItem().getTimeInterval());
            selectedTabPagerBarItem(group);
        }
    };

    private void initTabPagerBar() {
        tabPagerBar.setOnTabBarItemClickListener(onTabPagerBarItem);
    }

    private void initTabView() {
        mFragments = new Fragment[]{
                new ColorTempFragment(),
                new RgbColorTempFragment()};

        // Passing true forces the transaction even if the index matched the current one. Here it
        // adds and shows the RGB tab, since mCurrentTabIndex starts at 0.
        setCurrentTabIndex(1, true);
    }

    /**
     * Relies on mGroup having been set by a tab bar click. Setting the interval to 0 and saving it
     * makes startTiming(0) hide the timer, because 0 minus the current time is negative.
     */
    public void onClickedLeftBarButtonAction(View view) {
        mGroup.getColorTempItem().setTimeInterval(0);
        DBGroup.updateColorTempItem(mGroup);
        startTiming(0);
        //  取消定时任务
        BLERequest.getInstance().setCancelTiming(0, 0, 0);
    }

    public void onClickedRightBarImageButtonAction(View view) {
        popupMenu.show(findViewById(R.id.actionBar));
    }


    private void selectedTabPagerBarItem(GroupModel group) {

        BLERequest.getInstance().setDeviceType(group.getDeviceType());
        BLERequest.getInstance().setGroupId(group.getGroupId());

        // CT uses the color temperature tab and RGB + CT the RGB tab. Other types keep the
        // current tab, though BLERequest already has the new type and group id.
        switch (group.getDeviceType()) {
            case GroupModel.DEVICE_TYPE_CT:
                setCurrentTabIndex(0, false);
                // setCurrentTabIndex always leaves mCurrentTabIndex equal to the requested index,
                // so the cast depends on the array order in initTabView: 0 is ColorTempFragment
                // and 1 is RgbColorTempFragment.
                ColorTempFragment colorTempFragment = (ColorTempFragment) mFragments[mCurrentTabIndex];
                colorTempFragment.setMainActivity(this);
                colorTempFragment.setItem(group);
                break;
            case GroupModel.DEVICE_TYPE_RGB_CT:
                setCurrentTabIndex(1, false);
                RgbColorTempFragment rgbColorTempFragment = (RgbColorTempFragment) mFragments[mCurrentTabIndex];
                rgbColorTempFragment.setMainActivity(this);
                rgbColorTempFragment.setItem(group);
                break;
            default:
                break;
        }
    }

    private void setCurrentTabIndex(int index, Boolean reload) {

        // Without a reload, choosing the tab that is already showing skips the transaction
        // entirely.
        if (mCurrentTabIndex == index && !reload) {
            mCurrentTabIndex = index;
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.hide(mFragments[mCurrentTabIndex]);
        mFragments[mCurrentTabIndex].setArguments(new Bundle());

        // Each fragment is added to the container once, the first time it is chosen; after that it
        // is only hidden and shown.
        if (!mFragments[index].isAdded()) {
            transaction.add(R.id.fragmentContainer, mFragments[index]);
        }

        transaction.show(mFragments[index]).commit();

        mFragments[index].setArguments(new Bundle());
        mCurrentTabIndex = index;
    }

    public void startTiming(long timeInterval) {

        long timeDifference = timeInterval - System.currentTimeMillis();

        if (timeDifference > 0) {
            // Stops any countdown already running before starting the new one, and shows the left
            // button and timer in place of the title.
            removeTiming(true);
            timerView.start(timeDifference); // 开始计时
            timerView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    removeTiming(false);
                }
            });
        } else
            removeTiming(false);

    }

    /**
     * true shows the countdown and left button and hides the title; false does the reverse and
     * stops the timer.
     */
    public void removeTiming(boolean visibility) {
        timerView.stop();
        leftBarButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
        timerView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        setVisibilityTitle(visibility ? View.GONE : View.VISIBLE);
    }
}
