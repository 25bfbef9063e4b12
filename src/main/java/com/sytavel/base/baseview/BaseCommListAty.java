/*
 * Base activity for a single pull-to-refresh list. It finds the ListView and SwipeRefreshLayout,
 * adds a load-more footer, and sends swipe refresh, scroll-to-bottom load more and error-page
 * retry to the subclass's httpRequest, passing true only for load more. initView must run before
 * initData, which wires the scroll listener, lets the subclass set up its adapter in initList and
 * starts the first request. When the loading status is 1001 or 1002, both the spinner and the
 * footer are hidden.
 */
package com.sytavel.base.baseview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.base.PullUpToLoad;
import com.sytavel.listener.OnListViewScrollListener;
import com.elvivia.lib_comview.code.Constants;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.DensityUtils;

public abstract class BaseCommListAty extends BaseCommAty implements SwipeRefreshLayout.OnRefreshListener,
        OnListViewScrollListener.OnLoadMoreListener, BaseCommAty.IRefreshPageListener, AdapterView.OnItemClickListener {

    protected SwipeRefreshLayout srl;
    protected ListView lv;
    protected OnListViewScrollListener mOnListViewScrollListener;
    /**
     * Spinner colors; a subclass may replace the array before initData applies it.
     */
    protected int[] mRefreshColor = Constants.COLOR_SCHEMES;
    protected PullUpToLoad mPullUpToLoad;

    protected abstract void initList();

    /**
     * isLoadMore is true only when called from onLoadMore; refresh, retry and the first load pass
     * false.
     */
    protected abstract void httpRequest(boolean isLoadMore);


    @Override
    public View loadView(LayoutInflater inflater, View c) {
        // The passed-in view is ignored; this layout is inflated and handed to the parent, which
        // builds the page around it.
        c = inflater.inflate(R.layout.frg_feedback, null, false);
        return super.loadView(inflater, c);
    }

    @Override
    public void initView() {
        lv = (ListView) findViewById(R.id.lv);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        mPullUpToLoad = new PullUpToLoad(aty);

        // The footer is not selectable, so tapping it raises no item click.
        lv.addFooterView(mPullUpToLoad, null, false);
        lv.setOnItemClickListener(this);
        // Registers this activity as the retry handler; retry reaches refreshPage.
        setOnRefreshDataListener(this);
    }

    @Override
    public void initData() {
        srl.setOnRefreshListener(this);
        srl.setColorSchemeColors(mRefreshColor);
        // The scroll listener gets the list, the spinner and the footer so it can show loading
        // state and call onLoadMore.
        mOnListViewScrollListener = new OnListViewScrollListener(aty, this, lv, srl, mPullUpToLoad);
        lv.setOnScrollListener(mOnListViewScrollListener);
        initList();
        // The spinner is shown before the first request, so the first load looks like a pull
        // refresh.
        srl.setRefreshing(true);
        httpRequest(false);
    }

    /**
     * 设置LISTVIEW分割线
     * @param height 行间距
     * @param resId 分割线图片
     */
    public void setListVDivider(int height, int resId) {
        // Height is in dp; for example, 1 becomes one dp in pixels for the screen density. A
        // negative height leaves the divider height unchanged, and resId 0 keeps the current
        // divider.
        if (height >= 0)
            lv.setDividerHeight(DensityUtils.dip2px(aty, height));
        if (resId != 0)
            lv.setDivider(getResources().getDrawable(resId));
    }

    protected void resetList() {
        // Registers this activity as the load-more listener again, so a refresh turns paging back
        // on.
        mOnListViewScrollListener.setOnLoadMoreListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoadMore() {
        httpRequest(true);
    }

    @Override
    public void onRefresh() {
        // Shows the spinner, turns load more back on, then reloads from the first page.
        srl.setRefreshing(true);
        resetList();
        httpRequest(false);
    }

    /**
     * Stops both the top spinner and the footer indicator.
     */
    protected void hideAllListBottomView() {
        srl.setRefreshing(false);
        mPullUpToLoad.hideAll();
    }

    @Override
    public void refreshPage() {
        // Retry path: unlike onRefresh, it sets no spinner and does not turn load more back on.
        httpRequest(false);
    }

    @Override
    public void onLoadingStatus(IViewController vc, boolean isHandler, int loadingStatus, int flag,
                                String msg, boolean isLoadMore) {
        // The parent updates the shared status views first.
        super.onLoadingStatus(vc, isHandler, loadingStatus, flag, msg, isLoadMore);
        // 1001 / 1002: list refresh failed, hide refresh and footer indicators
        if (loadingStatus == 1001 || loadingStatus == 1002) {
            hideAllListBottomView();
        }
    }
}
