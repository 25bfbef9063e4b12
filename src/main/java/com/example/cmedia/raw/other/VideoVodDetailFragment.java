/*
 * Fragment for the detail page of an on-demand video article. It reads the article, catalog and
 * component list from its arguments, then inflates a header with the title, source, editor,
 * publish date, summary and play count. It adds the configured detail components below that header
 * in one vertical container. initArgs must run before initView, because initView reads the
 * components list that initArgs fills. The header views are bound only in initVideoInfoHeader, so
 * setArticleItem and setVideoReades depend on it having run. A login event makes the header's
 * spider view re-check its follow state.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoVodDetailFragment extends BaseFragment implements ComponentLiveListFragment.GetProgramData {
    protected ImageView arrowIco;
    /**
     * 视频简介
     */
    TextView videoIntroduce;
    /**
     * 简介头布局
     */
    View introduceViewHeader;
    CatalogItem catalogItem;
    private ArticleItem articleItem;
    /**
     * Component descriptors from the arguments; when non-empty, each is rendered below the header
     * by NewsDetailComponentUtils.
     */
    ArrayList<ComponentItem> components;
    LinearLayout LinearLayoutContainer;
    BaseSpiderView2 spiderView;
    ShowSwitch showSwitch;
    ScrollView headerScroller;
    /**
     * Flag read from the arguments and passed to AppfacBuyEnableUtils.refresh once the view is
     * created.
     */
    boolean appfacBuy;

    public ArticleItem getArticleItem() {
        return articleItem;
    }

    /**
     * Rebinds the header to a new article. A null item is stored but leaves the views untouched.
     * The text views must already exist from initVideoInfoHeader.
     */
    public void setArticleItem(ArticleItem articleItem) {
        this.articleItem = articleItem;
        if (articleItem != null) {
            tvSummary.setText(articleItem.getSummary() == null ? "" : articleItem.getSummary());
            videoTitle.setText(articleItem.getTitle());

            tvSource.setText("来源：" + articleItem.getReferName());

            tvSummary.setText(articleItem.getSummary());
            tvPublishData.setText(articleItem.getPublishdate_format());

            // Source and publish date rows are hidden when their text is null or empty, so an
            // article without them leaves no empty label.
            if (TextUtils.isEmpty(articleItem.getReferName())) {
                tvSource.setVisibility(View.GONE);
            } else {
                tvSource.setVisibility(View.VISIBLE);
            }


            if (TextUtils.isEmpty(articleItem.getPublishdate_format())) {
                tvPublishData.setVisibility(View.GONE);
            } else {
                tvPublishData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Header views bound by initVideoInfoHeader; null until it runs.
     */
    protected TextView videoTitle, tvSource, tvAuthor, tvPlayCount, tvSummary, tvPublishData;
    RelativeNewsInvoker relativeNewsInvoker;

    @Override
    protected void initArgs() {
        super.initArgs();
        // Read here so that initView, which runs later, can decide whether to add components.
        components = getArguments().getParcelableArrayList("components");
        appfacBuy = getArguments().getBoolean("appfacBuy");
    }

    @Override
    public void initView() {
        EventBus.getDefault().unregister(this);

        LinearLayoutContainer = Utility.findViewById(mRootView, R.id.LinearLayoutContainer);
        headerScroller = Utility.findViewById(mRootView, R.id.headerScroller);

        articleItem = getFragmentArguments().getParcelable("data");
        catalogItem = getFragmentArguments().getParcelable("catalog");
        // When the server config reports cancelSupport as 0, the article's support flag is forced
        // to 0 before the header is built.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).cancelSupport == 0) {
            articleItem.setIsSupport(0);
        }
        if (articleItem != null) {
            showSwitch = articleItem.getmShowSwitch();
        }
        initVideoInfoHeader();

        // The show switch taken from the article is written back onto it before the article goes
        // to the component builder. The builder also receives mode 1 and this fragment as the
        // program-data callback.
        if (components != null && components.size() > 0) {
            articleItem.mShowSwitch = showSwitch;
            NewsDetailComponentUtils.addComponentList(LinearLayoutContainer, components, articleItem, getActivity(), getChildFragmentManager(), 1, this);
        }
        // Whichever of the three detail activities hosts this fragment hides its placeholder
        // layout once the content is in place.
        if (getActivity() instanceof VideoVodDetailActivity) {
            ((VideoVodDetailActivity) getActivity()).hiddBroccoliLayout();
        }
        if (getActivity() instanceof VideoVodVRDetailActivity) {
            ((VideoVodVRDetailActivity) getActivity()).hiddBroccoliLayout();
        }
        if (getActivity() instanceof VideoLiveVRDetailActivity) {
            ((VideoLiveVRDetailActivity) getActivity()).hiddBroccoliLayout();
        }

    }


    protected void initVideoInfoHeader() {
        // Inflated without a parent and then appended as the container's first child, so
        // components added afterwards sit below it.
        View header = LayoutInflater.from(getActivity()).inflate(getVideoInfoHeadViewResID(), null);
        header.setFocusable(true);
        header.setFocusableInTouchMode(true);
        header.requestFocus();

        LinearLayoutContainer.addView(header);

        spiderView = header.findViewById(R.id.spiderView);

        videoTitle = Utility.findViewById(header, R.id.tvTitle);
        tvSource = Utility.findViewById(header, R.id.tvSource);
        tvAuthor = Utility.findViewById(header, R.id.tvAuthor);
        tvPlayCount = Utility.findViewById(header, R.id.tvPlayCount);
        tvSummary = Utility.findViewById(header, R.id.tvSummary);
        tvPublishData = Utility.findViewById(header, R.id.tvPublishData);
        arrowIco = Utility.findViewById(header, R.id.arrowIco);

        // Toggles the summary, where selected means expanded. Each tap rotates the arrow 180
        // degrees in the matching direction and then flips the selected state, so two taps return
        // the arrow to its starting angle.
        arrowIco.setOnClickListener(v -> {
            if (arrowIco.isSelected()) {
                tvSummary.setVisibility(View.GONE);
                ViewPropertyAnimator animator = arrowIco.animate().rotationBy(-180);
                animator.start();
            } else {
                tvSummary.setVisibility(View.VISIBLE);
                ViewPropertyAnimator animator = arrowIco.animate().rotationBy(180);
                animator.start();
            }
            arrowIco.setSelected(!arrowIco.isSelected());
        });

        videoTitle.setText(articleItem.getTitle());
        tvSource.setText("来源：" + articleItem.getReferName());

        // The editor line is shown only when the author is non-empty, and it is prefixed with the
        // editor label.
        if (TextUtils.isEmpty(articleItem.getAuthor())) {
            tvAuthor.setVisibility(View.GONE);
        } else {
            tvAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText("责编：" + articleItem.getAuthor());
        }
        tvPublishData.setText(articleItem.getPublishdate_format());
        tvSummary.setText(articleItem.getSummary());

        // The spider view is filled only when the article carries spider data.
        if (articleItem.getSpider() != null) {
            spiderView.setDate(articleItem);
        }

        if (TextUtils.isEmpty(articleItem.getReferName())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(articleItem.getPublishdate_format())) {
            tvPublishData.setVisibility(View.GONE);
        } else {
            tvPublishData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新介绍
     */
    protected void updateVideoIntroduce(String introduce) {
        // Sets the text and then hides the introduce header when the text is null or empty, so
        // that no blank section stays visible.
        videoIntroduce.setText(introduce);
        if (TextUtils.isEmpty(introduce)) {
            introduceViewHeader.setVisibility(View.GONE);
        } else {
            introduceViewHeader.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_fragment_videovod;
    }

    public int getVideoInfoHeadViewResID() {
        return R.layout.aappfactory_voddetail_header_videoinfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The related-news invoker is destroyed only if one was set.
        EventBus.getDefault().unregister(this);
        if (relativeNewsInvoker != null)
            relativeNewsInvoker.destory();
    }

    /**
     * 登录跳转
     */
    protected void intoLogin() {
        // Shows the please-login toast first and then starts the login flow from the host
        // activity.
        ToastUtil.show(getActivity(), R.string.please_login);
        LoginUtils.invokeLogin(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppfacBuyEnableUtils.refresh(getActivity(), appfacBuy);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The article and catalog are saved under the same keys that initView reads them from.
        outState.putParcelable("data", articleItem);
        outState.putParcelable("catalog", catalogItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void getProgram(List<Map<String, List<ProgramListItem>>> mapList) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEvent(LoginEvent event) {
        // The spider view refreshes its follow state only for a logged-in user. requireActivity
        // throws if the fragment is no longer attached.
        if (UserInfo.getUserInfo(requireActivity()).isLogin()) {
            spiderView.checkIsAttention();
        }
    }

    public Handler handler;

    @ShareComponent.AdapterViewItemClicked
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, ShareGridItem item) {
        Log.i(TAG, "@ShareComponent.AdapterViewItemClicked onItemClick" + parent + "view " + view + "position " + position + "id " + id);
    }


    /**
     * Shows the play count, so 1200 becomes "1200播放". Nothing happens when the header has not been
     * built yet.
     */
    public void setVideoReades(int readed) {
        if (tvPlayCount!=null){
            tvPlayCount.setText(readed + "播放");
        }
    }
}
