/*
 * Lists TypeBean choices for a ListView-style widget with single selection. getView draws each
 * name with a checked or unchecked icon according to its selected flag. A tap on the cell clears
 * every flag, sets the tapped one and redraws the list. The list is held by reference, so the
 * selection is written straight into the caller's beans.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.chat.bean.TypeBean;

import java.util.List;

public class TypeAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<TypeBean> mList;

    public TypeAdapter(Context mContext, List<TypeBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id refers to a different item once the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_type_item, parent, false);
        }
        final TypeBean item = mList.get(position);
        TextView tv = convertView.findViewById(R.id.tv_type_name);
        tv.setText(item.getTypeName());
        ImageView iv = convertView.findViewById(R.id.iv_check);
        // 1 means selected; any other value draws the empty option icon.
        if (item.getSelected() == 1) {
            iv.setImageResource(R.drawable.icon_option_ed);
        } else {
            iv.setImageResource(R.drawable.icon_option);
        }
        LinearLayout ll_type_cell = convertView.findViewById(R.id.ll_type_cell);
        ll_type_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TypeAdapter", "onClick: " + position);
                // Example: with three items and position 2 tapped, the flags become 0, 0, 1 before
                // the redraw.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(0);
                }
                item.setSelected(1);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
