/*
 * Feeds a ListView with study rows, each holding a description, name, count text and a cover image
 * loaded by Glide. Rows are recycled through the convertView tag: the first call inflates the
 * layout and caches its four views in a ViewHolder, and later calls reuse that holder. Text fields
 * are rewritten on every call, and the cover is reloaded each time, so a recycled row shows only
 * the current item. A null list counts as zero rows.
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
import com.sytavel.home.bean.OVUStudyInfo;

import java.util.List;

/*
 * 主题学习
 * */
public class OVUStudyLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<OVUStudyInfo> infoList;

    public OVUStudyLvAdapter(Context context, List<OVUStudyInfo> list) {
        this.mContext = context;
        this.infoList = list;
    }

    @Override
    public int getCount() {
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Only called for positions below getCount, which is 0 when the list is null.
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // Inflating with the parent but attachToRoot false keeps the layout params of the parent
        // without adding the row twice.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.ovu_study_lv_item, parent, false);
            viewHolder.desc_tv = view.findViewById(R.id.desc_tv);
            viewHolder.name_tv = view.findViewById(R.id.name_tv);
            viewHolder.num_tv = view.findViewById(R.id.num_tv);
            viewHolder.image_iv = view.findViewById(R.id.image_iv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        OVUStudyInfo ovuStudyInfo = infoList.get(position);
        viewHolder.desc_tv.setText(ovuStudyInfo.getDesc());
        viewHolder.name_tv.setText(ovuStudyInfo.getName());
        viewHolder.num_tv.setText(ovuStudyInfo.getNum());

        // Built anew for each row; since placeholder and error use the same drawable, the row
        // shows the default image both while loading and when the cover URL fails.
        RequestOptions requestOptions =
                new RequestOptions()
                        .placeholder(R.drawable.home_theme_study_default)
                        .error(R.drawable.home_theme_study_default);

        // Glide is bound to mContext, and loading into the recycled ImageView replaces the
        // previous row's cover.
        Glide.with(mContext).load(ovuStudyInfo.getCoverimg())
                .apply(requestOptions)
                .into(viewHolder.image_iv);
        return view;
    }


    static class ViewHolder {
        TextView desc_tv;
        TextView name_tv;
        TextView num_tv;
        ImageView image_iv;

        public ViewHolder() {
        }
    }
}
