/*
 * Shows the paged article list of one catalog in a ListView that sits inside a pull-to-refresh
 * layout, with a header container for components and optional location and special-effect headers.
 * onCreate must build dataCallback before dataInvoker, because the invoker is constructed with it.
 * initView reads the catalog from the arguments and sets up the adaptor, and initOther then either
 * replays cached data or starts a refresh. Every network result, cached replay or fallback passes
 * through setResultDataView: page 1 replaces the list and is saved locally, and later pages are
 * appended. The fragment also estimates its scroll offset to drive the toolbar's top/restore
 * toggle, and it stops its video players when hidden or paused.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.cmedia.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own listener for the refresh layout, list item clicks, play-icon clicks and location
 * choice, so most callbacks end in the paging methods below.
 */
public class BaseNewsListFragment extends HqyNavFragment implements ToolBarActionF5OrTop, IOutsourceFactory,
        InterfaceLayout, XRefreashListView.IXListViewListener, AdapterView.OnItemClickListener, LBSNavigate,
        OnRefreshLoadmoreListener,
        PlayClickListener {
    /**
     * Holds preloaded pages by page number. getCache2 is read under the key pageNum + 1, and the
     * cache is cleared on every refresh and cache replay.
     */
    protected ContentListCache<Object> contentListCache = new ContentListCache<>(null);
    protected String catalogID;
    /**
     * One-based. It is incremented before a load-more request and decremented again in fault, so a
     * failed page is requested again next time.
     */
    protected int pageNum = 1;
    protected int pageSize = 10;
    public ListView mCatalogContentItemListView;
    protected BaseAdaptor adaptor;
    protected LinearLayout headerViewContainer;
    protected ComponentContainer componetContainer;
    protected CatalogItem catalogItem;
    /**
     * Set when a request is issued and cleared in setResultDataView or fault. doRefresh and
     * onLoadMore return at once while it is true, so two requests never overlap.
     */
    protected boolean isLoading = false;
    /**
     * Becomes true on the first onRefresh. choosed uses it so the automatic refresh only fires
     * once the list has been loaded at least once.
     */
    protected boolean attached = false;

    protected final String SaveAdaptor = "SaveAdaptor";
    protected XSmartRefreshLayout mXSmartRefreshLayout;
    protected NewsListDataInvoker dataInvoker;
    protected BaseDataInvokeCallBack dataCallback;

    protected boolean haveBanner = false;
    protected boolean haveAddComponent31 = false;
    protected boolean haveAddComponent36 = false;

    /**
     * Saved by setScrollParams and restored by handleScroller with setSelectionFromTop, which lets
     * the toolbar jump to the top and back.
     */
    protected int lastSelectedPosition;
    protected int lastSelectedPositionOffset = 0;


    /**
     * Filled only by the one-shot pre-draw pass in initView. -1 means that pass has not measured
     * yet.
     */
    private int visibleItemCount = -1;
    private int firstPageLastItemOffset = 0;

    /**
     * Maps an adapter position to the height its first visible child had when it was at the top.
     * getListViewScrollY sums these values, and positions never recorded count as 0.
     */
    private SparseIntArray sparseArrayListViewItemHeight = new SparseIntArray();
    private VideoListPlayerUtil mVideoListPlayerUtil;
    protected TextView emptyTipsText;
    private int begin_position;
    private int stop_position;
    protected View sohuHeaderView;
    /**
     * Set by onRefresh. Once a refresh has run, initOther no longer replays the cache.
     */
    boolean checkInited = false;

    /**
     * Subclasses return another callback class here. initCallBackInstance creates it by
     * reflection, passing this fragment, so the class must be an inner class with a public
     * constructor that takes only the enclosing fragment.
     */
    protected Class<? extends BaseDataInvokeCallBack<? extends BaseMessageReciver>> getDataInvokeCallBackClass() {
        return BaseNewsDataInvokeCallBack.class;
    }

    /**
     * Takes the first public constructor and hands it this fragment as the enclosing instance. If
     * construction fails, the stack trace is printed and dataCallback stays null, so cached pages
     * are not replayed through it.
     */
    private void initCallBackInstance() {
        Class<? extends BaseDataInvokeCallBack<? extends BaseMessageReciver>> clazz = getDataInvokeCallBackClass();

        try {
            dataCallback = (BaseDataInvokeCallBack<? extends BaseMessageReciver>) clazz.getConstructors()[0].newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after initCallBackInstance, since the invoker keeps the callback it is given here.
     */
    protected void initDataInvoker() {
        dataInvoker = new NewsListDataInvoker(dataCallback);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentListCache.setPageSize(pageSize);

        Log.i(getClass().getCanonicalName(),"onCreate fmg");
        headerViewContainer = new LinearLayout(getActivity());
        headerViewContainer.setOrientation(LinearLayout.VERTICAL);

        componetContainer = new ComponentContainer(getActivity(), this);
        // catalogItem is normally assigned only in initView, which copies it to the component
        // adaptor again.
        componetContainer.componentListItemStyleAdaptor.catalogItem = catalogItem;
        headerViewContainer.addView(componetContainer);
        // The flag is true when the tenant id resource equals the lzmhdst tenant id resource. It
        // switches refreshes to the layout's animated autoRefresh.
        isLzmhdst = requireContext().getResources().getString(R.string.tenantid).equals(requireContext().getResources().getString(R.string.lzmhdst_tenantid));
        initCallBackInstance();
        initDataInvoker();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        attached = false;
        isLoading = false;
        pageNum = 1;

        loadingView = findViewById(R.id.mLoadingView);
        initStateView();
        mXSmartRefreshLayout = mRootView.findViewById(R.id.mXSmartRefreshLayout);
        mCatalogContentItemListView = (ListView) Utility.findViewById(mRootView, R.id.mCatalogContentItemListView);

        // A one-shot measurement of the first laid-out page. It takes the span from the first
        // child's top to the last child's bottom, and when that is taller than the list it finds
        // the last child with a real height and works out how much of it shows.
        mCatalogContentItemListView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int totalHeight = 0;
                View lastView = null;
                if (mCatalogContentItemListView.getChildCount() == 0) return true;
                int viewIndex = mCatalogContentItemListView.getFirstVisiblePosition();
                View view = mCatalogContentItemListView.getChildAt(viewIndex);

                // Skips children that have zero height or are GONE, stopping at the child count so
                // getChildAt is not read past the end.
                while (view != null && (view.getHeight() == 0 || view.getVisibility() == View.GONE)) {
                    viewIndex++;
                    view = mCatalogContentItemListView.getChildAt(viewIndex);
                    if (viewIndex >= mCatalogContentItemListView.getChildCount()) {
                        break;
                    }
                }

                View firstVisibleItemView;
                firstVisibleItemView = mCatalogContentItemListView.getChildAt(mCatalogContentItemListView.getFirstVisiblePosition());
                totalHeight = firstVisibleItemView.getTop();

                View lastVisibleItemView = mCatalogContentItemListView.getChildAt(mCatalogContentItemListView.getChildCount() - 1);
                totalHeight = lastVisibleItemView.getBottom() - totalHeight;

                visibleItemCount = mCatalogContentItemListView.getLastVisiblePosition();
                int listViewHeight = mCatalogContentItemListView.getHeight();
                if (totalHeight > listViewHeight) {
                    // visibleItemCount holds the last visible adapter position and is used here as
                    // a child index.
                    lastView = mCatalogContentItemListView.getChildAt(visibleItemCount);
                    if (lastView != null) {
                        //如果遇到第一页的最后一个view 高度为0 就需要从后向前遍历
                        while (visibleItemCount >= 0 && (lastView.getHeight() == 0 || lastView.getVisibility() == View.GONE)) {
                            --visibleItemCount;
                            lastView = mCatalogContentItemListView.getChildAt(visibleItemCount);
                        }
                        // The visible part of the last child. Example: list height 1000, last
                        // child height 300 and bottom 1150 give 300 - (1150 - 1000) = 150 visible
                        // pixels.
                        firstPageLastItemOffset = lastView.getHeight() - (lastView.getBottom() - listViewHeight);
                    }

                    if (lastView != null) {
                        Log.d(TAG, this + "  onPreDraw visibleItemCount :  " + visibleItemCount + " firstPageLastItemOffset : " + firstPageLastItemOffset + "  listViewHeight: " + listViewHeight + " lastView.getTop() :: " + lastView.getTop() + "  lastViewHeight :: " + lastView.getHeight() + " getSelectedItemPosition: " + mCatalogContentItemListView.getSelectedItemPosition() + " totalHeight : " + totalHeight);
                    }
                }

                // Removing the listener keeps the measurement to a single pass, and returning true
                // lets that frame draw as normal.
                mCatalogContentItemListView.getViewTreeObserver().removeOnPreDrawListener(this);

                return true;
            }
        });

        mCatalogContentItemListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {

                    // On idle, flag 2 marks a position more than one list height down and flag 1
                    // marks one near the top. handleScroller reads these flags when the toolbar is
                    // tapped.
                    if (scrollOverFirstPage() && !hasScrollerFlag(2)) {
                        setScrollerFlag(2);
                    } else if (!scrollOverFirstPage() && !hasScrollerFlag(1)) {
                        setScrollerFlag(1);
                    }

                    // begin_position is only moved to stop_position when a catalog is set, so both
                    // hold the last idle scroll offset.
                    stop_position = Math.abs(getListViewScrollY());

                    if (catalogItem != null) {

                        begin_position = stop_position;
                    }
                }
                // Pull-to-refresh is enabled only when the list is fully at the top, meaning
                // position 0 is first and its top is not above the padding. Otherwise a downward
                // drag in mid-list would start a refresh.
                if (null != mXSmartRefreshLayout && mCatalogContentItemListView.getChildCount() > 0 && mCatalogContentItemListView.getFirstVisiblePosition() == 0 && mCatalogContentItemListView.getChildAt(0).getTop() >= mCatalogContentItemListView.getPaddingTop()) {
                    mXSmartRefreshLayout.setEnableRefresh(true);
                } else {
                    mXSmartRefreshLayout.setEnableRefresh(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemTotal, int totalItemCount) {

                // Records the height of child 0 under its adapter position, so getListViewScrollY
                // can later add up rows that have scrolled off.
                View _View = mCatalogContentItemListView.getChildAt(0);
                if (_View != null) {
                    sparseArrayListViewItemHeight.put(firstVisibleItem, _View.getHeight());
                }

            }
        });

        // Only created when absent, so an adaptor passed to setAdaptor before initView, or one
        // kept from an earlier view, is reused. Catalog style 51 replaces it below in either case.
        if (adaptor == null) {
            adaptor = new NewsListItemStyleAdaptor(getActivity(), this);
            ((NewsListItemStyleAdaptor) adaptor).listView = (mCatalogContentItemListView);
        }

        // Fragment arguments take priority over the saved bundle. Both use the keys "id" and
        // "catalog", which onSaveInstanceState also writes.
        if (getFragmentArguments() != null) {
            this.saveInstanceArguments = getFragmentArguments();
            catalogID = saveInstanceArguments.getString("id");
            catalogItem = saveInstanceArguments.getParcelable("catalog");
        } else if (saveInstanceArguments != null) {
            catalogID = saveInstanceArguments.getString("id");
            catalogItem = saveInstanceArguments.getParcelable("catalog");
        }

        if (componetContainer != null) {
            componetContainer.componentListItemStyleAdaptor.catalogItem = catalogItem;
        }
        setNid(catalogID);

        if (catalogItem != null && catalogItem.getCatalogStyle() == 51) {
            adaptor = new BigImageNoSliceLineAdaptor(getActivity(), catalogItem, this);
        }

        addLBSChosoeHeader();

        if (getNavigate() != null && getNavigate().getSpecial_effect() == 1) {
            sohuHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.sohu_top_sign, null, false);
            mCatalogContentItemListView.addHeaderView(sohuHeaderView);
        }

        // The container was created in onCreate and may still belong to the previous view's list.
        // A view can have only one parent, so it is detached before it is added again.
        if (headerViewContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerViewContainer.getParent()).removeViewInLayout(headerViewContainer);
        }
        mCatalogContentItemListView.addHeaderView(headerViewContainer);
        mCatalogContentItemListView.setHeaderDividersEnabled(false);

        if (adaptor instanceof NewsListItemStyleAdaptor) {
            try {
                ((NewsListItemBaseAdaptor) adaptor).catalogItem = catalogItem;
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, e.getMessage() + "");
            }
        }
        contentListCache.setCatalogId(catalogID);
        mCatalogContentItemListView.setFooterDividersEnabled(false);
        mCatalogContentItemListView.setAdapter(adaptor);
        mXSmartRefreshLayout.setEnableLoadmore(true);
        mXSmartRefreshLayout.setEnableRefresh(true);
        mXSmartRefreshLayout.setOnRefreshLoadmoreListener(this);
        mCatalogContentItemListView.setOnItemClickListener(this);

        // The retry image restarts loading unless a load state is already shown, which avoids
        // stacking refreshes on repeated taps.
        loadingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentState.equals("loading")) {
                    showStateView("loading", false);
                    onRefresh();
                }
            }
        });

        componetContainer.setmListView(mCatalogContentItemListView);
        componetContainer.setRootView(mRootView);

        setRefreshLayoutColor(mXSmartRefreshLayout, getNavigate());

        // An empty hook that subclasses can override. It runs at the end of view setup, before
        // initOther decides between cache and network.
        beforeUserCache();
    }

    @Override
    protected void initOther() {
        super.initOther();
        if (getActivity() != null && !checkInited) {
            useCache();
        }
    }

    /**
     * Example: a list 1600 tall with an estimated offset of 2000 counts as scrolled past the first
     * page.
     */
    private boolean scrollOverFirstPage() {
        return getListViewScrollY() > mCatalogContentItemListView.getHeight();
    }

    /**
     * Estimates the vertical scroll offset: it adds the recorded heights of all positions above
     * the first visible one, then adds how far child 0 sits above the top. Example: heights 300,
     * 200 and 400 for positions 0–2, first visible 3, child top -50 give 900 + 50 = 950.
     */
    private int getListViewScrollY() {
        int itemCount = mCatalogContentItemListView.getFirstVisiblePosition();
        int h = 0;
        for (int i = 0; i < itemCount; i++) {
            h += sparseArrayListViewItemHeight.get(i, 0);
        }

        View itemView = mCatalogContentItemListView.getChildAt(0);
        if (itemView != null) {
            h += -itemView.getTop();
        }

        return h;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCatalogContentItemListView.setVerticalScrollBarEnabled(false);
        mCatalogContentItemListView.setHeaderDividersEnabled(false);
        mCatalogContentItemListView.setFooterDividersEnabled(false);
        mCatalogContentItemListView.setDividerHeight(view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen1));

        if (hadChoosed) {
            //当前fragment默认显示
            SecondFloorHandlerKt.initFStyle(this, mXSmartRefreshLayout, sohuHeaderView);
        } else {
            SecondFloorHandlerKt.navPaddingTopMatch(this);
        }

        mCatalogContentItemListView.setTag(R.id.isFromTimeLineNav, false);

        // Timeline styling applies to catalog type "42" when the style is not 51 and the navigate
        // has a selected font. It tags the list so item views can read the colour and flag.
        if (catalogItem != null && catalogItem.getCatalogStyle() != 51 && "42".equals(catalogItem.getCatalog_type()) && getNavigate() != null && getNavigate().getFont_selected() != null) {
            mCatalogContentItemListView.setTag(R.id.timeLineColor, ContextCompat.getColor(requireContext(), R.color.style_blue));
            mCatalogContentItemListView.setTag(R.id.isFromTimeLineNav, true);
            // The divider drawable needs the list's measured width, so it is built on the first
            // pre-draw and the listener removes itself first. The drawable width is the measured
            // width minus the start and end padding.
            mCatalogContentItemListView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mCatalogContentItemListView.getViewTreeObserver().removeOnPreDrawListener(this);

                    int maxWidth = mCatalogContentItemListView.getMeasuredWidth() - mCatalogContentItemListView.getPaddingStart() - mCatalogContentItemListView.getPaddingEnd();
                    mCatalogContentItemListView.setDivider(ListDividerLayerUtilKt.generateDividerDrawable(view.getContext(), maxWidth, ((Integer) TabLayoutColorKt.getTabLayoutStateColor(view.getContext(), getNavigate().getSecond_navigate()).second).intValue()));
                    mCatalogContentItemListView.setDividerHeight(view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen2));
                    return true;
                }
            });
        }
    }

    @Override
    public Navigate getNavigate() {
        if (catalogItem != null && catalogItem.getNavigate() != null) {
            return catalogItem.getNavigate();
        } else {
            return super.getNavigate();
        }
    }

    /**
     * Adds the location-choice header only when the catalog carries an LBS item, giving it the
     * dime_fifty dimension as its visible height.
     */
    protected void addLBSChosoeHeader() {
        if (catalogItem == null || catalogItem.getLbsItem() == null) {
            return;
        }

        int maxtHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.dime_fifty);
        LocationChooseHeader locationChooseHeader = new LocationChooseHeader(getActivity());
        locationChooseHeader.catalogItem = catalogItem;
        locationChooseHeader.tag = FGTag.TagID;
        locationChooseHeader.setVisiableHeight(maxtHeight);
        mCatalogContentItemListView.addHeaderView(locationChooseHeader);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        if (dataInvoker != null) {
            dataInvoker.destory();
            dataInvoker = null;
        }

        if (adaptor != null && adaptor.getListContentData() != null) {
            adaptor.getListContentData().clear();
        }
        attached = false;

        if (componetContainer != null) {
            componetContainer.dispose();
        }
        componetContainer = null;
        isFirst = true;

        if (mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.onDestroy();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        adaptor.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position -= mCatalogContentItemListView.getHeaderViewsCount();
        if (position < 0) return;
        ArticleItem childItem = (ArticleItem) adaptor.getItem(position);
        childItem.setParentId(catalogID);
        NewsItemClickUtils.OpenItemNewsHandle(getActivity(), childItem.getType(), childItem, catalogItem);
    }

    @Override
    public void onPlayIcoClick(View coverView, ViewGroup playerContainer, ArticleItem item) {
        if (mVideoListPlayerUtil == null) {
            mVideoListPlayerUtil = new VideoListPlayerUtil(getActivity(), mCatalogContentItemListView);
        }
        mVideoListPlayerUtil.setPlayerContainer(coverView, playerContainer, !TextUtils.isEmpty(item.getGoodsID()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setParentId(catalogID);
                NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getType(), item, catalogItem);
            }
        }, item);
        mVideoListPlayerUtil.setVideoDetail("" + catalogID, item);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_catalog_itemcontent;
    }

    /**
     * Takes effect only if it is called before initView, which creates an adaptor only when none
     * is set.
     */
    public void setAdaptor(BaseAdaptor adaptor) {
        this.adaptor = adaptor;
    }

    @Override
    public final void onRefresh() {
        if (getActivity() == null) {
            return;
        }

        attached = true;
        checkInited = true;

        boolean isAutoMode = new AppConfig(getActivity()).lbsIsAutoMode();
        boolean isSystemGps = Utility.gpsIsOpen(getActivity());
        boolean isAutoModeGps = false;
        if (isAutoMode && isSystemGps) {
            isAutoModeGps = true;
        }

        if (catalogItem != null && catalogItem.getLbsItem() != null && !isFirst && isAutoModeGps) {
            new LBSRefreshLocation(this).start(getActivity());

        } else {
            isFirst = false;
            doRefresh();
        }
    }

    /**
     * Clears the preloaded pages and resets to page 1 before requesting, and stops the component
     * video windows so nothing keeps playing over the reloaded list.
     */
    public void doRefresh() {
        if (isLoading) {
            return;
        }
        contentListCache.clear();
        isLoading = true;
        pageNum = 1;
        if (componetContainer != null) {
            this.componetContainer.stopWindows();
            this.componetContainer.stopUpSmallVideoUi();
        }
        Log.w("APPTAG", "onFresh");
        getNewsListData();
    }

    /**
     * Reads the raw page-1 data saved under catalogID. If it has articles or components, it is
     * replayed through the callback as a success, and cacheRefresh makes setResultDataView start a
     * real refresh afterwards. Otherwise the loading state is shown and a network refresh starts.
     */
    private void useCache() {
        contentListCache.clear();
        ArticleListData data = CacheDataKt.readData(this, catalogID, ArticleListData.class);

        if (adaptor != null && dataCallback != null && (data != null && (data.articleList.size() > 0 || data.componentItems.size() > 0))) {
            Log.w("APPTAG", "useCache" );
            cacheRefresh = true;
            dataCallback.success(data);
        } else {
            showStateView("loading", false);
            if (isLzmhdst) {
                mXSmartRefreshLayout.autoRefresh();
            } else {
                onRefresh();
            }
        }

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        registerMulti();

    }

    @Override
    public void onPause() {
        if (mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.getPlayer().pagePause = true;
            mVideoListPlayerUtil.getPlayer().pause();
        }
        super.onPause();

        if (componetContainer != null) {
            if (componetContainer.mMultiVideoPlayer != null) {
                if (!MultiVideoMannager.getInstace().isHandPause) {
                    componetContainer.mMultiVideoPlayer.onPause();
                }
            }

        }
    }

    @Override
    public void onResume() {
        if (componetContainer != null) {
            if (componetContainer.mMultiVideoPlayer != null) {
                if (!MultiVideoMannager.getInstace().isHandPause) {
                    componetContainer.mMultiVideoPlayer.onStart();
                }
            }

        }

        // Looked up lazily, since the root view is only certain to exist by the time the fragment
        // resumes.
        if (emptyTipsText == null) {
            emptyTipsText = (TextView) Utility.findViewById(mRootView, R.id.emptyTipsText);
        }
        super.onResume();
        if (mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.getPlayer().adResume();
        }
    }

    /**
     * Handles two local broadcasts: one leaves full screen, and the other stops the players and
     * clears isExcode, so a later stopThePlayer stops them again.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("test", "mReceiver action:" + action);
            if (action != null && componetContainer != null && componetContainer.mMultiVideoPlayer != null) {
                if (action.equals(MultiUtils.outFullbord)) {
                    componetContainer.mMultiVideoPlayer.outFullScreen();
                } else if (action.equals(MultiUtils.closeThe)) {
                    stopThePlayer();
                    isExcode = false;
                }

            }
        }
    };

    /**
     * isFirst stays true until the first onRefresh; isExcode stops stopThePlayer from stopping the
     * container twice until choosed or the close broadcast clears it.
     */
    boolean isFirst = true;
    boolean isVisible = false;
    boolean isExcode = false;
    /**
     * Both actions come from MultiUtils and are delivered through LocalBroadcastManager, so they
     * stay within the app.
     */
    private void registerMulti() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MultiUtils.outFullbord);
        intentFilter.addAction(MultiUtils.closeThe);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void unChosoed() {
        super.unChosoed();
        stopThePlayer();
    }

    /**
     * Stops the container's windows at most once per cycle through isExcode, but always marks the
     * shared MultiVideoMannager as hidden.
     */
    private void stopThePlayer() {
        if (componetContainer != null && !isExcode) {
            this.componetContainer.stopWindows();
            this.componetContainer.stopUpSmallVideoUi();
            isExcode = true;
        }
        MultiVideoMannager.getInstace().isHiden = true;
    }

    @Override
    public void choosed() {
        super.choosed();
        if (getActivity() != null) {
            mRootView.post(() -> {
                //当前fragment默认未显示
                SecondFloorHandlerKt.initFStyle(BaseNewsListFragment.this, mXSmartRefreshLayout, sohuHeaderView);
            });
        }

        isExcode = false;
        showBottomDivide();
        if (attached && isLzmhdst) {
            mXSmartRefreshLayout.postDelayed(() -> mXSmartRefreshLayout.autoRefresh(), 400);
        }
    }


    /**
     * Hides the second navigation's bottom divider when the special effect is 1 or 2 and the
     * second tabs are not on the toolbar. Any exception falls back to showing it.
     */
    protected void showBottomDivide() {
        Fragment fg = getRootFragment();

        if (fg instanceof SecondNav) {
            SecondNav naf = (SecondNav) fg;
            try {
                if (getNavigate() != null && (getNavigate().getSpecial_effect() == 1 || getNavigate().getSpecial_effect() == 2) && naf.getSecondTabIsNotOnToolBar()) {
                    naf.setTableBottomDivideVisible(false);
                } else {
                    naf.setTableBottomDivideVisible(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                naf.setTableBottomDivideVisible(true);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("test", "player:setUserVisibleHint");
        if (getUserVisibleHint()) {
            isVisible = true;
            Log.i("test", "player:hiden?:visible");
        } else {
            Log.i("test", "player:hiden?:GONE");
            if (mVideoListPlayerUtil != null) {
                mVideoListPlayerUtil.stopPlay();
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("test", "player:onHiddenChanged:" + hidden);
        if (hidden) {
            if (mVideoListPlayerUtil != null) {
                mVideoListPlayerUtil.stopPlay();
            }
            if (componetContainer != null) {
                this.componetContainer.stopWindows();
                this.componetContainer.stopUpSmallVideoUi();
            }
            MultiVideoMannager.getInstace().isHiden = true;
        }
    }

    /**
     * The catalog id is first switched to the LBS data id when one exists. No request is made
     * while the invoker is gone or no catalog id is set.
     */
    protected void getNewsListData() {
        matchLBSCataglogId();
        if (dataInvoker != null && catalogID != null) {
            dataInvoker.getArticleListById(catalogID, pageNum, pageSize);
        }
    }

    /**
     * Keeps the page cache's catalog id equal to the one used for the request, so preloaded pages
     * belong to the same list.
     */
    protected final void matchLBSCataglogId() {
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getLbsNavigateDataId())) {
            catalogID = catalogItem.getLbsNavigateDataId();
            contentListCache.setCatalogId(catalogID);
        }
    }

    @Override
    public final void onLoadMore() {
        if (isLoading) {
            return;
        }

        if (contentListCache.getCache2().containsKey(pageNum + 1)) {
            ArticleListData cache = (ArticleListData) contentListCache.getCache2().get(pageNum + 1);
            if (dataCallback != null && cache != null && cache.articleList.size() > 0) {
                pageNum += 1;
                isLoading = true;
                dataCallback.success(cache);
                return;
            }
        }

        pageNum += 1;
        isLoading = true;
        loadmore();
    }

    /**
     * Overridable load-more step. By default it is the same request as a refresh, with the already
     * incremented pageNum.
     */
    public void loadmore() {
        getNewsListData();
    }


    /**
     * Only page 1 is stored. The Gson form goes under "ArticleListData-" plus the id and is read
     * by setFaultResultDataView; the raw orginData goes under the id when needCache allows and is
     * read by useCache.
     */
    public class BaseNewsDataInvokeCallBack extends BaseDataInvokeCallBack<ArticleListData> {

        @Override
        public void success(ArticleListData data) {
            if (pageNum == 1)
                CacheDataKt.saveData(BaseNewsListFragment.this,"ArticleListData-" + catalogID, new Gson().toJson(data));

            if (needCache() && pageNum == 1) {
                CacheDataKt.saveData(BaseNewsListFragment.this,catalogID, "" + data.orginData);
            }

            setResultDataView(data);
        }
    }

    /**
     * Shared failure handling for any callback type. It reverts the page increment (3 goes back to
     * 2), ends both spinners, and with an empty list tries the saved copy, passing "network" when
     * a message came and "noContent" when none did.
     */
    public abstract class BaseDataInvokeCallBack<T extends BaseMessageReciver> implements DataInvokeCallBack<T> {

        @Override
        public void fault(Object message) {
            Log.w("APPTAG", "fault" + message);
            if (liveNavCall != null) liveNavCall.fault();
            isLoading = false;
            if (pageNum > 1) pageNum--;

            mXSmartRefreshLayout.finishRefresh();
            mXSmartRefreshLayout.finishLoadmore();

            if (null != message && null != adaptor && (null == adaptor.getListContentData() || adaptor.getListContentData().size() == 0)) {
                setFaultResultDataView("network");
            } else if ((null != adaptor && (null == adaptor.getListContentData() || adaptor.getListContentData().size() == 0))) {
                setFaultResultDataView("noContent");
            } else {
                closeStateView();
            }
        }
    }

    /**
     * When needUpdateComponent is false, page 1 leaves the components alone and the empty state is
     * never shown. cacheRefresh is set by useCache and used once by setResultDataView.
     */
    protected boolean needUpdateComponent = true;
    protected boolean cacheRefresh = false;

    public BaseNewsListFragment() {
        super();
    }

    public void beforeUserCache() {

    }

    /**
     * Returning false stops page 1's raw data from being saved for useCache; the Gson copy used on
     * failure is still written.
     */
    protected boolean needCache() {
        return true;
    }

    protected boolean isLzmhdst;

    /**
     * Told about every success and every failure before the list handles it.
     */
    LiveNavCall liveNavCall;
    public void setLiveCall(LiveNavCall l) {
        liveNavCall = l;
    }


    /**
     * Page 1 updates the float window from orginData's "data" object, ends the refresh, clears the
     * list and updates the components. Every page then ends load-more, sets or resets the no-more
     * state, appends its articles, and shows the empty state or closes it. Catalog "86" gets an
     * extra widget 999 component, no articles and no further pages.
     */
    private void setResultDataView(ArticleListData data) {
        if (liveNavCall != null) {
            liveNavCall.success(data);
        }
        Log.w("APPTAG", "success baselist");

        if (adaptor == null) return;

        isLoading = false;
        JSONObject jsonObject = data.orginData.optJSONObject("data");

        if (pageNum == 1) {
            if (FloatButtonGroup.haveFloatField(jsonObject)) {
                initFloatWin(jsonObject);
            } else {
                hideFloatWin();
            }
        }

        if (pageNum == 1) {
            mXSmartRefreshLayout.finishRefresh();

            if(adaptor.getListContentData()!=null) {
                adaptor.getListContentData().clear();
            }

            if (needUpdateComponent) {
                if ("86".equals(catalogItem.getId())) {
                    ComponentItem componentItem = new ComponentItem();
                    componentItem.setWidget(999);
                    data.componentItems.add(componentItem);
                }
                componetContainer.updateComponent(data.componentItems);
            }
        }

        mXSmartRefreshLayout.finishLoadmore();
        if (!data.haveMore()) {
            mXSmartRefreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            mXSmartRefreshLayout.resetNoMoreData();
        }

        if ("86".equals(catalogItem.getId())) {
            data.articleList.clear();
            mXSmartRefreshLayout.finishLoadmoreWithNoMoreData();
        }

        if (adaptor.getListContentData() == null) {
            adaptor.setListContentData(data.articleList);

        } else {
            adaptor.getListContentData().addAll(data.articleList);
        }

        adaptor.notifyDataSetChanged();

        // The empty state needs both an empty article list and no components, since a page made
        // only of components still has something to show.
        if (needUpdateComponent && ((adaptor.getListContentData() == null || adaptor.getListContentData().size() == 0) && data.componentItems.size() == 0)) {
            showStateView("noContent", false);
        } else {
            closeStateView();
        }

        // Points the cache at the next page and preloads it. Example: after page 1 the cache loads
        // page 2, which onLoadMore then finds under pageNum + 1 = 2.
        contentListCache.setPageNum(pageNum + 1);
        contentListCache.preload2();
        // A page replayed from the cache is followed by a real refresh 400 ms later, unless the
        // theme switch is on.
        if (cacheRefresh && !ThemeKit.getThemeSwitch()) {
            cacheRefresh = false;
            mXSmartRefreshLayout.postDelayed(() -> mXSmartRefreshLayout.autoRefresh(), 400);
        }
    }

    /**
     * When nothing is saved it returns without changing the state view. A parsed copy is shown as
     * if it had just loaded, and a null parse or any exception shows the state of the given type.
     */
    private void setFaultResultDataView(String type) {
        try {
            String saveDataString = CacheDataKt.readData(this,"ArticleListData-" + catalogID);
            if (saveDataString == null || saveDataString.equals(""))
                return;

            ArticleListData data = new Gson().fromJson(saveDataString, ArticleListData.class);

            if (data != null) {
                Log.e("网络错误获取数据: ", "本地缓存数据获取成功Gson解析成功展示数据 --- >>> "+catalogID);
                setResultDataView(data);
            } else {
                Log.e("网络错误获取数据: ", "本地缓存数据获取成功Gson解析为空 --- >>> "+catalogID);
                showStateView(type, false);
            }

        } catch (Exception e) {
            Log.e("网络错误获取数据: ", "解析本地缓存异常 --- >>> "+e.getMessage());
          showStateView(type, false);
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        outState.putString("id", catalogID);
        outState.putParcelable("catalog", catalogItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            LBSChooseListener.getInstance().onActivityResult(data, this);
        }
    }

    boolean chooseLocationVisible = false;

    /**
     * Only stores the flag for the LBSNavigate interface; nothing in this class reads it.
     */
    @Override
    public void setChooseLocationVisible(boolean chooseLocationVisible) {
        this.chooseLocationVisible = chooseLocationVisible;
    }

    @Override
    public boolean getChooseLocationVisible() {
        return chooseLocationVisible;
    }

    @Override
    public View getInterceptView() {
        return mCatalogContentItemListView;
    }

    @Override
    public final void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        onLoadMore();
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }

    @Override
    public final void f5() {
        mCatalogContentItemListView.setSelection(0);
        mXSmartRefreshLayout.autoRefresh(200);

    }

    @Override
    public final void gun() {
        setScrollParams();
        setScrollerFlag(1);
        mCatalogContentItemListView.setSelection(0);
    }

    @Override
    public boolean handleScroller() {

        if (hasScrollerFlag(1)) {
            setScrollerFlag(2);
            mCatalogContentItemListView.setSelectionFromTop(lastSelectedPosition, lastSelectedPositionOffset);
            return true;
        }

        if (hasScrollerFlag(2)) {
            //保存点击刷新前的滚动位置
            setScrollParams();
            setScrollerFlag(1);

            mXSmartRefreshLayout.getRefreshKernel().moveSpinner(0, false);
            mCatalogContentItemListView.requestFocusFromTouch();
            mCatalogContentItemListView.setSelection(0);
            return true;

        }
        return true;
    }


    /**
     * With no child present, the previous offset is kept while the position is still updated.
     */
    private void setScrollParams() {
        //获取当前第一个可见列表项的位置
        lastSelectedPosition = mCatalogContentItemListView.getFirstVisiblePosition();
        //获取偏移量
        View lastView = mCatalogContentItemListView.getChildAt(0);
        if (lastView != null) {
            lastSelectedPositionOffset = lastView.getTop();
        }
    }

    /**
     * Both events are delivered on the main thread, and each one pauses the component container's
     * video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPause(OnVideoPlayerPause playerPause) {
        componetContainer.pauseVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPause(OnVideoPause playerPause) {
        componetContainer.pauseVideo();
    }

}
