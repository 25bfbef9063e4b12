/*
 * Lets the user search companies by name, tick several results, and submit the ticked ones as a
 * shielded list in one save request. Typing or pressing the search key sends the trimmed text as a
 * query. Each valid reply replaces the contents of mList, which the adapter shows and item taps
 * toggle in place. Confirm joins the ids of the ticked items into a comma-separated string and
 * saves them with action "add". On success it posts a string event on EventBus and closes the
 * screen.
 */
package com.sytavel.humanresources.jobseeker;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.HrSaveSettingReq;
import com.sytavel.http.bean.request.SearchCompanyWithShieldReq;
import com.sytavel.http.bean.response.SearchCompanyWithShieldResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.jobseeker.adapter.PreShieldCompyListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽公司搜索页
 */

public class BlackListCompanySearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText etSearch;
    private ListView lv;
    private TextView tvConfirm;
    private PreShieldCompyListAdapter mAdapter;
    /**
     * Shared by the adapter, the tap handler and getSelectedCompanyList. Every search reply clears
     * it first, so ticks made before a new search are dropped.
     */
    private List<SearchCompanyWithShieldResp.Item> mList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_black_list_company_search;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        lv = (ListView) findViewById(R.id.lv);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    private void initListAdapter() {
        mAdapter = new PreShieldCompyListAdapter(mContext, mList);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mList directly because the adapter is built on this same list. The
        // refresh redraws the row with its new tick state.
        SearchCompanyWithShieldResp.Item item = mList.get(position);
        if (item.isSelected()) {
            item.setSelected(false);
        } else {
            item.setSelected(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The old results are cleared at once so they do not show while the new
                    // request is pending. Returning false leaves the default editor-action
                    // handling in place.
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    httpSearchCompanyWithShield(etSearch.getText().toString().trim());
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change updates the highlight keyword and sends a request, so several
                // replies can be in flight at once; onSuccess drops the stale ones.
                mAdapter.setKeyword(s.toString().trim());
                httpSearchCompanyWithShield(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        initListAdapter();
        initListener();
        // Expects the caller to pass a "searchContent" extra. setText fires the TextWatcher added
        // in initListener, which is why the adapter and listeners are set up first; the initial
        // search then runs from there.
        String searchContent = getIntent().getStringExtra("searchContent");
        etSearch.setText(searchContent);
        etSearch.setSelection(searchContent.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // With nothing ticked, this passes an empty string.
                httpSaveSetting(getSelectedCompanyList());
                break;
        }
    }

    private void httpSaveSetting(String companyIds) {
        RequestService requesetService = RetrofitFactory.getInstance().create(RequestService.class);
        HrSaveSettingReq req = new HrSaveSettingReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setCompanyIds(companyIds);
        req.setAction("add");
        req.setOpenAll("1");
        requesetService.saveSetting(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(mContext, "屏蔽成功");
                EventBus.getDefault().post("event_refresh_hr_my_black_compy");
                finish();
            }

            @Override
            protected void onFail(String message, int type) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * Example: ticked items with ids 12 and 40 build "12,40,", and the trailing comma is then
     * removed to give "12,40". With no ticks the result is "".
     */
    private String getSelectedCompanyList() {
        StringBuilder sb = new StringBuilder();
        for (SearchCompanyWithShieldResp.Item item : mList) {
            if (item.isSelected()) {
                sb.append(item.getId());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private void httpSearchCompanyWithShield(final String name) {
        // An empty or all-blank query empties the list without any network call.
        if (TextUtils.isEmpty(name)) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        RequestService requesetService = RetrofitFactory.getInstance().create(RequestService.class);
        SearchCompanyWithShieldReq req = new SearchCompanyWithShieldReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setName(name);
        requesetService.searchCompanyWithShield(req).enqueue(new MyCallback<Result<SearchCompanyWithShieldResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchCompanyWithShieldResp> result) {
                // A missing result or payload leaves the current list unchanged.
                if (result == null || result.getData() == null) {
                    return;
                }
                // A reply for a query that no longer matches the field is ignored.
                if (!name.equals(etSearch.getText().toString().trim())) {
                    return;
                }
                mList.clear();
                mList.addAll(result.getData().getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message, int type) {
                ToastUtils.show(mContext, message);
            }
        });
    }

}
