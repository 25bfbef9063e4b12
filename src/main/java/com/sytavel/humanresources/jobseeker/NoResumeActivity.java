/*
 * Fetches the signed-in user's resume list and shows either that list or an empty state with a
 * create button. initData shows a loading dialog and starts the request. Both callbacks dismiss
 * the dialog and choose which of the two layouts is visible. Tapping create opens the first resume
 * creation step and closes this screen.
 */
package com.sytavel.humanresources.jobseeker;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyResumeListReq;
import com.sytavel.http.bean.response.MyResumeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.jobseeker.adapter.MyJobResumeAdapter;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职者-我的简历Activity
 */

public class NoResumeActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout llNoResume, llMyResume;
    private ListView mLvMyResume;
    private TextView tvCreateResume;
    private LoadingDialog loadingDialog;
    /**
     * Shared with the adapter created in initView. Results are appended to this list, and then the
     * adapter is notified.
     */
    private List<MyResumeListResp.Item> mMyJobResumeList;
    private MyJobResumeAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_no_resume;
    }

    @Override
    protected void initView() {
        mMyJobResumeList = new ArrayList<>();
        tvCreateResume = (TextView) findViewById(R.id.tv_create_resume);
        mLvMyResume = (ListView) findViewById(R.id.lv_my_resume);

        llNoResume = (LinearLayout) findViewById(R.id.ll_no_resume);
        llMyResume = (LinearLayout) findViewById(R.id.ll_my_resume);
        mAdapter = new MyJobResumeAdapter(mContext, mMyJobResumeList);
        mLvMyResume.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的简历");
    }

    @Override
    protected void initData() {
        // The dialog is created before the request starts, because both callbacks dismiss it.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        httpGetMyResumeList();
        tvCreateResume.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // finish removes this screen, so going back from the creation flow does not return here.
        if(v.getId() == R.id.tv_create_resume) {
            startActivity(new Intent(mContext, CreateResumeStep1Activity.class));
            finish();
        }
    }

    private void httpGetMyResumeList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyResumeListReq myResumeListReq = new MyResumeListReq();
        // The login id is read from stored preferences under "customer_user_id".
        myResumeListReq.setLoginId(SPUtils.get("customer_user_id"));
        service.getMyResumeList(myResumeListReq).enqueue(new MyCallback<Result<MyResumeListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyResumeListResp> result) {
                loadingDialog.dismiss();
                // If the result, its data or the inner list is null, only the dialog is dismissed
                // and neither layout's visibility changes.
                if(result != null && result.getData() != null && result.getData().getData() != null) {
                    List<MyResumeListResp.Item> list = result.getData().getData();
                    // A non-empty list shows the list layout; an empty one shows the no-resume
                    // layout.
                    if (list.size() > 0) {
                        mMyJobResumeList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        llNoResume.setVisibility(View.GONE);
                        llMyResume.setVisibility(View.VISIBLE);
                    } else {
                        llNoResume.setVisibility(View.VISIBLE);
                        llMyResume.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                loadingDialog.dismiss();
                // On failure the empty state is shown and the error message is shown as a toast.
                llNoResume.setVisibility(View.VISIBLE);
                llMyResume.setVisibility(View.GONE);
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
