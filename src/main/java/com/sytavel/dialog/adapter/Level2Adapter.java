/*
 * Renders the child rows of TwoLevelSelectDialog: the name of each TwoLevelBean.Child in an
 * item_goods_cate3 row.
 */
package com.sytavel.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.TwoLevelBean;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class Level2Adapter extends MyBaseAdapter<TwoLevelBean.Child> {
    
    public Level2Adapter(Context context, List<TwoLevelBean.Child> data) {
        super(context, data, R.layout.item_goods_cate3);
    }
    
    @Override
    protected void convert(ViewHolder holder, final TwoLevelBean.Child item) {
        TextView tvItem = (TextView) holder.getView(R.id.tv_item);
        tvItem.setText(item.getName());
        // The dialog keeps at most one child selected across all parents, so at most one row here
        // shows as selected.
        tvItem.setSelected(item.isSelected());
    }

}
