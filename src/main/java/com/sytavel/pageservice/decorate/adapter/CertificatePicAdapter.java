/*
 * Fills a certificate's picture grid from a list of image URLs, loading each into an ImageView and
 * opening a dialog for the tapped URL. One ImageDialog is made per adapter and reused for every
 * tap, with its URL replaced before each show.
 */
package com.sytavel.pageservice.decorate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.pagemine.enterprise.dialog.ImageDialog;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

class CertificatePicAdapter extends RecyclerView.Adapter<CertificatePicAdapter.MyViewHolder> {
    private final Context mContext;
    private final List<String> mUrls;
    private final ImageDialog imageDialog;

    public CertificatePicAdapter(Context context,List<String> certificateUrls){
        mContext = context;
        mUrls = certificateUrls;
        imageDialog = new ImageDialog(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_certificate_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The image is loaded by URL through the shared image utility each time the cell is bound.
        ImageUtils.displayImage(mUrls.get(position), holder.ivPic);
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the bound position and reads the URL again when tapped, so
                // it shows whatever the list holds at that index at that moment.
                imageDialog.setImageUrl(mUrls.get(position));
                imageDialog.show();
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null URL list yields zero cells rather than failing.
        return mUrls == null ? 0 : mUrls.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPic;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }

    }
}
