/*
 * Drives the order progress screen. It loads the order detail and then, if the order has
 * equipment, that equipment's detail; it also handles return, execution, supervision and delay
 * review through workunit endpoints. The last detail is cached in mDetail so the arrival time can
 * be shown later. A successful execution, supervision or delay review calls refreshView and
 * reloads the detail. Step rows are inflated straight into a layout supplied by the caller, and
 * all Retrofit calls are tracked in mCalls so that clearCache can cancel them.
 */
package com.sytavel.ums.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.StepInfoAnswer;
import com.sytavel.ums.bean.TaskList;
import com.sytavel.ums.bean.WorkOrderDetail;
import com.sytavel.ums.itface.OrderProgressContract;
import com.sytavel.ums.view.ReturnOrdersDialogBuilder;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 工单进度：详情、设备、返单、执行、督办与延期审核都走工单（workunit）接口，结果交给 OrderProgressContract.View。
 */
public class OrderProgressPresenter implements OrderProgressContract.Presenter {

    /**
     * Sent as the ems parameter on each request in this presenter.
     */
    private static final String EMS = "true";

    private final OrderProgressContract.View mView;
    private final Context mContext;
    /**
     * Emptied only by clearCache; it grows with each request, including the reloads after
     * successful actions.
     */
    private final List<Call<?>> mCalls = new ArrayList<>();
    /**
     * 最近一次读到的工单详情，getTaskList(TextView) 从它取到场时间。
     */
    private WorkOrderDetail mDetail;

    public OrderProgressPresenter(OrderProgressContract.View view, Context context) {
        this.mView = view;
        this.mContext = context.getApplicationContext();
        // The presenter registers itself with the view while it is being constructed.
        view.setPresenter(this);
    }

    private RequestService service() {
        return RetrofitFactory.getInstance(mContext).create(RequestService.class);
    }

    /**
     * Detail, task and delay review requests use this interface; the others go through
     * RequestService.
     */
    private WorkUnitPaths paths() {
        return RetrofitFactory.getInstance(mContext).create(WorkUnitPaths.class);
    }

    private static String token() {
        return SPUtils.get("token");
    }

    private <T> Call<T> keep(Call<T> call) {
        mCalls.add(call);
        return call;
    }

    @Override
    public void start() {
        // The view's order id must be available before start is called.
        getWorkUnitDetailById(mView.getWorkUnitid());
    }

    @Override
    public void clearCache() {
        for (Call<?> call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
    }

    /**
     * 读工单详情交给 setInfo；工单带设备时接着读设备详情（表头要先由 setInfo 建好）。
     */
    @Override
    public void getWorkUnitDetailById(String workunitid) {
        if (TextUtils.isEmpty(workunitid)) {
            return;
        }
        mView.showLoadingDialog();
        keep(paths().getWorkOrderDetails(token(), EMS, workunitid))
                .enqueue(new MyCallback<Result<WorkOrderDetail>>(mContext) {
                    @Override
                    protected void onSuccess(Result<WorkOrderDetail> response) {
                        mView.dismissLoadingDialog();
                        // Stored before the null check, so a null result also clears the cache,
                        // and getTaskList(TextView) then leaves the time unchanged.
                        mDetail = response.getData();
                        if (mDetail == null) {
                            ToastUtils.showLong(mContext, "没有获取到工单详情");
                            return;
                        }
                        mView.setInfo(mDetail);
                        // No equipment request is made when the id is 0.
                        if (mDetail.getEquipment_id() != 0) {
                            getEquipmentDetailInfo(mDetail.getEquipment_id());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        mView.dismissLoadingDialog();
                        ToastUtils.showLong(mContext, "获取工单详情失败," + msg);
                    }

                    @Override
                    public void onTokenOut() {
                        mView.dismissLoadingDialog();
                        mView.toLoginAct(true);
                    }
                });
    }

    @Override
    public void getEquipmentDetailInfo(long equipmentId) {
        keep(service().getEquipmentDetail(token(), equipmentId, EMS))
                .enqueue(new MyCallback<Result<EquipmentDetail>>(mContext) {
                    @Override
                    protected void onSuccess(Result<EquipmentDetail> response) {
                        if (response.getData() != null) {
                            // A missing equipment detail leaves the view as it was, with no toast.
                            mView.setEquipmentDetailInfo(response.getData());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.showLong(mContext, "获取设备详情失败," + msg);
                    }
                });
    }

    /**
     * 返单：原因写进 DESCRIPTION，成功后由 disMissDialog 关掉对话框和本页。
     */
    @Override
    public void workunitReturn(String mWorkUnitid, String reason) {
        // An empty reason stops here with a prompt, before any dialog or request.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showLong(mContext, "请输入返单原因");
            return;
        }
        mView.showLoadingDialog();
        keep(service().workunitReturns(token(), EMS, reason, mWorkUnitid)).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result response) {
                mView.dismissLoadingDialog();
                ToastUtils.showLong(mContext, "返单成功");
                // Unlike execution, supervision and delay review, a successful return does not
                // reload the detail.
                mView.disMissDialog();
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.dismissLoadingDialog();
                ToastUtils.showLong(mContext, "返单失败," + msg);
            }
        });
    }

    /**
     * 按当前状态保存执行说明和附件（waybill），成功后刷新进度。
     */
    @Override
    public void workUnitExec(String execDesc, String waybill, Activity mActivity) {
        // The status sent is whatever the view currently reports, so the caller picks the target
        // state through the view.
        saveStatus(mView.getUNIT_STATUS(), execDesc, waybill, "执行");
    }

    /**
     * 督办：把工单置为已督办（11）。
     */
    @Override
    public void batchsetSupervisestatus() {
        final String workunitid = mView.getWorkUnitid();
        // Supervision shows no loading dialog; on success it refreshes and reloads the detail like
        // the other status changes.
        keep(service().workunitExecuSave(token(), EMS, "11", workunitid)).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result response) {
                ToastUtils.showLong(mContext, "督办成功");
                mView.refreshView();
                getWorkUnitDetailById(workunitid);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.showLong(mContext, "督办失败," + msg);
            }
        });
    }

    /**
     * Shared by execution saves. what names the action in both toasts, for example "执行" gives
     * "执行成功" or "执行失败,<message>".
     */
    private void saveStatus(String unitStatus, String text, String photo, final String what) {
        final String workunitid = mView.getWorkUnitid();
        mView.showLoadingDialog();
        keep(service().workunitExecuSave2(token(), EMS, workunitid, unitStatus, text, photo))
                .enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result response) {
                        mView.dismissLoadingDialog();
                        ToastUtils.showLong(mContext, what + "成功");
                        mView.refreshView();
                        // The reload goes through getWorkUnitDetailById, which also fetches the
                        // equipment again when the order has any.
                        getWorkUnitDetailById(workunitid);
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        mView.dismissLoadingDialog();
                        ToastUtils.showLong(mContext, what + "失败," + msg);
                    }
                });
    }

    /**
     * 读工单任务，每个步骤一行（步骤名和已填的值）加进 mLlSteps。
     */
    @Override
    public void getTaskList(String workunitid, final LinearLayout mLlSteps, final LayoutInflater layoutInflater, RequestManager mGlide) {
        keep(paths().getTaskListById2(token(), EMS, workunitid)).enqueue(new MyCallback<Result<TaskList>>(mContext) {
            @Override
            protected void onSuccess(Result<TaskList> response) {
                TaskList tasks = response.getData();
                // Old rows are removed before the null checks, so an empty result leaves the list
                // blank rather than stale.
                mLlSteps.removeAllViews();
                if (tasks == null || tasks.getTask() == null || tasks.getTask().getStepChild() == null) {
                    return;
                }
                for (TaskList.TaskListBean.StepChildBean step : tasks.getTask().getStepChild()) {
                    // Each row is inflated with the container as parent but not attached, then
                    // added in server order.
                    View row = layoutInflater.inflate(R.layout.item_bz, mLlSteps, false);
                    TextView text = row.findViewById(R.id.tv_bz_bz);
                    StepInfoAnswer answer = step.getStepInfoAnswer();
                    // For example, step 检查 with value 正常 shows 检查：正常; a missing or empty answer
                    // shows only the step name.
                    String value = answer == null || TextUtils.isEmpty(answer.getValue()) ? "" : "：" + answer.getValue();
                    text.setText(step.getWORKSTEP_NAME() + value);
                    mLlSteps.addView(row);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.showLong(mContext, "获取工单步骤失败," + msg);
            }
        });
    }

    /**
     * 到场时间取自最近读到的工单详情。
     */
    @Override
    public void getTaskList(TextView mTvStartTime) {
        // Has an effect only after a successful detail load with a non-empty time; otherwise the
        // text view keeps its current text.
        if (mDetail != null && !TextUtils.isEmpty(mDetail.getOPERATE_TIME())) {
            mTvStartTime.setText(mDetail.getOPERATE_TIME());
        }
    }

    /**
     * 延期审核不通过：延期状态置为 2，审核意见（界面先行校验）随之提交。
     */
    @Override
    public void delayNoPass(ReturnOrdersDialogBuilder dialogBuilder, String conttent, String remark) {
        delayAudit(dialogBuilder, "2", conttent);
    }

    /**
     * 延期审核通过：延期状态置为 1。
     */
    @Override
    public void delayPass(ReturnOrdersDialogBuilder dialogBuilder, String execDesc, String waybill) {
        // execDesc is sent as the review opinion.
        delayAudit(dialogBuilder, "1", execDesc);
    }

    private void delayAudit(final ReturnOrdersDialogBuilder dialogBuilder, String delayStatus, String opinion) {
        final String workunitid = mView.getWorkUnitid();
        mView.showLoadingDialog();
        // A null opinion is sent as an empty string.
        keep(paths().delayAudit(token(), EMS, workunitid, delayStatus, opinion == null ? "" : opinion))
                .enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result response) {
                        mView.dismissLoadingDialog();
                        // The builder may be null. The dialog closes only after the server accepts
                        // the review, so a failure leaves it open for another try.
                        if (dialogBuilder != null) {
                            dialogBuilder.dismiss();
                        }
                        ToastUtils.showLong(mContext, "延期审核提交成功");
                        mView.refreshView();
                        getWorkUnitDetailById(workunitid);
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        mView.dismissLoadingDialog();
                        ToastUtils.showLong(mContext, "延期审核提交失败," + msg);
                    }
                });
    }
}
