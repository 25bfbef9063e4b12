/*
 * Grid adapter that renders ServiceGridItem entries as an icon with a label, plus a corner handle
 * icon whose look depends on the item's edit flags. It reuses inflated rows through a ViewHolder
 * stored in each view's tag. It also offers a helper that plays a scale animation on any view.
 */
package com.sytavel.fragment.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.ServiceGridItem;

import java.util.List;

public class BaseServiceAdapter extends BaseAdapter {

    private Context mContext;
    private List<ServiceGridItem> mList;

    public BaseServiceAdapter(Context context, List<ServiceGridItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ServiceGridItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServiceGridItem item = getItem(position);

        ViewHolder holder;
        // Only a fresh row is inflated and looked up. A recycled row gets its cached holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_grid, null);
            holder.tv = convertView.findViewById(R.id.tv);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.iv_handle = convertView.findViewById(R.id.iv_handle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch sets the handle's visibility, because a recycled row may still carry the
        // state of a different item. In edit mode, isEditAdd picks the add icon over the delete
        // icon.
        if (item.isEdit()) {
            holder.iv_handle.setVisibility(View.VISIBLE);
            if (item.isEditAdd()) {
                holder.iv_handle.setImageResource(R.drawable.icon_add);
            } else {
                holder.iv_handle.setImageResource(R.drawable.icon_del);
            }
        } else {
            holder.iv_handle.setVisibility(View.GONE);
        }

        holder.iv.setImageResource(item.getImgResId());
        holder.tv.setText(item.getText());
        return convertView;
    }

    /**
     * Scales both axes together over the same duration. For example, from 1.0 to 1.2 over 200 ms
     * grows the view by a fifth evenly in width and height, with no listener or reversal.
     */
    public void playScaleXYChange(View view, long duration, float from, float to) {
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        scaleX.setDuration(duration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        scaleY.setDuration(duration);
        animatorSet.play(scaleX).with(scaleY);//两个动画同时开始
        animatorSet.start();
    }

    static class ViewHolder {
        TextView tv;
        ImageView iv;
        ImageView iv_handle;
    }
}
