/*
 * Shows a paged order list filtered by one day and one status, and lets the user revoke a single
 * order. Tapping a row's revoke control in the adapter stores that order's id in currentId and
 * opens a confirmation dialog built once in initView. Confirming sends a cancel request for that
 * id. A successful reply posts "refreshMyOrderList" on the default EventBus, which returns
 * subscribed lists to page 0 and reloads them. Subclasses override only getOrderStatus() to narrow
 * the list.
 */
package com.sytavel.pagemine.merchant.fragment.bdroom;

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
import com.sytavel.http.bean.request.MyBdroomOrderListReq;
import com.sytavel.http.bean.response.MyBdroomOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.merchant.adapter.MyBdroomOrderAdapter;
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

/**
 * 文件描述：我的订单-全部
 */
public class AllFragment extends BaseListViewFragment implements View.OnClickListener {

    private EditText etTime;

    /**
     * The adapter shares this instance, so row positions in the adapter index straight into it; it
     * is only cleared and appended, never reassigned.
     */
    private List<MyBdroomOrderListResp.Item> mList = new ArrayList<>();
    private MyBdroomOrderAdapter mAdapter;
    /**
     * Created once per view in initView and reused for every revoke, so repeated taps do not stack
     * new dialogs.
     */
    private CancelOrderDialog cancelOrderDialog;//取消订单dialog
    /**
     * Holds the id of the row tapped most recently. It is read only when the dialog is confirmed,
     * so a second tap before confirming replaces the first one.
     */
    private String currentId = "";

    @Override
    protected void initView(View view) {
        super.initView(view);

        etTime = (EditText) view.findViewById(R.id.et_time);
        etTime.setHint(DateUtils.toDayEn(new Date()) + "（默认当天）");

        initListener();
        initCancelialog();//订单撤销
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_comm_schedule;
    }

    @Override
    protected void initList() {
        lv.setDividerHeight(0);

        mAdapter = new MyBdroomOrderAdapter(getContext(), mList,
                new MyBdroomOrderAdapter.MyBdroomOrderAdapterListener() {
                    @Override
                    public void repealClick(int pos) {
                        // pos indexes mList directly, which is valid because the adapter was built
                        // on this same list.
                        currentId = mList.get(pos).getId();
                        cancelOrderDialog.show();
                        // The back button can close the dialog, but a touch outside it cannot;
                        // only the confirm button leads to cancelOrder.
                        cancelOrderDialog.setCancelable(true);
                        cancelOrderDialog.setCanceledOnTouchOutside(false);
                    }
                });
        lv.setAdapter(mAdapter);
    }

    private void initListener() {
        etTime.setOnClickListener(this);
    }

    /**
     * 网络请求 获取订单列表数据
     */
    @Override
    protected void httpRequest() {

        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyBdroomOrderListReq req = new MyBdroomOrderListReq();
        // The index starts at zero and grows only after a non-empty page, so a retry after a
        // failure asks for the same page.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setParkUserId(SPUtils.get("park_user_id"));
        req.setmOrderStatus(getOrderStatus());
        // An empty field sends today, as its hint says.
        req.setDateMin(etTime.getText().length() == 0 ? DateUtils.toDayEn(new Date()) : etTime.getText().toString());
        req.setParkId(SPUtils.get("park_id"));
        // 请求接口 准备回调
        service.getMyBdroomOrderList(req).enqueue(new MyCallback<Result<MyBdroomOrderListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyBdroomOrderListResp> resp) {
                onHttpListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failed load only stops the spinner and shows the message; the rows already
                // shown and the paging state are kept.
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    private void onHttpListSuccess(MyBdroomOrderListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<MyBdroomOrderListResp.Item> list = resp.getData();

        // With mPageSize 20, a first page of 20 items sets mPageIndex to 1 and leaves load-more
        // on. If the next page comes back empty, the else branch shows the no-more footer and
        // removes the listener, and the index stays 1.
        if (mPageIndex == 0) {// 第一页

            if (list != null && !list.isEmpty()) {// 有数据
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(list);

                if (list.size() < mPageSize) {// 服务器无更多数据
                    mPullUpToLoad.showNoMoreData(true);

                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                // 未查询到数据并展示无数据布局
                vEmpty.setVisibility(View.VISIBLE);
                // Clearing removes rows from an earlier date or status, so the adapter matches the
                // empty view.
                mList.clear();

                // 无更多数据
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        } else {// 其他页
            if (list != null && !list.isEmpty()) {// 有数据
                mPageIndex++;
                mList.addAll(list);

                if (list.size() < mPageSize) {// 已加载完毕全部数据
                    mPullUpToLoad.showNoMoreData(true);

                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                // 已加载完毕全部数据 通知无更多数据
                mPullUpToLoad.showNoMoreData(true);

                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        }

        // A single notify covers every branch, including the cleared-list case.
        mAdapter.notifyDataSetChanged();
    }

    // 订单状态，null 表示全部，子类覆盖
    protected String getOrderStatus() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_time:// 选择时间
                DatePickerUtils.showYearMonthDayBefore10Years(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date becomes the field text, and httpRequest reads it on the
                        // refresh started next.
                        etTime.setText(DateUtils.toDayEn(date));

                        onRefresh();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String tag) {
        super.onEventMainThread(tag);

        if (TextUtils.equals(tag, "refreshMyOrderList")) {
            LogUtils.LogE("missmo", "刷新列表：" + getOrderStatus());
            // The index is reset before onRefresh so that the reloaded reply replaces mList
            // instead of appending to it.
            mPageIndex = 0;
            onRefresh();
        }
    }


    //初始化撤销订单的弹窗
    private void initCancelialog() {
        cancelOrderDialog = new CancelOrderDialog(mContext);
        // The texts are set once here. Each listener closes the dialog, and only the confirm path
        // goes on to revoke the order.
        cancelOrderDialog.setConfirmText("确认");
        cancelOrderDialog.setCancelText("取消");
        cancelOrderDialog.setContent("您确认要撤销此订单？");
        cancelOrderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.setOnConfirmClickListener(new CancelOrderDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // currentId is read only at this point, so the order revoked is the one whose row
                // was tapped last.
                cancelOrderDialog.dismiss();
                //撤销订单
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
     * 撤销订单
     */
    private void cancelOrder(String bdroomId) {
        // 显示加载菊花
        showLoading();
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CancelOrderRequest request = new CancelOrderRequest();
        // Only the order id is sent. The row is not removed locally; the list changes only through
        // the reload after success.
        request.setId(bdroomId);
        service.cancelBdroomOrder(request).enqueue(new MyCallback<Result<CancelOrderRequest>>(getActivity()) {
            @Override
            protected void onSuccess(Result<CancelOrderRequest> resp) {
                // Both callbacks call hideLoading, pairing it with the showLoading at the top so
                // the indicator closes on either outcome.
                hideLoading();
                // After this toast the refresh tag is posted. Any fragment subscribed to the
                // default bus receives it, including this one, its status tabs and the adv order
                // lists that check the same tag.
                ToastUtil.showToast(getActivity(), "撤销订单成功");
                //刷新订单列表
                EventBus.getDefault().post("refreshMyOrderList");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                // A failed revoke leaves the list as it is and shows the returned message.
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }


}
