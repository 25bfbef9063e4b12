/*
 * Flattens a list of SignRecordModel.DataBean groups into one ListView sequence, where each group
 * gives a date header row followed by its sign records. getCount, getItem and getItemViewType each
 * walk the groups with a running offset to map a flat position to a group and an index inside it.
 * getView then inflates one of two layouts by that type. Headers are not clickable. For SIGN_TYPE
 * 2 records with pictures, tapping the thumbnail opens ImageDetailsActivity.
 */
package com.sytavel.ems.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.SignRecordModel;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.StaticObjectUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SignDetailAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor and by setmDates; every position lookup walks this list.
     */
    private List<SignRecordModel.DataBean> mDates = new ArrayList<SignRecordModel.DataBean>();

    /**
     * View type ids must stay within 0..getViewTypeCount()-1.
     */
    private static final int TYPE_HEADER = 0;

    private static final int TYPE_ITEM = 1;

    private LayoutInflater inflater;

    private Context mContext;

    public SignDetailAdapter(Context mContext, Activity mActivity,
                             List<SignRecordModel.DataBean> dates) {
        super();
        this.mDates = dates;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView recycle header and record views separately, so a convertView
        // handed to getView always has the layout of its type.
        return 2;
    }

    @Override
    public int getCount() {
        if (mDates == null)
            return 0;
        else {
            // A null list counts as empty. Otherwise it sums each group's size(), which covers its
            // header slot plus its records. Groups of sizes 3 and 2 give 5 rows.
            int count = 0;
            for (SignRecordModel.DataBean objectRespBean : mDates) {
                count += objectRespBean.size();
            }
            return count;
        }
    }

    public void setmDates(List<SignRecordModel.DataBean> mDates) {
        this.mDates = mDates;
    }

    @Override
    public Object getItem(int position) {
        // Subtracts each group's size until the offset falls inside one group, then asks that
        // group for the local index. With sizes 3 and 2, position 4 gives offset 4-3=1 in the
        // second group. Positions past the last group return null.
        int count = 0;
        for (SignRecordModel.DataBean objectRespBean : mDates) {
            int size = objectRespBean.size();
            int newPosition = position - count;
            if (newPosition < size) {
                return objectRespBean.getItem(newPosition);
            } else {
                count += size;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder = null;
        switch (type) {
            case TYPE_HEADER:
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_header,
                            parent, false);
                    holder.title = convertView.findViewById(R.id.date);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Header items are cast to String, so a group's getItem(0) must return its date
                // text.
                holder.title.setText((String) getItem(position));
                break;
            case TYPE_ITEM:
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(
                            R.layout.item_signhistory, parent, false);
                    holder.tv1 = convertView.findViewById(R.id.tv_time);
                    holder.tv2 = convertView.findViewById(R.id.tv_address);
                    holder.tv3 = convertView.findViewById(R.id.tv_num);
                    holder.tv4 = convertView.findViewById(R.id.id_wai_sign);
                    holder.iv1 = convertView.findViewById(R.id.id_sign_pic_img);
                    holder.tv5 = convertView.findViewById(R.id.tv_remark);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                SignRecordModel.DataBean.SignsBean object = (SignRecordModel.DataBean.SignsBean) getItem(position);
                holder.tv1.setText(object.getSIGN_TIME());
                holder.tv2.setText(object.getADDRESS() == null ? "" : "地址：" + object.getADDRESS());
                holder.tv3.setText("");

                // SIGN_TYPE 2 shows the tag and remark views. The image is hidden first and shown
                // again only when PICTURE is non-empty, since a recycled row may still hold an
                // earlier picture.
                if (Integer.valueOf(object.getSIGN_TYPE()) == 2) {
                    holder.tv4.setVisibility(View.VISIBLE);
                    holder.tv5.setVisibility(View.VISIBLE);
                    holder.iv1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(object.getPICTURE())) {
                        holder.iv1.setVisibility(View.VISIBLE);
                        // PICTURE holds comma-separated paths. Only the first becomes the
                        // thumbnail, while a tap hands the whole array to toDetailPreAct.
                        final String[] pics = object.getPICTURE().split(",");
                        ImageUtils.showRoundImg(mContext, ImageUtils.setImagePath(pics[0]),
                                R.color.color_f5f5f5, R.color.color_f5f5f5, holder.iv1);
                        holder.iv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toDetailPreAct(pics);
                            }
                        });
                    }

                    if (!StringUtils.isEmpty(object.getDESCRIPTION())) {
                        holder.tv5.setText("备注：" + object.getDESCRIPTION());
                    } else {
                        holder.tv5.setText("");
                    }

                } else {
                    // Other types hide the extra views so recycled rows do not keep them.
                    holder.tv4.setVisibility(View.GONE);
                    holder.iv1.setVisibility(View.GONE);
                    holder.tv5.setVisibility(View.GONE);
                }
                break;

            default:
                break;

        }
        return convertView;

    }

    @Override
    public int getItemViewType(int position) {
        // A position is a header when it equals the start offset of some group. With sizes 3 and
        // 2, positions 0 and 3 are headers and all others are records.
        int count = 0;
        for (SignRecordModel.DataBean objectRespBean : mDates) {
            Log.e("devlog", "getItemViewType: ");
            int size = objectRespBean.size();
            int newPosition = position - count;
            if (newPosition == 0) {
                return TYPE_HEADER;
            } else {
                count += size;
            }
        }
        return TYPE_ITEM;
    }

    private class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4, tv5;
        TextView title;
        ImageView iv1;
    }

    @Override
    public boolean isEnabled(int position) {
        return (getItemViewType(position) == TYPE_HEADER ? false : true);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each position, which is how headers
        // become unclickable.
        return false;
    }

    /**
     * The path list travels through StaticObjectUtils rather than the intent, which carries only
     * key_type 1 and key_show_save false.
     */
    private void toDetailPreAct(String[] picUrl) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < picUrl.length; i++) {
            list.add(picUrl[i]);
        }
        StaticObjectUtils.setImageUrls(list);
        Intent intentPre = new Intent(mContext, ImageDetailsActivity.class);
        intentPre.putExtra("key_type", 1);
        intentPre.putExtra("key_show_save", false);
        mContext.startActivity(intentPre);
    }
}
