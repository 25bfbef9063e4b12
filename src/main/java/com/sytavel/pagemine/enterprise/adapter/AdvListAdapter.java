/*
 * Lists advertisement items with picture, name, type, place, phone and price, plus a checkbox
 * whose state is stored on each item so it survives view recycling. getView fills a reused or
 * newly inflated row from the item at the given position. Checking or unchecking writes the flag
 * back to that item and redraws the whole list, so every row reflects its item's checked flag.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.AdvListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class AdvListAdapter extends BaseAdapter {
    Context mContext;
    List<AdvListResp.AdvItem> mStringList;

    public AdvListAdapter(Context context, List<AdvListResp.AdvItem> list) {
        mStringList = list;
        mContext = context;
    }


    @Override
    public int getCount() {
        // Expects the list passed to the constructor to be non-null.
        return mStringList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        MyViewHolder holder;
        if (null == convertView) {
            // The holder is kept as the view's tag so recycled rows skip the findViewById lookups.
            convertView = View.inflate(mContext, R.layout.item_adv, null);
            holder = new MyViewHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.rb_check_button);
            holder.tv_adv_type = (TextView) convertView.findViewById(R.id.tv_adv_type);
            holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.tv_site = (TextView) convertView.findViewById(R.id.tv_site);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mStringList.get(position).getAdName());
        holder.tv_site.setText(mStringList.get(position).getPosition());
        // An empty or null phone shows a placeholder text instead.
        if (TextUtils.isEmpty(mStringList.get(position).getPhone())) {
            holder.tv_tel.setText("暂无");
        } else {
            holder.tv_tel.setText(mStringList.get(position).getPhone());
        }

        try {
            // A price that parses to zero, such as " 0.00 ", shows the negotiable-price label and
            // hides the unit; "120" is shown as given with the unit visible.
            if (Double.parseDouble(mStringList.get(position).getPrice().trim()) == 0) {
                holder.tv_price.setText("价格面议");
                holder.tv_unit.setVisibility(View.GONE);
            } else {
                holder.tv_price.setText(mStringList.get(position).getPrice());
                holder.tv_unit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A null or non-numeric price, such as "abc", ends up here and is shown as raw text
            // with the unit visible.
            e.printStackTrace();
            holder.tv_price.setText(mStringList.get(position).getPrice());
            holder.tv_unit.setVisibility(View.VISIBLE);
        }

        holder.tv_adv_type.setText(mStringList.get(position).getAdType());

        ImageUtils.displayImage(mStringList.get(position).getPhotos(), holder.iv_pic);

        // The state is written to the item at this position, and notifyDataSetChanged redraws the
        // rows so each checkbox follows its own item.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked == true) {
                    mStringList.get(position).setChecked(true);
                } else {
                    mStringList.get(position).setChecked(false);
                }

                notifyDataSetChanged();
            }
        });
        // Restores this item's state on a possibly recycled checkbox; because the listener is
        // already attached, this setChecked call also reaches it.
        if (mStringList.get(position).isChecked()) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        return convertView;
    }

    public static class MyViewHolder {
        ImageView iv_pic;
        TextView tv_name;
        CheckBox mCheckBox;
        TextView tv_adv_type;//广告类型
        TextView tv_tel;
        TextView tv_price;
        TextView tv_unit;
        TextView tv_site;
    }
}
