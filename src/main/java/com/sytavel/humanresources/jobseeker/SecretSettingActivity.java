/*
 * Lets the logged-in user choose whether their resume is open to every company or is hidden from a
 * list of blocked companies, and shows that list. initData sets up the adapter and listeners, then
 * starts two independent requests. One reads the open state and sets the radio buttons and the
 * blocked-company area's visibility. The other refills mList and refreshes the adapter. Clicking a
 * radio button saves the new state, and the area is shown or hidden once the save succeeds. The
 * keyboard search action opens a search screen with the typed text, and an event posted after an
 * unblock makes this screen reload the list.
 */
package com.sytavel.humanresources.jobseeker;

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
import com.sytavel.humanresources.jobseeker.adapter.CompanyBlackListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私设置
 */
public class SecretSettingActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton radioYes;  // 对所有公司开放
    private RadioButton radioNo;   // 屏蔽指定公司
    private RelativeLayout rlSearchBar;  // 搜索框
    private EditText etSearch;  // 搜索框
    private LinearLayout llShieldCompany;  // 包含添加和已屏蔽公司的布局
    private ListView lv;  // 已屏蔽公司列表
    private CompanyBlackListAdapter mAdapter;

    /**
     * OPEN and CLOSE are sent as openAll when saving and compared against the server's openAll
     * when loading. Any loaded value other than "0", including null, is treated as closed.
     */
    final String OPEN = "0";
    final String CLOSE = "1";

    /**
     * Refilled in place (cleared, then added to) so that the instance handed to the adapter in
     * initListAdapter stays the one being updated.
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
        // The adapter and listeners are set up before either request starts, because the list
        // callback calls mAdapter.notifyDataSetChanged. The two requests are not ordered against
        // each other, and either may finish first.
        initListAdapter();
        initListener();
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
        // Only IME_ACTION_SEARCH is acted on. Returning false leaves every action, including
        // search, to the default handling as well.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // 获取输入内容
                    String searchContent = etSearch.getText().toString().trim();
                    Intent intent = new Intent(mContext, BlackListCompanySearchActivity.class);
                    intent.putExtra("searchContent", searchContent);
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The click has already been applied to the radio button when this runs, so isChecked
            // reflects the new choice. Clicking a button that is already checked keeps it checked
            // and sends the save again.
            case R.id.radio_yes:
                if (radioYes.isChecked()) {
                    httpSaveResumeStatus(OPEN);
                }
                break;
            case R.id.radio_no:
                if (radioNo.isChecked()) {
                    httpSaveResumeStatus(CLOSE);
                }
                break;
            case R.id.rl_search_bar:
                break;
        }
    }

    private void httpGetResumeOpenStatus() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ResumeOpenStateReq req = new ResumeOpenStateReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        service.getResumeOpenStatus(req).enqueue(new MyCallback<Result<ResumeOpenStateResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ResumeOpenStateResp> response) {
                // A null result or null data leaves the buttons and the blocked-company area as
                // they were, with no message.
                if (response == null || response.getData() == null) {
                    return;
                }
                // For example, openAll "0" checks radioYes and hides llShieldCompany, while "1"
                // checks radioNo and shows it. setChecked does not fire the OnClickListener, so
                // loading the state does not trigger a save.
                if (OPEN.equals(response.getData().getOpenAll())) {
                    radioYes.setChecked(true);
                    llShieldCompany.setVisibility(View.GONE);
                } else {
                    radioNo.setChecked(true);
                    llShieldCompany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFail(String info, int status) {
                ToastUtils.show(mContext, info);
            }
        });
    }

    private void httpGetHrCompanyBlackList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyBlackListReq req = new CompanyBlackListReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        service.getHrCompanyBlackList(req).enqueue(new MyCallback<Result<CompanyBlackListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CompanyBlackListResp> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                mList.clear();
                mList.addAll(response.getData().getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String info, int status) {
                ToastUtils.show(mContext, info);
            }
        });
    }

    private void httpSaveResumeStatus(String openAll) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HrSaveSettingReq req = new HrSaveSettingReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setAction("edit");
        req.setOpenAll(openAll);
        service.saveSetting(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> response) {
                // Visibility follows radioYes at the moment the reply arrives, not the value that
                // was sent. On failure only a toast appears, and the area keeps its previous
                // visibility while the radio button stays as clicked.
                llShieldCompany.setVisibility(radioYes.isChecked() ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void onFail(String info, int status) {
                ToastUtils.show(mContext, info);
            }
        });
    }

    @Override
    public void onEventMainThread(String event) {
        // Reacts only to this string, which CompanyBlackListAdapter posts after a successful
        // unblock. The list is reloaded from the server, not edited locally, and other strings are
        // ignored.
        if ("event_refresh_hr_my_black_compy".equals(event)) {
            httpGetHrCompanyBlackList();
        }
    }
}
