/*
 * Shows first-level service categories as a row of text tabs and reports taps to an optional
 * listener. Each bind sets a tab's text from the node's map and its selected state from the node's
 * own isSelected flag. This adapter never changes that flag, so which tab looks selected changes
 * only when the list's flags change and the rows are rebound.
 */
package com.sytavel.pageservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.FirstNode;
import com.sytavel.http.bean.response.NodeInfo;

import java.util.List;

public class ServiceNavAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<FirstNode> mList;

    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public ServiceNavAdapter(Context context, List<FirstNode> mServiceList) {
        this.mContext = context;
        this.mList = mServiceList;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_service_nav, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public class NormalViewHolder extends MyViewHolder {
        private TextView tvServiceName;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvServiceName = itemView.findViewById(R.id.tv_service_name);
        }

        @Override
        public void updateViewData(final int position) {
            FirstNode firstNode = mList.get(position);

            NodeInfo nodeInfo = firstNode.getMap();
            // A node without a map skips the text, selection and click setup for that row.
            if (nodeInfo == null) {
                return;
            }
            tvServiceName.setSelected(firstNode.isSelected());
            tvServiceName.setText(nodeInfo.getServiceName());

            // The position passed on is the one captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position of a tapped tab.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
