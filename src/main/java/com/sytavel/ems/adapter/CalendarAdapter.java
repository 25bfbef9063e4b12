/*
 * Renders each DayMarker as a day cell in a RecyclerView. The marker's status picks the cell
 * background, its selected flag picks the selection background, and its enable flag and text set
 * up the day label. A tap hands the marker to an optional OnDateItemClickListener. Every row uses
 * the single NormalViewHolder type, which reads its marker from the shared mList at bind time.
 */
package com.sytavel.ems.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ems.inteface.OnDateItemClickListener;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.view.DayMarker;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MyViewHolder> {

    private Context mContext;
    private List<DayMarker> mList;
    /**
     * Optional, and taps are ignored while it is null. It can be set after binding because the
     * click handler reads this field at tap time.
     */
    private OnDateItemClickListener mOnItemClickListener;

    public CalendarAdapter(Context context, List<DayMarker> list) {
        mContext = context;
        mList = list;
        Log.e("devlog: ", "CalendarAdapter mList = " + mList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ignores viewType: every cell is a NormalViewHolder, inflated without attaching to the
        // parent because RecyclerView attaches it.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.update(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnDateItemClickListener(OnDateItemClickListener onDateItemClickListener) {
        mOnItemClickListener = onDateItemClickListener;
    }


    /**
     * Base holder whose update binds the cell for one adapter position; onBindViewHolder only
     * delegates to it.
     */
    abstract class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }

        abstract void update(int position);
    }

    private class NormalViewHolder extends MyViewHolder {
        private TextView tvDay;
        private RelativeLayout rlBg, rlSelectBg;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvDay = (TextView) itemView.findViewById(R.id.tv_day);
            rlBg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            rlSelectBg = (RelativeLayout) itemView.findViewById(R.id.rl_select_bg);
        }

        @Override
        void update(int position) {
            final DayMarker item = mList.get(position);

            // Every branch sets the background explicitly, including null for plain statuses,
            // because a recycled holder otherwise keeps what a previous day set.
            switch (item.getStatus()) {
                case 0:
                    rlBg.setBackgroundDrawable(null);
                    break;
                // Statuses 1 and 8 share the same background resource.
                case 1:
                    rlBg.setBackgroundResource(R.drawable.shape_stroke_ffebac6c_circle_w30_h30);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:  //正常显示
                    rlBg.setBackgroundDrawable(null);
                    break;
                case 6:
                    rlBg.setBackgroundDrawable(null);
                    break;
                case 7:
                    rlBg.setBackgroundDrawable(null);
                    break;
                case 8: //漏打卡显示
                    rlBg.setBackgroundResource(R.drawable.shape_stroke_ffebac6c_circle_w30_h30);
                    break;
                // Status 10 paints the marker's own color, converted by ImageUtils.returnColorF.
                case 10:
                    rlBg.setBackgroundColor(ImageUtils.returnColorF(item.getColor()));
                    break;
                default:
                    rlBg.setBackgroundDrawable(null);
                    break;
            }

            // Both branches set a drawable, so a reused holder never shows a stale selection.
            if (item.isSelected()) {
                rlSelectBg.setBackgroundResource(R.drawable.shape_oval_solid_ffeeeeee_w30_h30);
            } else {
                rlSelectBg.setBackgroundResource(R.drawable.shape_oval_solid_white_w30_h30);
            }
            tvDay.setEnabled(item.isEnable());
            itemView.setEnabled(item.isEnable());

            tvDay.setText(item.getText());

            // A fresh listener is attached on each bind and captures this position's marker, so a
            // recycled cell reports the day it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("DDW", "onClick item = " + item.toString());
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDateItemClick(item);
                    }
                }
            });
        }
    }
}
