/*
 * Binds each collection entry to one item_my_collection row, copying its title, creator name,
 * creation time and theme into four text views; it adds no click handling and keeps no state of
 * its own.
 */
package com.sytavel.pagemine.adapter.collection;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyCollectionResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class MyCollectionAdapter extends MyBaseAdapter<MyCollectionResp.Item> {

    /**
     * The row layout id passed here must contain the four text view ids that convert looks up.
     */
    public MyCollectionAdapter(Context context, List<MyCollectionResp.Item> datas) {
        super(context, datas, R.layout.item_my_collection);
    }

    @Override
    protected void convert(ViewHolder holder, final MyCollectionResp.Item item) {
        ((TextView) holder.getView(R.id.id_collection_title_txt)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.id_collection_name_txt)).setText(item.getCreatorName());
        ((TextView) holder.getView(R.id.id_collection_time_txt)).setText(item.getCreateTime());
        ((TextView) holder.getView(R.id.id_collection_content_txt)).setText(item.getTheme());
    }

}
