/*
 * Lets the user search companies by name, tick some of the results and submit them in one save
 * request. Typing in the search field, or pressing the keyboard's search action, calls
 * httpSearchCompanyWithShield, which fills mList from the server. The adapter draws mList, and a
 * tap on a row flips that item's selected flag. The confirm button joins the selected ids with
 * getSelectedCompanyList and sends them through httpSaveSetting, which on success posts a refresh
 * event on the default EventBus and closes the screen. mList is the one list shared by the
 * adapter, the click handler and both requests.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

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
import com.sytavel.pageservice.humanresources.jobseeker.adapter.PreShieldCompyListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlackListCompanySearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText etSearch;
    private ListView lv;
    /**
     * Backs the adapter directly and is cleared and refilled in place rather than replaced, so the
     * adapter keeps seeing the same list object. The selection lives on the items themselves, so
     * choices made before a new result set arrives are dropped along with the old items.
     */
    private List<SearchCompanyWithShieldResp.Item> mList = new ArrayList<>();
    private PreShieldCompyListAdapter mAdapter;
    private TextView tvConfirm;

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
        // The position indexes mList, which is the list the adapter was built on, so the tapped
        // row and the flipped item are the same object. notifyDataSetChanged redraws the row in
        // its new state.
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
                // Only the keyboard search action triggers this. The list is emptied first so old
                // rows are not shown while the request is pending. Returning false leaves the
                // event to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
                // Runs on every edit, including the setText in initData, so each keystroke sends a
                // request. The check in the callback that compares the query with the field keeps
                // only the reply for the latest text.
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
        // The adapter and listeners must exist before setText, because setText fires
        // onTextChanged, which uses mAdapter and starts the first search with the text from the
        // searchContent extra.
        initListAdapter();
        initListener();
        String stringExtra = getIntent().getStringExtra("searchContent");
        etSearch.setText(stringExtra);
        etSearch.setSelection(stringExtra.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                //点击确认
                httpSaveSetting(getSelectedCompanyList());
                break;
        }
    }

    /**
     * Sends the comma-separated ids with the stored login id and the fixed action and openAll
     * values. On success it posts a plain string event so a subscriber elsewhere can reload its
     * list, then finishes this screen. On failure the server message is shown as a toast and the
     * screen stays open.
     */
    private void httpSaveSetting(String companyIds) {
        RequestService api = RetrofitFactory.getInstance(this).create(RequestService.class);
        HrSaveSettingReq param = new HrSaveSettingReq();
        param.setLoginId(SPUtils.get("park_user_id"));
        param.setCompanyIds(companyIds);
        param.setAction("add");
        param.setOpenAll("1");
        api.saveSetting(param).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "屏蔽成功");
                EventBus.getDefault().post("event_refresh_hr_my_black_compy");//屏蔽成功后通知更新我的公司屏蔽
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 获取点击的公司id集合
     */
    private String getSelectedCompanyList() {
        // Joins the ids of selected items in list order. For example, selected ids 12 and 7 build
        // "12," and then "12,7,", and removing the trailing comma gives "12,7". With nothing
        // selected the builder stays empty and an empty string is returned.
        StringBuilder sb = new StringBuilder();
        for (SearchCompanyWithShieldResp.Item item : mList) {
            boolean selected = item.isSelected();
            if (selected) {
                sb.append(item.getId());
                sb.append(",");
            }
        }
        if(sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private void httpSearchCompanyWithShield(final String name) {
        // Blank input sends no request and only clears the visible results.
        if(TextUtils.isEmpty(name)) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        RequestService api = RetrofitFactory.getInstance(this).create(RequestService.class);
        SearchCompanyWithShieldReq param = new SearchCompanyWithShieldReq();
        param.setLoginId(SPUtils.get("park_user_id"));
        param.setName(name);
        api.searchCompanyWithShield(param).enqueue(new MyCallback<Result<SearchCompanyWithShieldResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchCompanyWithShieldResp> resp) {
                if(resp == null || resp.getData() == null) {
                    return;
                }
                // A reply for a query that no longer matches the field is ignored.
                if (!name.equals(etSearch.getText().toString().trim())) {
                    return;
                }
                // Replaces the whole result set, so earlier rows and their selection flags are
                // dropped.
                mList.clear();
                mList.addAll(resp.getData().getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_black_list_company_search;
    }
}
