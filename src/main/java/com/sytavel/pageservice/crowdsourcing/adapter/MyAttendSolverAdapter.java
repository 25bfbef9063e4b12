/*
 * Lists the solvers the user follows. Each row shows a company or person tag icon next to the
 * name, chosen by user type "2" or anything else. Tapping a row opens the company or personal
 * profile. Tapping cancel sends an unfollow request carrying the solver id and type, plus the
 * stored user id and user type level. On success it posts one of two refresh events on EventBus,
 * chosen by the same solver type, so the company list and the personal list reload separately.
 */
package com.sytavel.pageservice.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PayAttentionToSolverReq;
import com.sytavel.http.bean.request.SolverAttenListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我方对接标签下需求详情中关注的方案商adapter
 */

public class MyAttendSolverAdapter extends MyBaseAdapter<SolverAttenListResp.Item> {
    /**
     * Every row uses the single followed-solver layout, which the base class inflates.
     */
    public MyAttendSolverAdapter(Context context, List<SolverAttenListResp.Item> list) {
        super(context, list, R.layout.item_my_attend_solver);
    }

    /**
     * The tag icon is drawn to the right of the name. Type "2" gets the company tag, and every
     * other type gets the person tag.
     */
    @Override
    protected void convert(ViewHolder holder, final SolverAttenListResp.Item item) {
        //Drawable，位置
        if ("2".equals(item.getUserType())) {
            ((TextView) holder.getView(R.id.tv_name)).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.my_tag_company_orage), null);
        } else {
            ((TextView) holder.getView(R.id.tv_name)).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.my_tag_person_orage), null);
        }
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName());
        ((TextView) holder.getView(R.id.tv_attend_num)).setText(item.getAttendedCount());
        //取消关注
        holder.getView(R.id.tv_cancel_attend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" means cancel the follow. The user type goes along so the result handler can
                // pick which list to refresh.
                httpPayAttentionToSolver("0", item.getCustomerUserId(), item.getUserType());
            }
        });
        //详情
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" opens the company profile, and "1" or "3" open the personal profile,
                // each with the customer user id as "id". Other types open nothing, even though
                // they still show the person icon.
                if ("2".equals(item.getUserType())) {//公司
                    Intent i = new Intent(mContext, CompanySolverDetailsActivity.class);
                    i.putExtra("id", item.getCustomerUserId());
                    mContext.startActivity(i);
                } else if ("3".equals(item.getUserType()) || "1".equals(item.getUserType())) {//个人vip || 个人
                    Intent i = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    i.putExtra("id", item.getCustomerUserId());
                    mContext.startActivity(i);
                }
            }
        });
    }

    /**
     * 对方案商进行关注
     * * @param dataStatus 关注关系（1-关注,0-取消）
     * * @param solverId
     * * @param solverType   方案商类型(2-公司,3-个人，1-个人vip)
     */
    private void httpPayAttentionToSolver(String dataStatus, String solverId, final String solverType) {
        // A new service proxy is built on each request.
        RequestService service = RetrofitFactory.getInstance(mContext)
                .create(RequestService.class);
        PayAttentionToSolverReq req = new PayAttentionToSolverReq();
        // The request's customer user id is the logged-in user, read from preferences, while the
        // solver id argument names the solver being unfollowed.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setAttendedOrNot(dataStatus);
        req.setSolverId(solverId);
        req.setSolverType(solverType);
        // The stored user type level is sent as well.
        req.setUserTypeLevel(SPUtils.get("user_type_level"));
        service.payAttentionToSolver(req)
                .enqueue(new MyCallback<Result<Void>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Void> resp) {
                        // solverType is final so the callback can read it. "2" refreshes the
                        // company list, and every other type refreshes the personal list.
                        if ("2".equals(solverType)) {//公司
                            EventBus.getDefault().post("event_refresh_my_attend_company_solver_list");
                        } else {//个人
                            EventBus.getDefault().post("event_refresh_my_attend_personal_solver_list");
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // On failure only the toast is shown, and no refresh event is posted.
                        ToastUtils.show(mContext, msg);
                    }
                });
    }
}
