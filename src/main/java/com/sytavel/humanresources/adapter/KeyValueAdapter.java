/*
 * Renders selectable key-value options, each row a single text view whose selected state and
 * trailing check icon follow the item's selected flag.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.KeyValue;

import java.util.List;

/**
 * 人才库筛选
 */
public class KeyValueAdapter extends MyBaseAdapter<KeyValue> {

    List<KeyValue> mKeyValueList;

    public KeyValueAdapter(Context context, List<KeyValue> list) {
        super(context, list, R.layout.item_humanres_people_filter);
        mKeyValueList = list;
    }

    /**
     * Both branches set the selected state and the right drawable, so the row's look depends only
     * on the current item and never on what the view showed before.
     */
    @Override
    protected void convert(ViewHolder holder, KeyValue item) {

        TextView textView = (TextView) holder.getView(R.id.tv_item);
        textView.setText(item.getText());
        if (item.isSelected()) {
            textView.setSelected(true);
            Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.talent_icon_hook);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        } else {
            textView.setSelected(false);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


    }
}
