/*
 * Loads the groups from DBGroup once in onCreate, leaves out the master group, and hands the rest
 * to the adapter. A row tap flips that group's selected flag and redraws the row. Child clicks are
 * routed by view id to modify or delete. Modify opens SelectMenu, copies the chosen type onto the
 * same group object, saves it and redraws the row. Delete asks for confirmation, then removes the
 * group from the database and the row from the list. Changes are made to the GroupModel objects
 * that DBGroup returned, which the adapter list holds.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.activitys;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torsavik.hilightpro.BaseActivity;
import com.torsavik.hilightpro.DUX_Core.db.DBGroup;
import com.torsavik.hilightpro.DUX_View_Dialog.SelectMenu.SelectMenu;
import com.torsavik.hilightpro.DUX_View_Dialog.SweetAlertDialog;
import com.torsavik.hilightpro.DUX_View_Home_MVP.adapters.GroupedManageAdapter;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;
import com.torsavik.hilightpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's groups. A tap opens or closes a row's edit buttons, which change the group's
 * type or delete the group. The master group "FF" is not listed.
 */
public class GroupedManageTableActivity extends BaseActivity {

    /**
     * Owns the shown list; every position below indexes its getData().
     */
    private GroupedManageAdapter mGroupedManageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouped_manage_table);

        setTitle(getString(R.string.grouped_manage_title));

        initRecyclerView();
        loadDataSource();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mGroupedManageAdapter = new GroupedManageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mGroupedManageAdapter);
        mGroupedManageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // selected means closed: the adapter hides the edit row of a selected group.
                GroupModel group = mGroupedManageAdapter.getData().get(position);
                // The flag changes only in memory; nothing here writes it to the database.
                group.setSelected(!group.isSelected());
                mGroupedManageAdapter.notifyItemChanged(position);
            }
        });
        mGroupedManageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ids other than the two buttons fall to default and do nothing.
                switch (view.getId()) {
                    case R.id.modifyButton:
                        modifyGroup(position);
                        break;
                    case R.id.deleteButton:
                        deleteGroup(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void loadDataSource() {
        List<GroupModel> dataSource = new ArrayList<>();
        // Keeps DBGroup's order; for example, groups FF, 01 and 02 show as two rows, 01 then 02.
        for (GroupModel group : DBGroup.getAllGroups()) {
            // The master group controls every lamp and TabPagerBar recreates it, so it is neither
            // changed nor deleted here.
            if (!"FF".equals(group.getGroupId())) {
                dataSource.add(group);
            }
        }
        // Replaces the adapter's whole list.
        mGroupedManageAdapter.setList(dataSource);
    }

    private void modifyGroup(final int position) {
        // The group is fetched when the button is tapped, and the dialog's listener edits this
        // same object.
        final GroupModel group = mGroupedManageAdapter.getData().get(position);
        new SelectMenu(this)
                .setItemClickListener(new SelectMenu.OnItemClickListener() {
                    @Override
                    public void onItemClick(SelectMenu selectMenu, GroupModel groupModel) {
                        // The group keeps its id and settings and takes the chosen type.
                        group.setGroupedType(groupModel.getGroupedType());
                        group.setGroupName(groupModel.getGroupName());
                        group.setDeviceType(groupModel.getDeviceType());
                        // The id is unchanged, so the stored row for this group is rewritten with
                        // its new type, name and device type.
                        DBGroup.updateGroup(group);
                        mGroupedManageAdapter.notifyItemChanged(position);
                    }
                }).show();
    }

    private void deleteGroup(final int position) {
        final GroupModel group = mGroupedManageAdapter.getData().get(position);
        new SweetAlertDialog(this)
                .setTitleText(getString(R.string.tip))
                .setContentText(getString(R.string.grouped_manage_delete_msg))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The database row goes first, then the list row; later rows shift up one,
                        // so deleting position 1 of 3 leaves 2 rows.
                        DBGroup.deleteGroup(group);
                        mGroupedManageAdapter.removeAt(position);
                    }
                }).show();
    }
}
