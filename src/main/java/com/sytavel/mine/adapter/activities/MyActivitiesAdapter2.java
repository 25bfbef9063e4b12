/*
 * Binds activity items to the item_my_activities row and adds two action buttons to each row,
 * whose labels and behavior depend on one status string fixed at construction. The first button
 * opens the publish screen for editing, passing the item id and a republish flag. The second shows
 * a confirmation dialog; once the user confirms, it sends either a take-down or a delete request.
 * On success, each request posts a String event on the default EventBus and shows a toast; on
 * failure, it shows the server message.
 */
package com.sytavel.mine.adapter.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.PublishHodActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ActivityReq;
import com.sytavel.http.bean.response.ActivityListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 个人主页-我的活动 适配器
 */

public class MyActivitiesAdapter2 extends MyBaseAdapter<ActivityListResp.ActivityItem> {

    /**
     * Status of the whole list, read by convert and by both click listeners, so every row in one
     * adapter gets the same buttons. It is used directly in a switch and in equals calls, so it
     * must not be null.
     */
    private final String mStatus;

    public MyActivitiesAdapter2(Context context, List mDatas, String status) {
        super(context, mDatas, R.layout.item_my_activities);
        mStatus = status;
    }

    @Override
    protected void convert(ViewHolder holder, final ActivityListResp.ActivityItem item) {

        //活动状态隐藏
        holder.getView(R.id.tv_activity_status).setVisibility(View.GONE);
        //报名截止 字段
        ((TextView) holder.getView(R.id.tv_last)).setText("报名截止");
        ((TextView) holder.getView(R.id.tv_apply_time)).setText(item.getDeadline());

        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_activity_time)).setText(item.getBeginTime() + " -- " + item.getEndTime());
        ((TextView) holder.getView(R.id.tv_activity_addr)).setText(item.getPlace());
        ImageUtils.displayImage(item.getPhoto(), R.drawable.home_activity_pic_default,(ImageView) holder.getView(R.id.iv_activity_icon));


        TextView tvBottom1 = (TextView)holder.getView(R.id.tv_bottom1);
        TextView tvBottom2 = (TextView)holder.getView(R.id.tv_bottom2);

        // Status to buttons: "0" gives delete only, "1" gives take-down only, and "2" and "3" give
        // edit plus delete. Any other value keeps the layout's own labels. Only the GONE
        // visibility is set here, which hides tvBottom1 for "0" and "1".
        switch (mStatus){
            case "0":
                tvBottom1.setVisibility(View.GONE);
                tvBottom2.setText("删除");
                break;
            case "1":
                tvBottom1.setVisibility(View.GONE);
                tvBottom2.setText("下架");
                break;
            case "2":
                tvBottom1.setText("编辑");
                tvBottom2.setText("删除");
                break;
            case "3":
                tvBottom1.setText("编辑");
                tvBottom2.setText("删除");
                break;
            default:
                break;
        }

        tvBottom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PublishHodActivity.class);
                intent.putExtra("activity_id", item.getId());

                // Status "2" sends republish as true and "3" sends it as false. Other statuses add
                // no extra, and for "0" and "1" this button is hidden anyway.
                if(mStatus.equals("2")){
                    intent.putExtra("republish",true);
                }else  if(mStatus.equals("3")){
                    intent.putExtra("republish",false);
                }
                mContext.startActivity(intent);
            }
        });


        tvBottom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                // Only "1" maps to take-down; every other status confirms a delete, in line with
                // the labels set above. A new dialog is built on each tap, and the request starts
                // only from onConfirm.
                if(mStatus.equals("1")){
                    confirmDialog.setContent("确认将此活动下架");
                    confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirm() {
                            httpRevokeActivity(item.getId());
                        }
                    });
                }else{
                    confirmDialog.setContent("确认将此活动删除");
                    confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirm() {
                            httpRemoveActivity(item.getId());
                        }
                    });
                }

                confirmDialog.show();
            }
        });
    }

    /**
     * Deletes by placing the id in the ids field of the request. On success it posts
     * event_remove_activity_seccuss, so any EventBus subscriber for that String can react, then
     * shows a toast.
     */
    private void httpRemoveActivity(String id) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        ActivityReq activityReq = new ActivityReq();
        activityReq.setIds(id);
        requestService.removeActivity(activityReq).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result result) {
                EventBus.getDefault().post("event_remove_activity_seccuss");
                ToastUtils.show(mContext,"活动删除成功");

            }

            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.show(mContext,message);
            }
        });
    }


    /**
     * 活动下架
     * @param id
     */
    private void httpRevokeActivity(String id) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        ActivityReq activityReq = new ActivityReq();
        // Unlike delete, take-down sends the id in the single id field.
        activityReq.setId(id);
        requestService.revokeActivity(activityReq).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result result) {
                // The take-down success event string differs from the delete one, so subscribers
                // can tell the two actions apart.
                EventBus.getDefault().post("event_revoke_activity_seccuss");
                ToastUtils.show(mContext,"活动撤销成功");
            }

            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.show(mContext,message);
            }
        });
    }

}
