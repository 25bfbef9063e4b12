/*
 * Shows one decoration application, fetched by the id in the intent extra "decorate_apply_id" (0
 * if absent). initView attaches the certificate adapter to itemBeans, so updateView only has to
 * refill that list and notify the adapter. updateView maps the numeric status to a label and, for
 * status 2, reveals the rejection row with its reason. It also fills the text views and rebuilds
 * certificates from three comma-separated strings whose entries line up by position. A failed
 * request leaves the screen unfilled.
 */
package com.sytavel.decorate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.decorate.adapter.CertificateAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DecorateApplyDetailReq;
import com.sytavel.http.bean.response.CertificateItem;
import com.sytavel.http.bean.response.DecorateApplyDetailResp;
import com.sytavel.http.service.RequestService;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecorateApplyDetailActivity extends BaseActivity {

    private TextView tvRoomName, tvOwnerName, tvOwnerTel, tvDecorationCompany, tvWorkerName, tvWorkerTel, tvdecorationName, tvApplyStatus,tvRejectReason;
    private RecyclerView rvCertificate;
    /**
     * Owned by this activity and handed to the adapter; it is cleared and refilled in place so the
     * adapter keeps the same reference.
     */
    private List<CertificateItem> itemBeans = new ArrayList<>();
    private CertificateAdapter certificateAdapter;
    private View llReject;

    @Override
    protected void initView() {
        tvRoomName = findViewById(R.id.tv_roomName);
        tvOwnerName = findViewById(R.id.tv_ownerName);
        tvOwnerTel = findViewById(R.id.tv_ownerTel);
        tvDecorationCompany = findViewById(R.id.tv_decorationCompany);
        tvWorkerName = findViewById(R.id.tv_workerName);
        tvWorkerTel = findViewById(R.id.tv_workerTel);
        tvdecorationName = findViewById(R.id.tv_decorationName);
        tvApplyStatus = findViewById(R.id.tv_applyStatus);
        rvCertificate = findViewById(R.id.rv_certificate);
        tvRejectReason = findViewById(R.id.tv_reject_reason);
        llReject = findViewById(R.id.ll_reject);
        initFileTypeList();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("装修详情");
    }

    @Override
    protected void initData() {
        // A missing extra sends id 0 to the server rather than skipping the request.
        httpGetApplyDetail(getIntent().getIntExtra("decorate_apply_id", 0));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_decorate_apply_detail;
    }

    private void initFileTypeList() {
        rvCertificate.setNestedScrollingEnabled(false);
        certificateAdapter = new CertificateAdapter(mContext, itemBeans);
        rvCertificate.setLayoutManager(new LinearLayoutManager(mContext));
        rvCertificate.setAdapter(certificateAdapter);
    }

    private void httpGetApplyDetail(int applyId) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        DecorateApplyDetailReq req = new DecorateApplyDetailReq();
        req.setId(applyId);
        requestService.getDecorationApplyDetail(req).enqueue(new MyCallback<Result<DecorateApplyDetailResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DecorateApplyDetailResp> result) {
                // Both a null result and a null body leave the views as initialized.
                if (result == null || result.getData() == null) {
                    return;
                }
                updateView(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {

            }
        });
    }

    private void updateView(DecorateApplyDetailResp data) {
        // The default label equals the status-1 label, so any code other than 2 or 3 also shows
        // it.
        String status = "已通过";
        switch (data.getApplyStatus()) {
            case 1:
                status = "已通过";
                break;
            case 2:
                status = "未通过";
                // The rejection row is only made visible here and no code in this class hides it
                // again.
                llReject.setVisibility(View.VISIBLE);
                tvRejectReason.setText(data.getApproveDesc());
                break;
            case 3:
                status = "审核中";
                break;
        }
        tvRoomName.setText(data.getRoomName());
        tvOwnerName.setText(data.getOwnerName());
        tvOwnerTel.setText(data.getOwnerTel());
        tvDecorationCompany.setText(data.getDecorationCompany());
        tvWorkerName.setText(data.getWorkerName());
        tvWorkerTel.setText(data.getWorkerTel());
        tvdecorationName.setText(data.getDecorationName());
        tvApplyStatus.setText(status);
        // split drops trailing empty strings, so "7,9," yields two ids; all three lists are split
        // the same way and paired by index.
        List<String> idList = Arrays.asList(data.getCertificateId().split(","));
        List<String> nameList = Arrays.asList(data.getCertificateName().split(","));
        String[] urls = data.getCertificateUrl().split(",");
        List<String> urlList = Arrays.asList(urls);
        LogUtils.LogD("", "urls = " + Arrays.toString(urls));
        LogUtils.LogD("", "nameList.size() = " + nameList.size());
        LogUtils.LogD("", "urlList.size() = " + urlList.size());
        // Cleared before refilling so a repeated response does not duplicate certificates.
        itemBeans.clear();
        // The loop runs over the url groups. idList and nameList are read at the same index, and
        // url groups without a matching id and name are skipped.
        for (int i = 0; i < urlList.size(); i++) {
            if (i < idList.size() && i < nameList.size()) {
                CertificateItem item = new CertificateItem();
                item.setCertificateId(idList.get(i));
                item.setCertificateName(nameList.get(i));
                // Each comma group holds its own urls joined by ';'. For example, ids "7,9", names
                // "A,B" and urls "u1;u2,u3" give item 7/A with [u1, u2] and item 9/B with [u3].
                item.setCertificateUrls(Arrays.asList(urlList.get(i).split(";")));
                itemBeans.add(item);
            }
        }
        LogUtils.LogD("", "itemBeans = " + itemBeans);
        // The adapter reads itemBeans directly, so notifying is enough to show the rebuilt list.
        certificateAdapter.notifyDataSetChanged();
    }
}
