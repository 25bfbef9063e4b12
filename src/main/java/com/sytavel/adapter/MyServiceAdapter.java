/*
 * Drives a service grid in which every list item gets an icon tile, and one extra tile at the end
 * opens the application settings screen. Normal tiles open their service through AllService unless
 * a stored account flag blocks that service's group.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.bean.AllService;
import com.sytavel.bean.ServiceGridItem;
import com.sytavel.pageservice.application.ApplicationSetActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class MyServiceAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private final int TYPE_NORMAL = 0;
    private final int TYPE_ADD = 1;

    private List<ServiceGridItem> mList;
    private Context mContext;

    public MyServiceAdapter(Context context, List<ServiceGridItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_grid, parent, false));
        } else {
            return new AddViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_add, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile takes the last position, so list items fill positions 0 to size-1; e.g.
        // with 3 services, positions 0 to 2 are normal and 3 is the add tile.
        if (position == getItemCount() - 1) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still gives 1, the add tile alone; a null list gives 0.
        return mList == null ? 0 : mList.size() + 1;
    }

    private class NormalViewHolder extends MyViewHolder {

        ImageView iv;
        TextView tv;

        public NormalViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }

        @Override
        public void updateViewData(final int position) {
            ServiceGridItem item = mList.get(position);
            tv.setText(item.getText());
            // An image resource id of 0 means the icon comes from the URL, with a default service
            // picture, and the label is shown; a local resource hides the label.
            if (item.getImgResId()==0) {
                ImageUtils.displayImage(item.getImgUrl(), iv, ImageUtils.getDefaultServiceItemPic());
                tv.setVisibility(View.VISIBLE);
            }else {
                iv.setImageResource(item.getImgResId());
                tv.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
               @Override
                public void onClick(View v) {
                    // When the tile is tapped, the item is read again at the position captured at
                    // bind time.
                    ServiceGridItem item = mList.get(position);
                    // When the stored judge_account_info is "0", items whose parent id is "2" show
                    // a no-permission toast and do not open.
                    if("0".equals(SPUtils.get("judge_account_info"))&&"2".equals(item.getParentId())){
                        ToastUtils.show(mContext,"您不是本园区的实体入驻用户，当前菜单无开放权限！");
                        return;
                    }
                    // Navigation goes by the item's app URL, with the service name and the H5 URL
                    // passed along.
                    new AllService(mContext).toNextPageByAppUrl(item.getAppUrl(), item.getServiceName(),item.getAppH5Url()
                    );
                }
            });
        }
    }

    private class AddViewHolder extends MyViewHolder {

        public AddViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateViewData(int position) {
            // The add tile ignores its position and always opens ApplicationSetActivity from the
            // adapter's context.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, ApplicationSetActivity.class));
                }
            });
        }
    }
}
