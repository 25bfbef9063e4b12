/*
 * Binds a RecyclerView of company courses, each row showing the course image, name and a
 * learner-count line, and reports taps to an OnItemClickListener by adapter position. Holders are
 * inflated once and rebound as rows scroll, so every bind sets all three views to avoid leftovers
 * from the previous row. A null list is treated as empty, so the adapter can exist before data is
 * loaded.
 */
package com.solmedex.ovucomponents.adapter;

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

public class XCardCompanyCoursesRvAdapter extends RecyclerView.Adapter<XCardCompanyCoursesRvAdapter.XCardCompanyCoursesRvViewHolder> {
    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.CompanyCourseListData> infoList;
    private OnItemClickListener listener;

    public XCardCompanyCoursesRvAdapter(Context context, List<XCardInfoTabInfo.DataBean.CompanyCourseListData> list, OnItemClickListener listener) {
        this.mContext = context;
        this.infoList = list;
        this.listener = listener;
    }
    @NonNull
    @Override
    public XCardCompanyCoursesRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.x_card_company_courses_rv_item, parent, false);
        return new XCardCompanyCoursesRvViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardCompanyCoursesRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.CompanyCourseListData info = infoList.get(position);
        holder.name_tv.setText(info.getName());
        // The count is inserted with %s, so a count of 12 produces "12人学习", and a null count is
        // printed as "null" by String.format.
        holder.learning_count_tv.setText(String.format("%s人学习", info.getLearningCount()));
        // The default image is shown both while loading and when the load fails, which also
        // replaces any image left over from the holder's previous row.
        Glide.with(mContext).load(info.getImage()).error(R.drawable.x_card_default_img).placeholder(R.drawable.x_card_default_img).into(holder.image_iv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time so the reported index follows later moves.
                    // It is -1 if the row was removed before the tap was handled.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return infoList == null ? 0 : infoList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnItemClickListener {
        public void onClick(int i);
    }

    public static class XCardCompanyCoursesRvViewHolder extends RecyclerView.ViewHolder {
        ImageView image_iv;
        TextView name_tv, learning_count_tv;

        public XCardCompanyCoursesRvViewHolder(@NonNull View itemView) {
            super(itemView);
            image_iv = itemView.findViewById(R.id.image_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            learning_count_tv = itemView.findViewById(R.id.learning_count_tv);
        }
    }
}
