/*
 * Drives a picture grid where each cell is an add-photo placeholder, a remote image loaded by URL,
 * or a local image decoded from a URI, chosen by the flags on its PicItem. Taps on a cell and on
 * its close icon reach the caller only as positions, through listeners the caller sets. The
 * AddPhotoDialog is only stored here and handed back by getAddPhotoDialog.
 */
package com.sytavel.pageservice.decorate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class PicListAdapter extends RecyclerView.Adapter<MyViewHolder> {

    /**
     * The backing list is read at bind time and not copied; getPicList returns this same list, so
     * edits made through it appear once the adapter is notified.
     */
    private List<PicItem> mPicList;
    private Context mContext;
    private OnCloseClickListener mOnCloseClickListener;
    private AddPhotoDialog mAddPhotoDialog;

    private OnItemClickListener mOnItemClickListener;




    public PicListAdapter(Context context, List<PicItem> picList, AddPhotoDialog addPhotoDialog) {
        this.mPicList = picList;
        this.mContext = context;
        this.mAddPhotoDialog = addPhotoDialog;


    }

    public AddPhotoDialog getAddPhotoDialog() {
        return mAddPhotoDialog;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new PicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_addpic, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        return mPicList == null ? 0 : mPicList.size();
    }

    public List<PicItem> getPicList() {
        return mPicList ;
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }

    public interface OnCloseClickListener {
        void onCloseClick(int position);
    }


    private class PicViewHolder extends MyViewHolder {
        private ImageView ivPhoto;
        private ImageView ivClose;

        public PicViewHolder(View itemView) {
            super(itemView);
            // Marks each cell's holder as not recyclable, so RecyclerView does not reuse it for a
            // different position.
            setIsRecyclable(false);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivClose = itemView.findViewById(R.id.iv_close);
        }

        @Override
        public void updateViewData(final int position) {
            PicItem picItem = mPicList.get(position);
            // The add-button flag is checked first, and the edit and URI branches apply only to
            // real photos.
            if (picItem.isAddBtn()) { //展示添加照片按钮
                ivPhoto.setImageResource(R.drawable.default_add_pic);
            } else {
                //展示照片
                if (picItem.isEdit()) {//编辑照片
                    // In edit mode the photo already has a URL and is loaded through the image
                    // utility.
                    ImageUtils.displayImage(picItem.getUrl(), ivPhoto);
                } else {
                    // Otherwise the photo is a local URI, decoded into a scaled bitmap during the
                    // bind.
                    Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, picItem.getPicUri());
                    ivPhoto.setImageBitmap(bitmap);
                }


            }

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap does nothing; listeners are read at tap time,
                    // so they can be set after binding.
                    if (mOnCloseClickListener != null) {
                        mOnCloseClickListener.onCloseClick(position);
                    }
                }
            });

            boolean isShowDel = picItem.isShowDel();
            boolean addBtn = picItem.isAddBtn();
            // The placeholder never shows a close icon, whatever isShowDel holds; other cells show
            // it only when isShowDel is true.
            if (addBtn) {
                ivClose.setVisibility(View.GONE);
            } else {
                ivClose.setVisibility(isShowDel ? View.VISIBLE : View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Only the position is reported; the caller looks up the PicItem in the
                        // list from getPicList.
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
