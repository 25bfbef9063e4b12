/*
 * Feeds a grid or list of picture tiles where each tile is either an add-photo button or a chosen
 * picture, and a picture tile may show a delete badge. getView looks up the item, reuses or
 * inflates the row holder, picks the image source from the item's flags, and passes delete taps by
 * position to the one registered OnCloseClickListener. The list is kept by reference, so changes
 * the caller makes to it appear after the adapter is notified.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.bean.PicItem;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class AddPicAdapter extends BaseAdapter {
	private static final String TAG = "AddPicAdapter";
	private Context mContext;
	private List<PicItem> mList;
    private OnCloseClickListener mOnCloseClickListener;

	public AddPicAdapter(Context mContext, List<PicItem> list) {
		this.mContext = mContext;
		this.mList = list;
	}

	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	@Override
	public PicItem getItem(int position) {
	    // An out-of-range position yields an empty PicItem instead of throwing.
	    if (position >= mList.size()) {
	        return new PicItem();
        }
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PicItem item = getItem(position);

		ViewHolder holder;
		// Inflates only when no recycled view is offered; the holder is stored as the view's tag
		// so later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addpic, null);
			holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.ivClose = (ImageView) convertView.findViewById(R.id.iv_close);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the add tile gets an accessibility description; picture tiles have it cleared
		// because recycled views keep earlier values.
		holder.ivPhoto.setContentDescription(item.isAddBtn() ? "添加照片" : null);
		if (item.isAddBtn()) {
		    holder.ivPhoto.setImageResource(R.drawable.default_add_pic);
        } else {
            // Edit items load from a URL; other items are decoded from a local URI into a scaled
            // bitmap, which getScaledBitmap returns directly during binding.
            if (item.isEdit()) {
                ImageUtils.displayImage(item.getUrl(), holder.ivPhoto);
            } else {
                Bitmap scaledBitmap = ImageUtils.getScaledBitmap(mContext, item.getPicUri());
                holder.ivPhoto.setImageBitmap(scaledBitmap);
            }
        }
		// A new listener is attached on each bind so the captured position matches the current
		// row, not one from a recycled view.
		holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
	            if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onCloseClick(position);
                }
            }
        });
		boolean isShow = item.isShowDel();
        boolean isAddBtn = item.isAddBtn();
		// The add tile never shows the delete badge, whatever its showDel flag says.
		if(isAddBtn){
            holder.ivClose.setVisibility(View.GONE);
        }else{
            holder.ivClose.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

		return convertView;
	}

	public void setOnCloseClickListener(OnCloseClickListener listener) {
		this.mOnCloseClickListener = listener;
	}

	static class ViewHolder {
		ImageView ivPhoto;
		ImageView ivClose;
	}

	public interface OnCloseClickListener {
		void onCloseClick(int position);
	}
}
