/*
 * Shows a paged, pull-to-refresh list of related articles for one article and component. initView
 * reads the fragment arguments, binds the adapter to listArticles, and starts the first load.
 * getRelateNewsList picks one of three request forms and turns off both pull gestures until the
 * request returns. RelateArticledDataCallBack turns the gestures back on, merges the returned page
 * into listArticles and switches the empty view. onRefresh and onLoadMore only change page before
 * requesting again. Play-icon taps go through a video player helper that is created on first use,
 * and row taps open the tapped item.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关阅读列表  相关专题列表页面，点开从item进入列表页面
 */

public class RelatedListFragment extends BaseFragment implements
        android.widget.AdapterView.OnItemClickListener, XRefreashListView.IXListViewListener, PlayClickListener {

    private View mLoadingView;
    private View mEmptyContent;

    private XRefreashListView mXRListView;
    private NewsListItemStyleAdaptor articlesAdapter = null;
    private CatalogItem cat;
    private RelateArticledDataCallBack relateArticledDataCallBack;
    private List<ArticleItem> listArticles = null;
    /**
     * Page number starting at 1. onRefresh resets it to 1 and onLoadMore adds one; the success
     * callback clears the list only when it is 1.
     */
    private int page = 1;
    private int perPage = 20;

    ComponentItem componentItem;
    private String article_id;
    private int type;
    private String componentId;
    String tipoff_catalogid = "";

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_fragment_related;
    }

    @Override
    public void initView() {
        componentItem = getFragmentArguments().getParcelable("data");
        componentId = getFragmentArguments().getString("componentId");
        article_id = getFragmentArguments().getString("article_id");
        tipoff_catalogid = getFragmentArguments().getString("tipoff_catalogid");
        type = getFragmentArguments().getInt("type");

        mXRListView = (XRefreashListView) findViewById(R.id.relatedListView);
        mXRListView.setXListViewListener(this);
        mXRListView.setPullRefreshEnable(true);
        // Load-more stays off until a successful response sets it from data.more.
        mXRListView.setPullLoadEnable(false);
        mLoadingView = findViewById(R.id.mLoadingView);
        mEmptyContent = findViewById(R.id.mEmptyContent);

        cat = new CatalogItem();
        // 将 this 转换成了接口了
        articlesAdapter = new NewsListItemStyleAdaptor(getContext(), cat, this);
        listArticles = new ArrayList<ArticleItem>();
        // After this the callback never hands data to the adapter again; it only changes
        // listArticles and calls notifyDataSetChanged.
        articlesAdapter.setListContentData(listArticles);
        articlesAdapter.listView = mXRListView;
        mXRListView.setAdapter(articlesAdapter);

        mXRListView.setOnItemClickListener(this);
        getRelateNewsList();
    }

    private ComponentRelativeInvoker componentRelativeInvoker;

    public void getRelateNewsList() {
        // Both gestures are off while a request is in flight, so a second pull cannot start an
        // overlapping page request; success and fault turn them back on.
        mXRListView.setPullRefreshEnable(false);
        mXRListView.setPullLoadEnable(false);
        // A new callback and invoker are built on every call, including refresh and load-more.
        relateArticledDataCallBack = new RelateArticledDataCallBack();
        componentRelativeInvoker = new ComponentRelativeInvoker(relateArticledDataCallBack);

        // A logged-in user on a HOT_REVIEWS or LASTEST_REVIEW component is sent with their user
        // id. Otherwise a non-empty tipoff_catalogid picks the catalog-id request, marked by
        // isBaoLiaoDetailComp. If neither holds, the plain request by type is used.
        if (UserInfo.isLogin(getContext()) && componentItem != null && (componentItem.getType() == RelatedType.HOT_REVIEWS || componentItem.getType() == RelatedType.LASTEST_REVIEW)) {
            componentRelativeInvoker.getContentComponent
                    (null, componentId, article_id, UserInfo.getUserInfo(getContext()).getUserid(), null, type, page, perPage);
        } else {
            if (!(TextUtils.isEmpty(tipoff_catalogid))) {

                ArticleListData articleListData = new ArticleListData();
                articleListData.isBaoLiaoDetailComp = true;
                componentRelativeInvoker.getContentComponent
                        (null, componentId, article_id, null, null, tipoff_catalogid, page, perPage, 5, articleListData);

            } else {

                componentRelativeInvoker.getContentComponent
                        (null, componentId, article_id, null, null, type, page, perPage);


            }


        }


    }


    @Override
    public void onRefresh() {
        page = 1;
        getRelateNewsList();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request goes out, so the callback already sees the new page;
        // for example page 2 means append.
        page++;
        getRelateNewsList();
    }


    class RelateArticledDataCallBack implements DataInvokeCallBack<ArticleListData> {
        @Override
        public void success(ArticleListData data) {
            mXRListView.stopLoadMore();
            mXRListView.stopRefresh();
            mXRListView.setPullRefreshEnable(true);
            // Load-more is enabled only when the server reports more pages.
            mXRListView.setPullLoadEnable(data.more);
            mLoadingView.setVisibility(View.GONE);
            // If data.state is false the list is left as it was, but the spinners and loading view
            // are still cleared above.
            if (data.state) {
                // Page 1 means a first load or a refresh, so old rows are replaced; on any later
                // page the new rows are appended.
                if (page == 1) {
                    listArticles.clear();
                }
                listArticles.addAll(data.articleList);
                articlesAdapter.notifyDataSetChanged();
                // The empty view is shown when the list is empty and hidden otherwise.
                if (listArticles.size() == 0) {
                    mEmptyContent.setVisibility(View.VISIBLE);
                } else {
                    mEmptyContent.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void fault(Object errorMessage) {
            mXRListView.stopLoadMore();
            mXRListView.stopRefresh();
            mXRListView.setPullRefreshEnable(true);
            // After a failure only refresh stays enabled, so the user can retry from the top.
            mXRListView.setPullLoadEnable(false);
            mLoadingView.setVisibility(View.GONE);
        }

    }

    private VideoListPlayerUtil mVideoListPlayerUtil;

    @Override
    public void onPlayIcoClick(View v, ViewGroup parent, ArticleItem articleItem) {
        // Created on the first play-icon tap and reused for later taps in this fragment.
        if (mVideoListPlayerUtil == null) {
            mVideoListPlayerUtil = new VideoListPlayerUtil(getActivity(), mXRListView);
        }
        // The third argument is true only when the item has a goods id. The lambda sets the item's
        // parent id to cat's id and then opens the item.
        mVideoListPlayerUtil.setPlayerContainer(v, parent, !TextUtils.isEmpty(articleItem.getGoodsID()), v1 -> {
            articleItem.setParentId(cat.getId());
            NewsItemClickUtils.OpenItemNewsHandle(getActivity(), articleItem.getType(), articleItem, cat);
        }, articleItem);
        mVideoListPlayerUtil.setVideoDetail("" + cat.getId(), articleItem);
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> arg0, View view,
                            int position, long arg3) {

        // Adapter positions count the list's header views. With one header, a tap at position 1
        // becomes item 0, and a tap on the header becomes -1 and is ignored.
        position -= mXRListView.getHeaderViewsCount();
        if (position < 0 || position >= articlesAdapter.getCount())
            return;   //先过滤掉下拉刷新和上拉加载更多

        ArticleItem info = articlesAdapter.getItem(position);

        NewsItemClickUtils.OpenItemNewsHandle(getContext(), info.getType(), info, articlesAdapter.catalogItem);

    }

}
