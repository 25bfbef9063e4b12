/*
 * Renders the parent rows of TwoLevelSelectDialog: the name of each TwoLevelBean in an
 * item_goods_cate row, highlighted by its selected flag.
 */
package com.sytavel.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.TwoLevelBean;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * 两级联动 选择菜单
 */
public class Level1Adapter extends MyBaseAdapter<TwoLevelBean> {
    
    public Level1Adapter(Context context, List<TwoLevelBean> data) {
        super(context, data, R.layout.item_goods_cate);
    }
    
    @Override
    protected void convert(ViewHolder holder, final TwoLevelBean item) {
        TextView tvItem = (TextView) holder.getView(R.id.tv_item);
        tvItem.setText(item.getName());
        // Copies the bean's flag into the view's selected state, so the row's look follows
        // whatever the dialog's click handler last set.
        tvItem.setSelected(item.isSelected());
    }
}
