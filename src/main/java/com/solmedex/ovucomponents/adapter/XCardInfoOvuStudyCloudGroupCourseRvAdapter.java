/*
 * A RecyclerView adapter that lists group courses. Each row shows an image, the course name and a
 * learner count, and the name's width is capped after layout to fit its title row. Images load
 * through Glide with a default drawable as both the placeholder and the error image. A row click
 * sends the row's adapter position to the listener.
 */
package com.solmedex.ovucomponents.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

public class XCardInfoOvuStudyCloudGroupCourseRvAdapter extends RecyclerView.Adapter<XCardInfoOvuStudyCloudGroupCourseRvAdapter.XCardGroupCoursesRvViewHolder> {
    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.GroupCourseListData> infoList;
    private OnItemClickListener listener;

    public XCardInfoOvuStudyCloudGroupCourseRvAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.GroupCourseListData> infoList,
                                                      OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardGroupCoursesRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_info_ovu_study_cloud_group_course_rv_item, parent, false);
        return new XCardGroupCoursesRvViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull XCardGroupCoursesRvViewHolder holder, @SuppressLint("RecyclerView") int position) {
        XCardInfoTabInfo.DataBean.GroupCourseListData data = infoList.get(position);

        holder.name_tv.setText(data.getName());
        // The cap is posted so that it runs after layout, when title_ll has a real width. Reading
        // the width straight away during binding could return 0.
        holder.name_tv.post(new Runnable() {
            @Override
            public void run() {
                // 6 dp is converted to pixels for this screen. At density 2 that is 12 px, so a
                // 300 px title row caps the name at 288 px.
                float paddingR = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, mContext.getResources().getDisplayMetrics());
                float mWidth = holder.title_ll.getWidth()-paddingR;
                // The float is truncated to int, and the cap is worked out again on every bind
                // because a recycled holder can get a new width.
                holder.name_tv.setMaxWidth((int)mWidth);
            }
        });
        // The count is turned into a string and joined to a fixed suffix, in the same way as the
        // company course list.
        holder.learning_count_tv.setText(data.getLearningCount()+"人学习");
        // The default image covers both loading and failure, so a recycled row never keeps an old
        // picture.
        Glide.with(mContext)
                .load(data.getImage())
                .error(R.drawable.x_card_default_img)
                .placeholder(R.drawable.x_card_default_img)
                .into(holder.image_iv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // The position is read when the click happens. It can be
                    // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return infoList == null ? 0 : infoList.size();
    }

    public static class XCardGroupCoursesRvViewHolder extends RecyclerView.ViewHolder{
        ImageView unread_dot;
        ImageView image_iv;
        LinearLayout title_ll;
        TextView name_tv;
        TextView learning_count_tv;

        public XCardGroupCoursesRvViewHolder(View itemView) {
            super(itemView);
            // title_ll is the row whose measured width limits name_tv in onBindViewHolder.
            title_ll = (LinearLayout) itemView.findViewById(R.id.title_ll);
            unread_dot = (ImageView)itemView.findViewById(R.id.unread_dot);
            image_iv = (ImageView) itemView.findViewById(R.id.image_iv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            learning_count_tv = (TextView) itemView.findViewById(R.id.learning_count_tv);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
