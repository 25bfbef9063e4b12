/*
 * Binds a list of address entries to RecyclerView rows that each show the entry's name. Tapping a
 * row's name passes that row's DataBean to the listener set through setOnItemClickListener; with
 * no listener the tap does nothing. setList replaces the list that getItemCount and updateView
 * read.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.AddressListResp;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {

    private final Context mContext;
    private List<AddressListResp.DataBean> mList;
    private OnItemClickListener mListener;

    public AddressListAdapter(Context context, List<AddressListResp.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false lets the row take the parent's
        // layout parameters, while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address_name, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateView(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        public void updateView(int position) {
            // The bean is final, so the click listener below keeps the entry bound now and does
            // not read the list again at tap time.
            final AddressListResp.DataBean dataBean = mList.get(position);
            LogUtils.LogD("updateView", "dataBean = " + dataBean.toString());
            tvName.setText(dataBean.getName());
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(dataBean);
                    }
                }
            });
        }

    }

    public void setList(List<AddressListResp.DataBean> list) {
        // Only the reference changes; the rows on screen update once the caller notifies the
        // adapter.
        this.mList = list;
    }

    /**
     * 设置item的点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 选中item事件
     */
    public interface OnItemClickListener {
        void onItemClick(AddressListResp.DataBean dataBean);
    }

}
