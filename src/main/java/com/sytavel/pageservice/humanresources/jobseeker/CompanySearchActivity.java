/*
 * Runs a company search screen with three views that take turns: saved history tags in a flow
 * layout, a list of name suggestions, and a container holding the results fragment. Each edit that
 * leaves non-blank text requests suggestions. Choosing a suggestion, tapping a history tag or
 * pressing the keyboard search action puts that text in the field and shows
 * CompanySearchResultFragment for it. The keyboard search also records a new term in both the flow
 * layout and SearchHistoryBox, and the delete icon clears both. Because the text watcher hides the
 * results whenever the text changes, results must be shown only after the field has been set.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.os.Bundle;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SearchCompanySuggestReq;
import com.sytavel.http.bean.response.SearchCompanySuggestResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.jobseeker.adapter.CompanyNameMatchAdapter;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText etSearch;
    private TextView tvCancel;
    private ImageView ivDelHistory;
    private FlowLayout flowLayout;
    private ListView lv;
    private CompanyNameMatchAdapter mCompanyNameMatchAdapter;
    private FrameLayout flContainer;
    private List<String> mCompanyNameMatchList = new ArrayList<>();

    /**
     * Holds the saved search terms. showHistory, the keyboard search path and clearSearchHistory
     * keep it in step with the tags drawn in flowLayout.
     */
    private SearchHistoryBox searchHistoryBox = new SearchHistoryBox();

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
        //公司名称提示adapter
        mCompanyNameMatchAdapter = new CompanyNameMatchAdapter(mContext, mCompanyNameMatchList);
        lv.setAdapter(mCompanyNameMatchAdapter);
    }

    @Override
    protected void initData() {
        // Order matters here. The adapter must exist before initListener attaches to it, and the
        // history tags must be inflated first because initHistoryListener only reaches children
        // already in flowLayout.
        initCompyNameMatchAdapter();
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
            public void onItemClick(String searchKey) {
                showSearchResultFragment(searchKey);
            }
        });
    }

    private void showSearchResultFragment(String hisText) {
        // setText fires SearchTextChangedListener, which for new text hides the container, shows
        // the cancel button and requests suggestions. The visibility changes below come after it
        // so the results stay visible.
        etSearch.setText(hisText);
        etSearch.setSelection(etSearch.length());
        tvCancel.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);

        //显示搜索结果页面
        Fragment fragment = new CompanySearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", hisText);
        fragment.setArguments(bundle);
        fillFrameContainer(fragment);
        flContainer.setVisibility(View.VISIBLE);
    }

    private void fillFrameContainer(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //切换fragment
        if (fragment != null && !fragment.isAdded()) {
            ft.replace(R.id.fl_container, fragment);
        }
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    private void httpSearchCompanySuggest(String name) {
        // The adapter gets the keyword at once, before any reply arrives. The list itself changes
        // only when a reply for the current field text comes back, and a null data list leaves the
        // suggestions empty.
        mCompanyNameMatchAdapter.setKeyword(name);
        RequestService api = RetrofitFactory.getInstance(this).create(RequestService.class);
        SearchCompanySuggestReq param = new SearchCompanySuggestReq();
        param.setName(name);
        api.searchCompanySuggest(param).enqueue(new MyCallback<Result<SearchCompanySuggestResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchCompanySuggestResp> resp) {
                if(resp == null || resp.getData() == null) return;
                // A reply for a keyword that no longer matches the field is ignored.
                if(!name.equals(etSearch.getText().toString().trim())) return;
                List<SearchCompanySuggestResp.Item> data = resp.getData().getData();
                mCompanyNameMatchList.clear();
                for(int i = 0; data != null && i < data.size(); i++) {
                    SearchCompanySuggestResp.Item item = data.get(i);
                    mCompanyNameMatchList.add(item.getCompanyName());
                }
                mCompanyNameMatchAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void initHistoryListener() {
        // Sets a click listener on every tag, replacing any set before. Calling it again after a
        // tag is added therefore also covers the new one. Each tag opens the results for its own
        // text.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final TextView textChild = (TextView) flowLayout.getChildAt(i);
            textChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //历史记录item点击事件
                    String s = textChild.getText().toString();
                    showSearchResultFragment(s);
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
                //删除搜索历史记录
                clearSearchHistory();
                break;
        }
    }

    private void showHistory() {
        // A null array means there are no saved terms and leaves the flow layout empty.
        String[] companySearchHisList = searchHistoryBox.getCompanySearchHisList();
        if (companySearchHisList == null) {
            return;
        }
        for (String s : companySearchHisList) {
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_search_histroy, null);
            textView.setText(s);
            flowLayout.addView(textView);
        }
    }

    private void clearSearchHistory() {
        //清除搜索历史记录
        searchHistoryBox.clearCompanySearchHis();
        flowLayout.removeAllViews();
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_company_search;
    }

    private class SearchTextEditorActionListener implements android.widget.TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
            // For a non-blank term not yet saved, a tag is added, the listeners are re-attached
            // and the term is stored. A duplicate or blank input skips this but still opens the
            // results. The results page receives the field text as typed, without the trim used
            // for history. Returning false lets the editor handle the action as well.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索
                final String s = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(s) && !searchHistoryBox.containCompanyItem(s)) {
                    //向历史记录中添加该搜索词
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_search_histroy, null);
                    textView.setText(s);
                    flowLayout.addView(textView);
                    initHistoryListener();
                    searchHistoryBox.addCompanySearchItem(s);
                }
                final String etStr = etSearch.getText().toString();
                //切换页面并设置搜索条件
                showSearchResultFragment(etStr);
            }
            return false;
        }


    }

    private class SearchTextChangedListener implements TextWatcher {
        /**
         * Holds the text before the edit, so onTextChanged can tell a real change from setting the
         * same text again.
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
            // Only a real change returns to suggestion mode: the cancel button is shown and the
            // back icon and results are hidden. Blank or whitespace-only text hides the suggestion
            // list and sends no request; for example, "  " trims to empty and hides it.
            if (!beforeText.equals(changeText)) {
                tvCancel.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                flContainer.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(s.toString().trim())) {
                lv.setVisibility(View.GONE);
            } else {
                lv.setVisibility(View.VISIBLE);
                httpSearchCompanySuggest(s.toString().trim());//获取公司名称模糊匹配
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
