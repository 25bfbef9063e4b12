/*
 * Shows first-level service names as a navigation list and reports taps by position to an optional
 * listener. The highlighted entry comes only from each FirstNode's isSelected, shown through the
 * view's selected state. The adapter never changes that flag itself.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.FirstNode;
import com.sytavel.http.bean.response.NodeInfo;

import java.util.List;

public class ServiceNavAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<FirstNode> mList;
    private OnItemClickListener mOnItemClickListener;

    public ServiceNavAdapter(Context ctx, List<FirstNode> list) {
        this.mContext = ctx;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_service_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public class NormalViewHolder extends MyViewHolder {
        private TextView tvServiceName;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvServiceName = (TextView) itemView.findViewById(R.id.tv_service_name);
        }

        @Override
        public void updateViewData(final int position) {
            FirstNode firstNode = mList.get(position);
            NodeInfo nodeInfo = firstNode.getMap();
            // Rows whose node has no map are left as they were, with no text or handler set on
            // this bind.
            if (nodeInfo == null) return;

            // The selected state lets state-based drawables or colors on the text view mark the
            // current entry.
            tvServiceName.setSelected(firstNode.isSelected());
            tvServiceName.setText(nodeInfo.getServiceName());

            // position is fixed at bind time, but the listener null check runs at click time, so a
            // listener set after binding still receives clicks.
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
     * Safe to call after rows are bound, because each click reads this field anew.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
