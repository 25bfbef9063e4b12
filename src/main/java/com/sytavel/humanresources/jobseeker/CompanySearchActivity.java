/*
 * Company search screen with three layers: past queries shown as tags in a FlowLayout, a live
 * suggestion list under the field, and a result fragment placed in flContainer. Editing the text
 * brings back the cancel button, hides the result container and requests name suggestions for any
 * non-blank trimmed text. Choosing a suggestion or a history tag, or pressing the search key,
 * opens CompanySearchResultFragment with that query. The search key also stores a new, non-blank
 * query in SearchHistoryBox and adds a tag for it.
 */
package com.sytavel.humanresources.jobseeker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SearchCompanySuggestReq;
import com.sytavel.http.bean.response.SearchCompanySuggestResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.jobseeker.adapter.CompanyNameMatchAdapter;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText etSearch;
    private TextView tvCancel;
    private ImageView ivDelHistory;
    private FlowLayout flowLayout;
    private CompanyNameMatchAdapter mCompanyNameMatchAdapter;
    private List<String> mCompanyNameMatchList = new ArrayList<>();
    private ListView lv;
    /**
     * Holds the stored query history. The tags in flowLayout mirror it: showHistory loads them,
     * the search key adds to both, and clearSearchHistory empties both.
     */
    private SearchHistoryBox searchHistoryBox = new SearchHistoryBox();
    private FrameLayout flContainer;

    @Override
    protected int getContentView() {
        return R.layout.activity_company_search;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        ivDelHistory = (ImageView) findViewById(R.id.iv_del_history);
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        lv = (ListView) findViewById(R.id.lv);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
    }

    private void initCompyNameMatchAdapter() {
        mCompanyNameMatchAdapter = new CompanyNameMatchAdapter(mContext, mCompanyNameMatchList);
        lv.setAdapter(mCompanyNameMatchAdapter);
    }

    @Override
    protected void initData() {
        initCompyNameMatchAdapter();
        // showHistory must run before initListener, because initHistoryListener attaches click
        // handlers only to tags that already exist.
        showHistory();
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        ivDelHistory.setOnClickListener(this);
        initHistoryListener();
        etSearch.addTextChangedListener(new SearchTextChangedListener());
        etSearch.setOnEditorActionListener(new SearchTextEditorActionListener());
        mCompanyNameMatchAdapter.setOnItemClickListener(new CompanyNameMatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String value) {
                showSearchResultFragment(value);
            }
        });
    }

    /**
     * 显示搜索结果界面
     *
     * @param searchContent 搜索内容
     */
    private void showSearchResultFragment(String searchContent) {
        // setText fires SearchTextChangedListener. If the text differs, the listener shows cancel
        // and hides the container, and for non-blank text it requests suggestions. The visibility
        // changes below come after it, so they win; in the reverse order the watcher would undo
        // them.
        etSearch.setText(searchContent);
        etSearch.setSelection(etSearch.length());
        tvCancel.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        // A fresh fragment is created on every search, so the previous result fragment is replaced
        // rather than reused.
        Fragment mFragment = new CompanySearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", searchContent);
        mFragment.setArguments(bundle);
        fillFrameContainer(mFragment);
        flContainer.setVisibility(View.VISIBLE);
    }

    private void fillFrameContainer(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A newly created fragment is never added yet, so replace always runs for calls from this
        // class. commitAllowingStateLoss lets the commit go through even after the activity state
        // has been saved, but the change may be lost if the activity is later restored.
        if (fragment != null && !fragment.isAdded()) {
            transaction.replace(R.id.fl_container, fragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 请求公司名称搜索建议
     */
    private void httpSearchCompanySuggest(String name) {
        // The keyword is set before sending, so highlighting follows the latest typed text even
        // while its reply is pending.
        mCompanyNameMatchAdapter.setKeyword(name);
        RequestService requesetService = RetrofitFactory.getInstance().create(RequestService.class);
        SearchCompanySuggestReq req = new SearchCompanySuggestReq();
        req.setName(name);
        requesetService.searchCompanySuggest(req).enqueue(new MyCallback<Result<SearchCompanySuggestResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchCompanySuggestResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                List<SearchCompanySuggestResp.Item> list = result.getData().getData();
                mCompanyNameMatchList.clear();
                // A null list is treated as empty: the suggestions are cleared and nothing is
                // added.
                for (int i = 0; list != null && i < list.size(); i++) {
                    SearchCompanySuggestResp.Item item = list.get(i);
                    mCompanyNameMatchList.add(item.getCompanyName());
                }
                mCompanyNameMatchAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message, int type) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    private void initHistoryListener() {
        // Visits every tag, not only new ones, each time it runs. It is called again after each
        // tag is added, and setting a listener replaces any earlier one. The cast expects each
        // child to be the TextView inflated from layout_hr_search_histroy.
        for (int i = 0; i < flowLayout.getChildCount(); ++i) {
            final TextView textChild = (TextView) flowLayout.getChildAt(i);
            textChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String searchContent = textChild.getText().toString();
                    showSearchResultFragment(searchContent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_del_history:
                clearSearchHistory();
                break;
        }
    }

    /**
     * 显示搜索历史
     */
    private void showHistory() {
        // A null history array means no tags are added.
        String arr[] = searchHistoryBox.getCompanySearchHisList();
        if (arr == null) {
            return;
        }
        for (int i = 0; i < arr.length; ++i) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_search_histroy, null);
            tv.setText(arr[i]);
            flowLayout.addView(tv);
        }
    }

    /**
     * 清空搜索历史
     */
    private void clearSearchHistory() {
        searchHistoryBox.clearCompanySearchHis();
        flowLayout.removeAllViews();
    }

    private class SearchTextChangedListener implements TextWatcher {
        /**
         * Captured before each change so onTextChanged can tell real edits from setText with the
         * same text.
         */
        private String beforeText;
        private String changeText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeText = s.toString();
            // Example: while results for "abc" are shown, setText("abc") leaves before equal to
            // after, so the results stay visible; typing "abcd" hides them and shows cancel again.
            if (!beforeText.equals(changeText)) {
                tvCancel.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                flContainer.setVisibility(View.GONE);
            }
            // Blank or whitespace-only text hides the suggestion list and sends no request.
            if (TextUtils.isEmpty(s.toString().trim())) {
                lv.setVisibility(View.GONE);
            } else {
                lv.setVisibility(View.VISIBLE);
                httpSearchCompanySuggest(s.toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class SearchTextEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = etSearch.getText().toString().trim();
                // Only non-blank queries not already in the history are stored. The new tag is
                // appended to the end of flowLayout and then given its click handler by re-running
                // initHistoryListener.
                if (!TextUtils.isEmpty(content) && !searchHistoryBox.containCompanyItem(content)) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_search_histroy, null);
                    tv.setText(content);
                    flowLayout.addView(tv);
                    initHistoryListener();
                    searchHistoryBox.addCompanySearchItem(content);
                }
                // The untrimmed text goes to the result fragment, while the history stores the
                // trimmed form. Even empty text still opens the result fragment.
                String searchContent = etSearch.getText().toString();
                showSearchResultFragment(searchContent);
            }
            // Returning false leaves the default editor-action handling in place after the search
            // is shown.
            return false;
        }
    }
}
