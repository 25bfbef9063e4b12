/*
 * Shows the current user's venue bookings for one park as a paged pull-to-refresh list, filtered
 * by a booking date and by the order status from getOrderStatus, which is null here and a fixed
 * code in each tab subclass. httpRequest builds the request from the inherited page index and
 * size, the stored user and park ids and the date field. onHttpListSuccess merges each reply into
 * mList and redraws the adapter. Row buttons either open payment for the row's bill, or stage the
 * row id in currentId and open a confirm dialog whose confirm button sends the cancel request. A
 * successful cancel posts a string on the default EventBus, and that string or a pay-finished
 * event makes each receiving fragment reload through onRefresh.
 */
package com.sytavel.pagemine.schedule.fragment.field;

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
import com.sytavel.http.bean.request.MyFieldOrderListReq;
import com.sytavel.http.bean.response.MyFieldOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.schedule.FieldScheduleActivity;
import com.sytavel.pagemine.schedule.adapter.MyFieldOrderAdapter;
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

    private MyFieldOrderAdapter mAdapter;
    private List<MyFieldOrderListResp.Item> mList = new ArrayList<>();

    private EditText etTime;//时间搜索
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Only cancelClick writes this, just before the dialog opens, and the dialog's confirm button
     * reads it, so the id sent to cancelOrder is the row last tapped.
     */
    private String currentId = ""; //当前选中的列表id
    // 0.待付款1.进行中2.已完成3.已取消

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        etTime = rootView.findViewById(R.id.et_time);
        // The field text stays empty until a date is picked, so the hint shows today's date with a
        // note that today is the default, matching what httpRequest sends.
        etTime.setHint(DateUtils.toDayEn(new Date()) + "（默认当天）");    //初始当天

        initListener();
        initCancelialog();
    }

    @Override
    protected void initList() {
        lv.setDividerHeight(0);
        mAdapter = new MyFieldOrderAdapter(getContext(), mList, new MyFieldOrderAdapter.MyFieldOrderAdapterListener() {
            @Override
            public void cancelClick(int position) {  //订单取消按钮点击
                currentId = mList.get(position).getId();
                cancelOrderDialog.show();
                // Back dismisses the dialog through its cancel listener, but a touch outside it
                // does nothing, so the dialog buttons or back are the ways to close it.
                cancelOrderDialog.setCancelable(true);
                cancelOrderDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            public void payClick(int position) { //订单支付点击
                // A row with no bill id cannot be paid: a toast is shown and PayUtils is not
                // called.
                if (TextUtils.isEmpty(mList.get(position).getBillId())) {
                    ToastUtil.showToast(mContext, "订单数据异常");
                    return;
                }
                PayUtils.startPayActivity(mContext, mList.get(position).getBillId(), FieldScheduleActivity.class);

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

        MyFieldOrderListReq req = new MyFieldOrderListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        // Null from this class leaves the status unset in the request; each tab subclass returns
        // its own code from 0 to 3.
        req.setOrderStatus(getOrderStatus());
        // An empty field sends today, as its hint says.
        req.setDateMin(etTime.getText().length() == 0 ? DateUtils.toDayEn(new Date()) : etTime.getText().toString());
        req.setParkId(SPUtils.get("park_id"));

        // On failure only the spinner stops and a toast shows; mList and mPageIndex keep their
        // values, so the next pull or scroll asks for the same page again.
        service.getMyFieldOrderList(req).enqueue(new MyCallback<Result<MyFieldOrderListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyFieldOrderListResp> resp) {
                onHttpListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }


    private void onHttpListSuccess(MyFieldOrderListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();

        List<MyFieldOrderListResp.Item> data = resp == null ? null : resp.getData();

        // Page 0 is a fresh load whose rows replace mList. Example with mPageSize 10: 10 rows move
        // mPageIndex to 1 and keep load-more attached; 7 rows also move it to 1 but show the end
        // footer and detach load-more; no rows show the empty view, clear the list and pass false
        // to showNoMoreData.
        if (mPageIndex == 0) {
            if (data == null || data.isEmpty()) {
                vEmpty.setVisibility(View.VISIBLE);
                mList.clear();

                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);

            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(data);

                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }

        } else {
            // Later pages append. An empty reply, or one with fewer than mPageSize rows, ends
            // paging by showing the end footer and removing the load-more listener.
            if (data == null || data.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);

            } else {
                mPageIndex++;
                mList.addAll(data);

                if (data.size() < mPageSize) {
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
                // After a pick, the field holds the chosen date in DateUtils.toDayEn's format and
                // onRefresh reloads the list for that date.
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

    private void initCancelialog() {
        cancelOrderDialog = new CancelOrderDialog(mContext);
        cancelOrderDialog.setConfirmText("确认");
        cancelOrderDialog.setCancelText("取消");
        cancelOrderDialog.setContent("您确认要取消此订单？");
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
                // The dialog is closed first, then the id staged by cancelClick is sent.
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

    private void cancelOrder(String id) {

        showLoading();
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CancelOrderRequest request = new CancelOrderRequest();
        request.setId(id);

        service.cancelFieldOrder(request).enqueue(new MyCallback<Result<CancelOrderRequest>>(getActivity()) {
            @Override
            protected void onSuccess(Result<CancelOrderRequest> resp) {
                // mList is not edited here; the posted refreshMyOrderList string comes back
                // through onEventMainThread, which reloads the list in each instance subscribed to
                // the default bus.
                hideLoading();
                ToastUtil.showToast(getActivity(), "取消订单成功");
                //发送event刷新我的订单列表

                EventBus.getDefault().post("refreshMyOrderList");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // super runs first, so the base class still handles the event; the branches below only
        // decide which strings reload this list.
        super.onEventMainThread(event);
        if (TextUtils.equals(event, "refreshMyOrderList")) {
            LogUtils.LogE("missmo", "刷新列表：" + getOrderStatus());
            onRefresh();
        } else if (TextUtils.equals(event, "event_pay_done")
                || TextUtils.equals(event, "event_pay_to_order_activity")) {
            LogUtils.LogE("missmo", "支付成功，刷新列表");
            onRefresh();
        }
    }

    protected String getOrderStatus() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_comm_schedule;
    }
}
