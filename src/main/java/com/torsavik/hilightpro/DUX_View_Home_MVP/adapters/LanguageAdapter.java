/*
 * List adapter for language rows, showing each language's title with a selected or unselected
 * marker.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.LanguageModel;
import com.torsavik.hilightpro.R;

public class LanguageAdapter extends BaseQuickAdapter<LanguageModel, BaseViewHolder> {
    public LanguageAdapter() {
        super(R.layout.row_language);
    }

    @Override
    protected void convert(BaseViewHolder holder, LanguageModel item) {
        holder.setText(R.id.textView, item.getTitleName());
        // The marker image is set in both branches because a recycled row would otherwise keep the
        // previous row's image.
        if (item.getSelected()) {
            holder.setImageResource(R.id.imageView, R.drawable.language_selected_sel);
        } else {
            holder.setImageResource(R.id.imageView, R.drawable.language_selected_nor);
        }
    }
}
