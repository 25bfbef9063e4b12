/*
 * Shows address book entries in a RecyclerView, one name line per entry, and reports taps on the
 * name to a registered listener with the whole data bean. Binding is handed to the holder's
 * updateView, which reads the adapter's current list by position. setList only swaps the reference
 * and does not notify, so the caller must refresh the adapter afterwards for the rows to change.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.http.bean.response.AddressListResp;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {
    private final Context mContext;
    private List<AddressListResp.DataBean> mList;
    private OnItemClickListener mListener;

    public AddressListAdapter(Context mContext, List<AddressListResp.DataBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_name, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.updateView(position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }


    /**
     * An inner, non-static class so it can read the adapter's mList and mListener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);

        }

        public void updateView(int position) {

            final AddressListResp.DataBean dataBean = mList.get(position);
            // Name N with department D shows "N(D)"; an empty or null department shows just "N".
            tvName.setText(dataBean.getName() + (TextUtils.isEmpty(dataBean.getDeptName()) ? "" : ("(" + dataBean.getDeptName() + ")")));
            // The listener captures the bean rather than the position, so a click reports the item
            // that was bound to this row.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives clicks.
                    if (mListener != null) {
                        mListener.onItemClick(dataBean);
                    }
                }
            });
        }
    }

    public void setList(List<AddressListResp.DataBean> list) {
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(AddressListResp.DataBean bean);
    }
}
