/*
 * Backs a ListView of meeting rooms, showing each room's name and, when it has one, its number,
 * and forwarding taps on a row's enter view to the listener given at construction. Row views are
 * recycled: the child views are looked up once and kept in a ViewHolder stored as the row's tag.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.XyMeetingInfo;

import java.util.List;

public class XyMeetingLvAdapter extends BaseAdapter{
    private Context mContext;
    private List<XyMeetingInfo> xyMeetingInfoList;
    private OnEnterClickListener listener;

    public XyMeetingLvAdapter(Context mContext, List<XyMeetingInfo> xyMeetingInfoList, OnEnterClickListener listener){
        this.mContext = mContext;
        this.xyMeetingInfoList = xyMeetingInfoList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return xyMeetingInfoList == null ? 0 : xyMeetingInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return xyMeetingInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // lookups cached; otherwise the cached holder is read back from the tag.
        if (null == convertView){
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xy_meeting_lv_item,parent,false);
            vh.name_tv = convertView.findViewById(R.id.name_tv);
            vh.address_tv = convertView.findViewById(R.id.address_tv);
            vh.enter_tv = convertView.findViewById(R.id.enter_tv);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        XyMeetingInfo info = xyMeetingInfoList.get(position);
        vh.name_tv.setText(info.getName());
        // Only an exactly empty number clears the text; any other value, such as 101, shows as
        // 会议室号：101.
        if("".equals(info.getNumber())){
            vh.address_tv.setText("");
        }else{
            vh.address_tv.setText(String.format("会议室号：%s",info.getNumber()));
        }

        // A new listener is set on every bind because a recycled row may still carry an old
        // position. The listener may be null, in which case taps do nothing.
        vh.enter_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onEnter(position);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder{
        TextView name_tv;
        TextView address_tv;
        TextView enter_tv;
    }

    public interface OnEnterClickListener{
        void onEnter(int position);
    }
}
