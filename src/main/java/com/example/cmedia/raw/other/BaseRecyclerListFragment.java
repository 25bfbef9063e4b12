/*
 * Base fragment for recycler-view lists. It reads the catalog id and CatalogItem from its
 * arguments, then builds the refresh layout and the recycler view, using a layout manager and
 * adapter from the subclass. Header views are added in order: an optional location header, an
 * optional top-sign view, then a container holding components. A scroll listener sets scroller
 * flag 1 or 2 by comparing the scroll offset with the list height. handleScroller and gun use
 * those flags to jump between the top and a saved position. initArgs must run before initView,
 * because the headers and the component container read catalogItem.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerViewFragment 的 基类
 */

public abstract class BaseRecyclerListFragment<T extends BaseRecyclerAdapter> extends HqyNavFragment implements OnRefreshLoadmoreListener, ToolBarActionF5OrTop {

    protected XSmartRefreshLayout refreshLayout;
    protected RecyclerViewHF recyclerView;
    protected T recyclerAdapter;
    /**
     * Paging state for subclasses; page numbering starts at 1.
     */
    protected int pageIndex = 1;
    protected int perPageSize = 20;
    protected TextView emptyTipsText;
    /**
     * Built in initComponentContainer and disposed in onDestroy.
     */
    protected ComponentContainer componetContainer;
    protected LinearLayout headerViewContainer;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_baserecyclerlist;
    }


    protected String catalogID;

    protected CatalogItem catalogItem;

    @Override
    protected void initArgs() {
        super.initArgs();
        // Fresh fragment arguments win and replace saveInstanceArguments; otherwise previously
        // saved arguments restore the id and the catalog.
        if (getFragmentArguments() != null) {
            this.saveInstanceArguments = getFragmentArguments();
            catalogID = this.saveInstanceArguments.getString("id");
            catalogItem = saveInstanceArguments.getParcelable("catalog");
        } else if (null != this.saveInstanceArguments) {
            catalogID = this.saveInstanceArguments.getString("id");
            catalogItem = saveInstanceArguments.getParcelable("catalog");
        }
        // Guarantees catalogItem is non-null once initArgs returns.
        if (catalogItem == null) {
            catalogItem = new CatalogItem();
        }
    }



    /**
     * Set only when the navigate's special_effect is 1; otherwise it stays null, and choosed still
     * passes it to initFStyle.
     */
    protected View sohuHeaderView;

    /**
     * Must run before the container is added as a header in initView.
     */
    protected void initComponentContainer() {
        headerViewContainer = new AppfacHeaderAndFooterContainer(getActivity());
        headerViewContainer.setOrientation(LinearLayout.VERTICAL);
        componetContainer = new ComponentContainer(getActivity(), this);

        // Passes the catalog on to the adaptor that renders the components.
        componetContainer.componentListItemStyleAdaptor.catalogItem = catalogItem;
        headerViewContainer.addView(componetContainer);
    }

    @Override
    public void initView() {
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        emptyTipsText = mRootView.findViewById(R.id.emptyTipsText);
        loadingView = mRootView.findViewById(R.id.mLoadingView);
        initStateView();
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(getLayoutManager());
        // The subclass supplies the adapter once, and it is kept for the fragment's life.
        this.recyclerAdapter = getRecyclerAdapter();
        recyclerView.setAdapter(recyclerAdapter);
        addLBSChosoeHeader();
        initComponentContainer();
        if (getNavigate() != null && getNavigate().getSpecial_effect() == 1) {//是否有搜狐动画效果
            sohuHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.sohu_top_sign, null, false);
            recyclerView.addHeaderView(sohuHeaderView);
        }
        recyclerView.addHeaderView(headerViewContainer);
        componetContainer.setRecyclerView(recyclerView);
        componetContainer.setRootView(mRootView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sums dy from onScrolled; nothing in this class resets it.
            int currentScrollY;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int scrolledOffset = recyclerView.computeVerticalScrollOffset();
                Log.d(TAG, "onScrollStateChanged :: " + newState + " scrollOffset :: " + scrolledOffset + "  recyclerView height :: " + recyclerView.getMeasuredHeight());
                super.onScrollStateChanged(recyclerView, newState);
                // At idle, an offset above one list height sets flag 2, and an offset between 0
                // and that height sets flag 1. With a height of 1000, an offset of 1500 gives 2
                // and 400 gives 1. An offset exactly equal to the height matches no branch, so the
                // flag is kept.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolledOffset > recyclerView.getMeasuredHeight()) {
                        if (!hasScrollerFlag(2)){
                            setScrollerFlag(2);
                        }
                    } else if (scrolledOffset < recyclerView.getMeasuredHeight() && scrolledOffset > 0) {
                        if (!hasScrollerFlag(1)) {
                            setScrollerFlag(1);
                        }
                    } else if (scrolledOffset == 0) {
                        setScrollerFlag(1);
                    }
                    stop_position = Math.abs(currentScrollY);
                    if (catalogItem != null) {
                        // catalogItem is non-null after initArgs, so begin_position normally
                        // copies stop_position.
                        begin_position = stop_position;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentScrollY += dy;
            }
        });
    }

    protected void addComponent(List<ComponentItem> componentItems) {
        // Null or empty input clears the container. Otherwise a copy is passed, so later changes
        // to the caller's list do not reach it.
        if (null == componentItems || componentItems.size() == 0) {
            componetContainer.clearOld();
        } else {
            ArrayList<ComponentItem> tempComponentItems = new ArrayList<>();
            tempComponentItems.addAll(componentItems);
            componetContainer.updateComponent(tempComponentItems);
        }
    }

    /**
     * 位置选择
     */
    protected void addLBSChosoeHeader() {
        // The location header is added only when the catalog carries an LBS item.
        if (null == catalogItem || null == catalogItem.getLbsItem()) {
            return;
        }
        // A dimension resource gives the header's visible height.
        int headerVisiableHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.dime_fifty);
        LocationChooseHeader lbsHeader = new LocationChooseHeader(getActivity());
        lbsHeader.catalogItem = catalogItem;
        lbsHeader.tag = FGTag.TagID;
        lbsHeader.setVisiableHeight(headerVisiableHeight);
        recyclerView.addHeaderView(lbsHeader);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // recyclerView is assigned in initView, which must have run before this point.
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHorizontalScrollBarEnabled(false);
        if (hadChoosed) {
            SecondFloorHandlerKt.initFStyle(this, refreshLayout, recyclerView);
        } else {
            SecondFloorHandlerKt.navPaddingTopMatch(this);
        }
        Navigate navigate = null;
        // The catalog's navigate is preferred over the one from the base class.
        if (catalogItem != null && catalogItem.getNavigate() != null) {
            navigate = catalogItem.getNavigate();
        } else {
            navigate = super.getNavigate();
        }
        setNavigate(navigate);
        setRefreshLayoutColor(refreshLayout, navigate);
    }

    @Override
    public final void f5() {
        // Jumps to the top, then asks SmartRefreshLayout to start a refresh after a 200 ms delay.
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(200);
    }

    @Override
    final public void gun() {
        // Saves the current position before jumping, so a later handleScroller call in flag 1 can
        // return to it.
        setScrollParams();
        setScrollerFlag(1);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public boolean handleScroller() {
        // Toggles between two states. In flag 1 it restores the saved position and switches to
        // flag 2. In flag 2 it saves the position, switches to flag 1, resets the refresh spinner
        // and scrolls to the top. Every path returns true.
        if (hasScrollerFlag(1)) {
            setScrollerFlag(2);
            RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();
            if (mgr instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mgr).scrollToPositionWithOffset(lastSelectedPosition, lastSelectedPositionOffset);
            }
            return true;
        } else if (hasScrollerFlag(2)) {
            setScrollerFlag(1);
            setScrollParams();
            refreshLayout.getRefreshKernel().moveSpinner(0, false);
            recyclerView.requestFocusFromTouch();
            recyclerView.scrollToPosition(0);
            return true;
        }
        return true;
    }


    /**
     * Records the first visible item and its top offset; the offset is kept unchanged if that view
     * is not laid out.
     */
    private void setScrollParams() {
        RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();
        if (mgr instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) mgr;
            lastSelectedPosition = linear.findFirstVisibleItemPosition();
            View string_view = linear.findViewByPosition(lastSelectedPosition);
            if (string_view != null) {
                lastSelectedPositionOffset = string_view.getTop();
            }
        }
    }

    private int lastSelectedPosition;
    protected int lastSelectedPositionOffset = 0;
    private int begin_position = 0;
    private int stop_position = 0;

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract T getRecyclerAdapter();



    /**
     * 多标签处理机制具体参照ActivityBase中startActivity的方法请注意
     */
    protected void startActivity(Context context,
                                 Intent intent) {
        // FragmentActivityBase hosts start activities through their own two-argument method with
        // false; any other Context starts them directly.
        Context tmpC = context;
        if (tmpC instanceof FragmentActivityBase) {
            ((FragmentActivityBase) tmpC).startActivity(intent, false);
        } else {
            tmpC.startActivity(intent);
        }
    }


    @Override
    public void choosed() {
        super.choosed();
        if (null != getActivity()) {
            // post defers the styling until the root view's message queue runs it.
            mRootView.post(() -> SecondFloorHandlerKt.initFStyle(this, refreshLayout, sohuHeaderView));
        }
        showBottomDivide();
    }

    /**
     * 组建底部分割线的显示
     */
    protected void showBottomDivide() {
        // The divider is hidden only when special_effect is 1 or 2 and the second tab is not on
        // the toolbar; any exception falls back to showing it.
        Fragment rootFragment = getRootFragment();
        if (rootFragment instanceof SecondNav) {
            SecondNav secondNav = (SecondNav) rootFragment;
            try {
                if (null != getNavigate() && (getNavigate().getSpecial_effect() == 1 || getNavigate().getSpecial_effect() == 2)
                        && secondNav.getSecondTabIsNotOnToolBar()) {
                    secondNav.setTableBottomDivideVisible(false);
                } else {
                    secondNav.setTableBottomDivideVisible(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                secondNav.setTableBottomDivideVisible(true);
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The container exists only if initView ran, hence the null check.
        if (null != componetContainer) {
            componetContainer.dispose();
        }
    }
}
