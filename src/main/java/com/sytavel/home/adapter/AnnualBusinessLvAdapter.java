/*
 * Shows a ranking of company names and their values in a ListView, and reuses row views through a
 * holder stored in each row's tag. getCount decides how many rows the list asks for. When the
 * adapter is folded and holds more than showCount entries, only the first showCount rows are
 * built; otherwise every entry gets a row. Rows 0 to 2 show a rank image and later rows show a
 * two-digit number. getCount reads the fold flag and showCount on each call, so changes take
 * effect when the list next re-queries the adapter.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.bean.DevWeekReportInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 年度经营排行
 */
public class AnnualBusinessLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<DevWeekReportInfo.TopData.ListData> infoList;
    /**
     * Number of rows kept while folded; the default of 3 matches the three rank images.
     */
    private int showCount = 3;
    private boolean isFold = false;

    public AnnualBusinessLvAdapter(Context context, List<DevWeekReportInfo.TopData.ListData> infoList) {
        this.mContext = context;
        this.infoList = infoList;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    @Override
    public int getCount() {
        int cnt = 0;
        if (infoList == null)
            cnt = 0;
        else {
            // Example: with 5 entries and showCount 3, folded gives 3 and unfolded gives 5; with 2
            // entries the list size wins either way.
            if(infoList.size() > showCount && isFold()){
                cnt = showCount;
            }else
                cnt = infoList.size();
        }
        return cnt;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        AnnualBusinessLvAdapter.ViewHolder holder = null;
        // A null convertView means there is no recycled row; inflating with the parent and false
        // takes layout params from the ListView without attaching the row.
        if (convertView == null) {
            holder = new AnnualBusinessLvAdapter.ViewHolder();
            View view = LayoutInflater.from(mContext).inflate(R.layout.annual_business_lv_item, parent, false);
            holder.position_iv_layout = (FrameLayout) view.findViewById(R.id.position_iv_layout);
            holder.position_iv = (ImageView) view.findViewById(R.id.position_iv);
            holder.position_tv = (TextView) view.findViewById(R.id.position_tv);
            holder.name_tv = (TextView) view.findViewById(R.id.name_tv);
            holder.total_tv = (TextView) view.findViewById(R.id.total_tv);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (AnnualBusinessLvAdapter.ViewHolder) convertView.getTag();
        }

        DevWeekReportInfo.TopData.ListData info = infoList.get(position);

        // The badge depends only on position, so both branches set both visibilities to clear
        // whatever a recycled row showed before.
        boolean isTop3 = position < 3 ? true : false;
        if(isTop3){
            holder.position_iv_layout.setVisibility(View.VISIBLE);
            holder.position_tv.setVisibility(View.GONE);
            holder.position_iv.setImageResource(position == 0 ? R.drawable.rank01 : position == 1 ? R.drawable.rank02 : R.drawable.rank03);
        }else{
            holder.position_iv_layout.setVisibility(View.GONE);
            holder.position_tv.setVisibility(View.VISIBLE);
            // Position 4 prints as 05 and position 9 as 10; the pattern sets only a minimum width,
            // so position 99 prints as 100.
            DecimalFormat decimalFormat = new DecimalFormat("00");//名次不足2位时以0补足
            holder.position_tv.setText(decimalFormat.format(position + 1));
        }

        holder.name_tv.setText(info.getCompanyName());//内容

        holder.total_tv.setText(info.getValue());


        return convertView;
    }


    static class ViewHolder {
        public FrameLayout position_iv_layout;
        public ImageView position_iv;
        public TextView position_tv;
        public TextView name_tv;
        public TextView total_tv;
    }
}
