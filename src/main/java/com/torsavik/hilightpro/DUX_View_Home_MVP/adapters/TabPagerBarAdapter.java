/*
 * Renders one tab per GroupModel. Each row is sized to a quarter of the screen width less 24dp,
 * labelled with the group name or a fixed string, and given an icon chosen by group type.
 * setCurrentItem stores the selected adapter position and redraws every row. convert compares each
 * row's position with it to choose the selected or normal drawable and colour. The same colour is
 * used for the label text and as a tint over the icon.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsavik.hilightpro.DUX_Utils.DensityUtils;
import com.torsavik.hilightpro.DUX_Utils.macro.Macro;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;
import com.torsavik.hilightpro.R;

public class TabPagerBarAdapter extends BaseQuickAdapter<GroupModel, BaseViewHolder> {

    private Context mContext;
    /**
     * -1 matches no adapter position, so no tab is highlighted until setCurrentItem is called.
     */
    private int mSelectedTabIndex = -1;

    public TabPagerBarAdapter(Context context) {
        super(R.layout.row_tab_pager_bar);
        mContext = context;
    }

    public void setCurrentItem(int index) {
        mSelectedTabIndex = index;
        // Every row is rebound because both the old and the new selected row must change their
        // look.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupModel item) {
        // Selection follows the position, not the group, so setCurrentItem must be called again if
        // rows are inserted or moved.
        boolean isSelected = mSelectedTabIndex == helper.getAdapterPosition();
        // 布局
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        // The row's existing layout params are changed in place on every bind, and the height
        // fills the parent.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Four tabs fit the screen width minus 24dp. With SCREEN_WIDTH 1080 and 24dp converting to
        // 72px, each tab is (1080 - 72) / 4 = 252px wide.
        params.width = (int)((Macro.SCREEN_WIDTH - DensityUtils.dp2px(24.0F)) / 4.0F);
        // UI
        int normalColor = 0xffBAD5FA;
        int selectedColor = 0xff2F70FE;
        ImageView imageView = helper.getView(R.id.imageView);
        TextView textView = helper.getView(R.id.textView);
        // The group name is the default label. The add and control types replace it with fixed
        // string resources.
        textView.setText(item.getGroupName());
        textView.setTextColor(isSelected ? selectedColor : normalColor);
        // Each case only chooses between the sel and nor drawables. The final setColorFilter tints
        // whichever one was chosen.
        switch (item.getGroupedType()) {
            case GroupModel.GROUPED_TYPE_ADD_GROUP: // 添加
                // tabbar_addgroup_nor.png tabbar_addgroup_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_addgroup_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_addgroup_nor);
                }
                textView.setText(mContext.getResources().getText(R.string.group_add));
                break;
            case GroupModel.GROUPED_TYPE_CONTROL: // 全部
                // tabbar_control_nor.png tabbar_control_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_control_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_control_nor);
                }
                textView.setText(mContext.getResources().getText(R.string.group_control));
                break;
            case GroupModel.GROUPED_TYPE_LIVING_ROOM: // 客厅
                // tabbar_livingroom_nor.png tabbar_livingroom_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_livingroom_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_livingroom_nor);
                }
                break;
            case GroupModel.GROUPED_TYPE_MASTER_BEDROOM: // 主卧
                // tabbar_masterbedroom_nor.png tabbar_masterbedroom_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_masterbedroom_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_masterbedroom_nor);
                }
                break;
            case GroupModel.GROUPED_TYPE_NONE: // 卧室
            // default sits among the cases, but Java still matches the later explicit cases
            // first. Only unlisted types, GROUPED_TYPE_BEDROOM among them, get the bedroom icon.
            default:
                // tabbar_bedroom_nor.png tabbar_bedroom_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_bedroom_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_bedroom_nor);
                }
                break;
            case GroupModel.GROUPED_TYPE_CTRGB: // RGB色温
                // tabbar_rgb_nor.png tabbar_rgb_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_rgb_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_rgb_nor);
                }
                break;
            case GroupModel.GROUPED_TYPE_STUDY: // 书房
                // tabbar_study_nor.png tabbar_study_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_study_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_study_nor);
                }
                break;
            case GroupModel.GROUPED_TYPE_GUEST_ROOM: // 次卧
                // tabbar_guestroom_nor.png tabbar_guestroom_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_guestroom_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_guestroom_nor);
                }
                break;
            case GroupModel.GROUPED_TYPE_KITCHEN: // 厨房
                // tabbar_kitchen_nor.png tabbar_kitchen_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_kitchen_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_kitchen_nor);
                }
                break;
            case GroupModel.GROUPED_TYPE_DINING_ROOM: // 餐厅
                // tabbar_diningroom_nor.png tabbar_diningroom_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_diningroom_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_diningroom_nor);
                }
                break;
            case GroupModel.GROUPED_TYPE_TOILET: // 卫生间
                // tabbar_toilet_nor.png tabbar_toilet_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_toilet_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_toilet_nor);
                }
                break;
            case GroupModel.GROUPED_TYPE_FAN: // 风扇
            // Both fan types share the fan icon.
            case GroupModel.GROUPED_TYPE_FAN_EE:
                // tabbar_fan_nor.png tabbar_fan_sel.png
                if (isSelected) {
                    imageView.setImageResource(R.drawable.tabbar_fan_sel);
                } else {
                    imageView.setImageResource(R.drawable.tabbar_fan_nor);
                }
                break;
        }
        // Placed after the switch so that every icon branch gets the same tint as its label.
        imageView.setColorFilter(isSelected ? selectedColor : normalColor);

    }
}
