/*
 * Shows a horizontal tab strip of groups read from the database, with a control group "FF" ensured
 * on inflation and a trailing add tab that exists only in memory. Selecting a tab saves its index
 * in the first loaded group's record and passes the group to the listener. Tapping the add tab
 * opens a menu, gives the chosen group a free id, stores it and opens AddDeviceActivity.
 * loadDataSource needs the adapter built in onFinishInflate and must run before any selection,
 * which writes to the group it loads.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torsavik.hilightpro.DUX_Core.db.DBGroup;
import com.torsavik.hilightpro.DUX_View_Dialog.SelectMenu.SelectMenu;
import com.torsavik.hilightpro.DUX_View_Dialog.SweetAlertDialog;
import com.torsavik.hilightpro.DUX_View_Home_MVP.activitys.AddDeviceActivity;
import com.torsavik.hilightpro.DUX_View_Home_MVP.adapters.TabPagerBarAdapter;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;
import com.torsavik.hilightpro.R;

import java.util.ArrayList;
import java.util.List;

public class TabPagerBar extends ConstraintLayout {

    private RecyclerView mRecyclerView;
    private TabPagerBarAdapter mTabPagerBarAdapter;

    /**
     * Groups in tab order; after loading, the last entry is the add tab, which is never stored.
     */
    private List<GroupModel> mDataSource = new ArrayList<>();
    /**
     * First loaded group, which holds the saved index of the selected tab.
     */
    private GroupModel mMainGroup;

    private OnTabBarItemClickListener mListener;

    public TabPagerBar(Context context) {
        super(context);
    }

    public TabPagerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabPagerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabPagerBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initializeDataSource();
        addRecyclerView();
    }

    //初始化数据
    public void initializeDataSource() {
        // Guarantees that even a fresh database yields one group tab ahead of the add tab.
        if (!DBGroup.queryExistsGroupId("FF")) {
            GroupModel groupModel = new GroupModel();
            groupModel.setGroupId("FF");
            groupModel.setGroupName("总控");
            groupModel.setGroupedType(GroupModel.GROUPED_TYPE_CONTROL);
            groupModel.setDeviceType(GroupModel.DEVICE_TYPE_CT);
            DBGroup.insertGroup(groupModel);
        }
    }

    public void loadDataSource() {
        mDataSource = DBGroup.getAllGroups();

        //增加加号按钮
        GroupModel groupModel = new GroupModel();
        groupModel.setGroupId("00");
        groupModel.setGroupName("添加");
        groupModel.setGroupedType(GroupModel.GROUPED_TYPE_ADD_GROUP);
        mDataSource.add(groupModel);

        mTabPagerBarAdapter.setList(mDataSource);

        if (mDataSource.size() == 0) {
            return;
        }

        mMainGroup = mDataSource.get(0);
        // An index at or past the add tab is reset to 0 and saved, so start-up never selects the
        // add tab. With three groups plus add (size 4), a saved 3 becomes 0.
        if (mMainGroup.getCurrentItem() >= mDataSource.size() - 1) {
            mMainGroup.setCurrentItem(0);
            DBGroup.updateGroup(mMainGroup);
        }
        setCurrentItem(mMainGroup.getCurrentItem());
    }

    //添加数据
    public void insertData(GroupModel model) {
        // Places the new group just before the add tab: with FF, 01 and add (size 3), the model
        // goes in at 2 and add moves to 3.
        int index = Math.max(0, mDataSource.size() - 1);
        mDataSource.add(index,model);
        mTabPagerBarAdapter.addData(index, model);
        setCurrentItem(index);
    }


    public void addRecyclerView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mTabPagerBarAdapter = new TabPagerBarAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTabPagerBarAdapter);
        mTabPagerBarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //最后一个
                if ((mDataSource.size() - 1) == position) {
                    addDataGroup();
                } else {
                    setCurrentItem(position);
                }
            }
        });
    }

    private void setCurrentItem(int index) {
        // Requires mMainGroup from loadDataSource. The index is saved before the adapter and
        // listener see it, and scrolling to index + 1 also brings the next tab into view.
        mMainGroup.setCurrentItem(index);
        DBGroup.updateGroup(mMainGroup);
        mTabPagerBarAdapter.setCurrentItem(index);
        if (mListener != null) {
            mListener.onItemClick(mDataSource.get(index), index);
        }
        mRecyclerView.smoothScrollToPosition(index + 1);
    }

    private void addDataGroup() {
        new SelectMenu(getContext())
                .setItemClickListener(new SelectMenu.OnItemClickListener() {
                    @Override
                    public void onItemClick(SelectMenu selectMenu, GroupModel groupModel) {
                        // size counts the add tab and the first group, so size - 2 is the count of
                        // the other groups. Size 32 gives 30 and shows the limit dialog instead.
                        if (mDataSource.size() - 2 < 30) {
                            // The id is chosen before the group is stored, and the activity starts
                            // only after both the list and the database hold the group.
                            groupModel.setGroupId(outputGroupId());
                            insertData(groupModel);
                            DBGroup.insertGroup(groupModel);
                            final Intent intent = new Intent(getContext(), AddDeviceActivity.class);
                            intent.putExtra(GroupModel.GROUP_MODEL, groupModel);
                            getContext().startActivity(intent);
                        } else {
                            new SweetAlertDialog(getContext())
                                    .setTitleText(getContext().getString(R.string.tip))
                                    .setContentText(getContext().getString(R.string.tip_msg_group_max))
                                    .setCancelText(getContext().getString(R.string.cancel))
                                    .setConfirmText(getContext().getString(R.string.confirm))
                                    .show();
                        }
                    }
                }).show();
    }

    //获取一个未被使用的组编号
    public String outputGroupId() {
        // Tries upper-case two-digit hex ids from 01 up to 7E and returns the first one the
        // database does not report. FF and 00 lie outside that range, so they are never handed out
        // here.
        String str = "FFFFFF";
        for (int index = 1; index < 127; index++) {
            str = String.format("%02X", index);
            //查询组地址是否被使用
            if (!DBGroup.queryExistsGroupId(str)) {
                break;
            }
        }
        return str;
    }

    public void setOnTabBarItemClickListener(OnTabBarItemClickListener listener) {
        mListener = listener;
    }

    public interface OnTabBarItemClickListener {
        void onItemClick(GroupModel model, int position);
    }
}
