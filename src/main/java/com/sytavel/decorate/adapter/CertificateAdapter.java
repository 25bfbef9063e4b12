/*
 * Shows a list of certificate groups, each row holding a type name above a three-column grid of
 * pictures. Each row's holder sets up its grid layout once when it is created. On each bind the
 * adapter passes the position to the holder, which reads the item from the shared list and builds
 * a new CertificatePicAdapter for that item's URLs.
 */
package com.sytavel.decorate.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CertificateItem;

import java.util.List;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.MyViewHolder> {

    private final Context mContext;
    private List<CertificateItem> mItemBeans;

    public CertificateAdapter(Context context, List<CertificateItem> itemBeans) {
        mContext = context;
        mItemBeans = itemBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return mItemBeans == null ? 0 : mItemBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvGrid;
        private TextView tvTypeName;

        public MyViewHolder(View view) {
            super(view);
            tvTypeName = (TextView) view.findViewById(R.id.tv_type_name);
            rvGrid = (RecyclerView) view.findViewById(R.id.rv_grid);
            // The grid's layout manager is set once per holder, so binding only swaps the grid's
            // adapter and does not rebuild its layout.
            rvGrid.setLayoutManager(new GridLayoutManager(mContext, 3));
        }

        public void updateViewData(int position) {
            CertificateItem certificateItem = mItemBeans.get(position);
            // A new picture adapter is made on every bind, so a reused row never keeps the
            // pictures of the item it showed before.
            CertificatePicAdapter certificatePicAdapter = new CertificatePicAdapter(
                    mContext, certificateItem.getCertificateUrls());
            rvGrid.setAdapter(certificatePicAdapter);
            tvTypeName.setText(certificateItem.getCertificateName());
        }
    }

}
