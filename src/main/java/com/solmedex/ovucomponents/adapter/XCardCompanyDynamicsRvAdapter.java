/*
 * Binds a RecyclerView of company news records, each row showing a subject, a creation date and an
 * unread dot, and forwards taps to the listener by adapter position. The title's maximum width is
 * set only after layout, so the title is bounded by its surrounding row rather than growing with
 * its text. A null list is treated as empty.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardNewsInfo;
import com.solmedex.ovucomponents.util.DesignUtil;

import java.util.List;

public class XCardCompanyDynamicsRvAdapter extends RecyclerView.Adapter<XCardCompanyDynamicsRvAdapter.XCardNewsRvViewHolder> {
    private Context mContext;
    private List<XCardNewsInfo.RecordData> infoList;
    private OnItemClickListener listener;

    public XCardCompanyDynamicsRvAdapter(Context context, List<XCardNewsInfo.RecordData> list, OnItemClickListener listener) {
        this.mContext = context;
        this.infoList = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardNewsRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.x_card_company_dynamics_rv_item, parent, false);
        return new XCardNewsRvViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardNewsRvViewHolder holder, int position) {
        XCardNewsInfo.RecordData info = infoList.get(position);
        holder.title_tv.setText(info.getDocSubject());
        // The width of title_ll is 0 until the row has been measured and laid out, so the limit is
        // computed in a posted Runnable that runs after that pass. For example, a 300px title_ll
        // minus 6dp at density 2 (12px) leaves a 288px maximum.
        holder.title_tv.post(new Runnable() {
            @Override
            public void run() {
                float width = holder.title_ll.getWidth() - DesignUtil.dp2px(mContext, 6f);
                holder.title_tv.setMaxWidth((int) width);
            }
        });
        // The dot is hidden only when isRead is exactly 1; 0 or any other value shows it.
        holder.unread_dot.setVisibility(info.isRead == 1 ? View.GONE : View.VISIBLE);
        holder.time_tv.setText(info.getDocCreateDate());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after moves and is -1 for a removed row.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return infoList == null ? 0 : infoList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnItemClickListener {
        public void onClick(int pos);
    }

    public static class XCardNewsRvViewHolder extends RecyclerView.ViewHolder {
        LinearLayout title_ll;
        TextView title_tv;
        ImageView unread_dot;
        TextView time_tv;

        public XCardNewsRvViewHolder(@NonNull View itemView) {
            super(itemView);
            title_ll = itemView.findViewById(R.id.title_ll);
            title_tv = itemView.findViewById(R.id.title_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            unread_dot = itemView.findViewById(R.id.unread_dot);
        }
    }
}
