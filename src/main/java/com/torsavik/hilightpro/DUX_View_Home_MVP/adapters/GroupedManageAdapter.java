/*
 * List adapter for group rows showing each group's name, with the modify and delete buttons
 * reported as child clicks.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;
import com.torsavik.hilightpro.R;

public class GroupedManageAdapter extends BaseQuickAdapter<GroupModel, BaseViewHolder> {

    public GroupedManageAdapter() {
        super(R.layout.row_grouped_manage);
        addChildClickViewIds(R.id.modifyButton);
        addChildClickViewIds(R.id.deleteButton);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupModel item) {
        holder.setText(R.id.titleTextView, item.getGroupName());
        // A selected row has its edit container set gone and shows the up-pull icon; an unselected
        // row shows the container and the drop-down icon.
        holder.setGone(R.id.editContainer, item.isSelected());
        if (item.isSelected()) {
            holder.setImageResource(R.id.imageView, R.drawable.grouped_manage_up_pull);
        } else {
            holder.setImageResource(R.id.imageView, R.drawable.grouped_manage_drop_down);
        }
    }
}
