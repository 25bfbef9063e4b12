/*
 * Shows home-page application entries followed by one trailing "全部" tile that opens
 * ApplicationAllActivity. setDatas supplies the list and the two module ids that the trailing tile
 * passes on. getItemCount adds one slot past the list, and getItemViewType gives that last slot to
 * the tile holder. A tap on a normal item runs the permission check, then saves the item as recent
 * and navigates through AllService.
 */
package com.sytavel.pageservice.application.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.bean.AllService;
import com.sytavel.pageservice.application.ApplicationAllActivity;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.List;

/**
 * 应用第3层级，末尾附加"全部"入口
 */
public class ThreeLevelHomeAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<ThreeLevelItemBean> mList;

    private String moduleId;
    private String connectedModuleId;

    public ThreeLevelHomeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only stores the values and does not notify, so the caller must refresh the adapter for the
     * change to show.
     */
    public void setDatas(List<ThreeLevelItemBean> list, String moduleId, String connectedModuleId) {
        this.mList = list;
        this.moduleId = moduleId;
        this.connectedModuleId = connectedModuleId;
    }

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_ADD = 1;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_grid_padding, parent, false));
        } else {
            return new AddViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_add_padding, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is always the "全部" tile. With 3 items the count is 4, positions 0 to 2 are
        // normal and position 3 is the tile.
        if (position == getItemCount() - 1) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so no tile is shown. An empty list gives 1 row, only the tile.
        return mList == null ? 0 : mList.size() + 1;
    }

    /**
     * 普通的holder
     */
    private class NormalViewHolder extends MyViewHolder {
        View itemView;
        ImageView iv, ivHandle;
        TextView tv;

        public NormalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ivHandle = (ImageView) itemView.findViewById(R.id.iv_handle);
        }

        @Override
        public void updateViewData(final int position) {
            // Positions reaching this holder are below mList.size(), because the final slot always
            // gets the tile holder.
            final ThreeLevelItemBean serviceGridItem = mList.get(position);
            tv.setText(serviceGridItem.getMap().getServiceName());
            tv.setVisibility(View.VISIBLE);
            // The logo URL is loaded directly with Glide, the second logo is the fallback, and
            // with neither the image is cleared.
            if (!TextUtils.isEmpty(serviceGridItem.getMap().getAppLogoUrl())) {
                Glide.with(mContext).load(serviceGridItem.getMap().getAppLogoUrl()).into(iv);
            } else if (!TextUtils.isEmpty(serviceGridItem.getMap().getAppLogo2())) {
                Glide.with(mContext).load(serviceGridItem.getMap().getAppLogo2()).into(iv);
            } else {
                Glide.with(mContext).clear(iv);
                iv.setImageDrawable(null);
            }
            tv.setTextColor(Color.parseColor("#333333"));

            // Edit handles are never shown in this adapter.
            ivHandle.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the other grids: account flag "0" together with parent id "2"
                    // blocks navigation and shows a toast.
                    if ("0".equals(SPUtils.get("judge_account_info")) && "2".equals(serviceGridItem.getParentId())) {//无权限，不能跳转
                        ToastUtils.show(mContext, R.string.no_permission);
                    } else {
                        //保存到最近应用
                        MyApplication.getInstance().saveRecentlyApplication(serviceGridItem);
                        new AllService(mContext).toNextPageByAppUrl(serviceGridItem.getMap().getAppServiceUrl(), serviceGridItem.getMap().getServiceName(), serviceGridItem.getMap().getAppH5Url());
                    }
                }
            });
        }

    }

    /**
     * 全部的holder
     */
    private class AddViewHolder extends MyViewHolder {
        ImageView iv;
        TextView tv;

        public AddViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }

        @Override
        public void updateViewData(final int position) {
            tv.setTextColor(Color.parseColor("#333333"));
            iv.setImageResource(R.drawable.all_application);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ids are the ones last passed to setDatas and may be null if setDatas was
                    // never called.
                    Intent intent = new Intent(mContext, ApplicationAllActivity.class);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("connectedModuleId", connectedModuleId);
                    mContext.startActivity(intent);
                }
            });
        }
    }


}
