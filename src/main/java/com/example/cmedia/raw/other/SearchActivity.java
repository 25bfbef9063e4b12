/*
 * Runs the search screen: it shows saved search history, server-provided hot words and hot
 * articles, and then either lists news results in place or hands the keyword to a separate result
 * or politics screen. A keyword enters through the launching intent, the keyboard search action,
 * or a tap on a history or hot-word tag, and every path ends in search(), which records it in
 * SearchDataInvoker's history. Results come back asynchronously through resultData, success or
 * fault; these share pageIndex with loadMore and refresh, so paging state and the refresh layout's
 * load-more state must stay in step. The isSearchHot and isSearchResultShow flags track which
 * request is pending and which panel is on screen.
 */
package com.example.cmedia.raw.other;

import com.fenralia.app.user.utils.LogUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索界面
 * 操作说明：
 * 点击清空按钮，清空搜索历史
 * 点击搜索按钮或者键盘上的搜索键，进行搜索操作
 * 点击搜索历史或热词标签，执行该关键字的搜索
 */
public class SearchActivity extends BaseBackActivity
        implements DataInvokeCallBack<SearchMsgReciver>, View.OnClickListener, BaseRecyclerAdapter.ItemClickListener, SearchDataInvoker.SearchCallBack
        , OnRefreshLoadmoreListener {

    /**
     * One-based page number for the in-place news search: reset to 1 for a new keyword, raised by
     * loadMore and lowered again by fault.
     */
    int pageIndex = 1;
    /**
     * Page size passed with every news search request.
     */
    final int perPage = 10;
    private View headerView;

    /**
     * Category switch read from the intent in initSimple, or taken from the server config when the
     * intent omits it.
     */
    private int open_category = 0;

    /**
     * Tint read once, when the activity object is built, and used only to colour the cancel
     * button.
     */
    int mainColor = DefaultBgUtil.getTintColor(this);
    /**
     * When true, search() forwards every keyword to SearchPoliticsActivity instead of searching
     * here.
     */
    private boolean isPolitics = false;

    private XSmartRefreshLayout refreshLayout;


    /**
     * 展示搜索结果的回收视图
     */
    private RecyclerViewHF mResultRecyclerView;
    /**
     * Adapter for the hot-article list that sits below the history and hot-word header.
     */
    private HotArticleSearchAdaptor mHasAdaptor;

    /**
     * 热门文章、热门标签、搜索历史回收视图
     */
    private RecyclerViewHF hotWordRecyclerView;

    private View llSearchResultContainer;
    /**
     * The two wrappers and three tabs below all live inside headerView, not in the activity
     * layout, so they are looked up from that inflated header.
     */
    private WrapLinearLayout searchHistoryWrapper;
    private View searchHistoryTab;
    private WrapLinearLayout searchHotWrapper;
    private View searchHotArticleTab;
    private View searchHotWordsTab;

    protected TextView cancel;
    protected EditTextWithDel searchText;
    private ImageView ivDel;
    private View clearIcon;

    /**
     * True while the in-place result list is visible; onBackPressed uses it to choose between
     * leaving the results and just clearing the text.
     */
    private boolean isSearchResultShow;

    /**
     * Last searched keyword; setSearchedData reads it for every page and passes it to both
     * adapters for highlighting.
     */
    protected String searchKeyWords;


    /**
     * 是否需要加载热门词汇
     */
    private boolean isSearchHot;

    //标题栏对应的布局
    protected View topBar;

    /**
     * News result adapter; success(SearchMsgReciver) also reads its item count to compute insert
     * ranges.
     */
    private SearchListItemRecyclerAdaptor mSIRAdaptor;
    /**
     * App result adapter; it is swapped onto the same result list only when app results arrive.
     */
    SearchAppAdapter searchAppAdapter;

    /**
     * Source of history, hot data and search requests; finish() releases it and sets it to null.
     */
    SearchDataInvoker searchDataInvoker;

    SimpleDialog simpleDialog;

    /**
     * Request flags handed to searchNewsAndApp; news is requested and app results are not.
     */
    boolean invokeNews = true;
    boolean invokeApp = false;

    /**
     * Tab labels and tab type codes are parallel lists: index i of mTitles is the label for the
     * type at index i of mTitleType.
     */
    private ArrayList<String> mTitles;
    private ArrayList<Integer> mTitleType;

    /**
     * Tab type codes sent to SearchResultActivity in the "types" list.
     */
    public static final int VIDEO_TAB = 2;
    public static final int IMAGE_TEXT_TAB = 1;
    public static final int ALL_TAB = 0;
    public static final int SPIDER_TAB = 3;
    public static final int TIKTOK_TAB = 6; //抖音视频
    public static final int APP_TAB = 5; //第三方应用
    public static final int SPIDER_ARTICLE_TAB = 4; //公众号文章

    /**
     * Passing open_category 0 bypasses the server setting, because initSimple falls back to the
     * config only when the extra equals 9.
     */
    public static void start(Context activity, String catId) {
        Intent it = new Intent(activity, SearchActivity.class);
        it.putExtra("catId", catId);
        it.putExtra("open_category", 0);
        activity.startActivity(it);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: initSimple creates searchDataInvoker, findViews creates
        // headerView and the wrappers, initNoneRecyclerView attaches that header, and initSearch
        // fills mTitles before any search() below can read it.
        super.onCreate(savedInstanceState);
        isPolitics = getIntent().getBooleanExtra("isPolitics", false);
        initSimple();
        findViews();
        setEditTextInhibitInputSpeChat(searchText);
        initNoneRecyclerView();
        initSearchResultRecyclerView();
        initSearch();
        // A keyword under this extra is searched at once; without one, the keyboard is toggled so
        // the user can type.
        String urlData = getIntent().getStringExtra(Intent.ACTION_ATTACH_DATA);
        if (!TextUtils.isEmpty(urlData)) {
            searchText.setText(urlData);
            searchText.setSelection(searchText.getText().length());
            search(urlData);
        } else {
            //切换软键盘的显示状态
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            searchText.requestFocus();
        }
        // A SEARCH_KEY keyword only pre-fills the box and is not searched.
        String searchKey = getIntent().getStringExtra("SEARCH_KEY");
        if (!TextUtils.isEmpty(searchKey)) {
            searchText.setText(searchKey);
            searchText.setSelection(searchText.getText().length());
        }
        // The text watcher is attached last, so the setText calls above do not trigger its history
        // rebuild.
        setClickListener();
    }

    /**
     * Vertical list for news results; its adapter may later be replaced by searchAppAdapter in
     * success(SearchAppResult).
     */
    private void initSearchResultRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mResultRecyclerView.setHasFixedSize(false);
        mResultRecyclerView.setItemAnimator(null);
        mResultRecyclerView.setLayoutManager(linearLayoutManager);
        mResultRecyclerView.setNestedScrollingEnabled(false);

        mSIRAdaptor = new SearchListItemRecyclerAdaptor(this);
        mResultRecyclerView.setAdapter(mSIRAdaptor);

        // Created here but not attached; it only receives the keyword and data once app results
        // come back.
        searchAppAdapter = new SearchAppAdapter(this, R.layout.voice_search_appitem);
        mSIRAdaptor.setItemClickListener(this);
    }

    /**
     * Sets up the list that shows history and hot words in its header and hot articles as rows.
     */
    private void initNoneRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotWordRecyclerView.setHasFixedSize(false);
        hotWordRecyclerView.setItemAnimator(null);
        hotWordRecyclerView.setLayoutManager(linearLayoutManager);
        hotWordRecyclerView.setNestedScrollingEnabled(false);

        mHasAdaptor = new HotArticleSearchAdaptor(this);
        mHasAdaptor.setItemClickListener(this);
        hotWordRecyclerView.setAdapter(mHasAdaptor);
        // The header must already be inflated by findViews, or there would be nothing to add.
        hotWordRecyclerView.addHeaderView(headerView);
    }

    /**
     * Reads the category switch, hides the inherited back container, and builds the loading dialog
     * and a data invoker bound to the user's mobile number.
     */
    private void initSimple() {
        int intExtra = getIntent().getIntExtra("open_category", 9);
        // 9 acts as the "not supplied" default; any other value, 0 included, is used as passed.
        if (intExtra == 9) {
            open_category = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.open_search_category;
        } else {
            open_category = intExtra;
        }

        mTop_backContainer.setVisibility(View.GONE);

        simpleDialog = new SimpleDialog(this);
        simpleDialog.setCancelable(true);

        UserInfo userInfo = UserInfo.getUserInfo(this);

        searchDataInvoker = new SearchDataInvoker(this, userInfo.getMobile());
    }

    /**
     * Looks up the activity views from mRootView and the history and hot views from the inflated
     * header layout.
     */
    private void findViews() {
        loadingView = Utility.findViewById(mRootView, R.id.mLoadingView);
        mResultRecyclerView = (RecyclerViewHF) Utility.findViewById(mRootView, R.id.recyclerViewResult);
        llSearchResultContainer = Utility.findViewById(mRootView, R.id.ll_search_result);


        //触摸列表时收起软键盘
        hotWordRecyclerView = (RecyclerViewHF) Utility.findViewById(mRootView, R.id.recyclerView);
        // Returning false hides the keyboard on touch but leaves the event unconsumed, so the list
        // still scrolls.
        hotWordRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyBroad();
                return false;
            }
        });
        headerView = LayoutInflater.from(this).inflate(R.layout.hot_search_head, null, true);
        searchHistoryWrapper = (WrapLinearLayout) Utility.findViewById(headerView, R.id.search_list_wrapper);
        searchHistoryTab = Utility.findViewById(headerView, R.id.tab_search_history);
        searchHotWrapper = (WrapLinearLayout) Utility.findViewById(headerView, R.id.search_hot_wrapper);
        searchHotArticleTab = Utility.findViewById(headerView, R.id.hot_article_tab);
        searchHotWordsTab = Utility.findViewById(headerView, R.id.hot_words_tab);
        clearIcon = Utility.findViewById(headerView, R.id.clearIcon);
        searchText = (EditTextWithDel) Utility.findViewById(mRootView, R.id.searchText);
        refreshLayout = (XSmartRefreshLayout) Utility.findViewById(mRootView, R.id.refreshLayout);
        // Pull-to-refresh is switched off; only load more at the bottom is used.
        refreshLayout.setEnableRefresh(false);
        cancel = (TextView) Utility.findViewById(mRootView, R.id.cancel);
        ivDel = (ImageView) Utility.findViewById(mRootView, R.id.iv_del);
        topBar = Utility.findViewById(mRootView, R.id.topBar);

        clearIcon.setOnClickListener(this);
        ivDel.setOnClickListener(this);

        // On a white tint, the cancel text is drawn black instead of white.
        if (mainColor == Color.WHITE) {
            cancel.setTextColor(Color.BLACK);
        } else {
            cancel.setTextColor(mainColor);
        }
    }

    /**
     * Runs from onCreate and again from every onResume, so history, hot data and tabs are rebuilt
     * each time the screen returns.
     */
    private void initSearch() {
        initSearchHistory();
        initSearchHot();
        initTabs();
    }

    /**
     * The combined tab is always first, and each enabled server switch appends one more. With
     * every switch off, only one tab remains, and search() then searches in place.
     */
    private void initTabs() {
        mTitles = new ArrayList<>();
        mTitleType = new ArrayList<>();

        int search_thirdparty = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.search_thirdparty; //第三方App
        int open_search_spider = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.open_search_spider; //公众号文章
        String search_spider_name = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.search_spider_name; //公众号文章名字
        int open_search_article = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.open_search_article; //是否搜索出来图文
        int open_search_video = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.open_search_video;  //是否搜索出来视频
        int open_search_spider_member = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.open_search_spider_member; //是否搜索出来融媒号（抓取）
        String spider_member_name = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.spider_member_name; //融媒号名字

        mTitles.add("综合");
        mTitleType.add(ALL_TAB);

        if (open_search_article == 1) {
            mTitles.add("图文");
            mTitleType.add(IMAGE_TEXT_TAB);
        }
        if (open_search_video == 1) {
            mTitles.add("视频");
            mTitleType.add(VIDEO_TAB);
        }
        if (open_search_spider_member == 1) {
            // An empty configured name falls back to the built-in label; the same rule applies to
            // the account-article tab below.
            if (TextUtils.isEmpty(spider_member_name)) {
                mTitles.add("融媒号");
            } else {
                mTitles.add(spider_member_name);
            }
            mTitleType.add(SPIDER_TAB);
        }
        if (open_search_spider == 1) {
            if (TextUtils.isEmpty(search_spider_name)) {
                mTitles.add("号文章");
            } else {
                mTitles.add(search_spider_name);
            }
            mTitleType.add(SPIDER_ARTICLE_TAB);
        }
        if (search_thirdparty == 1) {
            mTitles.add("应用");
            mTitleType.add(APP_TAB);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        initSearch();
    }

    /**
     * Marks a hot request as pending, so fault knows to hide the hot panels if it fails.
     */
    private void initSearchHot() {
        isSearchHot = true;
        searchDataInvoker.getSearchHot(-1);
    }

    /**
     * Rebuilds the history tags from storage each time it is called; with null or empty history,
     * the whole section is hidden.
     */
    protected void initSearchHistory() {
        List<SearchHistoryItem> searchHistory = searchDataInvoker.getSearchHistory();

        // Cleared before the early return, so stale tags never remain when history is empty.
        searchHistoryWrapper.removeAllViews();
        if (searchHistory == null || searchHistory.size() == 0) {
            hideSearchHistory();
            return;
        }
        showSearchHistoryView();
        // Tags are shown in the reverse of the stored order.
        Collections.reverse(searchHistory);

        for (int i = 0; i < searchHistory.size(); i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            SearchHistoryItem searchHistoryItem = searchHistory.get(i);
            String data = searchHistoryItem.getData();
            //标签过长时，只显示前面5个字
            if (!TextUtils.isEmpty(data) && data.length() > 5) {
                data = data.substring(0, 5) + "...";
            }
            // A font failure is swallowed and the tag keeps the default font.
            try {
                AppFontToolKt.setTextViewFont(textView);
            } catch (Exception e) {
            }
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setText("" + data);
            // The history item is kept as the tag, so onClick can tell history tags from hot-word
            // tags and search the full, untruncated text.
            textView.setTag(searchHistoryItem);
            textView.setTextSize(16);
            textView.setBackground(getResources().getDrawable(R.drawable.search_text_normal));
            textView.setGravity(Gravity.CENTER);
            textView.setMinWidth((int) getResources().getDimension(R.dimen.dimen40));
            searchHistoryWrapper.addView(textView);
            textView.setOnClickListener(this);
        }
    }

    private void initHotArticleWrapper(List<SearchHotArticleItem> searchHotArticleItems) {
        mHasAdaptor.setData(searchHotArticleItems);
        mHasAdaptor.notifyDataSetChanged();

    }

    /**
     * Same tag building as the history, but keyed by hot name; the section's visibility is decided
     * by the caller in success.
     */
    private void initHotwordsWrapper(List<SearchHotWordItem> searchHotWordItems) {
        searchHotWrapper.removeAllViews();
        // A null list leaves the wrapper empty; an empty list does the same through the loop.
        if (searchHotWordItems == null)
            return;

        for (int i = 0; i < searchHotWordItems.size(); i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            SearchHotWordItem searchHotWordItem = searchHotWordItems.get(i);
            String data = searchHotWordItem.getHotName();
            //标签过长时，只显示前面5个字
            if (!TextUtils.isEmpty(data) && data.length() > 5) {
                data = data.substring(0, 5) + "...";
            }
            try {
                AppFontToolKt.setTextViewFont(textView);
            } catch (Exception e) {
            }
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setText("" + data);
            textView.setTextSize(16);
            textView.setTag(searchHotWordItem);
            textView.setBackground(getResources().getDrawable(R.drawable.search_text_normal));
            textView.setGravity(Gravity.CENTER);
            textView.setMinWidth((int) getResources().getDimension(R.dimen.dimen40));
            searchHotWrapper.addView(textView);
            textView.setOnClickListener(this);
        }
    }

    /**
     * Wires the cancel button, the text watcher, the keyboard search action and load more.
     */
    private void setClickListener() {
        cancel.setOnClickListener(this);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入为空时显示历史搜索标签并隐藏删除按钮，否则显示删除按钮
                if (searchText.getText().length() == 0) {
                    // Rereads stored history, so searches saved since the last rebuild appear once
                    // the box is emptied.
                    initSearchHistory();
                    ivDel.setVisibility(View.GONE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                }
            }
        });
        // 监听键盘事件，搜索
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME search action or on Enter. For key events it acts only on
                // ACTION_DOWN, so one Enter press does not search twice.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Empty text is ignored and the event is left unhandled.
                    if (!TextUtils.isEmpty(searchText.getText())) {
                        search(searchText.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }


    /**
     * Every entry point ends here: it reports the keyword for statistics, saves it to history, and
     * then picks the politics screen, the in-place list, or the tabbed result screen.
     */
    protected void search(String key) {
        ISydstProvider iSydstProvider = ARouter.getInstance().navigation(ISydstProvider.class);
        if (iSydstProvider != null) {
            // The statistics call runs as a background task, and only when the provider is found.
            SdkRun.addTask(() -> iSydstProvider.statisticsSearch(key));
        }

        searchKeyWords = key;

        // Saved before branching, so all three paths add to history.
        searchDataInvoker.saveSeachData(key);
        if (isPolitics) {
            Intent intent = new Intent(this, SearchPoliticsActivity.class);
            intent.putExtra("keyWord", key);
            startActivityForResult(intent, 100);
        } else {
            // A single tab means only the combined tab is enabled, so results are listed here,
            // starting again from page 1.
            if (mTitles.size() == 1) {
                pageIndex = 1;
                simpleDialog.show();
                simpleDialog.updateText(R.string.search_tips);
                //进行搜索
                setSearchedData();
                searchText.clearFocus();

            } else {
                // Request code 100 ties this launch to onActivityResult, where a RESULT_OK closes
                // this screen as well.
                Intent intent = new Intent(this, SearchResultActivity.class);
                intent.putExtra("keyWord", key);
                intent.putStringArrayListExtra("titles", mTitles);
                intent.putIntegerArrayListExtra("types", mTitleType);
                startActivityForResult(intent, 100);
            }
        }

    }

    /**
     * Sends one page request for searchKeyWords at pageIndex; the answer arrives in resultData or
     * fault.
     */
    protected void setSearchedData() {

        String catId = getIntent().getStringExtra("catId");
        refreshLayout.autoRefresh();
        // For a first page, any previous "no more data" state is reset so load more works for the
        // new keyword.
        if (pageIndex == 1) {
            refreshLayout.finishLoadmore();
            refreshLayout.resetNoMoreData();
        }
        mSIRAdaptor.searchKeyWords = searchKeyWords;
        searchAppAdapter.setKeyWord(searchKeyWords);
        showStateView("loading", false);
        // The catId comes from the launching intent and may be null when start() was not used.
        searchDataInvoker.searchNewsAndApp(searchKeyWords, pageIndex, perPage, invokeNews, invokeApp, this, catId);

    }

    /**
     * Dismisses the dialog and releases the invoker after the normal finish.
     */
    @Override
    public void finish() {
        super.finish();
        simpleDialog.dismiss();
        if (searchDataInvoker != null) {
            searchDataInvoker.destory();
        }
        searchDataInvoker = null;
    }

    /**
     * Back never closes the screen here. When results are shown it returns to the history and hot
     * view and reopens the keyboard; otherwise it only clears the text. The delete icon reuses
     * this same path.
     */
    @Override
    public void onBackPressed() {
        if (isSearchResultShow) {
            hiddeSearchResultView();
            showSearchNoneView();
            searchText.setText("");
            //切换软键盘的显示状态
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            searchText.requestFocus();
        } else {
            searchText.setText("");
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search_new;
    }


    /**
     * Handles both news pages and hot data. The two are told apart by the runtime simple class
     * name, so a HotSearchMsgReciver goes to the second branch.
     */
    @Override
    public void success(SearchMsgReciver searchMsgReciver) {
        closeStateView();
        // Any successful reply clears the pending hot flag, whatever kind of reply it is.
        if (isSearchHot) {
            isSearchHot = false;
        }
        this.refreshLayout.finishRefresh();
        if (searchMsgReciver.getClass().getSimpleName().equals("SearchMsgReciver")) {
            // The more flag decides whether load more stays available.
            if (searchMsgReciver.more) {
                this.refreshLayout.finishLoadmore();
            } else {
                this.refreshLayout.finishLoadmoreWithNoMoreData();
            }

            simpleDialog.dismiss();
            // Page 1 replaces the data and reattaches the news adapter, which may have been
            // swapped for the app adapter; later pages append to the existing list.
            if (pageIndex == 1) {
                mSIRAdaptor.setData(searchMsgReciver.searchNewsItems);
                mResultRecyclerView.setAdapter(mSIRAdaptor);
            } else {
                mSIRAdaptor.getData().addAll(searchMsgReciver.searchNewsItems);
            }
            if (mSIRAdaptor.getData().size() != 0) {
                if (pageIndex == 1) {
                    mResultRecyclerView.notifyDataSetChanged();
                } else {
                    // The count already includes the appended items, so the new range starts at
                    // count minus new items. For example, 10 old plus 10 new gives a count of 20
                    // and an insert at position 10 for 10 rows.
                    int oldCount = mSIRAdaptor.getItemCount();
                    int newItemSize = searchMsgReciver.searchNewsItems.size();

                    mResultRecyclerView.notifyItemRangeInserted(oldCount - newItemSize, newItemSize);
                }

            }

            mSIRAdaptor.getItemCount();
            showSearchResultView();
            hiddeSearchNoneView();
        } else if (searchMsgReciver.getClass().getSimpleName().equals("HotSearchMsgReciver")) {
            HotSearchMsgReciver hotSearchMsgReciver = (HotSearchMsgReciver) searchMsgReciver;
            if (hotSearchMsgReciver.hotArticles == null || hotSearchMsgReciver.hotArticles.size() == 0) {
                hideHotArticles();
            } else {
                showHotArticles();
                initHotArticleWrapper(hotSearchMsgReciver.hotArticles);
            }
            if (hotSearchMsgReciver.hotwordes == null || hotSearchMsgReciver.hotwordes.size() == 0) {
                hideHotWords();
            } else {
                showHotWords();
                initHotwordsWrapper(hotSearchMsgReciver.hotwordes);
            }
        }
    }


    /**
     * Hides the result list and shows the "noContent" state view in its place.
     */
    private void showNoDataContent() {
        if (refreshLayout.getVisibility() != View.GONE) {
            refreshLayout.setVisibility(View.GONE);
        }
        this.showStateView("noContent", false);
    }


    /**
     * Brings the result list back if showNoDataContent had hidden it.
     */
    public void hiddenNoDataContent() {
        if (this.refreshLayout.getVisibility() != View.VISIBLE) {
            this.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showHotWords() {
        this.closeStateView();
        if (searchHotWordsTab.getVisibility() != View.VISIBLE) {
            searchHotWordsTab.setVisibility(View.VISIBLE);
        }
    }

    private void hideHotWords() {
        if (searchHotWordsTab.getVisibility() != View.GONE) {
            searchHotWordsTab.setVisibility(View.GONE);
        }
    }

    private void hideHotArticles() {
        if (searchHotArticleTab.getVisibility() != View.GONE) {
            searchHotArticleTab.setVisibility(View.GONE);
        }
    }

    private void showHotArticles() {
        if (searchHotArticleTab.getVisibility() != View.VISIBLE) {
            searchHotArticleTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On failure, the page counter steps back and the loading UI is closed. For example, if page 3
     * fails, pageIndex returns to 2, so the next load more asks for page 3 again.
     */
    @Override
    public void fault(Object arg0) {
        LogUtil.i("faultABC");
        if (pageIndex > 1) pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        simpleDialog.dismiss();
        this.showStateView("network", false);
        ToastUtil.show(this, R.string.search_fail);

        // A failed hot request hides both hot sections instead of leaving them empty.
        if (isSearchHot) {
            isSearchHot = false;
            hideHotArticles();
            hideHotWords();
        }

    }


    /**
     * Called by the load-more listener; it advances one page and requests it.
     */
    public void loadMore() {
        pageIndex++;
        setSearchedData();
    }

    /**
     * Restarts paging at page 1 for the current keyword.
     */
    public void refresh() {
        pageIndex = 1;
        setSearchedData();
    }


    @Override
    protected void renderTitleBarIconColor() {
        super.renderTitleBarIconColor();
        String stringColor = getContent_show_top_color();
        // With no configured color string the method stops here; a string that cannot be parsed is
        // caught and printed.
        if (TextUtils.isEmpty(stringColor))
            return;
        try {
            int content_show_top_color = Color.parseColor(stringColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs one input filter that rejects each typed or pasted chunk containing any listed
     * symbol, half-width or full-width.
     */
    public void setEditTextInhibitInputSpeChat(EditTextWithDel editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern emoji = Pattern.compile(
                        "[`~!@#$%^&*()+=|{}\\[\\]<>/~！@#￥%&*|{}【】]");

                Matcher emojiMatcher = emoji.matcher(source.toString());
                // Returning "" drops the whole inserted chunk, so pasting "a#b" inserts nothing;
                // returning null keeps the input unchanged.
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        //特殊字符正则屏蔽

        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * The three fixed views are checked first; any other TextView is treated as a tag and acts
     * only when its tag is a history or hot-word item.
     */
    @Override
    public void onClick(View view) {
        if (view == cancel) {
            finish();
        } else if (view == ivDel) {
            onBackPressed();
        } else if (view == clearIcon) {
            // Clears the stored history and hides its section without rebuilding the tags.
            searchDataInvoker.clearSearchHistory();
            hideSearchHistory();
        } else if (view instanceof TextView) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof SearchHistoryItem) {
                SearchHistoryItem searchHistoryItem = (SearchHistoryItem) tag;
                // The tag's full text is searched, not the truncated label shown on it.
                searchText.setText(searchHistoryItem.getData());
                searchText.setSelection(searchText.getText().length());
                search(searchHistoryItem.getData());
            } else if (tag != null && tag instanceof SearchHotWordItem) {
                SearchHotWordItem searchHotWordItem = (SearchHotWordItem) tag;
                searchText.setText(searchHotWordItem.getHotName());
                searchText.setSelection(searchText.getText().length());
                search(searchHotWordItem.getHotName());
            }
        }


    }

    private void hideSearchHistory() {
        searchHistoryWrapper.setVisibility(View.GONE);
        searchHistoryTab.setVisibility(View.GONE);
    }

    public void showSearchHistoryView() {
        searchHistoryWrapper.setVisibility(View.VISIBLE);
        searchHistoryTab.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the flag together with the visibility, so onBackPressed sees the panel that is really
     * shown.
     */
    private void showSearchResultView() {
        isSearchResultShow = true;
        llSearchResultContainer.setVisibility(View.VISIBLE);
    }

    private void hiddeSearchResultView() {
        isSearchResultShow = false;
        if (llSearchResultContainer.getVisibility() != View.GONE) {
            llSearchResultContainer.setVisibility(View.GONE);
        }
    }

    private void hiddeSearchNoneView() {
        if (hotWordRecyclerView.getVisibility() != View.GONE) {
            hotWordRecyclerView.setVisibility(View.GONE);
        }
    }

    private void showSearchNoneView() {
        this.closeStateView();
        if (hotWordRecyclerView.getVisibility() != View.VISIBLE) {
            hotWordRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 列表Item的点击了。
     *
     * @param position 这个Item的Position。
     */
    @Override
    public void onItemClick(int position, boolean longClick, BaseRecyclerAdapter adapter) {
        // Both adapters are handled the same way: the catalog id and name are blanked, the "tag"
        // key is removed from the item's raw data, and the item is opened through
        // NewsItemClickUtils.
        if (adapter == mSIRAdaptor) {
            SearchNewsItem item = (SearchNewsItem) adapter.getItem(position);
            if (item == null) {
                return;
            }
            item.catalogItem.setCatid("");
            item.catalogItem.setCatname("");

            //移除原始数据中的标签

            try {
                // The raw text is rebuilt from the edited object so both forms match; any
                // exception here is printed, and the item still opens.
                item.articleItem.orginDataObject.remove("tag");
                item.articleItem.orginData = item.articleItem.orginDataObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Types 4 and 100862 use the longer open call with the extra arguments 0, true, true;
            // every other type uses the short form.
            if (4 == item.articleItem.getType() || 100862 == item.articleItem.getType()) {
                NewsItemClickUtils.OpenItemNewsHandle(SearchActivity.this, item.articleItem.getType(), item.articleItem, item.catalogItem, 0, true, true);
            } else {
                NewsItemClickUtils.OpenItemNewsHandle(SearchActivity.this, item.articleItem.getType(), item.articleItem, item.catalogItem);
            }
        } else if (adapter == mHasAdaptor) {
            SearchHotArticleItem item = (SearchHotArticleItem) adapter.getItem(position);
            if (item == null) {
                return;
            }
            item.catalogItem.setCatid("");
            item.catalogItem.setCatname("");

            //移除原始数据中的标签

            try {
                item.articleItem.orginDataObject.remove("tag");
                item.articleItem.orginData = item.articleItem.orginDataObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (4 == item.articleItem.getType() || 100862 == item.articleItem.getType()) {
                NewsItemClickUtils.OpenItemNewsHandle(SearchActivity.this, item.articleItem.getType(), item.articleItem, item.catalogItem, 0, true, true);
            } else {
                NewsItemClickUtils.OpenItemNewsHandle(SearchActivity.this, item.articleItem.getType(), item.articleItem, item.catalogItem);
            }
        }
    }

    /**
     * Joins the news and app parts of one search reply. Each non-null part goes to its success
     * handler, and an empty adapter afterwards switches to the no-content view.
     */
    @Override
    public void resultData(SearchMsgReciver searchMsgReciver, SearchAppResult searchAppResult) {
        hotWordRecyclerView.setVisibility(View.GONE);
        if (searchMsgReciver != null) {
            success(searchMsgReciver);

            if (mSIRAdaptor.getItemCount() == 0) {
                showNoDataContent();
            }
        }

        if (searchAppResult != null) {
            success(searchAppResult);
            if (searchAppAdapter.getItemCount() == 0) {
                showNoDataContent();
            }
        } else {
            showSearchResultView();
            hiddeSearchNoneView();
            hiddenNoDataContent();
        }
    }

    /**
     * App results replace or extend searchAppAdapter the same way news pages do, then the list is
     * redrawn and scrolled back to the top.
     */
    public void success(SearchAppResult searchAppResult) {
        simpleDialog.dismiss();
        refreshLayout.finishRefresh();
        if (pageIndex == 1) {
            // Page 1 also attaches the app adapter to the shared result list, replacing the news
            // adapter.
            searchAppAdapter.setData(searchAppResult.data.getMeta());
            mResultRecyclerView.setAdapter(searchAppAdapter);
        } else {
            searchAppAdapter.getData().addAll(searchAppResult.data.getMeta());
        }
        if (searchAppResult.haveMore()) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
        mResultRecyclerView.notifyDataSetChanged();
        mResultRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * The no-argument failure from the search callback reuses the main fault handling.
     */
    @Override
    public void fault() {
        fault("");
    }

    /**
     * Load-more and refresh callbacks from the refresh layout map onto the paging methods.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();
    }

    /**
     * For results under request code 100, RESULT_OK closes this screen too, while result code 300
     * only clears the search box.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                finish();
            }

        } else if (resultCode == 300) {
            searchText.setText("");
        }
    }
}
