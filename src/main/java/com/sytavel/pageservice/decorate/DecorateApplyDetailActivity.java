/*
 * Loads one decoration application by the int id passed in the intent under decorate_apply_id,
 * which defaults to 0 when absent, and fills a read-only detail screen. initView binds the views
 * and sets up the certificate RecyclerView with an adapter built over itemBeans. initData starts
 * the detail request. updateView writes the text fields and chooses a status label. It then
 * rebuilds itemBeans from three comma-separated strings and notifies the adapter.
 */
package com.sytavel.pageservice.decorate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DecorateApplyDetailReq;
import com.sytavel.http.bean.response.CertificateItem;
import com.sytavel.http.bean.response.DecorateApplyDetailResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.decorate.adapter.CertificateAdapter;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecorateApplyDetailActivity extends BaseActivity {

    private TextView tvRoomName,tvOwnerName,tvOwnerTel;
    private TextView tvDecorationCompany,tvWorkerName,tvWorkerTel;
    private TextView tvdecorationName,tvApplyStatus;
    private RecyclerView rvCertificate;
    private TextView tvRejectReason;
    private View llReject;

    private CertificateAdapter certificateAdapter;
    /**
     * Given to certificateAdapter in initFileTypeList; updateView clears and refills this same
     * list object rather than assigning a new one.
     */
    private List<CertificateItem> itemBeans = new ArrayList<>();

    @Override
    protected void initView() {
        tvRoomName = (TextView) findViewById(R.id.tv_roomName);
        tvOwnerName = (TextView) findViewById(R.id.tv_ownerName);
        tvOwnerTel = (TextView) findViewById(R.id.tv_ownerTel);
        tvDecorationCompany = (TextView) findViewById(R.id.tv_decorationCompany);
        tvWorkerName = (TextView) findViewById(R.id.tv_workerName);
        tvWorkerTel = (TextView) findViewById(R.id.tv_workerTel);
        tvdecorationName = (TextView) findViewById(R.id.tv_decorationName);
        tvApplyStatus = (TextView) findViewById(R.id.tv_applyStatus);
        rvCertificate = (RecyclerView) findViewById(R.id.rv_certificate);
        tvRejectReason = (TextView) findViewById(R.id.tv_reject_reason);
        llReject = findViewById(R.id.ll_reject);
        initFileTypeList();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("装修详情");
    }

    @Override
    protected void initData() {
        int id = getIntent().getIntExtra("decorate_apply_id",0);
        httpGetApplyDetail(id);
    }

    private void initFileTypeList() {
        // With nested scrolling off, this list does not dispatch its own nested scroll events to a
        // scrolling parent.
        rvCertificate.setNestedScrollingEnabled(false);
        certificateAdapter = new CertificateAdapter(mContext, itemBeans);
        rvCertificate.setLayoutManager(new LinearLayoutManager(mContext));
        rvCertificate.setAdapter(certificateAdapter);
    }

    private void httpGetApplyDetail(int id) {

        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        DecorateApplyDetailReq req = new DecorateApplyDetailReq();
        req.setId(id);
        requestService.getDecorationApplyDetail(req).enqueue(new MyCallback<Result<DecorateApplyDetailResp>>(mContext) {

            @Override
            protected void onSuccess(Result<DecorateApplyDetailResp> result) {
                // A null result or payload leaves the screen as initialised. onFail is empty too,
                // so a failed request shows nothing here.
                if (result != null && result.getData() != null){
                    DecorateApplyDetailResp data = result.getData();
                    updateView(data);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
            }
        });
    }

    private void updateView(DecorateApplyDetailResp data) {
        // statuses other than 2 and 3 are shown as approved
        String approveStatus = "已通过";
        switch (data.getApplyStatus()) {
            case 1:
                approveStatus = "已通过";
                break;
            case 2:
                approveStatus = "未通过";
                // Only status 2 makes the reject block and its reason visible, and no branch hides
                // it again.
                llReject.setVisibility(View.VISIBLE);
                tvRejectReason.setText(data.getApproveDesc());
                break;
            case 3:
                approveStatus = "审核中";
                break;
        }
        tvRoomName.setText(data.getRoomName());
        tvOwnerName.setText(data.getOwnerName());
        tvOwnerTel.setText(data.getOwnerTel());
        tvDecorationCompany.setText(data.getDecorationCompany());
        tvWorkerName.setText(data.getWorkerName());
        tvWorkerTel.setText(data.getWorkerTel());
        tvdecorationName.setText(data.getDecorationName());
        tvApplyStatus.setText(approveStatus);

        // The three strings are parallel: the i-th id, the i-th name and the i-th URL group form
        // one certificate. For example, ids "a,b", names "x,y" and URLs "u1;u2,u3" give two items,
        // the first with URLs u1 and u2 and the second with u3.
        List<String> idList = Arrays.asList(data.getCertificateId().split(","));
        List<String> nameList = Arrays.asList(data.getCertificateName().split(","));
        String[] urls = data.getCertificateUrl().split(",");
        List<String> urlList = Arrays.asList(urls);
        LogUtils.LogD("","urls = "+Arrays.toString(urls));
        LogUtils.LogD("","nameList.size() = "+nameList.size());
        LogUtils.LogD("","urlList.size() = "+urlList.size());
        // Clearing first means a new response replaces the shown certificates instead of appending
        // to them.
        itemBeans.clear();
        // The URL count drives the loop; URL entries without a matching id and name are skipped.
        for (int i = 0; i < urlList.size(); i++) {
            if (i >= idList.size() || i >= nameList.size()){
                continue;
            }
            CertificateItem item = new CertificateItem();
            item.setCertificateId(idList.get(i));
            item.setCertificateName(nameList.get(i));
            // Inside one certificate's group, URLs are separated by semicolons, so one item can
            // hold several URLs.
            List<String> urlsList2 = Arrays.asList(urlList.get(i).split(";"));
            item.setCertificateUrls(urlsList2);
            itemBeans.add(item);
        }
        LogUtils.LogD("","itemBeans = "+itemBeans);



        // The list was changed directly, so this notification is what makes the RecyclerView
        // redraw with the new items.
        certificateAdapter.notifyDataSetChanged();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_decorate_apply_detail;
    }
}
