/*
 * List adapter for picking people: each row shows a member's name, node name and a checkbox icon
 * that mirrors the member's checked flag. Rows flagged as filtered are shown dimmed and cannot be
 * tapped, while other rows report the member's work number to an optional OnItemClick callback.
 * The list is supplied through setData after construction, and the adapter only reads it, leaving
 * checked state to the caller.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.chat.bean.OAChatPersonInfo;

import java.util.List;

public class OAChatPersonLv extends BaseAdapter {

    private Context mContext;
    private List<OAChatPersonInfo.BizData.MemberData> infoList;
    public OAChatPersonLv(Context mContext){
        this.mContext=mContext;
    }

    public void setData(List<OAChatPersonInfo.BizData.MemberData> infoList){
        this.infoList=infoList;
        notifyDataSetChanged();
    }

    public List<OAChatPersonInfo.BizData.MemberData> getData(){
        return infoList;
    }
    @Override
    public int getCount() {
        // Until setData is called the list is null and the adapter reports zero rows.
        return infoList ==null? 0: infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with parent and attachToRoot false so the row keeps its layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.o_a_chat_person_lv_item, parent,false);
            holder.check_box_cb=convertView.findViewById(R.id.check_box_cb);
            holder.check_box_tv=convertView.findViewById(R.id.check_box_tv);
            holder.node_name_tv=convertView.findViewById(R.id.node_name_tv);
            holder.check_item=convertView.findViewById(R.id.check_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OAChatPersonInfo.BizData.MemberData info = infoList.get(position);
        holder.check_box_tv.setText(info.getName());
        // The icon is set on every bind because recycled rows carry the previous member's state.
        holder.check_box_cb.setImageResource(info.isChecked()?
                R.drawable.checkbox_checked_icon:R.drawable.checkbox_normal_icon);

        holder.node_name_tv.setText(info.getNodeName());
        if(info.isFilter()){
            holder.check_item.setAlpha(0.5f);
            holder.check_box_cb.setVisibility(View.INVISIBLE);
            // Clearing the listener matters: a recycled row may still hold the click handler of an
            // earlier unfiltered member.
            holder.check_item.setOnClickListener(null);
        }else {
            // Alpha and visibility are restored here for rows recycled from a filtered member.
            holder.check_item.setAlpha(1);
            holder.check_box_cb.setVisibility(View.VISIBLE);
            holder.check_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClick!=null){
                        // Reports the work number, not the position, so the caller finds the
                        // member by that key.
                        onItemClick.onClick(info.getWorkNumber());
                    }
                }
            });
        }
        return convertView;
    }
    static class ViewHolder {
        ImageView check_box_cb;
        TextView check_box_tv;
        TextView node_name_tv;
        LinearLayout check_item;
    }


    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClick(String info);
    }
}
