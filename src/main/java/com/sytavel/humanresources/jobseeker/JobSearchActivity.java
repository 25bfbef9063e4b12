/*
 * Runs a job search screen with saved history tags, live name suggestions and an embedded result
 * page. Typing goes through SearchTextChangedListener, which shows or hides the suggestion list
 * and calls httpSearchJobSuggest to refill it. Tapping a suggestion or a history tag, or pressing
 * the keyboard search action, goes through showSearchResultFragment, which fills the search box
 * and then puts a result fragment in flContainer through fillFrameContainer. History is read from,
 * added to and cleared in SearchHistoryBox, and mirrored as TextViews in flowLayout. The stored
 * user_type chooses which result fragment is used.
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
import com.sytavel.http.bean.request.SearchJobSuggestReq;
import com.sytavel.http.bean.response.SearchJobSuggestResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.company.PeopleSearchResultFragment;
import com.sytavel.humanresources.jobseeker.adapter.JobNameMatchAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：找活界面搜索业务模块，含历史搜索功能
 */

public class JobSearchActivity extends BaseActivity implements View.OnClickListener {
    //搜索输入框
    private EditText etSearch;
    //取消按钮
    private TextView tvCancel;
    /**
     * Clears both the stored history and the tags on screen.
     */
    private ImageView ivDelHistory;
    /**
     * Holds one TextView per history entry; initHistoryListener casts every child to TextView.
     */
    private FlowLayout flowLayout;
    /**
     * Suggestion list; it is visible only while the trimmed input is not empty.
     */
    private ListView lv;
    /**
     * Result container; it is shown when a search runs and hidden again as soon as the text
     * changes.
     */
    private FrameLayout flContainer;

    //岗位名称联想列表及适配器
    private List<String> mJobNameMatchList = new ArrayList<>();
    /**
     * Created in initData before initListener, which attaches its item click listener.
     */
    private JobNameMatchAdapter mJobNameMatchAdapter;
    /**
     * Source of the stored history list and the only place history is added or cleared.
     */
    private SearchHistoryBox mSearchHistoryBox = new SearchHistoryBox();


    @Override
    protected int getContentView() {
        return R.layout.activity_job_search;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        // Inflated views from activity_job_search; initData runs after these lookups.
        etSearch = (EditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        ivDelHistory = (ImageView) findViewById(R.id.iv_del_history);
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        lv = (ListView) findViewById(R.id.lv);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
    }

    /**
     * Binds the adapter to mJobNameMatchList, which later responses clear and refill in place.
     */
    private void initJobNameMatchAdapter( ) {
        mJobNameMatchAdapter = new JobNameMatchAdapter(mContext, mJobNameMatchList);
        lv.setAdapter(mJobNameMatchAdapter);
    }

    @Override
    protected void initData() {
        // History tags must exist before initListener, because initHistoryListener only attaches
        // to children already in flowLayout.
        initJobNameMatchAdapter();

        //填充history
        showHistory();

        //初始化监听器
        initListener();
    }
    /**
     * 初始化监听器
     */
    private void initListener() {
        //1.取消按钮点击事件
        tvCancel.setOnClickListener(this);
        //2.删除历史记录
        ivDelHistory.setOnClickListener(this);
        //3.左上角退出
        ivBack.setOnClickListener(this);
        //4.给历史item加监听
        initHistoryListener();
        //5.关键词变化监听器
        etSearch.addTextChangedListener(new SearchTextChangedListener());
        //6.EditText提交监听
        etSearch.setOnEditorActionListener(new SearchTextEditorActionListener());
        //7.显示列表条目监听器
        mJobNameMatchAdapter.setOnItemClickListener(new JobNameMatchAdapter.OnItemClickListener() {
            // A tapped suggestion runs the search directly without saving it to history.
            @Override
            public void onItemClick(String jobName) {
                showSearchResultFragment(jobName);
            }
        });
    }

    /**
     * 显示搜索结果
     * @param jobName
     */
    private void showSearchResultFragment(String jobName) {
        //设置点击的关键字在顶部输入框以及光标偏移末尾
        etSearch.setText(jobName);
        // setText above fires the text watcher, which hides the result container and requests
        // suggestions; the visibility changes after it override that for the result view.
        etSearch.setSelection(etSearch.length());

        //隐藏按钮
        tvCancel.setVisibility(View.GONE);
        //展示按钮
        ivBack.setVisibility(View.VISIBLE);

        //将所有内容填充到显示结果的容器里面
        if ("2".equals(SPUtils.get("user_type"))) {
            //1.1 如果是人力资源人员
            PeopleSearchResultFragment peopleSearchResultFragment = new PeopleSearchResultFragment();
            // The keyword reaches the fragment under "searchContent" for both kinds of result
            // page.
            Bundle b = new Bundle();
            String s = jobName;
            b.putString("searchContent", s);
            peopleSearchResultFragment.setArguments(b);
            fillFrameContainer(peopleSearchResultFragment);
        } else {
            //1.2 如果是普工
            JobSearchResultFragment jobSearchResultFragment = new JobSearchResultFragment();
            Bundle b = new Bundle();
            String s = jobName;
            b.putString("searchContent", s);
            jobSearchResultFragment.setArguments(b);//传递过去
            fillFrameContainer(jobSearchResultFragment);
        }
        //显示容器
        flContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 填充Fragment容器
     * @param fragment
     */
    private void fillFrameContainer(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // A stored user_type of "2" selects the people search result; any other value, or none,
        // selects the job search result.
        if (fragment != null) {
            if (!fragment.isAdded()) {
                // Each search creates a new fragment, so this check always passes and the fragment
                // replaces whatever was in the container.
                transaction.replace(R.id.fl_container, fragment);
            }
        }
        // Runs even when the fragment argument is null; both call sites pass a new fragment.
        transaction.show(fragment);
        // Commits even if the activity state is already saved, in which case this change may be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 发送请求，搜索可能的岗位名称
     */
    private void httpSearchJobSuggest(String keyword) {
        // The adapter gets the keyword at once, before the response arrives.
        mJobNameMatchAdapter.setKeyword(keyword);

        // Each keystroke with non-empty text sends its own request; older responses are filtered
        // in onSuccess.
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        SearchJobSuggestReq req = new SearchJobSuggestReq();
        req.setName(keyword);
        // The page size is sent as a string so the response holds a single large page.
        req.setPageSize("9999");

        // Captured so onSuccess can compare it with the text in the box when the response arrives.
        final String requestKeyword = keyword;
        requestService.searchJobSuggest(req).enqueue(new MyCallback<Result<SearchJobSuggestResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchJobSuggestResp> result) {
                // A missing body or data leaves the previous suggestions on screen.
                if (result == null || result.getData() == null) return;
                // Suggestions for a keyword that is no longer in the input box are dropped.
                if (!requestKeyword.equals(etSearch.getText().toString())) return;
                SearchJobSuggestResp resp = result.getData();
                List<SearchJobSuggestResp.Item> data = resp.getData();
                // The list is replaced, not appended to, and an item list of null leaves it empty.
                mJobNameMatchList.clear();
                for (int i = 0; data != null && i < data.size(); i++) {
                    SearchJobSuggestResp.Item item = data.get(i);
                    mJobNameMatchList.add(item.getName());
                }
                // Fired once after the whole list is rebuilt.
                mJobNameMatchAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMessage, int errorCode) {
                ToastUtils.show(mContext, errorMessage);
            }
        });
    }

    /**
     * 做搜索记录的单击事件
     */
    private void initHistoryListener() {
        //1.遍历flowLayout
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            // Each child is assumed to be a TextView, as showHistory and the editor action
            // listener only add TextViews.
            final TextView textChild = (TextView) flowLayout.getChildAt(i);
            // Setting the listener again replaces the earlier one, so calling this after every new
            // tag does not double the clicks.
            textChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //2.拿到点击的文本，填入搜索框，显示搜索结果
                    String keyword = textChild.getText().toString();
                    showSearchResultFragment(keyword);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Back and cancel both close the screen; the delete icon only clears history.
        switch (v.getId()) {

            case R.id.iv_back://退出页面
                finish();
                break;
            case R.id.iv_del_history://删除历史记录
                clearSearchHistory();
                break;
            case R.id.tv_cancel://取消退出
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 填充搜索历史记录
     */
    private void showHistory() {
        // Null means no stored history; no tags are added.
        String[] jobSearchHisList = mSearchHistoryBox.getJobSearchHisList();
        // Tags are added in the order the stored list returns them.
        if (jobSearchHisList == null) return;
        for (String s : jobSearchHisList) {
            //1.获取标签布局
            final TextView tvHistory = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_search_histroy, null);
            //2.把历史记录放入控件中
            tvHistory.setText(s);
            //3.添加进FlowLayout
            flowLayout.addView(tvHistory);
        }
    }

    /**
     * 清空搜索记录：本地存储+视图更新
     */
    private void clearSearchHistory() {
        // Storage is cleared before the views, so the screen and storage both end up empty.
        mSearchHistoryBox.clearJobSearchHis();
        flowLayout.removeAllViews();
    }

    /**
     * 关键词变化监听器
     */
    private class SearchTextChangedListener implements TextWatcher {
        /**
         * Text after the change, compared with beforeText to detect a real edit.
         */
        private String changeText;
        private String beforeText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captured before each change so onTextChanged can tell whether the text changed.
            beforeText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A real change switches back to suggestion mode: cancel shown, back icon and result
            // container hidden.
            changeText = s.toString();

            // Only the content is compared, so replacing text with the same string leaves the
            // result view open.
            if (!beforeText.equals(changeText)) {
                tvCancel.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                flContainer.setVisibility(View.GONE);
            }

            //1.获取到输入的岗位关键字
            String keyword = s.toString();
            //2.判断：如果输入框内容为空则隐藏查询结果列表，否则显示
            if (TextUtils.isEmpty(keyword.trim())) {
                //输入框内容为空
                lv.setVisibility(View.GONE);
            } else {
                //输入框内容不为空
                lv.setVisibility(View.VISIBLE);
                //3.发出请求：请求返回成功后显示数据
                httpSearchJobSuggest(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 提交Edit事件监听器
     */
    private class SearchTextEditorActionListener implements TextView.OnEditorActionListener {
        /**
         * Only the search action is handled; any other IME action falls through to return false.
         */
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            //1.actionId==EditorInfo.IME_ACTION_SEARCH--搜索事件
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //2.保存到本地
                //2.1获取EditText的文本
                String hisItem = etSearch.getText().toString().trim();
                // Blank input is not saved to history, but a search still runs with the untrimmed
                // text below.
                if (!TextUtils.isEmpty(hisItem)) {
                    //如果历史记录里面没有hisItem，则添加进去
                    if (!mSearchHistoryBox.containJobItem(hisItem)) {
                        //2.2创建TextView
                        final TextView tvHistory = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_search_histroy, null);
                        //2.3设置文本
                        tvHistory.setText(hisItem);
                        //2.4加入FlowLayout
                        flowLayout.addView(tvHistory);
                        //2.5给新加入的项加监听
                        initHistoryListener();
                        //2.6持久化存储SP
                        mSearchHistoryBox.addJobSearchItem(hisItem);
                    }
                }

                //3.检索信息（关键字：EditText的文本）
                String keyword = etSearch.getText().toString();
                showSearchResultFragment(keyword);
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return false;
        }
    }
}
