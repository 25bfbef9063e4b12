/*
 * Shows a list of picture tiles in a RecyclerView: an "add" tile, pictures loaded from a URL, or
 * pictures scaled from a local Uri. Each tile may show a close icon. Taps on the tile or on its
 * close icon are passed to optional listeners as the tile's position, and the host decides what to
 * do with them.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.bean.PicItem;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class PicListAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<PicItem> mPicList;
    private OnCloseClickListener mOnCloseClickListener;
    private OnItemClickListener mOnItemClickListener;

    public PicListAdapter(Context context, List<PicItem> picList) {
        mPicList = picList;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new PicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_addpic, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        viewHolder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no tiles instead of failing.
        return mPicList == null ? 0 : mPicList.size();
    }

    private class PicViewHolder extends MyViewHolder {
        private ImageView ivPhoto;
        private ImageView ivClose;

        public PicViewHolder(View itemView) {
            super(itemView);
            // Holders are marked not recyclable, so RecyclerView does not put them back in its
            // pool for reuse.
            setIsRecyclable(false);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
        }

        @Override
        public void updateViewData(int position) {
            PicItem picItem = mPicList.get(position);
            // The add tile always shows the fixed add drawable. A picture marked as edit is loaded
            // from its URL. Any other picture is decoded and scaled from its local Uri.
            if (picItem.isAddBtn()) {
                ivPhoto.setImageResource(R.drawable.default_add_pic);
            } else if (picItem.isEdit()) {//只用于商品详情
                ImageUtils.displayImage(picItem.getUrl(), ivPhoto);
            } else {//编辑商品、添加商品页面
                Bitmap thumbBitmap = ImageUtils.getScaledBitmap(mContext, picItem.getPicUri());
                ivPhoto.setImageBitmap(thumbBitmap);
            }

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCloseClickListener != null) {
                        // The position passed on is the one captured at bind time. After items are
                        // added or removed, the list must be rebound before the positions match
                        // again.
                        mOnCloseClickListener.onCloseClick(position);
                    }
                }
            });
            boolean isDel = picItem.isShowDel();
            boolean isAddPic = picItem.isAddBtn();
            // The add tile never shows a close icon, whatever its delete flag says.
            if (isAddPic) {
                ivClose.setVisibility(View.GONE);
            } else {
                ivClose.setVisibility(isDel ? View.VISIBLE : View.GONE);
            }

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

    public interface OnCloseClickListener {
        void onCloseClick(int position);
    }

    public void setOnCloseClickListener(OnCloseClickListener l) {
        mOnCloseClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
