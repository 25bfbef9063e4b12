/*
 * A RecyclerView adapter that lists company courses. Each row shows an image, the course name and
 * a learner count. Images load through Glide, with the same default drawable as both the
 * placeholder and the error image. A row click sends the row's adapter position to the listener.
 */
package com.solmedex.ovucomponents.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

public class XCardInfoOvuStudyCloudCompanyCourseRvAdapter extends RecyclerView.Adapter<XCardInfoOvuStudyCloudCompanyCourseRvAdapter.XCardCompanyCoursesRvViewHolder> {
    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.CompanyCourseListData> infoList;
    private OnItemClickListener listener;

    /**
     * The list is held by reference, not copied, so it is the list that getItemCount and
     * onBindViewHolder read.
     */
    public XCardInfoOvuStudyCloudCompanyCourseRvAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.CompanyCourseListData> infoList,
                                                        OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardCompanyCoursesRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_info_ovu_study_cloud_company_course_rv_item, parent, false);
        return new XCardCompanyCoursesRvViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull XCardCompanyCoursesRvViewHolder holder, @SuppressLint("RecyclerView") int position) {
        XCardInfoTabInfo.DataBean.CompanyCourseListData data = infoList.get(position);

        holder.name_tv.setText(data.getName());
        // The count is turned into a string and joined to a fixed suffix. For a count of 12 the
        // text is "12" followed by that suffix.
        holder.learning_count_tv.setText(data.getLearningCount()+"人学习");
        // Glide shows the default image while loading and keeps it if the load fails, so a
        // recycled row does not keep showing the previous course's picture.
        Glide.with(mContext)
                .load(data.getImage())
                .error(R.drawable.x_card_default_img)
                .placeholder(R.drawable.x_card_default_img)
                .into(holder.image_iv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // The position is read when the click happens, so it follows later changes to
                    // the adapter. It can be RecyclerView.NO_POSITION (-1) if the holder is no
                    // longer bound.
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

    /**
     * Holds the three views that are found once per inflated row, so binding does not need to look
     * them up again.
     */
    public static class XCardCompanyCoursesRvViewHolder extends RecyclerView.ViewHolder{
        ImageView image_iv;
        TextView name_tv;
        TextView learning_count_tv;

        public XCardCompanyCoursesRvViewHolder(View itemView) {
            super(itemView);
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
