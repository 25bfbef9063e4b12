/*
 * Feeds a ListView with execution-rate rows, each showing an indicator name, its value, and one
 * rate drawn both as a progress bar and as percentage text. getView uses the convertView pattern:
 * on first use it inflates the row and stores a ViewHolder in the view's tag, and on reuse it
 * reads the holder back from the tag. All data comes from the list held by reference, with null
 * counting as zero rows.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.bean.DevWeekReportInfo;

import java.util.List;

public class ImplementationRateLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<DevWeekReportInfo.ZhixingData> infoList;

    public ImplementationRateLvAdapter(Context context, List<DevWeekReportInfo.ZhixingData> list) {
        this.mContext = context;
        this.infoList = list;
    }

    @Override
    public int getCount() {
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Only called for positions below getCount, so a null list is never reached here.
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A null convertView means no recycled row is available; otherwise the tag set below must
        // hold this adapter's ViewHolder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.implementation_rate_lv_item, parent, false);
            viewHolder.name_tv = view.findViewById(R.id.name_tv);
            viewHolder.value_tv = view.findViewById(R.id.value_tv);
            viewHolder.rate_pb = view.findViewById(R.id.rate_pb);
            viewHolder.rate_tv = view.findViewById(R.id.rate_tv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        DevWeekReportInfo.ZhixingData zhixingData = infoList.get(position);
        viewHolder.name_tv.setText(zhixingData.getIndicatorsName());
        viewHolder.value_tv.setText(zhixingData.getValue());
        // One rate value drives both widgets, e.g. rate 75 sets progress 75 and text "75%", since
        // %% prints a literal percent sign.
        viewHolder.rate_pb.setProgress(zhixingData.getRate());
        viewHolder.rate_tv.setText(String.format("%d%%", zhixingData.getRate()));
        return view;
    }


    static class ViewHolder {
        TextView name_tv;
        TextView value_tv;
        ProgressBar rate_pb;
        TextView rate_tv;

        public ViewHolder() {
        }
    }
}
