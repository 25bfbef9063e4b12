/*
 * A video news list screen. It picks a list adaptor from the catalog style, loads the article list
 * itself for style 2, and drops the banner for any positive style. It also drives one inline
 * player helper that is built lazily on the first play-icon tap. After that, item clicks and the
 * lifecycle callbacks stop, pause, resume or destroy the helper, each behind a null check, because
 * no video may have been played yet. An item click marks the helper as left, and onResume clears
 * that mark.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenralia.app.user.model.UserInfo;

public class VideoNewsListFragment extends NewsListWidthBannerFragment implements PlayClickListener {


    //指定初始化方式
    @Override
    public void initView() {
        super.initView();

        // The default adaptor is always built first and is replaced only for style 51, so exactly
        // one of the two ends up on the list view; both get this fragment as their play-click
        // listener.
        adaptor = new VideoNewsListItemStyleAdaptor(getActivity(), catalogItem, this);
        if(catalogItem.getCatalogStyle() == 51){
            //去掉分隔线，一张大图
            adaptor = new BigImageNoSliceLineAdaptor(getActivity(),catalogItem,this);
        }
        mCatalogContentItemListView.setAdapter(adaptor);
    }
    // 视频新闻，将获取列表地方集中到这里，分别做处理
    @Override
    protected void getNewsListData() {
        // catalogStyle stays 0 when catalogItem is null, which routes loading to the parent's
        // default path.
        int catalogStyle = 0;
        if(catalogItem != null){
           catalogStyle = catalogItem.getCatalogStyle();
        }
        if(catalogStyle==2){
            matchLBSCataglogId();
            // For style 2 the request uses the LBS-matched catalogID with the current user's id,
            // page number and page size; a null invoker or id means no request is sent at all.
            if (dataInvoker != null && catalogID != null) {
                dataInvoker.getArticleListById(catalogID, UserInfo.getUserInfo(getActivity()).getUserid(), pageNum, pageSize);

            }
        }else {
            super.getNewsListData();
        }
    }

    @Override
    protected void addBanner() {
        //视频各个样式，暂时没有广告
        int catalogStyle = 0;
        if(catalogItem != null){
            catalogStyle = catalogItem.getCatalogStyle();
        }
        // Any positive style, for example 1, 2 or 51, only sets haveBanner to false; style 0 or a
        // null catalog falls through to the parent's banner logic.
        if(catalogStyle>0){//各类视频样式，没有广告
            haveBanner = false;
        }else {
            //普通新闻列表，有广告
            super.addBanner();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The helper is null until the first play-icon tap, so plain clicks before that only run
        // the parent's handling.
        if(mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.stopPlay();//中断播放，不显示播放页
            mVideoListPlayerUtil.setLeave(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mVideoListPlayerUtil != null){
            mVideoListPlayerUtil.onDestroy();
        }

    }

    @Override
    public void onPlayIcoClick(View auto_create_video_container, ViewGroup use_container, ArticleItem item) {
        if (historyInvoker == null){
            historyInvoker = new HistoryInvoker ();
        }
        if(mVideoListPlayerUtil == null){
            mVideoListPlayerUtil = new VideoListPlayerUtil(getActivity(), mCatalogContentItemListView);
        }
        // The third argument is true when the item has a non-empty goods ID; the click listener
        // stamps catalogID as the item's parent before opening its detail page.
        mVideoListPlayerUtil.setPlayerContainer(auto_create_video_container, use_container, !TextUtils.isEmpty(item.getGoodsID()), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setParentId(catalogID);
                NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getType(), item, catalogItem);
            }
        }, item);

        // catalogID is turned into its string form by concatenation, so a null reference would
        // arrive as the text "null".
        mVideoListPlayerUtil.setVideoDetail(catalogID + "", item);


    }

    /*-----------------------以下是生命周期相关的操作-------------------------------*/
    boolean beforPauseIsNoLogin = false;

    @Override
    public void onPause() {
        super.onPause();
        if(mVideoListPlayerUtil != null) {
            // pagePause is set before pause() so the player can tell this pause came from the page
            // rather than the user.
            mVideoListPlayerUtil.getPlayer().pagePause = true;
            mVideoListPlayerUtil.getPlayer().pause();//暂停播放
        }

       // Despite the field name, this stores the result of UserInfo.isLogin, i.e. true when the
       // user is logged in at pause time.
       beforPauseIsNoLogin = UserInfo.isLogin(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        if(mVideoListPlayerUtil != null) {
            // Clears the leave flag that onItemClick set, so play taps work again after returning
            // from a detail page.
            mVideoListPlayerUtil.setLeave(false);//恢复onclick，
            mVideoListPlayerUtil.getPlayer().adResume();
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hiding transition stops playback; becoming visible again does not restart it.
        if(hidden && mVideoListPlayerUtil != null){
            mVideoListPlayerUtil.stopPlay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Swiping away in a pager reports isVisibleToUser false, which stops any inline playback
        // here.
        if(!isVisibleToUser && mVideoListPlayerUtil != null){
            mVideoListPlayerUtil.stopPlay();
        }
    }



    /*------------------以上是生命周期相关的操作，下面定义辅助业务需要的属性和方法------------------------------*/

    HistoryInvoker historyInvoker;
    /**
     * Created lazily in onPlayIcoClick and shared by every later lifecycle and click callback.
     */
    VideoListPlayerUtil mVideoListPlayerUtil;// 控制播放器切换，开启播放页面相关逻辑
}
