/*
 * RecyclerView adapter for a grid of the user's services followed by one extra add cell. The count
 * is the list size plus one, and the last position is the add cell. Normal cells show either a
 * remote image with its label or a local icon without one, and a click either shows a restriction
 * toast or opens the item's app URL. The add cell opens AllServiceActivity.
 */
package com.sytavel.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.home.AllService;
import com.sytavel.base.MyViewHolder;
import com.sytavel.bean.ServiceGridItem;
import com.sytavel.home.activity.AllServiceActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.List;

public class MyServiceAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private final int TYPE_NORMAL = 0;
    private final int TYPE_ADD = 1;

    private Context mContext;
    private List<ServiceGridItem> mList;

    public MyServiceAdapter(Context context, List<ServiceGridItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_grid, parent, false));
        }else {
            return new AddViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_add, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 services the count is 6, so position 5 is the add cell and positions 0 to 4 are
        // services.
        if (position == getItemCount() - 1) {//最后一个是 添加服务 类型
            return TYPE_ADD;
        }else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 cells, so even the add cell is hidden.
        return mList == null ? 0 : mList.size() + 1;
    }

    private class NormalViewHolder extends MyViewHolder {

        ImageView iv;
        TextView tv;

        public NormalViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            tv = view.findViewById(R.id.tv);
        }

        @Override
        public void updateViewData(final int position) {
            final ServiceGridItem item = mList.get(position);

            tv.setText(item.getText());

            // An image resource id of 0 means there is no local icon, so the URL is loaded with a
            // default placeholder and the text is shown. A nonzero id shows that drawable and
            // hides the text.
            if (item.getImgResId() == 0) {
                //显示接口返回图片
                ImageUtils.displayImage(item.getImgUrl(), iv, ImageUtils.getDefaultServiceItemPic());
                tv.setVisibility(View.VISIBLE);

            } else {
                iv.setImageResource(item.getImgResId());
                tv.setVisibility(View.GONE);
            }

            // The listener is reset on every bind, so a recycled cell never keeps an earlier
            // item's handler.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceGridItem item = mList.get(position);
                    // Blocks the click only when the stored account flag and the item's parent id
                    // both match these values. Every other item is opened by its app URL.
                    if ("0".equals(SPUtils.get("judge_account_info")) && "2".equals(item.getParentId())) {
                        ToastUtils.show(mContext, "您不是本园区的实体入驻用户，当前菜单无开放权限！");
                        return;
                    }
                    new AllService(mContext).toNextPageByAppUrl(item.getAppUrl());
                }
            });

        }
    }

    private class AddViewHolder extends MyViewHolder {

        public AddViewHolder(View view) {
            super(view);
        }

        @Override
        public void updateViewData(final int position) {
            // The add cell holds no data, so binding only attaches the click that opens the full
            // service list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, AllServiceActivity.class));
                }
            });
        }
    }
}
