/*
 * List adapter showing the name of each StuffListResp.StuffItem in the tv_stuff text of an
 * item_stuff row.
 */
package com.sytavel.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.StuffListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class StuffListAdapter extends MyBaseAdapter<StuffListResp.StuffItem> {

    public StuffListAdapter(Context context, List<StuffListResp.StuffItem> data) {
        super(context, data, R.layout.item_stuff);
    }

    /**
     * Only the name is bound; the row's other views are left as the layout defines them.
     */
    @Override
    protected void convert(ViewHolder holder, StuffListResp.StuffItem item) {
        ((TextView)holder.getView(R.id.tv_stuff)).setText(item.getName());
    }
}
