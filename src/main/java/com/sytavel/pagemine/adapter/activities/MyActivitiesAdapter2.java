/*
 * Lists the user's activities, one item_my_activities row per ActivityItem, with a status string
 * fixed at construction that decides the two bottom buttons for every row. Statuses "0" and "1"
 * show only delete, while "2" and "3" also show edit. Edit opens PublishHodActivity with the
 * activity id and a republish flag. Delete asks through ConfirmDialog and then calls
 * removeActivity; on success it posts a string event on the default EventBus and shows a toast.
 * Revoking follows the same request, event and toast pattern under its own event string.
 */
package com.sytavel.pagemine.adapter.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ActivityReq;
import com.sytavel.http.bean.response.ActivityListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.activities.PublishHodActivity;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyActivitiesAdapter2 extends MyBaseAdapter<ActivityListResp.ActivityItem> {
    /**
     * One status for the whole adapter, so all rows get the same buttons; it must be non-null
     * because the switch and the equals calls below dereference it.
     */
    private final String mStatus;

    public MyActivitiesAdapter2(Context context, List list, String status) {
        super(context, list, R.layout.item_my_activities);

        mStatus = status;
    }

    @Override
    protected void convert(ViewHolder holder, final ActivityListResp.ActivityItem item) {
        // Every row hides the status label and shows the sign-up deadline under the fixed label
        // "报名截止".
        holder.getView(R.id.tv_activity_status).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.tv_last)).setText("报名截止");
        ((TextView) holder.getView(R.id.tv_apply_time)).setText(item.getDeadline());
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_activity_time)).setText(item.getBeginTime() + " -- " + item.getEndTime());
        ((TextView) holder.getView(R.id.tv_activity_addr)).setText(item.getPlace());
        ImageUtils.displayImage(item.getPhoto(), R.drawable.home_activity_pic_default, (ImageView) holder.getView(R.id.iv_activity_icon));

        TextView tvBottom1 = (TextView) holder.getView(R.id.tv_bottom1);
        TextView tvBottom2 = (TextView) holder.getView(R.id.tv_bottom2);

        // Statuses "0" and "1" hide the edit button, and "2" and "3" label it; any other value
        // matches no case, so both buttons keep the text and visibility the layout gave them.
        switch (mStatus) {
            case "0":
                tvBottom1.setVisibility(View.GONE);
                tvBottom2.setText("删除");
                break;
            case "1":
                tvBottom1.setVisibility(View.GONE);
                tvBottom2.setText("删除");
                break;
            case "2":
                tvBottom1.setText("编辑");
                tvBottom2.setText("删除");
                break;
            case "3":
                tvBottom1.setText("编辑");
                tvBottom2.setText("删除");
                break;
        }

        // The listener is set for every status, but the republish extra is added only for "2"
        // (true) and "3" (false). For "0" and "1" the button is hidden.
        tvBottom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PublishHodActivity.class);
                intent.putExtra("activity_id", item.getId());
                if (mStatus.equals("2")){
                    intent.putExtra("republish", true);
                } else if (mStatus.equals("3")){
                    intent.putExtra("republish", false);
                }

                mContext.startActivity(intent);
            }
        });

        tvBottom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request is sent only from the dialog's confirm callback, so
                // dismissing the dialog leaves the activity in place.
                ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.setContent("确认将此活动删除");
                dialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        httpRemoveActivity(item.getId());
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Sends the single id through the ids field of ActivityReq.
     */
    private void httpRemoveActivity(String id) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ActivityReq req = new ActivityReq();
        req.setIds(id);

        service.removeActivity(req).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result resp) {
                // Subscribers match this exact string, spelling included, so renaming it on one
                // side alone stops them from receiving the event.
                EventBus.getDefault().post("event_remove_activity_seccuss");
                ToastUtils.show(mContext, "活动删除成功");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Unlike removal, revocation puts the id in the single id field; success posts a separate
     * revoke event string.
     */
    private void httpRevokeActivity(String id) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ActivityReq req = new ActivityReq();
        req.setId(id);

        service.revokeActivity(req).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result resp) {
                EventBus.getDefault().post("event_revoke_activity_seccuss");
                ToastUtils.show(mContext, "活动撤销成功");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
