/*
 * Shows home-page service entries with unread-count badges, followed by a trailing "全部" tile. The
 * tile's icon follows the stored theme, and it can carry a red dot. setDatas supplies the list,
 * the module ids and the red-dot flag, and getItemCount reserves one extra slot at the end for the
 * tile. A permitted tap on a normal item saves it as recent, navigates through AllService and then
 * reports the position and service name to an optional OnItemClickListener.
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
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.List;

/**
 * 应用第3层级，末尾附加"全部"入口
 */
public class ThreeLevelHomeNewAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<ThreeLevelItemBean> mList;

    private String moduleId;
    private String connectedModuleId;
    /**
     * Read only by the trailing tile, where it shows or hides the tile's red dot.
     */
    private boolean showRedDot;

    public ThreeLevelHomeNewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Optional. When it is null, item taps still navigate but report nothing.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    /**
     * Stores the values without notifying, so the caller must refresh the adapter afterwards.
     */
    public void setDatas(List<ThreeLevelItemBean> list, String moduleId, String connectedModuleId, boolean showRedDot) {
        this.mList = list;
        this.moduleId = moduleId;
        this.connectedModuleId = connectedModuleId;
        this.showRedDot = showRedDot;
    }

    private final int TYPE_NORMAL = 0;
    private final int TYPE_ADD = 1;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_grid_padding_new, parent, false));
        } else {
            return new AddViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_add_padding_new, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The final slot is the tile. With 4 items the count is 5 and position 4 is TYPE_ADD.
        if (position == getItemCount() - 1) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing at all. An empty list shows only the tile.
        return mList == null ? 0 : mList.size() + 1;
    }

    /**
     * 普通的holder
     */
    private class NormalViewHolder extends MyViewHolder {
        View itemView;
        ImageView iv, ivHandle;
        TextView tv, tv_tag;

        public NormalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ivHandle = (ImageView) itemView.findViewById(R.id.iv_handle);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
        }

        @Override
        public void updateViewData(final int position) {
            final ThreeLevelItemBean serviceGridItem = mList.get(position);
            tv.setText(serviceGridItem.getMap().getServiceName());
            tv.setTextColor(Color.parseColor("#141414"));
            tv.setVisibility(View.VISIBLE);
            // The logo URL is preferred and the second logo is the fallback, both loaded through
            // AppUtil. With neither, Glide's pending load is cleared and the image is emptied.
            if (!TextUtils.isEmpty(serviceGridItem.getMap().getAppLogoUrl())) {
                AppUtil.loadDiffThemeImage(mContext, serviceGridItem.getMap().getAppLogoUrl(), serviceGridItem.getMap().getServiceName(), iv, "1");
            } else if (!TextUtils.isEmpty(serviceGridItem.getMap().getAppLogo2())) {
                AppUtil.loadDiffThemeImage(mContext, serviceGridItem.getMap().getAppLogo2(), serviceGridItem.getMap().getServiceName(), iv, "1");
            } else {
                Glide.with(mContext).clear(iv);
                iv.setImageDrawable(null);
            }

            //消息提示
            boolean isShowMsgCount = serviceGridItem.getMap().getShowMsgCount();
            int msgCount = serviceGridItem.getMap().getMsgCount();
            // Badge rule: it shows only when the flag is set and the count is positive. A count of
            // 42 shows "42" and a count of 120 shows "99+".
            if (isShowMsgCount && msgCount > 0) {
                tv_tag.setVisibility(View.VISIBLE);
                if (msgCount <= 99) {
                    tv_tag.setText(msgCount + "");
                } else {
                    tv_tag.setText("99+");
                }
            } else {
                tv_tag.setVisibility(View.GONE);
            }

            ivHandle.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.LogE("首页常用服务楼层", "点击其它服务item操作~!@");
                    // Account flag "0" with parent id "2" shows the no-permission toast and skips
                    // both navigation and the listener callback.
                    if ("0".equals(SPUtils.get("judge_account_info")) && "2".equals(serviceGridItem.getParentId())) {//无权限，不能跳转
                        ToastUtils.show(mContext, R.string.no_permission);
                    } else {
                        //保存到最近应用
                        MyApplication.getInstance().saveRecentlyApplication(serviceGridItem);
                        new AllService(mContext).toNextPageByAppUrl(serviceGridItem.getMap().getAppServiceUrl(), serviceGridItem.getMap().getServiceName(), serviceGridItem.getMap().getAppH5Url());
                        // The callback runs after navigation has started, with the bound position
                        // and the service name.
                        if (listener != null) {
                            listener.onItemClick(position, serviceGridItem.getMap().getServiceName());
                        }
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
        TextView tv, tv_tag;

        public AddViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
        }

        @Override
        public void updateViewData(final int position) {
            tv.setTextColor(Color.parseColor("#141414"));
            // Theme "1" and theme "2" each pick their own tile icon.
            if (SPUtils.getStringNotClear("theme").equals("1")) {
                iv.setImageResource(R.mipmap.iv_all);
            } else if (SPUtils.getStringNotClear("theme").equals("2")) {
                iv.setImageResource(R.mipmap.iv_all_blue);
            }
            // The red dot follows the flag from the last setDatas call, on every bind.
            tv_tag.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.LogE("首页常用服务楼层", "跳转到全部服务页面~!@");
                    // Opens the full service list with the module ids from setDatas.
                    Intent intent = new Intent(mContext, ApplicationAllActivity.class);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("connectedModuleId", connectedModuleId);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int postion, String Function);
    }

    /**
     * Set only through setOnItemClickListener and null until then.
     */
    private OnItemClickListener listener;

}
