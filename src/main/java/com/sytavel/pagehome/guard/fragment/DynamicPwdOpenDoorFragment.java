/*
 * Shows a list of dynamic-password door devices for the current park and, when one is tapped,
 * fetches that device's one-time password and opens a screen to display it. `httpRequest` loads
 * the device list into `mList` and refreshes `mAdapter`, which shares the same list. A tap reads
 * the device at that position and calls `httpGetDynamicCode`. That method shows `mLoadingDialog`
 * until the reply arrives, then passes the password to `ShowChangeCodeActivity` under the key
 * "code". The dialog is built in `initData`, so it must exist before the first item can be tapped.
 */
package com.sytavel.pagehome.guard.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DynamicCodeReq;
import com.sytavel.http.bean.request.EquipmentListReq;
import com.sytavel.http.bean.response.DynamicCodeResp;
import com.sytavel.http.bean.response.EquipmentItemResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.guard.activity.ShowChangeCodeActivity;
import com.sytavel.pagehome.guard.adapter.DynamicPwdGuardAdapter;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicPwdOpenDoorFragment extends BaseListViewFragment implements AdapterView.OnItemClickListener {

    /**
     * Backing list shared with `mAdapter` and read by `onItemClick`, so a list position maps
     * straight to an element here; it is only replaced in place, never reassigned, so the adapter
     * keeps seeing the same list.
     */
    private List<EquipmentItemResp> mList = new ArrayList<>();
    private DynamicPwdGuardAdapter mAdapter;
    /**
     * Built once in `initData` and reused for every password request; it is shown before each
     * request and dismissed in both callbacks.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void initList() {
        mAdapter = new DynamicPwdGuardAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    protected void httpRequest() {
        // Each request reloads the whole device list rather than one page of it.
        httpGetDynamicCodeDeviceList();
    }

    @Override
    protected void initData() {
        super.initData();
        initLoadingDialog();
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setText("正在获取动态密码");
        // The user can close the dialog by back press or an outside tap while the request is still
        // running; the callbacks still call `dismiss` when the reply comes.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(true);
    }

    private void httpGetDynamicCodeDeviceList() {
        EquipmentListReq req = new EquipmentListReq();
        // Asks only for the dynamic-password device type; the floor filter is sent as an empty
        // string and the park comes from stored preferences.
        req.setEntranceGuardType("动态密码设备");
        req.setFloorId("");
        req.setParkId(SPUtils.get("park_id"));
        req.setPageIndex(mPageIndex);
        // The page size is so large that one response is meant to hold every device, so the
        // success path below always marks "no more data" and detaches load-more.
        req.setPageSize(999999);
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getEquipmentList(req)
                .enqueue(new MyCallback<Result<List<EquipmentItemResp>>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<List<EquipmentItemResp>> listResult) {
                        List<EquipmentItemResp> dataList = listResult.getData();
                        // The empty view is hidden on any success, even when the returned list is
                        // null or empty.
                        vEmpty.setVisibility(View.GONE);
                        srl.setRefreshing(false);
                        // Clear then add replaces the rows instead of appending, so a refresh
                        // never duplicates devices; null data leaves the list empty.
                        mList.clear();
                        if (dataList != null) mList.addAll(dataList);
                        mAdapter.notifyDataSetChanged();
                        mPullUpToLoad.showNoMoreData(true);
                        mOnListViewScrollListener.setOnLoadMoreListener(null);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        srl.setRefreshing(false);
                        // On failure the previous rows stay in `mList` and the empty view is shown
                        // over them along with the server message.
                        vEmpty.setVisibility(View.VISIBLE);
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }


    /**
     * Paged variant of the success handling: page 0 replaces the list and later pages append, and
     * `mPageIndex` advances only when rows arrive. With `mPageSize` 10, a first page of 10 rows
     * moves the index to 1 and keeps load-more. A second page of 4 rows is appended, and since 4 <
     * 10 the footer shows "no more" and load-more is removed. An empty later page does the same
     * without changing the index.
     */
    private void onHttpGetDynamicCodeDeviceListSuccess(List<EquipmentItemResp> dataList) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        if (mPageIndex == 0) {
            if (dataList == null || dataList.isEmpty()) {
                mList.clear();
                // An empty first page passes false here, unlike the later-page branches, and shows
                // the empty view instead.
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    //没有更多数据了，移除加载更多的监听
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            if (dataList == null || dataList.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EquipmentItemResp itemResp = mList.get(position);
        String deviceBlueMac = itemResp.getDeviceBlueMac();
        String equipSimpleName = itemResp.getEquipSimpleName();
        httpGetDynamicCode(deviceBlueMac, equipSimpleName);
    }

    private void httpGetDynamicCode(String deviceBlueMac, String deviceName) {
        // Shown before the call so the user sees progress; both `onSuccess` and `onFail` dismiss
        // it.
        mLoadingDialog.show();
        DynamicCodeReq req = new DynamicCodeReq();
        req.setDeviceBlueMac(deviceBlueMac);
        req.setParkId(SPUtils.get("park_id"));
        req.setDeviceName(deviceName);
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getDynamicCode(req)
                .enqueue(new MyCallback<Result<DynamicCodeResp>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<DynamicCodeResp> dynamicCodeRespResult) {
                        mLoadingDialog.dismiss();
                        DynamicCodeResp dynamicCodeResp = dynamicCodeRespResult.getData();
                        Intent intent = new Intent(getActivity(), ShowChangeCodeActivity.class);
                        // The password travels under the extra key "code", which
                        // `ShowChangeCodeActivity` must read with the same key.
                        intent.putExtra("code", dynamicCodeResp.getDynPwd());
                        startActivity(intent);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }


    @Override
    protected int getContentView() {
        return R.layout.common_list;
    }
}
