/*
 * Shows and edits the job seeker's resume privacy setting: whether the resume is open to all
 * companies or hidden, plus the list of companies barred from seeing it. initData attaches the
 * list adapter and listeners, then fires two independent requests. One request sets the radio
 * buttons and the blocked-company section's visibility, and the other fills mList. Tapping a radio
 * button saves that state to the server, and the adapter's delete requests post a string event
 * that this activity answers by reloading the list. Submitting a search from the keyboard opens a
 * separate search screen with the typed text.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyBlackListReq;
import com.sytavel.http.bean.request.HrSaveSettingReq;
import com.sytavel.http.bean.request.ResumeOpenStateReq;
import com.sytavel.http.bean.response.CompanyBlackListResp;
import com.sytavel.http.bean.response.ResumeOpenStateResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.jobseeker.adapter.CompanyBlackListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 隐私设置
 */

public class SecretSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Server values for the openAll flag. The same two strings are compared on load and sent on
     * save, so both paths agree on what public and hidden mean.
     */
    final String OPEN = "0"; //开启
    final String CLOSE = "1"; //关闭

    private RadioButton radioYes, radioNo;
    private RelativeLayout rlSearchBar;
    private EditText etSearch;
    private LinearLayout llShieldCompany;
    private ListView lv;
    private CompanyBlackListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter by reference. It is refilled in place rather than
     * replaced, so the adapter keeps reading the same list object.
     */
    private List<CompanyBlackListResp.Item> mList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_secret_setting;
    }

    @Override
    protected void initView() {
        radioYes = (RadioButton) findViewById(R.id.radio_yes);
        radioNo = (RadioButton) findViewById(R.id.radio_no);
        rlSearchBar = (RelativeLayout) findViewById(R.id.rl_search_bar);
        etSearch = (EditText) findViewById(R.id.et_search);
        llShieldCompany = (LinearLayout) findViewById(R.id.ll_shield_company);
        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("隐私设置");
    }

    @Override
    protected void initData() {
        // The adapter is attached before the requests start, so a list reply that arrives later
        // only has to refill mList and notify.
        initListAdapter();
        initListener();

        // The two requests run independently and may finish in either order. Each one touches
        // separate views, so their order does not matter.
        httpGetResumeOpenStatus();
        httpGetHrCompanyBlackList();
    }

    private void initListAdapter() {
        mAdapter = new CompanyBlackListAdapter(getApplicationContext(), mList);
        lv.setAdapter(mAdapter);
    }

    private void initListener() {
        radioYes.setOnClickListener(this);
        radioNo.setOnClickListener(this);
        rlSearchBar.setOnClickListener(this);

        // Only the keyboard's search action leads anywhere. The text is trimmed first, so "  acme
        // " goes out as "acme". Returning false leaves the event to the default handling as well.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = etSearch.getText().toString().trim();
                    Intent i = new Intent(mContext, BlackListCompanySearchActivity.class);
                    i.putExtra("searchContent", searchContent);
                    startActivity(i);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The isChecked test picks which state to send. A tap on an already-checked button also
        // passes it and sends that same state again.
        switch (v.getId()) {
            case R.id.radio_yes:
                if (radioYes.isChecked()) { //公开
                    httpSaveResumeStatus(OPEN);
                }
                break;
            case R.id.radio_no:
                if (radioNo.isChecked()) { //隐藏
                    httpSaveResumeStatus(CLOSE);
                }
                break;
        }
    }

    /**
     * 获取简历隐私状态
     */
    private void httpGetResumeOpenStatus() {

        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        ResumeOpenStateReq req = new ResumeOpenStateReq();
        // The user id is read through SPUtils under the key park_user_id, the same key the list
        // and save requests use.
        req.setLoginId(SPUtils.get("park_user_id"));
        requestService.getResumeOpenStatus(req).enqueue(new MyCallback<Result<ResumeOpenStateResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ResumeOpenStateResp> resp) {
                if (resp != null && resp.getData() != null) {
                    // Only the exact OPEN value counts as public. CLOSE, null or any other value
                    // checks radioNo and shows the blocked-company section.
                    if (OPEN.equals(resp.getData().getOpenAll())) {
                        radioYes.setChecked(true);
                        llShieldCompany.setVisibility(View.GONE);
                    } else {
                        radioNo.setChecked(true);
                        llShieldCompany.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 不给这些公司看—公司列表
     */
    private void httpGetHrCompanyBlackList() {

        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        CompanyBlackListReq req = new CompanyBlackListReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        requestService.getHrCompanyBlackList(req).enqueue(new MyCallback<Result<CompanyBlackListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CompanyBlackListResp> resp) {
                if (resp != null && resp.getData() != null) {
                    // Clearing before adding makes each reply replace the list rather than append
                    // to it, so repeated refreshes after deletions do not duplicate rows.
                    mList.clear();
                    mList.addAll(resp.getData().getData());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 保存设置状态
     */
    private void httpSaveResumeStatus(final String bool) {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        HrSaveSettingReq req = new HrSaveSettingReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setAction("edit");
        req.setOpenAll(bool);
        requestService.saveSetting(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // Visibility follows the button state when the reply arrives, not the sent value:
                // open hides the blocked-company section and hidden shows it. On failure only a
                // toast appears, and the radio stays on the new choice.
                llShieldCompany.setVisibility(radioYes.isChecked() ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String eventMsg) {
        // Reloads the list when the adapter posts this exact string after removing a company. Any
        // other string event is ignored.
        if ("event_refresh_hr_my_black_compy".equals(eventMsg)) {
            //刷新列表
            httpGetHrCompanyBlackList();
        }
    }

}
