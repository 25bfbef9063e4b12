/*
 * Fills a ListView with media records, each row showing a title, a source name, a publish date and
 * a cover image loaded by Glide. getView reuses rows the list hands back and keeps their child
 * views in a ViewHolder stored as the row's tag, so findViewById runs once per inflated row.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.R;
import com.sytavel.home.bean.MediaCenterInfo;

import java.util.List;

/*
 * 媒体中心：标题、来源、发布日期与封面
 * */
public class MediaCenterLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<MediaCenterInfo.PageRecord> infoList;

    public MediaCenterLvAdapter(Context context, List<MediaCenterInfo.PageRecord> list) {
        this.mContext = context;
        this.infoList = list;
    }

    @Override
    public int getCount() {
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the PageRecord at position, which must be below getCount.
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A null convertView means there is no row to recycle, so a row is inflated and its views
        // are cached in its tag. Otherwise the tag set on that earlier pass is read back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.media_center_lv_item, parent, false);
            viewHolder.title_tv = view.findViewById(R.id.title_tv);
            viewHolder.refer_tv = view.findViewById(R.id.refer_tv);
            viewHolder.date_tv = view.findViewById(R.id.date_tv);
            viewHolder.logo_iv = view.findViewById(R.id.logo_iv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        MediaCenterInfo.PageRecord record = infoList.get(position);
        viewHolder.title_tv.setText(record.getTitle());
        viewHolder.refer_tv.setText(record.getReferName());
        viewHolder.date_tv.setText(record.getPublishDate());
        // The same default drawable is shown while the logo loads and when loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.home_theme_study_default)
                .error(R.drawable.home_theme_study_default);
        // Glide ties each request to its target ImageView, so loading into a recycled row replaces
        // the image still pending for that row's previous record.
        Glide.with(mContext).load(record.getLogo()).apply(requestOptions).into(viewHolder.logo_iv);
        return view;
    }

    static class ViewHolder {
        TextView title_tv;
        TextView refer_tv;
        TextView date_tv;
        ImageView logo_iv;
    }
}
