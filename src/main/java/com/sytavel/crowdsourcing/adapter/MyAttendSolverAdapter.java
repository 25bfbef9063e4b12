/*
 * Lists the solvers the current user follows, marking each name with a company or personal tag and
 * showing industry and follower count. The row opens the solver's company or personal profile by
 * customer user id. The cancel control sends an unfollow request; on success it posts one of two
 * refresh events, chosen by solver type, so the company and personal lists refresh separately.
 */
package com.sytavel.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PayAttentionToSolverReq;
import com.sytavel.http.bean.request.SolverAttenListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 项目名称：sytavel
 * 类描述：我关注的解决方
 */
public class MyAttendSolverAdapter extends MyBaseAdapter<SolverAttenListResp.Item> {
    public MyAttendSolverAdapter(Context context, List<SolverAttenListResp.Item> data) {
        super(context, data, R.layout.item_my_attend_solver);
    }

    @Override
    protected void convert(ViewHolder holder, final SolverAttenListResp.Item item) {
        // User type "2" gets the company tag drawn at the right end of the name; every other type,
        // including null, gets the personal tag.
        if ("2".equals(item.getUserType())) {
            ((TextView) holder.getView(R.id.tv_name)).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.my_tag_company_orage), null);
        } else {
            ((TextView) holder.getView(R.id.tv_name)).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.my_tag_person_orage), null);
        }
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName()); //解决方名称
        ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName()); //行业名称
        ((TextView) holder.getView(R.id.tv_attend_num)).setText(item.getAttendedCount()); //关注人数
        // Passes "0" as the follow flag with this solver's id and type; the type is carried along
        // so the callback can pick the matching refresh event.
        holder.getView(R.id.tv_cancel_attend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpPayAttentionToSolver("0", item.getCustomerUserId(), item.getUserType());
            }
        });
        // Types "1" and "3" open the personal page; any type other than 1, 2 or 3 shows the
        // personal tag above but opens nothing.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(item.getUserType())) {
                    Intent intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    intent.putExtra("id", item.getCustomerUserId());
                    mContext.startActivity(intent);
                } else if ("3".equals(item.getUserType()) ||
                        "1".equals(item.getUserType())) {
                    Intent i = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    i.putExtra("id", item.getCustomerUserId());
                    mContext.startActivity(i);
                }
            }
        });
    }

    /**
     * Builds the request with the current user id from the customer_user_id preference and sends
     * it asynchronously; a failure shows the server message as a toast.
     */
    private void httpPayAttentionToSolver(String attendedOrNot, String solverId, final String solverType) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PayAttentionToSolverReq req = new PayAttentionToSolverReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setAttendedOrNot(attendedOrNot);
        req.setSolverId(solverId);
        req.setSolverType(solverType);
        service.payAttentionToSolver(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> res) {
                // This check matches the one in convert: a company solver refreshes the company
                // list, and any other type refreshes the personal list.
                if ("2".equals(solverType)) {
                    EventBus.getDefault().post("event_refresh_my_attend_company_solver_list");
                } else {
                    EventBus.getDefault().post("event_refresh_my_attend_personal_solver_list");
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
