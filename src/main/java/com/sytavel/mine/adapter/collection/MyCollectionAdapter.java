/*
 * Binds each saved item to a row of item_my_collection, showing its title, creator name, creation
 * time and theme. It keeps no state and sets no click handling.
 */
package com.sytavel.mine.adapter.collection;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.MyCollectionResp;

import java.util.List;

/**
 * 我的收藏列表适配器
 */
public class MyCollectionAdapter extends MyBaseAdapter<MyCollectionResp.Item> {

    public MyCollectionAdapter(Context context, List<MyCollectionResp.Item> data) {
        super(context, data, R.layout.item_my_collection);
    }

    /**
     * Copies the four values straight into their text views, with no formatting or empty checks.
     */
    @Override
    protected void convert(ViewHolder holder, MyCollectionResp.Item item) {
        ((TextView) holder.getView(R.id.id_collection_title_txt)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.id_collection_name_txt)).setText(item.getCreatorName());
        ((TextView) holder.getView(R.id.id_collection_time_txt)).setText(item.getCreateTime());
        ((TextView) holder.getView(R.id.id_collection_content_txt)).setText(item.getTheme());
    }
}
