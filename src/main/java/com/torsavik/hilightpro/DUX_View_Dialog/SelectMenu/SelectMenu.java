/*
 * Builds one tile per TYPES row, in table order, when the dialog is created; the fan and fan EE
 * rows share one icon. A tap builds a fresh GroupModel from that row, setting only its grouped
 * type, name and device type. It then closes the dialog and hands the model to the listener, which
 * decides what to do with it. For example, modifyGroup copies the three fields onto an existing
 * group. A touch outside closes the dialog without calling the listener.
 */
package com.torsavik.hilightpro.DUX_View_Dialog.SelectMenu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;
import com.torsavik.hilightpro.R;

/**
 * Dialog listing the group types that have a tab icon. A tap closes it and hands a new GroupModel
 * with the type, its localized name as groupName and the matching device type.
 */
public class SelectMenu extends Dialog {

    /**
     * One row per type: grouped type, name, tab icon, device type.
     */
    private static final int[][] TYPES = {
            {GroupModel.GROUPED_TYPE_LIVING_ROOM, R.string.select_menu_living_room, R.drawable.tabbar_livingroom_sel, GroupModel.DEVICE_TYPE_CT},
            {GroupModel.GROUPED_TYPE_MASTER_BEDROOM, R.string.select_menu_master_bedroom, R.drawable.tabbar_masterbedroom_sel, GroupModel.DEVICE_TYPE_CT},
            {GroupModel.GROUPED_TYPE_GUEST_ROOM, R.string.select_menu_guest_room, R.drawable.tabbar_guestroom_sel, GroupModel.DEVICE_TYPE_CT},
            {GroupModel.GROUPED_TYPE_STUDY, R.string.select_menu_study, R.drawable.tabbar_study_sel, GroupModel.DEVICE_TYPE_CT},
            {GroupModel.GROUPED_TYPE_KITCHEN, R.string.select_menu_kitchen, R.drawable.tabbar_kitchen_sel, GroupModel.DEVICE_TYPE_CT},
            {GroupModel.GROUPED_TYPE_DINING_ROOM, R.string.select_menu_dining_room, R.drawable.tabbar_diningroom_sel, GroupModel.DEVICE_TYPE_CT},
            {GroupModel.GROUPED_TYPE_TOILET, R.string.select_menu_toilet, R.drawable.tabbar_toilet_sel, GroupModel.DEVICE_TYPE_CT},
            {GroupModel.GROUPED_TYPE_BEDROOM, R.string.select_menu_bedroom, R.drawable.tabbar_bedroom_sel, GroupModel.DEVICE_TYPE_CT},
            {GroupModel.GROUPED_TYPE_CTRGB, R.string.select_menu_ctrgb, R.drawable.tabbar_rgb_sel, GroupModel.DEVICE_TYPE_RGB_CT},
            {GroupModel.GROUPED_TYPE_FAN, R.string.select_menu_fan, R.drawable.tabbar_fan_sel, GroupModel.DEVICE_TYPE_FAN},
            {GroupModel.GROUPED_TYPE_FAN_EE, R.string.select_menu_fan_ee, R.drawable.tabbar_fan_sel, GroupModel.DEVICE_TYPE_FAN_EE}};

    /**
     * May be null; a tap then only closes the dialog.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(SelectMenu selectMenu, GroupModel groupModel);
    }

    public SelectMenu(Context context) {
        // Uses the same dialog style as SweetAlertDialog.
        super(context, R.style.sweet_alert_dialog);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns this so the caller can chain show().
     */
    public SelectMenu setItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_menu);
        ViewGroup grid = findViewById(R.id.selectMenuGrid);
        for (final int[] type : TYPES) {
            // The grid is passed as parent so the tile gets the grid's layout params, but
            // attachToRoot is false because the tile is added after its click listener is set.
            View tile = LayoutInflater.from(getContext()).inflate(R.layout.row_select_menu, grid, false);
            ((ImageView) tile.findViewById(R.id.imageView)).setImageResource(type[2]);
            ((TextView) tile.findViewById(R.id.textView)).setText(type[1]);
            // Each listener captures its own row, so a tile always builds the type it shows.
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupModel groupModel = new GroupModel();
                    groupModel.setGroupedType(type[0]);
                    // The name is resolved in the current language at tap time and stored as text,
                    // so a later language change does not rename the group.
                    groupModel.setGroupName(getContext().getString(type[1]));
                    groupModel.setDeviceType(type[3]);
                    // The dialog is dismissed before the listener runs, so the listener sees it
                    // already closing.
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemClick(SelectMenu.this, groupModel);
                    }
                }
            });
            grid.addView(tile);
        }
    }
}
