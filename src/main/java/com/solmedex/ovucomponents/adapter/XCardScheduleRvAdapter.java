/*
 * Shows schedule entries in a RecyclerView, one card per list element, each sized to a third of
 * the usable screen width and labelled with a date, a start–end time and a title.
 * onCreateViewHolder inflates the item layout and the view holder caches its child views.
 * onBindViewHolder then fills those views from the element at the bound position. Taps go to the
 * listener field, which is read at tap time, so a later setListener call also affects cards
 * already bound.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

public class XCardScheduleRvAdapter extends RecyclerView.Adapter<XCardScheduleRvAdapter.XCardScheduleRvViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; after the caller changes this list it must call a notify
     * method so the RecyclerView rebinds.
     */
    private List<XCardInfoTabInfo.DataBean.ScheduleData> infoList;
    private OnItemClickListener listener;

    public XCardScheduleRvAdapter(Context context, List<XCardInfoTabInfo.DataBean.ScheduleData> list, OnItemClickListener lis) {
        this.mContext = context;
        this.infoList = list;
        this.listener = lis;
    }

    @NonNull
    @Override
    public XCardScheduleRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.x_card_schedule_list_item,parent,false);
        return new XCardScheduleRvViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardScheduleRvViewHolder holder, int position) {
        Resources system = Resources.getSystem();
        DisplayMetrics dm = system.getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Usable width is the screen width less 32dp on each side, split into three by integer
        // division: 1080 px at density 3 gives dpToPx(32) = 96 and (1080 - 192) / 3 = 296 px.
        // Screen width comes from the system resources, density from mContext.
        int itemWidth = (screenWidth - dpToPx(32) * 2) / 3;

        Log.e("XCardScheduleRvAdapter", "screenWidth: " + screenWidth);
        Log.e("XCardScheduleRvAdapter", "itemWidth: " + itemWidth);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only the width is overwritten; the height from the inflated layout params stays as it
        // was.
        layoutParams.width = itemWidth;
        holder.itemView.setLayoutParams(layoutParams);

        XCardInfoTabInfo.DataBean.ScheduleData data = infoList.get(position);
        holder.tv_theme.setText(data.getTitle());
        holder.tv_time.setText(data.getStartTime()+"~"+data.getEndTime());
        // Clears text left from whatever element this recycled holder showed before, so a
        // not-today element with a null date shows an empty label.
        holder.tv_date.setText("");

        // 0 means not today and shows a formatted date; any other value shows 今天. intValue()
        // throws NullPointerException if getIsToday returns null.
        if(data.getIsToday().intValue() ==0){
            String dateStr = data.getScheduleDate();

            if(dateStr != null){
                // Expects three dash-separated parts with month and day last; parseInt drops
                // leading zeros, so parts "03" and "05" give 3月5日.
                String[] parts = dateStr.split("-");
                if(parts.length == 3){
                    String getMonth = parts[1];
                    String getDayOfMonth = parts[2];

                    try{
                        int month = Integer.parseInt(getMonth);
                        int dayOfMonth = Integer.parseInt(getDayOfMonth);
                        holder.tv_date.setText(month+"月"+dayOfMonth+"日");
                    }catch (NumberFormatException e){
                        Log.e("XCardScheduleRvAdapter", "非法数字格式");
                        holder.tv_date.setText(dateStr);
                    }
                }else {
                    // Any other number of parts also shows the raw string unchanged.
                    holder.tv_date.setText(dateStr);
                }
            }
        }else {
            holder.tv_date.setText("今天");
        }

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("XCardScheduleRvAdapter", "onClick:");
                if(listener != null){
                    // The position is read when tapped rather than captured at bind, so it follows
                    // moves; it is RecyclerView.NO_POSITION (-1) once the holder has been removed.
                    listener.onClick(v,holder.getAdapterPosition());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so an adapter built with null shows nothing.
        return infoList == null ? 0 : infoList.size();
    }

    public static class XCardScheduleRvViewHolder extends RecyclerView.ViewHolder {

        TextView tv_date;
        TextView tv_time;
        TextView tv_theme;
        LinearLayout item_layout,ll_content;

        public XCardScheduleRvViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_date);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_theme = itemView.findViewById(R.id.tv_theme);
            ll_content = itemView.findViewById(R.id.ll_content);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Uses the context's density and rounds to nearest by adding 0.5 before truncating: 5dp at
     * density 1.5 is 7.5 + 0.5 = 8 px.
     */
    public int dpToPx(float dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + 0.5f);
        Log.e("XCardScheduleRvAdapter", "px: "+px);
        return px;
    }
}
