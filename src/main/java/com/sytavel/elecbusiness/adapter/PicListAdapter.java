/*
 * Shows picture items in a RecyclerView, where each item is an add button, a remote image or a
 * local image with an optional close icon. Taps on a picture or on its close icon are reported to
 * the owner as a position through two listener interfaces set by setter. Each bind reads its item
 * from the shared list, so what a row shows depends only on that item's flags at bind time.
 */
package com.sytavel.elecbusiness.adapter;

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
import com.sytavel.utils.ImageUtils;

import java.util.List;

// 图片列表适配器
 public class PicListAdapter extends RecyclerView.Adapter<MyViewHolder>{

    // 图片数据
    private List<PicItem> mPicList;
    private Context mContext;

    private OnCloseClickListener mOnCloseClickListener;
    private OnItemClickListener mOnItemClickListener;

    public PicListAdapter(Context context, List<PicItem> picList) {
        mPicList = picList;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_addpic, parent, false);
        return new PicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mPicList == null ? 0 : mPicList.size();
    }

    private class PicViewHolder extends MyViewHolder {
        private ImageView ivPhoto;
        private ImageView ivClose;

        public PicViewHolder(View itemView) {
            super(itemView);
            // Holders are marked not recyclable, so RecyclerView does not hand this holder to
            // another position.
            setIsRecyclable(false);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
        }

        @Override
        public void updateViewData(final int position) {
            PicItem item = mPicList.get(position);
            // Order of checks matters: the add-button flag wins, then isEdit loads a remote URL,
            // and anything else is a local URI decoded into a scaled bitmap on the bind call
            // itself.
            if (item.isAddBtn()) {
                // 显示默认的添加图片
                ivPhoto.setImageResource(R.drawable.default_add_pic);
            } else if (item.isEdit()) {
                // 显示远程图片
                ImageUtils.displayImage(item.getUrl(), ivPhoto);
            } else {
                // 压缩图片
                Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, item.getPicUri());
                ivPhoto.setImageBitmap(bitmap);
            }


            // 点击删除按钮
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCloseClickListener != null) {
                        // The position passed is the one captured when this row was bound; with no
                        // listener set, the tap is ignored.
                        mOnCloseClickListener.onCloseClick(position);
                    }
                }
            });

            // 控制删除按钮显示
            boolean showDel = item.isShowDel();
            boolean isAddBtn = item.isAddBtn();
            // The add button never shows a close icon whatever its showDel flag; other items show
            // it only when showDel is true.
            if (isAddBtn) {
                ivClose.setVisibility(View.GONE);
            } else {
                ivClose.setVisibility(showDel ? View.VISIBLE : View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Same rule as the close icon: the bound position is passed, and nothing
                        // happens without a listener.
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.mOnCloseClickListener = onCloseClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    // 点击删除按钮回调接口
    public interface OnCloseClickListener {
        public void onCloseClick(int position);
    }

    // 点击图片回调接口
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
