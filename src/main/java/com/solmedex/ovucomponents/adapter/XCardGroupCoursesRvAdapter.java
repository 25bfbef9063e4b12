/*
 * Shows group courses as RecyclerView items, each with a cover image, a name and a learning count.
 * onCreateViewHolder inflates the item layout, and the holder finds its three views once.
 * onBindViewHolder fills them from the course at that position and loads the image with Glide. A
 * tap anywhere on the item reports only the item's position to an optional listener.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

public class XCardGroupCoursesRvAdapter extends RecyclerView.Adapter<XCardGroupCoursesRvAdapter.XCardGroupCoursesRvViewHolder> {

    private Context mContext;
    /**
     * The caller's list is used directly; null is treated as empty by getItemCount.
     */
    private List<XCardInfoTabInfo.DataBean.GroupCourseListData> infoList;
    private OnItemClickListener listener;

    public XCardGroupCoursesRvAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.GroupCourseListData> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @Override
    public XCardGroupCoursesRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_group_courses_rv_item, parent, false);
        return new XCardGroupCoursesRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final XCardGroupCoursesRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.GroupCourseListData itemData = infoList.get(position);
        holder.name_tv.setText(itemData.getName());
        // The count is inserted through %s ahead of a fixed suffix, so any value prints, and a
        // null count appears as the text "null".
        holder.learning_count_tv.setText(String.format("%s人学习", itemData.getLearningCount()));
        // Glide ties the request to mContext and replaces any earlier request on this ImageView,
        // so a recycled item does not keep a stale image. The default drawable is shown while
        // loading and when the load fails.
        Glide.with(mContext).load(itemData.getImage()).error(R.drawable.x_card_default_img).placeholder(R.drawable.x_card_default_img).into(holder.image_iv);
        // The whole item view is the click target, and the listener receives the position but not
        // the view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it reflects moves; it is NO_POSITION
                    // (-1) if the item is no longer bound.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Holds the image, name and count views found once per inflated item.
     */
    public static class XCardGroupCoursesRvViewHolder extends RecyclerView.ViewHolder {

        ImageView image_iv;
        TextView name_tv;
        TextView learning_count_tv;

        public XCardGroupCoursesRvViewHolder(View view) {
            super(view);
            image_iv = view.findViewById(R.id.image_iv);
            name_tv = view.findViewById(R.id.name_tv);
            learning_count_tv = view.findViewById(R.id.learning_count_tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
