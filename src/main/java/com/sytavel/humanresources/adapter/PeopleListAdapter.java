/*
 * Binds résumé entries into rows and wires three actions: a row tap opens résumé details, the
 * invite area opens an interview invite dialog, and a tap on an unselected collect icon posts a
 * collect request. Helpers fill the info line, collect icon state, job types and invite visibility
 * before the plain text fields and avatar are set. A successful collect marks the item collected
 * and refreshes the list. The icon's selected state is then rebuilt from the item on rebind, not
 * toggled in place.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyCollectReq;
import com.sytavel.http.bean.request.HrCancelCollectReq;
import com.sytavel.http.bean.response.TalentPoolResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.company.dialog.JobInviteDialog;
import com.sytavel.humanresources.jobseeker.ResumeDetailsActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.List;

/**
 * 人才库列表
 */
public class PeopleListAdapter extends MyBaseAdapter<TalentPoolResp.Item> {


    /**
     * Context used for dialogs, intents, toasts and request callbacks.
     */
    private Context mContext;

    public PeopleListAdapter(Context context, List<TalentPoolResp.Item> list) {
        super(context, list, R.layout.item_people);
        this.mContext = context;
    }

    /**
     * All helpers run and every listener is reassigned on each bind, so a reused row reflects only
     * the current item.
     */
    @Override
    protected void convert(ViewHolder holder, final TalentPoolResp.Item item) {

        dealInfo(holder, item);

        dealCollect(holder, item);

        delaJobTypes(holder, item);

        dealInvitation(holder, item);


        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());

        ((TextView) holder.getView(R.id.tv_time)).setText(item.getPublishTime());

        ((TextView) holder.getView(R.id.tv_expire_salary)).setText(item.getSalary());

        ((TextView) holder.getView(R.id.tv_collected_num)).setText(item.getCollectedCount());

        ImageUtils.displayImage(item.getHeaderImg(), (ImageView) holder.getView(R.id.iv_photo),
                ImageUtils.getUserIconOptions());


        holder.getView(R.id.rl_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of "1" makes the tap do nothing; any other value, null included, opens
                // the invite dialog for this résumé id.
                if ("1".equals(item.getCanInvitation())) {
                    // item.getCanInvitation()  是否已被面试
                    return;
                }
                JobInviteDialog jobInviteDialog = new JobInviteDialog(mContext);
                jobInviteDialog.setResumeId(item.getId());
                jobInviteDialog.show();
            }
        });

        // A new listener holding this row's item is created per bind, so the request targets the
        // résumé currently shown.
        holder.getView(R.id.iv_collect).setOnClickListener(new OnCollectClickListener(item));

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ResumeDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * A selected icon means already collected, and such taps are ignored, so this listener only
     * ever collects.
     */
    private class OnCollectClickListener implements View.OnClickListener {

        TalentPoolResp.Item mItem;

        public OnCollectClickListener(TalentPoolResp.Item item) {
            this.mItem = item;
        }

        @Override
        public void onClick(View v) {
            //是否已收藏
            if (!v.isSelected()) {
                httpHrCollect(v, mItem);
            }
        }
    }


    /**
     * Only "1" counts as collected; null or any other value shows the unselected icon.
     */
    private void dealCollect(ViewHolder holder, TalentPoolResp.Item item) {
        if ("1".equals(item.getHasCollected())) {
            //被收藏
            holder.getView(R.id.iv_collect).setSelected(true);
        } else {
            holder.getView(R.id.iv_collect).setSelected(false);
        }
    }

    /**
     * Example: sex "男", age "25", experience "3年", education "本科" gives "男 | 25岁 | 3年 | 本科".
     */
    private void dealInfo(ViewHolder holder, TalentPoolResp.Item item) {
        ((TextView) holder.getView(R.id.tv_info))
                .setText(item.getSex() + " | " + item.getAge() + "岁 | " + item.getExperience() + " | " + item.getEducation());
    }

    /**
     * Only "0" shows the invite icon; any other value, null included, shows the invited label.
     */
    private void dealInvitation(ViewHolder holder, TalentPoolResp.Item item) {
        if ("0".equals(item.getCanInvitation())) {
            // 面试邀请
            holder.getView(R.id.tv_invited).setVisibility(View.GONE);
            holder.getView(R.id.iv_invite).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_invite).setVisibility(View.GONE);
            holder.getView(R.id.tv_invited).setVisibility(View.VISIBLE);
        }
    }


    /**
     * The job field is cleared first, so an item with null job types leaves it empty instead of
     * keeping earlier text.
     */
    private void delaJobTypes(ViewHolder holder, TalentPoolResp.Item item) {

        ((TextView) holder.getView(R.id.tv_job)).setText("");
        if (item.getJobTypes() != null) {
            for (String temp : item.getJobTypes()) {
                ((TextView) holder.getView(R.id.tv_job)).setText(temp);
            }
        }

    }


    private void httpCancelCollect(final View v, String id) {

        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        HrCancelCollectReq request = new HrCancelCollectReq();
        request.setId(id);
        requestService.cancelCollection(request).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> data) {
                v.setSelected(false);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Sends the park id and login id read from SPUtils together with the résumé id. On success it
     * sets the item's collected flag to "1" and calls notifyDataSetChanged, so dealCollect selects
     * the icon on rebind. On failure it toasts the server message and leaves the icon unchanged.
     */
    private void httpHrCollect(View v, final TalentPoolResp.Item item) {

        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        CompanyCollectReq request = new CompanyCollectReq();

        request.setParkId(SPUtils.get("park_id"));
        request.setLoginId(SPUtils.get("customer_user_id"));
        request.setResumeId(item.getId());
        requestService.saveCompanyCollection(request).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> data) {
                item.setHasCollected("1");
                notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
