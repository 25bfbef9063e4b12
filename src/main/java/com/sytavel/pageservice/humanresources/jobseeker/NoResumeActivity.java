/*
 * Loads the signed-in user's resumes and shows either the resume list or the empty panel with a
 * create button. initData shows a loading dialog and starts the request. Both callbacks dismiss
 * the dialog and then choose which panel to show.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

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
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pageservice.humanresources.jobseeker.adapter.MyJobResumeAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 创建简历 没有简历
 */
public class NoResumeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCreateResume;

    private LinearLayout llNoResume;

    private LinearLayout llMyResume;

    private ListView mLvMyResume;

    private MyJobResumeAdapter mAdapter;

    /**
     * Backing list created in initView before the adapter is built on it, and filled once from the
     * response.
     */
    private List<MyResumeListResp.Item> mMyJobResumeList;

    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_no_resume;
    }

    @Override
    protected void initView() {
        mMyJobResumeList = new ArrayList<>();
        tvCreateResume = findViewById(R.id.tv_create_resume);
        mLvMyResume = findViewById(R.id.lv_my_resume);
        llNoResume = findViewById(R.id.ll_no_resume);
        llMyResume = findViewById(R.id.ll_my_resume);

        mAdapter = new MyJobResumeAdapter(mContext, mMyJobResumeList);
        mLvMyResume.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的简历");
    }

    @Override
    protected void initData() {
        // The dialog is created and shown before the request so the callbacks can always dismiss
        // it.
        loadingDialog = new  LoadingDialog(mContext);
        loadingDialog.show();
        httpGetMyResumeList();
        tvCreateResume.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_resume:
                // This screen is finished after launching the first creation step, so going back
                // from there does not return here.
                startActivity(new Intent(mContext, CreateResumeStep1Activity.class));
                finish();
                break;
        }
    }

    private void httpGetMyResumeList() {

        RequestService service = RetrofitFactory.getInstance(this).
                create(RequestService.class);

        MyResumeListReq myResumeListReq = new MyResumeListReq();
        // The user id stored in shared preferences under park_user_id identifies whose resumes to
        // list.
        myResumeListReq.setLoginId(SPUtils.get("park_user_id"));
        Call<Result<MyResumeListResp>> callback =
                service.getMyResumeList(myResumeListReq);

        callback.enqueue(new MyCallback<Result<MyResumeListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyResumeListResp> resp) {
                loadingDialog.dismiss();
                // A missing body or list returns without changing either panel, so their
                // visibility stays as the layout set it.
                if(resp == null || resp.getData() == null||resp.getData().getData() == null){
                    return;
                }
                List<MyResumeListResp.Item> dataList = resp.getData().getData();
                if(dataList.size() > 0 ) {
                    // Appended without clearing, since the request runs only once, from initData.
                    mMyJobResumeList.addAll(dataList);
                    mAdapter.notifyDataSetChanged();
                    llNoResume.setVisibility(View.GONE);
                    llMyResume.setVisibility(View.VISIBLE);
                }else{
                    llNoResume.setVisibility(View.VISIBLE);
                    llMyResume.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                loadingDialog.dismiss();
                // On failure the create panel is shown so the user can still start a new resume.
                llNoResume.setVisibility(View.VISIBLE);
                llMyResume.setVisibility(View.GONE);
                ToastUtils.show(NoResumeActivity.this.mContext, msg);
            }
        });
    }
}
