/*
 * Shows a list of drawable resource IDs as images, one per item_big_image row; the base adapter
 * inflates the rows and calls convert once for each value.
 */
package com.sytavel.pageservice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.sytavel.R;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class ImageListAdapter extends MyBaseAdapter<Integer> {

    public ImageListAdapter(Context context, List<Integer> images) {
        super(context, images, R.layout.item_big_image);
    }

    @Override
    protected void convert(ViewHolder holder, Integer image) {
        ImageView view = holder.getView(R.id.iv_photo);
        view.setImageResource(image);
    }
}
