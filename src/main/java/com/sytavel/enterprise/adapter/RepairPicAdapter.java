/*
 * Shows repair photos in a RecyclerView, one URL per row, and opens a tapped photo in an
 * ImageDialog. The constructor builds a single dialog that every row shares. Each tap sets the
 * dialog's URL before showing it, so the dialog always displays the photo tapped last.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.enterprise.dialog.ImageDialog;
import com.sytavel.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.List;

/**
 * @Description: 物业 报修图片
 */
public class RepairPicAdapter extends RecyclerView.Adapter<RepairPicAdapter.MyViewHolder> {

    private final Context mContext;
    private final List<String> mList;
    /**
     * One dialog serves all rows and is built with the context given to the adapter.
     */
    private final ImageDialog imageDialog;

    public RepairPicAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.imageDialog = new ImageDialog(this.mContext);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_repair_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The URL is final, so the click listener below keeps the URL of the row as it is bound
        // now.
        final String picUrl = mList.get(position);
        LogUtils.LogD("", "pic = " + picUrl);

        ImageUtils.displayImage(picUrl, holder.ivPic);

        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.LogD("", "onClick pic = " + picUrl);
                // The URL is set before show so that the shared dialog opens on the tapped photo
                // and not on the previous one.
                imageDialog.setImageUrl(picUrl);
                imageDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);

        }
    }

}
