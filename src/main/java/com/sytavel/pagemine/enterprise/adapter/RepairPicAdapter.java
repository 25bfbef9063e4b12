/*
 * Shows a RecyclerView of picture URLs, loading each into the iv_pic image of an item_repair_pic
 * row. Tapping a row hands its URL to a single ImageDialog, built once in the constructor, and
 * shows it.
 */
package com.sytavel.pagemine.enterprise.adapter;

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
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.List;

public class RepairPicAdapter extends RecyclerView.Adapter<RepairPicAdapter.MyViewHolder> {
    private final Context mContext;
    /**
     * Kept by reference, not copied, so edits to the caller's list appear after a notify call; a
     * null list gives zero rows.
     */
    private final List<String> mList;
    /**
     * One dialog serves every row; each tap overwrites its URL before showing, so it always shows
     * the picture tapped last.
     */
    private final ImageDialog imageDialog;

    public RepairPicAdapter(Context context, List<String> picList) {
        mContext = context;
        mList = picList;
        imageDialog = new ImageDialog(context);
    }

    @NonNull
    @Override
    public RepairPicAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RepairPicAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_repair_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RepairPicAdapter.MyViewHolder holder, int position) {
        final String picUrl = mList.get(position);
        LogUtils.LogD("", "pic = " + picUrl);
        ImageUtils.displayImage(picUrl, holder.ivPic);
        // The listener captures this row's picUrl, so a recycled holder gets a fresh listener with
        // the new URL on each bind.
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.LogD("", "onClick pic = " + picUrl);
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
        /**
         * Looked up once per holder, so binding reuses it instead of searching the row on every
         * scroll.
         */
        private ImageView ivPic;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
