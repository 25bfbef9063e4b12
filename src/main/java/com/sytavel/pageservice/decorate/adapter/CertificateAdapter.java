/*
 * Shows a list of certificate groups, where each row, inflated from item_certificate, shows the
 * group's name and lays out its picture URLs in a three-column grid backed by a
 * CertificatePicAdapter. The adapter and its holders share the context and item list given at
 * construction. onBindViewHolder only passes the position to the holder, which reads the item
 * itself.
 */
package com.sytavel.pageservice.decorate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CertificateItem;

import java.util.List;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.MyViewHolder>  {
    private final Context mContext;
    /**
     * Read on each bind and not copied, so changes to the caller's list appear once the adapter is
     * notified; a null list counts as empty.
     */
    private List<CertificateItem> mItemBeans;

    public CertificateAdapter(Context context, List<CertificateItem> itemBeans){
        mContext = context;
        mItemBeans = itemBeans;
    }

    @NonNull
    @Override
    public CertificateAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CertificateAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateAdapter.MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        return mItemBeans == null ? 0 : mItemBeans.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvGrid;

        private TextView tvTypeName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
            rvGrid = itemView.findViewById(R.id.rv_grid);
            // The grid's layout manager is set once per holder; only its adapter is replaced when
            // the holder is bound again.
            rvGrid.setLayoutManager(new GridLayoutManager(mContext, 3));
        }


        public void updateViewData(final int position) {
            CertificateItem item = mItemBeans.get(position);

            // A new picture adapter, with its own image dialog, is built on every bind so the grid
            // matches the item at this position.
            CertificatePicAdapter adapter = new CertificatePicAdapter(mContext, item.getCertificateUrls());
            rvGrid.setAdapter(adapter);

            tvTypeName.setText(item.getCertificateName());


        }

    }
}
