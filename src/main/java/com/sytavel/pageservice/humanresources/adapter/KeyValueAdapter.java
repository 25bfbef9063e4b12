/*
 * Shows KeyValue options as filter rows in item_humanres_people_filter, marking selected ones with
 * the view's selected state and a hook icon on the right side.
 */
package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.KeyValue;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class KeyValueAdapter extends MyBaseAdapter<KeyValue> {
    /**
     * Holds the same list reference that the constructor hands to super.
     */
    List<KeyValue> mKeyValueList;
    public KeyValueAdapter(Context context, List<KeyValue> keyValueList) {
        super(context, keyValueList, R.layout.item_humanres_people_filter);
        this.mKeyValueList = keyValueList;
    }

    @Override
    protected void convert(ViewHolder holder, final KeyValue item) {
        TextView tvItem = (TextView) holder.getView(R.id.tv_item);
        tvItem.setText(item.getText());
        // Both branches set the selected flag and the drawables, so an unselected entry clears any
        // hook left on the same holder by an earlier entry.
        if(item.isSelected()){
            tvItem.setSelected(true);
            tvItem.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.talent_icon_hook),null);
        }else{
            tvItem.setSelected(false);
            tvItem.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }
}
