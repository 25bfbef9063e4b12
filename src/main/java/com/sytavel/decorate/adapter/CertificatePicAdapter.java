/*
 * Fills a certificate grid with images loaded by URL and opens a larger view when a cell is
 * tapped. One ImageDialog is created per adapter and shared by every cell; a tap sets its URL and
 * shows it.
 */
package com.sytavel.decorate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.enterprise.dialog.ImageDialog;
import com.sytavel.utils.ImageUtils;

import java.util.List;

class CertificatePicAdapter extends RecyclerView.Adapter<CertificatePicAdapter.MyViewHolder> {

    private final Context mContext;
    private final List<String> mUrls;
    private final ImageDialog imageDialog;

    public CertificatePicAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
        // The dialog is built once with the adapter's context, so each tap only changes its URL
        // instead of creating a new dialog.
        imageDialog = new ImageDialog(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_certificate_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ImageUtils.displayImage(mUrls.get(position), holder.ivPic);
        // A fresh listener is attached on every bind and captures that bind's position, so a
        // reused cell opens the URL it now shows.
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.setImageUrl(mUrls.get(position));
                imageDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null URL list yields zero cells.
        return mUrls == null ? 0 : mUrls.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;

        public MyViewHolder(View view) {
            super(view);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }

}
