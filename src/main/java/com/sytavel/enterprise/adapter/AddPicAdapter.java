/*
 * Shows a list of PicItem entries as cells, each an image with a close button over it. getView
 * reuses cells through a ViewHolder kept in the view's tag, then picks the image source for each
 * item. The add button gets a fixed drawable, an item in edit mode loads its URL through
 * ImageUtils, and any other item gets a bitmap scaled from its local URI. Close taps report the
 * cell's position to the listener given to setOnCloseClickListener, and are ignored while none is
 * set.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.bean.PicItem;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class AddPicAdapter extends BaseAdapter {

    private static final String TAG = "AddPicAdapter";
    private Context mContext;
    private List<PicItem> mList;
    private OnCloseClickListener mOnCloseClickListener;

    public AddPicAdapter(Context mContext, List<PicItem> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PicItem getItem(int position) {
        // A position at or past the end of the list yields a new, empty PicItem instead of
        // throwing.
        return position >= mList.size() ? new PicItem() : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        PicItem item = getItem(position);
        // Inflation and view lookups happen only for a new cell; a recycled cell gets its holder
        // back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_addpic, null);
            holder.ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            holder.ivClose = (ImageView) view.findViewById(R.id.iv_close);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (item.isAddBtn()) {
            holder.ivPhoto.setImageResource(R.drawable.default_add_pic);
        } else if (item.isEdit()) {
            ImageUtils.displayImage(item.getUrl(), holder.ivPhoto);
        } else {
            Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, item.getPicUri());
            holder.ivPhoto.setImageBitmap(bitmap);
        }
        // The listener is set again on every bind, so a recycled cell reports its current position
        // rather than the one it was first built for.
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onCloseClick(position);
                }
            }
        });
        boolean isDel = item.isShowDel();
        boolean isAdd = item.isAddBtn();
        // The add button never shows the close icon, whatever its showDel flag says; other items
        // show it only when isShowDel is true.
        if (isAdd) {
            holder.ivClose.setVisibility(View.GONE);
        } else {
            holder.ivClose.setVisibility(isDel ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.mOnCloseClickListener = onCloseClickListener;

    }

    /**
     * 图片删除按钮点击监听事件
     */
    public interface OnCloseClickListener {
        void onCloseClick(int position);
    }

    static class ViewHolder {
        ImageView ivPhoto;
        ImageView ivClose;
    }


}
