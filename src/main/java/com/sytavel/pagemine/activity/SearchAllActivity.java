/*
 * This activity runs a search screen with three panels, and only one shows at a time: a cloud of
 * history tags, a list of suggestions that follow the typed text, and a tabbed pager of result
 * fragments. getType decides from an intent extra and the stored user type which fragments the
 * pager holds, and initView builds them and wires up the box, the tags and the suggestion list.
 * Typing calls httpSearchTips, which shows suggestions, or reloads history when the text is empty.
 * Picking a tag or suggestion fills the box and clicks the search button, which passes the key to
 * resetList on each fragment that was built. showLayout switches between the panels, and tipsKey
 * and hasInput stop late tips responses and text set by the code itself from disturbing the
 * results.
 */
package com.sytavel.pagemine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.home.util.XHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SearchHistoryReq;
import com.sytavel.http.bean.request.SearchPointReq;
import com.sytavel.http.bean.response.DelAllHistoryResp;
import com.sytavel.http.bean.response.SearchHistoryListResp;
import com.sytavel.http.bean.response.SearchPointResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.adapter.SearchPointAdapter;
import com.sytavel.pagemine.adapter.SearchFlowAdapter;
import com.sytavel.pagemine.fragment.search.AllSearchFragment;
import com.sytavel.pagemine.fragment.search.GroupFragment;
import com.sytavel.pagemine.fragment.search.OANewsSearchFragment;
import com.sytavel.pagemine.fragment.search.ServiceFragment;
import com.sytavel.pagemine.fragment.search.StaffFragment;
import com.sytavel.pagemine.fragment.search.TodoSearchFragment;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.DeviceTypeDetector;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.NoScrollListView;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchAllActivity extends BaseActivity {
    @BindView(R.id.backLinear)
    LinearLayout backLinear;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.historyLinear)
    LinearLayout historyLinear;

    @BindView(R.id.historyFlowlayout)
    TagFlowLayout historyFlowlayout;
    @BindView(R.id.searchPointLv)
    NoScrollListView searchPointLv;

    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.historyDeleteImg)
    ImageView historyDeleteImg;

    @BindView(R.id.historyTodownImg)
    ImageView historyTodownImg;
    @BindView(R.id.searchIconImg)
    ImageView searchIconImg;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    private List<SearchHistoryListResp.DataBeanX.DataBean> historyList = new ArrayList<>();
    private SearchFlowAdapter flowAdapter;

    /**
     * These hold the height of one history row plus a 10dp gap, and the full measured height of
     * the tag cloud. Both are set by the height listener in initView. A value of -1 means nothing
     * has been measured yet, and the expand arrow does nothing until then.
     */
    private int itemHeight = -1;
    private int maxHeight = -1;

    private List<SearchPointResp.DataBeanX.DataBean> searchPointList = new ArrayList<>();
    private SearchPointAdapter searchPointAdapter;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    private AllSearchFragment mAllFragment;
    private ServiceFragment mServiceFragment;
    private StaffFragment mStaffFragment;
    private GroupFragment mGroupFragment;
    private TodoSearchFragment mTodoFragment;
    private OANewsSearchFragment mOaNewsSearchFragment;

    /**
     * This is false while the code fills the box from a tag or suggestion, so that text change
     * starts no tips request. The search button sets it back to true.
     */
    private boolean hasInput = true;
    /**
     * The box's text when tips were last asked for; a search clears it. Only the response to this
     * key is shown, so a late one for an earlier text does not cover the results or the history.
     */
    private String tipsKey;

    private InputMethodManager manager;
    /**
     * getType sets this once, before the pager is built. It decides which fragments exist, so the
     * fragment fields for the other types stay null.
     */
    private int type = TYPE_ALL;
    private static final int TYPE_ALL = 1;
    private static final int TYPE_APP = 2;
    private static final int TYPE_PEOPLE = 3;
    public static boolean isExpanded;
    private FrameLayout detail_panel;
    private ImageView ivEmptyDefault;

    @Override
    protected void initTitle() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_all;
    }

    @Override
    protected void initView() {
        detail_panel=findViewById(R.id.detail_panel);
        ivEmptyDefault = findViewById(R.id.ivEmptyDefault);
        XHelper.INSTANCE().init(mContext).point("全局查询");
        getType();
        // An argument other than 1, 2 or 3 hides every panel until history or tips arrive.
        showLayout(-1);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set by the code from a tag or suggestion is skipped here, because the
                // search that follows shows results instead of tips.
                if (!hasInput) {
                    return;
                }
                String key = s.toString();

                httpSearchTips(key);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Enter on key down clicks the search button, so it takes the same path as a tap.
        // Returning false lets the box still handle the key itself.
        searchEdit.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 执行Enter键的相应操作
                searchTv.performClick();

            }
            return false;
        });

        historyList.clear();

        flowAdapter = new SearchFlowAdapter(mContext, historyList);
        historyFlowlayout.setAdapter(flowAdapter);
        historyFlowlayout.setOnTagClickListener((view, position, parent) -> {
            if (historyList != null && historyList.get(position) != null) {
                // The clear button is shown by hand because onTextChanged returns early while
                // hasInput is false, so httpSearchTips never gets the chance to show it.
                clearImg.setVisibility(View.VISIBLE);
                hasInput = false;
                searchEdit.setText(historyList.get(position).getKeyword());
                searchTv.performClick();
            }
            return false;
        });
        flowAdapter.addOnFlowLayoutHeightChangeListener((flowLayout, itemView) -> {
            // For example, an item 80px high on a screen where 10dp is 30px gives an itemHeight of
            // 110. A cloud measuring 400px is then taller than 220, so it is clamped to 220 and
            // the down arrow appears.
            itemHeight = itemView.getHeight() + DensityUtils.dip2px(mContext, 10);
            maxHeight = flowLayout.getMeasuredHeight();
            // The cloud is cut to two rows only when it is taller than two rows. Otherwise the
            // arrow is hidden, since there is nothing to expand.
            if (maxHeight > itemHeight * 2) {

                ViewGroup.LayoutParams layoutParams = flowLayout.getLayoutParams();
                layoutParams.height = itemHeight * 2;
                flowLayout.setLayoutParams(layoutParams);
                historyTodownImg.setVisibility(View.VISIBLE);
                historyTodownImg.setImageResource(R.mipmap.search_down);
                LogUtils.LogE("missmo", "显示箭头");
            } else {
                historyTodownImg.setVisibility(View.GONE);
                LogUtils.LogE("missmo", "隐藏箭头");
            }
        });
        searchPointList.clear();
        searchPointAdapter = new SearchPointAdapter(getApplicationContext(), searchPointList);
        searchPointLv.setAdapter(searchPointAdapter);
        searchPointLv.setOnItemClickListener((parent, view, position, id) -> {
            if (searchPointList != null && searchPointList.get(position) != null) {
                // Same flow as a history tag: the suggestion's keyword fills the box without a
                // tips request, and then the search runs.
                hasInput = false;
                searchEdit.setText(searchPointList.get(position).getKeyword());
                searchTv.performClick();
            }
        });

        mFragmentList.clear();
        mTitleList.clear();

        // The order of the fragments here fixes the page positions that onPageSelected relies on.
        // All-search builds six pages, while the app-only and contacts-only types build one page
        // each with the tab strip hidden.
        if (type == TYPE_ALL) {
            // 初始化 fragments
            mAllFragment = new AllSearchFragment();
            mServiceFragment = new ServiceFragment();
            mStaffFragment = new StaffFragment();
            mGroupFragment = new GroupFragment();
            mTodoFragment = new TodoSearchFragment();
            mOaNewsSearchFragment = new OANewsSearchFragment();

            mFragmentList.add(mAllFragment);
            mFragmentList.add(mServiceFragment);
            mFragmentList.add(mStaffFragment);
            mFragmentList.add(mGroupFragment);
            mFragmentList.add(mTodoFragment);
            mFragmentList.add(mOaNewsSearchFragment);

            mTitleList.add("综合");
            mTitleList.add("应用");
            mTitleList.add("联系人");
            mTitleList.add("群组");
            mTitleList.add("待办");
            mTitleList.add("公司动态");

            mTabLayout.setVisibility(View.VISIBLE);

        } else if (type == TYPE_APP) {
            mServiceFragment = new ServiceFragment();
            mFragmentList.add(mServiceFragment);

            mTitleList.add("应用");

            mTabLayout.setVisibility(View.GONE);
        } else if (type == TYPE_PEOPLE) {
            mStaffFragment = new StaffFragment();
            mFragmentList.add(mStaffFragment);

            mTitleList.add("联系人");

            mTabLayout.setVisibility(View.GONE);
        }


        // 初始化适配器
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        // The offscreen limit set below is 100, which is more than the six pages, so the pager
        // keeps every page it has created. A search can then reset all of them at once.
        mViewPager.setAdapter(adapter);

        // 将 TabLayout 和 ViewPager 绑定在一起
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (type == TYPE_ALL) {
                    if (position == 1) {
                        if (mServiceFragment.servicesAdapter != null)
                            mServiceFragment.servicesAdapter.notifyDataSetChanged();
                    } else if (position == 2) {
                        if (mStaffFragment.staffAdapter != null)
                            mStaffFragment.staffAdapter.notifyDataSetChanged();
                    } else if (position == 3) {
                        if (mGroupFragment.groupAdapter != null)
                            mGroupFragment.groupAdapter.notifyDataSetChanged();
                    } else if (position == 4) {
                        if (mTodoFragment.searchTodoAdapter != null)
                            mTodoFragment.searchTodoAdapter.notifyDataSetChanged();
                    } else if (position == 5) {
                        if (mOaNewsSearchFragment.searchOANewsAdapter != null)
                            mOaNewsSearchFragment.searchOANewsAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 设置预加载的 fragments 个数
        mViewPager.setOffscreenPageLimit(100);
        // The manager is fetched before showSolfInput, which returns at once if it is still null.
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        showSolfInput();
    }

    /**
     * The panel width is a fraction of the screen width. For example, 1080px at 0.5 gives a width
     * of 540px.
     */
    private void showDetailPanel(double percent) {
        DeviceTypeDetector.enableChange(this);
        int screenWidth = getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
        ViewGroup.LayoutParams layoutParams = detail_panel.getLayoutParams(); // 获取FrameLayout的布局参数
        layoutParams.width = (int) (screenWidth * percent); // 按比例调整宽度
        detail_panel.setLayoutParams(layoutParams); // 设置新的布局参数
        detail_panel.setVisibility(View.VISIBLE);
    }

    private void hideDetailPanel() {
        detail_panel.setVisibility(View.GONE); // 隐藏第二栏
    }

    /**
     * 打开输入法
     */
    private void showSolfInput() {
        if (manager == null) {
            return;
        }
        // The Timer fires on a background thread after 500ms, so the focus and keyboard work is
        // posted back with runOnUiThread, because views may only be touched on the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SearchAllActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchEdit.setFocusable(true);
                        searchEdit.setFocusableInTouchMode(true);
                        searchEdit.requestFocus();
                        manager.showSoftInput(searchEdit, 0);
                        // This puts the cursor after any text that is already in the box.
                        searchEdit.setSelection(searchEdit.getText().length());
                    }
                });
            }
        }, 500);
    }

    @Override
    protected void initData() {
        // Passing true reopens the keyboard once the first history load succeeds.
        httpSearchHistory(true);
    }

    /**
     * 搜索类型：
     * 如果只是查询人员，则只展示 “联系人” tabLayout，且不能展示 tabLayout 栏
     * 用户类型为 2 或 3 时展示全部 tab，否则只展示 “应用”
     */
    private void getType() {
        Bundle bundle = getIntent().getExtras();
        boolean onlyStaff = false;
        if (bundle != null) {
            onlyStaff = bundle.getBoolean("onlyStaff");
        }

        String type = SPUtils.get("user_type");
        // onlyStaff takes priority over the user type. After that, user type "2" or "3" gets every
        // tab, and any other value, including a missing one, gets only the app tab.
        if (onlyStaff) {
            this.type = TYPE_PEOPLE;
        } else if (TextUtils.equals(type, "2") || TextUtils.equals(type, "3")) {
            this.type = TYPE_ALL;
        } else {
            this.type = TYPE_APP;
        }
    }

    @OnClick({R.id.backLinear, R.id.clearImg, R.id.historyDeleteImg, R.id.searchTv, R.id.historyTodownImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backLinear:
                Log.e(TAG, "onViewClicked: BackAction");
                finish();
                break;
            case R.id.searchTv:
                Log.e(TAG, "onViewClicked: Search");
                //搜索键盘关闭，hasInput直接置位true
                hasInput = true;
                String searchKey = searchEdit.getText().toString();
                // An empty key only shows a toast. The panels stay as they are, and hasInput has
                // already been set back to true.
                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtil.showToast(mContext, "请输入搜索内容");
                    return;
                }
                searchEdit.setSelection(searchKey.length());
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), 0);
                }
                searchEdit.clearFocus();
                // Clearing tipsKey makes any tips response still in flight fail its key check, so
                // it cannot replace the results about to be shown.
                tipsKey = null;
                showLayout(3);

                // The first tab is selected on every search. The single-page types have exactly
                // one tab, so index 0 always exists.
                mTabLayout.getTabAt(0).select();

                // resetList is called only on the fragments built for this type, so the null
                // fragment fields of the other types are never touched.
                if (type == TYPE_ALL) {
                    mAllFragment.resetList(searchKey);
                    mServiceFragment.resetList(searchKey);
                    mStaffFragment.resetList(searchKey);
                    mGroupFragment.resetList(searchKey);
                    mTodoFragment.resetList(searchKey);
                    mOaNewsSearchFragment.resetList(searchKey);
                } else if (type == TYPE_APP) {
                    mServiceFragment.resetList(searchKey);
                } else if (type == TYPE_PEOPLE) {
                    mStaffFragment.resetList(searchKey);
                }

                XHelper.INSTANCE().init(mContext).point("搜索-" + searchKey);
                break;
            case R.id.clearImg:
                //点击“X”，文本去掉
                searchEdit.setText("");
                //展示历史界面
                httpSearchHistory(false);
                break;
            case R.id.historyDeleteImg:
                delHistory();
                break;
            case R.id.historyTodownImg:
                // This toggle switches between two rows and up to four rows. With itemHeight 110,
                // a measured height of 400 collapses to 220 and shows the down arrow. A measured
                // height of 220 with a maxHeight of 400 expands to 400, since that is not above
                // 440, and shows the up arrow. A cloud taller than four rows is capped at 440.
                if (itemHeight != -1) {
                    ViewGroup.LayoutParams layoutParams = historyFlowlayout.getLayoutParams();
                    if (historyFlowlayout.getMeasuredHeight() > itemHeight * 2) {
                        layoutParams.height = itemHeight * 2;
                        historyFlowlayout.setLayoutParams(layoutParams);
                        historyTodownImg.setImageResource(R.mipmap.search_down);
                    } else if (historyFlowlayout.getMeasuredHeight() == itemHeight * 2) {
                        if (maxHeight > itemHeight * 2) {
                            if (maxHeight > itemHeight * 4) {
                                layoutParams.height = itemHeight * 4;
                            } else {
                                layoutParams.height = maxHeight;
                            }
                            historyFlowlayout.setLayoutParams(layoutParams);
                            historyTodownImg.setImageResource(R.mipmap.search_up);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every panel is hidden first, then only the requested one is shown, so at most one of
     * history, tips or results is visible. An empty history list or tips list keeps its panel
     * hidden even when it is requested.
     */
    private void showLayout(int layoutType) {
        historyLinear.setVisibility(View.GONE);
        searchPointLv.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        if (layoutType == 1) {
            historyLinear.setVisibility(View.VISIBLE);
            if (historyList == null || historyList.size() == 0) {
                historyLinear.setVisibility(View.GONE);
            }
        }
        if (layoutType == 2) {
            searchPointLv.setVisibility(View.VISIBLE);
            if (searchPointList == null || searchPointList.size() == 0) {
                searchPointLv.setVisibility(View.GONE);
            }
        }
        if (layoutType == 3) {
            // The tab strip only appears for all-search. The single-page types show just the
            // pager.
            if (type == TYPE_ALL) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            mViewPager.setVisibility(View.VISIBLE);
        }
    }


    private void httpSearchHistory(boolean needShowInput) {
        showLoading();
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SearchHistoryReq searchHistoryReq = new SearchHistoryReq();
        // Page index and size are sent as strings: the first page, up to 100 entries.
        searchHistoryReq.setPageIndex("0");
        searchHistoryReq.setPageSize("100");
        service.geSearchHistoryList(searchHistoryReq).enqueue(new MyCallback<Result<SearchHistoryListResp.DataBeanX>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchHistoryListResp.DataBeanX> t) {
                hideLoading();
                // Only the first load from initData asks for the keyboard. Reloads from clearing
                // or typing do not.
                if (needShowInput) {
                    showSolfInput();
                }
                if (t != null && t.getData() != null && t.getData().getData() != null) {
                    //先恢复高度
                    ViewGroup.LayoutParams layoutParams = historyFlowlayout.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    historyFlowlayout.setLayoutParams(layoutParams);
                    flowAdapter.startListener();
                    historyList.clear();  //如果没有这行代码，历史记录重复展示
                    historyList.addAll(t.getData().getData());
                    flowAdapter.notifyDataChanged();
                    // When the response has no data, the loading indicator is still hidden but the
                    // panels stay unchanged.
                    showLayout(1);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the current history list and panels are kept, and only the message is
                // shown.
                hideLoading();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void httpSearchTips(String key) {
        LogUtils.LogE("missmo", "正在输入：" + key);
        // tipsKey is set before the empty check, so clearing the box also makes any pending tips
        // response be dropped.
        tipsKey = key;

        if (TextUtils.isEmpty(key)) {
            clearImg.setVisibility(View.GONE);
            httpSearchHistory(false);
            return;
        }
        clearImg.setVisibility(View.VISIBLE);
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SearchPointReq searchPointReq = new SearchPointReq();
        // The request carries the stored park id, the typed keyword and the app's version name.
        searchPointReq.setParkId(SPUtils.get("park_id"));
        searchPointReq.setKeyword(key);
        searchPointReq.setVersion(AppUtils.getVersionName(this));
        LogUtils.LogE("missmo", "version：" + AppUtils.getVersionName(this));
        service.geSearchPagePoint(searchPointReq).enqueue(new MyCallback<Result<SearchPointResp.DataBeanX>>(mContext) {
            @Override
            protected void onSuccess(Result<SearchPointResp.DataBeanX> t) {
                // Results are applied only while key still equals tipsKey. A reply for text that
                // has since changed, or that arrives after a search has set tipsKey to null, is
                // ignored.
                if (t != null && t.getData() != null && t.getData().getData() != null && TextUtils.equals(key, tipsKey)) {
                    searchPointList.clear();
                    searchPointList.addAll(t.getData().getData());
                    searchPointAdapter.setSearchKey(key);
                    searchPointAdapter.notifyDataSetChanged();
                    showLayout(2);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Unlike the history load, no loading indicator is shown for tips, so a failure
                // only shows a toast.
                ToastUtils.show(mContext, msg);
            }
        });


    }

    private void delHistory() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        // This asks the server to delete every history entry in one call, with no request body.
        service.delAllHistory().enqueue(new MyCallback<Result<DelAllHistoryResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DelAllHistoryResp> t) {
                // On success every panel is hidden, including the history cloud, until the next
                // history load.
                showLayout(-1);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * The index must be below the tab count: six for all-search, one for the other types.
     */
    public void changeTab(int index) {
        mTabLayout.getTabAt(index).select();
    }
}
