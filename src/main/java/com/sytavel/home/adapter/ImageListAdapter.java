/*
 * Fills each row of a base list adapter with a big picture whose drawable resource id is the list
 * element itself. The base adapter supplies the layout and holder, and convert only sets the
 * image.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;

import java.util.List;

public class ImageListAdapter extends MyBaseAdapter<Integer> {

    public ImageListAdapter(Context context, List<Integer> list) {
        super(context, list, R.layout.item_big_image);
    }

    @Override
    protected void convert(ViewHolder holder, Integer item) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_photo);
        iv.setImageResource(item);
    }
}
