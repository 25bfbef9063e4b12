/*
 * Shows a grid of pictures in which each item is an add button, an uploaded picture loaded by URL,
 * or a local picture decoded from its URI. Taps on a picture and on its close icon are passed by
 * position to listeners the caller sets, and with no listener set those taps do nothing. The list
 * is held by reference and returned by getPicList, and the AddPhotoDialog is only stored and
 * handed back. Adding and removing items is therefore left to the caller, who then notifies the
 * adapter.
 */
package com.sytavel.decorate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class PicListAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<PicItem> mPicList;

    private OnItemClickListener mOnItemClickListener;
    private OnCloseClickListener mOnCloseClickListener;
    private AddPhotoDialog mAddPhotoDialog;

    public AddPhotoDialog getAddPhotoDialog() {
        return mAddPhotoDialog;
    }

    public PicListAdapter(Context context, List<PicItem> picList, AddPhotoDialog addPhotoDialog) {
        mPicList = picList;
        mContext = context;
        mAddPhotoDialog = addPhotoDialog;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_addpic, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells.
        return mPicList == null ? 0 : mPicList.size();
    }

    /**
     * Returns the same list the adapter displays, so edits made through it change what is shown
     * once the adapter is notified.
     */
    public List<PicItem> getPicList() {
        return mPicList;
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnCloseClickListener {
        void onCloseClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class PicViewHolder extends MyViewHolder {

        private ImageView ivPhoto;
        private ImageView ivClose;

        public PicViewHolder(View itemView) {
            super(itemView);

            // Holders are kept out of the recycle pool, so each cell's views stay tied to the
            // holder that created them.
            setIsRecyclable(false);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
        }

        @Override
        public void updateViewData(final int position) {
            PicItem picItem = mPicList.get(position);
            // The add-button check comes first, so an item flagged as both add button and edit
            // shows the add icon.
            if (picItem.isAddBtn()) {
                ivPhoto.setImageResource(R.drawable.default_add_pic);
            } else if(picItem.isEdit()){
                ImageUtils.displayImage(picItem.getUrl(), ivPhoto);
            } else {
                // A local picture is decoded from its URI as a scaled bitmap each time the cell is
                // bound, instead of being loaded by URL.
                Bitmap scaledBitmap = ImageUtils.getScaledBitmap(mContext, picItem.getPicUri());
                ivPhoto.setImageBitmap(scaledBitmap);
            }
            // The position is fixed when the cell is bound, so after the list changes the cell has
            // to be bound again for the close tap to report the right index.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCloseClickListener != null) {
                        mOnCloseClickListener.onCloseClick(position);
                    }
                }
            });

            boolean isShowDel = picItem.isShowDel();
            // The add button never shows the close icon, whatever its show-delete flag says; other
            // items show it only when that flag is set.
            if (picItem.isAddBtn()) {
                ivClose.setVisibility(View.GONE);
            } else {
                ivClose.setVisibility(isShowDel ? View.VISIBLE : View.GONE);
            }

            // The whole cell reports the same captured position, so a tap on the third cell calls
            // onItemClick(2).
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

}
