/*
 * Shows a paged list of orders fetched from the server for the stored user and park, filtered by a
 * start date and by the status code from getOrderStatus, with cancel and pay actions on each row.
 * httpRequest builds each request from the inherited paging fields, and onHttpListSuccess merges
 * the reply into mList, which the adapter reads, then advances mPageIndex. Cancelling runs from
 * the row button through the confirm dialog and cancelOrder to a "refreshMyOrderList" event, which
 * onEventMainThread answers by refreshing. Picking a date or finishing a payment also refreshes.
 * Subclasses change only the status code.
 */
package com.sytavel.pagemine.schedule.fragment.adv;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.dialog.CancelOrderDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CancelOrderRequest;
import com.sytavel.http.bean.request.MyAdvOrderListReq;
import com.sytavel.http.bean.response.MyAdvOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.schedule.AdvScheduleActivity;
import com.sytavel.pagemine.schedule.adapter.MyAdvOrderAdapter;
import com.sytavel.pay.PayUtils;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllFragment extends BaseListViewFragment implements View.OnClickListener {
    private EditText etTime;
    private MyAdvOrderAdapter mAdapter;
    /**
     * This same list object is handed to the adapter in initList, so this class only changes it in
     * place with clear and addAll and then calls notifyDataSetChanged.
     */
    private List<MyAdvOrderListResp.Item> mList = new ArrayList<>();
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Id of the row whose cancel button was pressed last. cancelClick sets it before the dialog
     * opens and onConfirm reads it, so the id is kept even if the list reloads while the dialog is
     * open.
     */
    private String currentId = "";

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        etTime = rootView.findViewById(R.id.et_time);
        // The hint shows today's date, matching what httpRequest sends while the field is empty.
        etTime.setHint(DateUtils.toDayEn(new Date()) + "（默认当天）");
        initListener();
        // The dialog is built once here and reused for every row, with currentId telling it which
        // order to cancel.
        initCancelialog();
    }

    @Override
    protected void initList() {
        lv.setDividerHeight(0);
        mAdapter = new MyAdvOrderAdapter(getContext(), mList, new MyAdvOrderAdapter.MyAdvOrderAdapterListener() {
            @Override
            public void cancelClick(int position) {
                // Adapter callbacks receive a position and look the row up in mList, so mList and
                // the adapter must stay in step.
                currentId = mList.get(position).getId();
                cancelOrderDialog.show();
                // The back key can close the dialog, but a tap outside it cannot.
                cancelOrderDialog.setCancelable(true);
                cancelOrderDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            public void payClick(int position) {
                // A row with an empty bill id cannot be paid, so a toast is shown instead of
                // opening payment.
                if (TextUtils.isEmpty(mList.get(position).getBillId())) {
                    ToastUtil.showToast(mContext, "订单数据异常");
                    return;
                }
                // The bill id and this screen's activity class are passed to the payment screen.
                PayUtils.startPayActivity(mContext, mList.get(position).getBillId(), AdvScheduleActivity.class);
            }
        });
        lv.setAdapter(mAdapter);
    }

    private void initListener() {
        etTime.setOnClickListener(this);
    }


    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyAdvOrderListReq req = new MyAdvOrderListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        // The base class sends null here, and each subclass sends its own status code.
        req.setOrderStatus(getOrderStatus());
        // An empty field sends today, as its hint says.
        req.setDateMin(etTime.getText().length() == 0 ? DateUtils.toDayEn(new Date()) : etTime.getText().toString());
        req.setParkId(SPUtils.get("park_id"));
        // On success the reply goes to onHttpListSuccess. On failure only the spinner stops and a
        // toast appears; mList and mPageIndex stay as they were, so the next load asks for the
        // same page again.
        service.getMyAdvOrderList(req).enqueue(new MyCallback<Result<MyAdvOrderListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyAdvOrderListResp> result) {
                MyAdvOrderListResp resp = result.getData();
                onHttpListSuccess(resp);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(),msg);
            }
        });
    }

    /**
     * For example, with mPageSize 10, a first reply of 10 items replaces the list and sets
     * mPageIndex to 1 while load-more stays active. A second reply of 4 items is appended, sets
     * mPageIndex to 2, marks no more data and detaches the load-more listener.
     */
    private void onHttpListSuccess(MyAdvOrderListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        // A null response is handled the same as an empty page.
        List<MyAdvOrderListResp.Item> list = resp == null ? null : resp.getData();
        // A page index of 0 means this reply is the first page, so it replaces the rows instead of
        // appending to them.
        if (mPageIndex == 0) {
            if (list == null || list.isEmpty()) {
                vEmpty.setVisibility(View.VISIBLE);
                // Old rows are cleared so an empty result does not leave the previous filter's
                // orders on screen.
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                vEmpty.setVisibility(View.GONE);
                // The index moves forward only after a page that has rows.
                mPageIndex++;
                mList.clear();
                mList.addAll(list);
                // A page shorter than mPageSize is the last one, so loading more is switched off.
                if (list.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }


            }
        } else {
            // An empty later page ends paging without advancing the index.
            if (list == null || list.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(list);
                if (list.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_time:
                // The chosen date is written into the field and the list reloads, so httpRequest
                // sends that date as dateMin.
                DatePickerUtils.showYearMonthDayBefore10Years(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etTime.setText(DateUtils.toDayEn(date));
                        onRefresh();
                    }
                });
                break;
        }
    }

    /**
     * 取消订单dialog
     */
    private void initCancelialog() {
        cancelOrderDialog = new CancelOrderDialog(mContext);
        cancelOrderDialog.setConfirmText("确认");
        cancelOrderDialog.setCancelText("取消");
        cancelOrderDialog.setContent("您确认要取消此订单？");
        // Closing the dialog with the back key only dismisses it and cancels nothing.
        cancelOrderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelOrderDialog.dismiss();

            }
        });
        cancelOrderDialog.setOnConfirmClickListener(new CancelOrderDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                cancelOrderDialog.dismiss();
                // Dismisses first, then cancels the order saved by cancelClick.
                cancelOrder(currentId);
            }
        });
        cancelOrderDialog.setOnCancelClickListener(new CancelOrderDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                cancelOrderDialog.dismiss();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String id) {
        // The loading view is hidden again in both callbacks.
        showLoading();
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CancelOrderRequest request = new CancelOrderRequest();
        request.setId(id);
        service.cancelAdvOrder(request).enqueue(new MyCallback<Result<CancelOrderRequest>>(getActivity()) {
            @Override
            protected void onSuccess(Result<CancelOrderRequest> result) {
                hideLoading();
                ToastUtil.showToast(getActivity(), "取消订单成功");
                // Posts an event instead of reloading directly, so every registered subscriber,
                // this fragment included, reloads through onEventMainThread.
                EventBus.getDefault().post("refreshMyOrderList");

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * Hook for subclasses. It returns null here, and that null is sent as the order status.
     */
    protected String getOrderStatus() {
        return null;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String even) {
        // The base class handles the event first. Then the refresh event and the two payment
        // events each reload the list, and any other string is ignored here.
        super.onEventMainThread(even);
        if (TextUtils.equals(even, "refreshMyOrderList")) {
            {
                LogUtils.LogE("missmo", "刷新列表：" + getOrderStatus());
                onRefresh();
            }
        } else if (TextUtils.equals(even, "event_pay_done") || TextUtils.equals(even, "event_pay_to_order_activity")) {
            {
                LogUtils.LogE("missmo", "支付成功，刷新列表");
                onRefresh();
            }
        }
    }

    @Override
    protected int getContentView() {
        // The layout must contain et_time, which initView looks up.
        return R.layout.fragment_comm_schedule;
    }
}
