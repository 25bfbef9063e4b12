/*
 * Provides the search screen: it shows search history as tags, suggests job names while the user
 * types and opens a results fragment for a chosen term. Each non-blank text change sends a
 * suggestion request, and only the response that matches the current input refills the list. A
 * history tag, a suggestion and the keyboard search action all end in showSearchResultFragment.
 * That method puts the term in the box and loads a people or job results fragment into
 * fl_container, depending on the stored user type. The text watcher and the results view share the
 * cancel, back and container visibility, and each switches it between editing mode and results
 * mode.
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
import androidx.fragment.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SearchJobSuggestReq;
import com.sytavel.http.bean.response.SearchJobSuggestResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.company.PeopleSearchResultFragment;
import com.sytavel.pageservice.humanresources.jobseeker.adapter.JobNameMatchAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框
 */
public class JobSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText etSearch;
    private TextView tvCancel;
    //搜索历史
    private ImageView ivDelHistory;
    private FlowLayout flowLayout;
    //匹配的职位
    private ListView lv;
    private FrameLayout flContainer;
    private JobNameMatchAdapter mJobNameMatchAdapter;
    private List<String> mJobNameMatchList = new ArrayList<>();
    private SearchHistoryBox mSearchHistoryBox = new SearchHistoryBox();

    @Override
    protected void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        ivDelHistory = (ImageView) findViewById(R.id.iv_del_history);
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        lv = (ListView) findViewById(R.id.lv);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
    }

    @Override
    protected void initTitle() {
    }

    private void initJobNameMatchAdapter() {
        mJobNameMatchAdapter = new JobNameMatchAdapter(mContext, mJobNameMatchList);
        lv.setAdapter(mJobNameMatchAdapter);
    }

    @Override
    protected void initData() {
        // The adapter and the history tags are created before initListener, which attaches click
        // listeners to the adapter and to each history tag already on screen.
        initJobNameMatchAdapter();
        showHistory();
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        ivDelHistory.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        initHistoryListener();
        etSearch.addTextChangedListener(new SearchTextChangedListener());
        etSearch.setOnEditorActionListener(new SearchTextEditorActionListener());
        mJobNameMatchAdapter.setOnItemClickListener(new JobNameMatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String name) {
                showSearchResultFragment(name);
            }
        });
    }

    /**
     * The text is set first because the text watcher reacts to it: it shows cancel, hides back and
     * the result container, and requests suggestions. The visibility lines that follow switch the
     * screen back to results mode. The cursor is moved to the end of the new text.
     */
    private void showSearchResultFragment(String name) {
        etSearch.setText(name);
        etSearch.setSelection(etSearch.length());
        tvCancel.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        Fragment searchResultFragment;
        //人事用户（user_type 为 2）搜索人才，其他用户搜索职位
        if ("2".equals(SPUtils.get("user_type"))) {
            searchResultFragment = new PeopleSearchResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("searchContent", name);
            searchResultFragment.setArguments(bundle);
            fillFrameContainer(searchResultFragment);
        } else {
            searchResultFragment = new JobSearchResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("searchContent", name);
            searchResultFragment.setArguments(bundle);
            fillFrameContainer(searchResultFragment);
        }

        flContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the container's content only when the fragment is not yet attached, then shows it.
     * commitAllowingStateLoss lets the commit run even after the activity state is saved, at the
     * cost that the change may not survive a restore.
     */
    private void fillFrameContainer(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (targetFragment != null && !targetFragment.isAdded()) {
            transaction.replace(R.id.fl_container, targetFragment);
        }
        transaction.show(targetFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Passes the keyword to the adapter and then asks for the matching names.
     */
    private void httpSearchJobSuggest(String keyword) {
        mJobNameMatchAdapter.setKeyword(keyword);
        RequestService requestService = RetrofitFactory.getInstance(JobSearchActivity.this).create(RequestService.class);
        SearchJobSuggestReq searchJobSuggestReq = new SearchJobSuggestReq();
        searchJobSuggestReq.setName(keyword);
        // A page size of 9999 asks for the matches in a single page.
        searchJobSuggestReq.setPageSize("9999");
        requestService.searchJobSuggest(searchJobSuggestReq).enqueue(new MyCallback<Result<SearchJobSuggestResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchJobSuggestResp> result) {
                // Suggestions for a keyword that is no longer in the input box are dropped.
                if (result != null && result.getData() != null && keyword.equals(etSearch.getText().toString())) {
                    // A null item list still clears the suggestions, so the list ends up empty.
                    List<SearchJobSuggestResp.Item> data = result.getData().getData();
                    mJobNameMatchList.clear();
                    for (int index = 0; data != null && index < data.size(); index++) {
                        SearchJobSuggestResp.Item item = data.get(index);
                        mJobNameMatchList.add(item.getName());
                    }
                    mJobNameMatchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String msg, int errcode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Sets a click listener on every history tag, replacing any existing one. It runs again after
     * a tag is added so that the new tag gets a listener too. Each child must be a TextView,
     * because its text is the search term.
     */
    private void initHistoryListener() {
        for (int index = 0; index < flowLayout.getChildCount(); index++) {
            final TextView textChild = (TextView) flowLayout.getChildAt(index);
            textChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String textHis = textChild.getText().toString();
                    showSearchResultFragment(textHis);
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
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_del_history:
                clearSearchHistory();
                break;
        }
    }

    /**
     * Inflates one tag for each stored entry; a null array draws nothing. Listeners are added
     * separately by initHistoryListener.
     */
    private void showHistory() {
        String[] hisList = mSearchHistoryBox.getJobSearchHisList();
        if (hisList == null) {
            return;
        }
        for (String his : hisList) {
            TextView hisViewTemp = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_search_histroy, null);
            hisViewTemp.setText(his);
            flowLayout.addView(hisViewTemp);
        }
    }

    /**
     * Clears the stored history first and then the tags on screen.
     */
    private void clearSearchHistory() {
        mSearchHistoryBox.clearJobSearchHis();
        flowLayout.removeAllViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_job_search;
    }

    /**
     * Handles the keyboard search key. A non-blank trimmed term that is not yet in the history
     * becomes a new tag and a history entry. The untrimmed text is then searched, even when it is
     * blank. Returning false leaves the action unconsumed.
     */
    private class SearchTextEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是键盘的搜索按钮点击事件
                String hisStr = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(hisStr)) {
                    if (!mSearchHistoryBox.containJobItem(hisStr)) {
                        TextView hisViewEdit = (TextView)
                                LayoutInflater.from(mContext).inflate(R.layout.layout_hr_search_histroy, null);
                        hisViewEdit.setText(hisStr);
                        flowLayout.addView(hisViewEdit);
                        initHistoryListener();
                        mSearchHistoryBox.addJobSearchItem(hisStr);
                    }
                }
                String searchContent = etSearch.getText().toString();
                showSearchResultFragment(searchContent);
            }
            return false;
        }
    }

    /**
     * Compares the text before and after each change to decide whether the screen returns to
     * editing mode.
     */
    private class SearchTextChangedListener implements TextWatcher {

        private String beforeText;
        private String changeText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeText = s.toString();
            // Only a real change of content switches to editing mode, so setting the same text
            // again leaves results mode as it is.
            if (!beforeText.equals(changeText)) {
                tvCancel.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                flContainer.setVisibility(View.GONE);
            }
            // Blank input hides the suggestions and sends nothing. Otherwise each change sends a
            // request with the untrimmed text: typing "ja" and then "jav" sends two requests, and
            // the reply for "ja" is dropped if the box holds "jav" when it arrives.
            if (TextUtils.isEmpty(s.toString().trim())) {
                lv.setVisibility(View.GONE);
            } else {
                lv.setVisibility(View.VISIBLE);
                httpSearchJobSuggest(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
