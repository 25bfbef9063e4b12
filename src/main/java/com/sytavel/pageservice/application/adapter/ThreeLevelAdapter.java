/*
 * Shows a grid of third-level application entries, each with an icon, a name, an optional
 * unread-count badge and, in edit mode, an add or delete handle. Each bind reads the item's map to
 * choose the icon source, the badge text, the label colour and the edit-mode wobble animation. A
 * click in edit mode either posts an EventBus event for adding or removes the item from the list
 * the adapter was given. Outside edit mode, a click runs a permission check, then records the app
 * as recent and navigates through AllService.
 */
package com.sytavel.pageservice.application.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.bean.AllService;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用的第3层
 */
public class ThreeLevelAdapter extends RecyclerView.Adapter<MyViewHolder> {

    ThreeLevelAdapterListener listener;
    private Context mContext;
    /**
     * Held by reference, not copied, so delete clicks remove entries from the caller's own list.
     */
    private List<ThreeLevelItemBean> mList;
    /**
     * Picks a dark or a white label colour on every bind.
     */
    private boolean mIsBlackText;

    public ThreeLevelAdapter(Context context, List<ThreeLevelItemBean> list, boolean isBlackText) {
        this.mContext = context;
        this.mList = list;
        this.mIsBlackText = isBlackText;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_grid, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so updateViewData is never reached with a null mList.
        return mList == null ? 0 : mList.size();
    }


    /**
     * 普通的holder
     */
    private class NormalViewHolder extends MyViewHolder {
        View itemView;
        ImageView iv, ivHandle;
        TextView tv, tv_tag;
        /**
         * Created lazily on the first edit-mode layout pass and then reused each time this holder
         * is rebound.
         */
        RotateAnimation rotateAnimation;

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

            // The logo URL is preferred and the second logo is the fallback. With neither, the
            // image is cleared in this bind.
            if (!TextUtils.isEmpty(serviceGridItem.getMap().getAppLogoUrl())) {
                AppUtil.loadDiffThemeImage(mContext, serviceGridItem.getMap().getAppLogoUrl(), serviceGridItem.getMap().getServiceName(), iv, "1");
            } else if (!TextUtils.isEmpty(serviceGridItem.getMap().getAppLogo2())) {
                AppUtil.loadDiffThemeImage(mContext, serviceGridItem.getMap().getAppLogo2(), serviceGridItem.getMap().getServiceName(), iv, "1");
            } else {
                Glide.with(mContext).clear(iv);
                iv.setImageDrawable(null);
            }

            tv.setVisibility(View.VISIBLE);

            //消息提示
            boolean isShowMsgCount = serviceGridItem.getMap().getShowMsgCount();
            // Badge rule: it shows only when the flag is set and the count is positive. A count of
            // 7 shows "7", a count of 150 shows "99+", and 0 or a negative count hides the badge.
            int msgCount = serviceGridItem.getMap().getMsgCount();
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

            if (mIsBlackText) {
                tv.setTextColor(Color.parseColor("#333333"));
            } else {
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if (serviceGridItem.getMap().isEdit()) {
                // The pivot needs the measured size, so the animation waits for the next layout
                // pass. The listener removes itself so it runs once per bind.
                itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (rotateAnimation == null) {
                            // The pivot is the view's centre, so a 200 by 100 item rotates around
                            // (100, 50), swinging between -2 and 2 degrees every 150 ms and
                            // reversing endlessly.
                            rotateAnimation = new RotateAnimation(-2, 2, itemView.getWidth() / 2, itemView.getHeight() / 2);
                            rotateAnimation.setDuration(150); // 一次动画的时间
                            rotateAnimation.setRepeatCount(Animation.INFINITE); // 无限循环
                            rotateAnimation.setRepeatMode(Animation.REVERSE); // 一次之后反向
                        }
                        itemView.setAnimation(rotateAnimation);
                        rotateAnimation.start();
                    }
                });
            } else {
                // A recycled holder bound to a non-edit item stops any wobble left over from an
                // earlier edit-mode bind.
                if (rotateAnimation != null)
                    rotateAnimation.cancel();
            }

            // The handle icon follows isAdd: an add icon for items that can be added, a delete
            // icon otherwise.
            if (serviceGridItem.getMap().isEdit()) {
                ivHandle.setVisibility(View.VISIBLE);
                if (serviceGridItem.getMap().isAdd()) {
                    ivHandle.setImageResource(R.drawable.service_classification_icon_add);
                } else {
                    ivHandle.setImageResource(R.drawable.service_classification_icon_del);
                }
            } else {
                ivHandle.setVisibility(View.GONE);
            }

            // A new listener is set on each bind and captures this bind's item and position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果在编辑状态
                    if (serviceGridItem.getMap().isEdit()) {
                        if (serviceGridItem.getMap().isAdd()) {//添加
                            GridsBaseEvent event = new GridsBaseEvent();
                            // Subscribers tell this event apart by its id string, and the model
                            // carries the tapped item.
                            event.id = "event_application_edit_refresh";
                            event.model = serviceGridItem;
                            EventBus.getDefault().post(event);
                        } else {//删除
                            // Removes the entry from the shared list and redraws every row.
                            mList.remove(position);
                            notifyDataSetChanged();
                        }
                    } else {//非编辑状态
                        // When the stored account flag is "0" and the item's parent id is "2",
                        // only a no-permission toast is shown and no page opens.
                        if ("0".equals(SPUtils.get("judge_account_info")) && "2".equals(serviceGridItem.getParentId())) {//无权限，不能跳转
                            ToastUtils.show(mContext, R.string.no_permission);
                        } else {
                            // Items already marked recent (value 1) are not saved again.
                            if (serviceGridItem.getMap().getIsRecently() != 1) {//如果不是最近应用：则保存起来
                                //保存到最近应用
                                MyApplication.getInstance().saveRecentlyApplication(serviceGridItem);
                            }
                            // Navigation receives the service URL, the display name and the H5 URL
                            // from the item's map.
                            new AllService(mContext).toNextPageByAppUrl(serviceGridItem.getMap().getAppServiceUrl(), serviceGridItem.getMap().getServiceName(), serviceGridItem.getMap().getAppH5Url());
                        }
                    }
                }
            });
        }

    }

    /**
     * Only stores the listener.
     */
    public void setOnThreeLevelAdapterListener(ThreeLevelAdapterListener listener) {
        this.listener = listener;
    }

    public interface ThreeLevelAdapterListener {
        void onItemClick(ThreeLevelItemBean itemBean, int position);
    }


}
