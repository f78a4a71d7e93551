package com.torsavik.hilightpro.DUX_View_Dialog.PopupMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsavik.hilightpro.R;

/**
 * Drop-down list of icon and title rows, shown under an anchor and aligned to its right edge. A
 * tap closes it and reports the item with its position in addMenuItem order.
 */
public class PopupMenu extends PopupWindow {
    private LinearLayout mListLayout;
    private OnItemOnClickListener mListener;

    public interface OnItemOnClickListener {
        void onItemClick(PopupMenuItem item, int position);
    }

    public PopupMenu(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_menu, null), width, height, true);
        // A background lets touches outside and the back key close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        mListLayout = getContentView().findViewById(R.id.popupMenuList);
    }

    public void addMenuItem(final PopupMenuItem item) {
        final int position = mListLayout.getChildCount();
        View row = LayoutInflater.from(mListLayout.getContext()).inflate(R.layout.row_popup_menu, mListLayout, false);
        ((ImageView) row.findViewById(R.id.imageView)).setImageDrawable(item.icon);
        ((TextView) row.findViewById(R.id.textView)).setText(item.title);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(item, position);
                }
            }
        });
        mListLayout.addView(row);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        mListener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
