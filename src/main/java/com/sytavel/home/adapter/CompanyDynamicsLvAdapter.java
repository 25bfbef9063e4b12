/*
 * Fills a ListView with company news items, each showing its subject, creation date, preview count
 * and a read or unread tag. Rows are recycled through a holder stored in the view tag. Because of
 * that, each bind resets every field, including both tag visibilities, so no state leaks from an
 * earlier item.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.bean.CompanyDynamicsInfo;

import java.util.List;

/**
 * 企业动态
 */
public class CompanyDynamicsLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<CompanyDynamicsInfo.RecordData> infoList;

    public CompanyDynamicsLvAdapter(Context context, List<CompanyDynamicsInfo.RecordData> infoList) {
        this.mContext = context;
        this.infoList = infoList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of failing.
        int cnt = 0;
        if (infoList == null)
            cnt = 0;
        else
            cnt = infoList.size();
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

        CompanyDynamicsLvAdapter.ViewHolder holder = null;
        // Only a fresh row is inflated and has its views looked up; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new CompanyDynamicsLvAdapter.ViewHolder();
            View view = LayoutInflater.from(mContext).inflate(R.layout.company_dynamics_lv_item, parent, false);
            holder.desc_tv = (TextView) view.findViewById(R.id.desc_tv);
            holder.time_tv = (TextView) view.findViewById(R.id.time_tv);
            holder.num_tv = (TextView) view.findViewById(R.id.num_tv);
            holder.read_tag_tv = (TextView) view.findViewById(R.id.read_tag_tv);
            holder.unread_tag_tv = (TextView) view.findViewById(R.id.unread_tag_tv);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (CompanyDynamicsLvAdapter.ViewHolder) convertView.getTag();
        }

        CompanyDynamicsInfo.RecordData info = infoList.get(position);

        holder.desc_tv.setText(info.getDocSubject());
        holder.time_tv.setText(info.getDocCreateDate());
        holder.num_tv.setText(info.getPreviewCnt());
        // Only an isRead value of 1 counts as read; 0 or any other value shows the unread tag, and
        // the two tags are never visible together.
        holder.read_tag_tv.setVisibility(info.getIsRead() == 1 ? View.VISIBLE : View.GONE);
        holder.unread_tag_tv.setVisibility(info.getIsRead() == 1 ? View.GONE : View.VISIBLE);

        return convertView;
    }


    /**
     * Caches the five views of one row so scrolling avoids repeated findViewById lookups.
     */
    static class ViewHolder {
        public TextView desc_tv;
        public TextView time_tv;
        public TextView num_tv;
        public TextView read_tag_tv;
        public TextView unread_tag_tv;
    }
}
