/*
 * Shows one photo-gallery news article as a full-screen swipeable pager, with a caption, a page
 * counter, a view count and a download button. onCreate builds the article and catalog from the
 * Intent, finds the views, and then either fetches the article through NewsDetailInvoker or, when
 * isImgNewsJump is set, uses the images it was given. Fetch results come back through success or
 * fault, and both paths end in setImages, which fills the parallel lists mPhotoUrls and photos and
 * attaches SamplePagerAdapter. The adapter's setPrimaryItem writes the counter and caption for the
 * visible page. SaveImage downloads that page's image into the public Download folder.
 */
package com.example.cmedia.raw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.cmedia.R;
import com.example.cmedia.model.GroupPhotoDataReciver;
import com.example.cmedia.raw.other.AcquisitionManager;
import com.example.cmedia.raw.other.Addintegral;
import com.example.cmedia.raw.other.AppFactoryGlobalConfig;
import com.example.cmedia.raw.other.ArticleItem;
import com.example.cmedia.raw.other.ArticleItemReciver;
import com.example.cmedia.raw.other.BaseSpiderView;
import com.example.cmedia.raw.other.CatalogItem;
import com.example.cmedia.raw.other.DataInvokeCallBack;
import com.example.cmedia.raw.other.DomainUtil;
import com.example.cmedia.raw.other.FileFormatUtils;
import com.example.cmedia.raw.other.FunKt;
import com.example.cmedia.raw.other.IPermissionsAgree;
import com.example.cmedia.raw.other.LoginUtils;
import com.example.cmedia.raw.other.NewsDetailInvoker;
import com.example.cmedia.raw.other.PermissionUtil;
import com.example.cmedia.raw.other.ReadDataReciver;
import com.example.cmedia.raw.other.ReadStatusInvoker;
import com.example.cmedia.raw.other.StatusBarUtil;
import com.example.cmedia.raw.other.StyleSetActivity;
import com.example.cmedia.raw.other.ToastUtil;
import com.example.cmedia.raw.other.UserRecommend;
import com.example.cmedia.raw.other.Utility;
import com.example.cmedia.view.view.HackyViewPager;
import com.example.cmedia.view.view.PhotoViewAttacher;
import com.example.cmedia.view.view.PictureViewX;
import com.fenralia.app.user.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPhotoNewsDetailActivity extends StyleSetActivity implements DataInvokeCallBack<ArticleItemReciver> {
    /**
     * When true, the article and its images come in the Intent, so no network fetch is made and
     * the action buttons are hidden.
     */
    private boolean isImgNewsJump;
    private ViewPager mViewPager;
    /**
     * 图片地址的列表，需要根据此显示
     */
    private ArrayList<String> mPhotoUrls = new ArrayList<String>();

    /**
     * 图集新闻的详情
     */
    NewsDetailInvoker newsDetailInvoker;
    /**
     * 图集列表
     */
    protected List<GroupPhotoDataReciver.PhotoItem> photos;
    /**
     * 底部的文字区域显示用区域
     */
    protected TextView imageDes;
    /**
     * 显示标题
     */
    protected TextView imageTitle;

    protected TextView imageTitleIstrue;
    protected RelativeLayout photoContent;

    protected View bottomRelativeView;

    /**
     * 下载显示的图像相关东东
     */
    private RelativeLayout downloadLayout;
    private TextView downloadNumb;
    private ImageView downloadBack;
    private TextView downloadIco;

    private TextView viewsCount;

    protected LinearLayout bottomTextDesLayout;

    private LinearLayout bottomOpratateLayout;

    /**
     * Read count shown as "浏览量" plus this text in setPrimaryItem. It stays "0" until readStatus
     * gets a non-empty reads_format, and a new value appears only at the next page change.
     */
    private String viewsConut = "0";

    protected RelativeLayout photoGroupRootView;
    /**
     * Set first in onDestroy, before the invokers are torn down.
     */
    protected boolean isDisposed;

    /**
     * Taken from the Intent in onCreate before initView runs, because initView reads it to hide
     * imageTitle.
     */
    boolean hideImageTitle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters here. The Intent must be parsed before initView and
        // loadImageNewsDetail, because those read articleItem and catalogItem. initView must run
        // before loadImageNewsDetail, which writes into imageTitle, viewsCount and mViewPager.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These flags let the layout extend under a transparent status bar. Later in this
            // method the title bar gets a top margin equal to the status bar height so it is not
            // hidden behind it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }


        isImgNewsJump = getIntent().getBooleanExtra("isImgNewsJump", false);
        catalogItem=getIntent().getParcelableExtra("catalog");
        articleItem=getIntent().getParcelableExtra("data");

        try {
            if (catalogItem==null){
                catalogItem=new CatalogItem();
            }
            // The category and navigate_id extras are always applied, and they overwrite whatever
            // the parceled catalog carried. If those extras are absent, the fields become null.
            catalogItem.setCatalog_type(getIntent().getStringExtra("category"));
            catalogItem.setCatid(getIntent().getStringExtra("navigate_id"));

            if(articleItem==null){
                articleItem=new ArticleItem();
                // parseLong throws when "article_id" is missing or not numeric, at the last line of
                // this block, after the other fields are set, so only the id is left unset.
                articleItem.setSummary(getIntent().getStringExtra("summary"));
                articleItem.setTitle(getIntent().getStringExtra("title"));
                articleItem.setUrl(getIntent().getStringExtra("url"));
                articleItem.setIsAdvertisement(getIntent().getIntExtra("isAdvertisement",0));
                articleItem.setIsBarrage(getIntent().getIntExtra("isBarrage",0));
                articleItem.setReferSourceID(getIntent().getStringExtra("ReferSourceID"));
                articleItem.setIsComment(getIntent().getStringExtra("isComment"));
                articleItem.setId(Long.parseLong(getIntent().getStringExtra("article_id")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // 自动隐藏图片描述
        hideImageTitle = getIntent().getBooleanExtra("hideImageTitle", false);

        // 获取详情
        newsDetailInvoker = new NewsDetailInvoker(this);

        initView();
        // 更新阅读状态
        if (articleItem!=null) {
            // articleItem is non-null here unless the Intent had no "data" and the fallback
            // construction threw before the assignment.
            readStatus();
        }
        // 加载图集详情
        loadImageNewsDetail();
        // 设置顶部的样式和内容

        decideTitileBarStyle();
        // 标题置空
        setTitle("");

        if(!isImgNewsJump) {
            // The loading state is shown only when a network fetch is pending. The jump path has
            // already called closeStateView inside loadImageNewsDetail.
            showStateView("loading", false);
        }
        //activity进入动画统一设置
        onPageStart();
        showPageTransition();
        //标题栏透明，并下移到状态栏下方
        mTitileBar.setBackgroundColor(Color.TRANSPARENT);
        mTitileBar.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTitileBar.getLayoutParams();
        marginLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        mTitileBar.setLayoutParams(marginLayoutParams);
        // With the bar made transparent and moved down, only its buttons show over the photo.
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setWhiteBottomButton() {

        isWhiteColor = true;
    }

    /**
     * 阅读数
     */
     ReadStatusInvoker readStatusInvoker;

    /**
     * Sends a read-statistics request for the article id with type 1. The callback keeps the
     * formatted count only when the JSON has a non-empty data.reads_format; a parse error or a
     * fault leaves the previous value in place. This runs from onCreate and again after a
     * successful fetch.
     */
    public void readStatus() {
        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
            @Override
            public void success(ReadDataReciver t) {
                String viewCountStr = null;
                try {
                    viewCountStr = t.orginData.getJSONObject("data").getString("reads_format");
                    if (!TextUtils.isEmpty(viewCountStr)) {
                        viewsConut = viewCountStr;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fault(Object errormsg) {
            }
        });
        readStatusInvoker.readStatistics(articleItem.getId() + "", 1);
    }

    protected void setNewsTitle() {
        // The base value from the server config picks the title source: 0 is the app name, 1 is
        // the column name, 2 is the article title and 3 is empty text. Any other value leaves the
        // title unchanged.
        int titleType = serverAppConfigInfo.getBase();
        if (titleType == 0) {// 0为应用程序名称
            setFrameTypeTitle();
        } else if (titleType == 1) {// 栏目名称
            setTitle(catalogItem != null ? catalogItem.getCatname() : "");
        } else if (titleType == 2) {// 文章标题
            setTitle(articleItem != null ? articleItem.getTitle() : "");
        } else if (titleType == 3) {// 自定义文本
            setTitle("");
        }
    }

    @Override
    protected boolean needLoadTopSecondBgSkin() {
        return super.subClassgetNeedTopSecondBgSkin();
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected String getContent_show_top_color() {
        return "#FFFFFF";
    }

    @Override
    protected boolean getFitSystemWindow() {
        return false;
    }

    @Override
    protected  boolean openTitleBarSetting(){
        return true;
    }

    @Override
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle style = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getPhotoNewsBar();
        return style;
    }

    @Override
    public boolean getBarTextColorIsDefault() {
        return false;
    }

    /**
     * 初始化界面
     */
    protected void initView() {

        // The loading view comes from mRootView, while the other views are looked up on the
        // activity window.
        loadingView = com.example.cmedia.raw.other.Utility.findViewById(mRootView, R.id.mLoadingView);
        bottomTextDesLayout = (LinearLayout) findViewById(R.id.bottomTextDesLayout);
        photoGroupRootView = (RelativeLayout) findViewById(R.id.photoGroupRootView);
        viewsCount = ((TextView) findViewById(R.id.views_count));
        imageTitle = ((TextView) findViewById(R.id.imageTitle));
        if(hideImageTitle)
            imageTitle.setVisibility(View.INVISIBLE);
        imageDes = ((TextView) findViewById(R.id.imageDes));
        imageTitleIstrue = ((TextView) findViewById(R.id.imageTitleIstrue));
        photoContent = (RelativeLayout) findViewById(R.id.photoContent);
        bottomRelativeView = (View) findViewById(R.id.relative_bottom);
        bottomOpratateLayout = (LinearLayout) findViewById(R.id.linear_news_bottom_back_bar);
        // The pager is inserted at child index 0, so it is drawn first and the caption and button
        // layers stack above it.
        mViewPager = new HackyViewPager(this);
        photoContent.addView(mViewPager, 0);

        bottomBarLayout.setBackgroundColor(Color.TRANSPARENT);
        mLine = findViewById(R.id.photo_line);
        mLine.setVisibility(View.GONE);

        intDownLoadView();
        // 设置底部按钮样式
        GradientDrawable gd = (GradientDrawable) tvLetmeSay.getBackground().mutate();
        gd.setColor(Color.parseColor("#26F7F7F7"));
        tvLetmeSay.setBackground(gd);
    }

    @Override
    public void showStateView(String state, boolean isLockScrooll) {
        super.showStateView(state, isLockScrooll);
        // Keeps the loading, error and empty state views above the pager, which was added to the
        // layout in code.
        loadingView.bringToFront();
    }

    protected void intDownLoadView() {
        downloadLayout = ((RelativeLayout) findViewById(R.id.downloadLayout));
        downloadNumb = ((TextView) findViewById(R.id.downloadNumb));
        downloadBack = ((ImageView) findViewById(R.id.downloadBack));
        downloadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        downloadIco = ((TextView) findViewById(R.id.downloadIco));
        // Saving needs storage permission. Both the newly-granted and the already-granted
        // callbacks start a SaveImage task for the URL at the pager's current position. A refusal
        // does nothing.
        downloadIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtil.INSTANCE.invokeStoragePermission(GroupPhotoNewsDetailActivity.this, new IPermissionsAgree() {
                    @Override
                    public void onAgree() {
                        new SaveImage().execute(mPhotoUrls.get(mViewPager.getCurrentItem()));
                    }

                    @Override
                    public void hasPermissions() {
                        new SaveImage().execute(mPhotoUrls.get(mViewPager.getCurrentItem()));

                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
        });
    }

    protected void decideTitileBarStyle() {
        int itemColorPressed = serverAppConfigInfo.getMainColor();
        // The bottom comment bar is shown only when isShowComment accepts the article. This is
        // re-evaluated after a fetch, because the fetched article can change the flags.
        if (isShowComment(articleItem)) {// 栏目需要评论时，底部栏显示
            showCommentRelativeView(true);
        } else {
            showCommentRelativeView(false);
        }
    }

    /**
     * 加载图片新闻详情
     */
    public void loadImageNewsDetail() {

        // The title is set from local data at once, so something shows before the fetch returns.
        // success replaces it later, and setPrimaryItem overwrites it with the page counter.
        if (!TextUtils.isEmpty(articleItem.getTitle())) {
            imageTitle.setText(articleItem.getTitle());
        } else {
            imageTitle.setText(articleItem.getSummary());
        }

        imageTitle.getPaint().setFakeBoldText(true);
        String navigate_id = catalogItem.getCatid();

        if(!isImgNewsJump) {
            viewsCount.setVisibility(View.VISIBLE);
            UserInfo userInfo = UserInfo.getUserInfo(getBaseContext());
            // The two invoker calls take their arguments in different orders: with uid the order
            // is id, navigate id, user id; without uid it is id, user id, navigate id. The
            // response reaches success or fault on this activity, which was passed to the
            // NewsDetailInvoker constructor.
            if (userInfo.isLogin()) {
                newsDetailInvoker.getArticleByIdWithUid(String.valueOf(articleItem.getId() + ""), navigate_id, userInfo.getUserid());
            } else {
                newsDetailInvoker.getArticleById(String.valueOf(articleItem.getId() + ""), userInfo.getUserid(), navigate_id);
            }
        }
        else{
            // In the jump path, collect, share, comment and like are all hidden, and the images
            // come from the article carried in the Intent.
            viewsCount.setVisibility(View.GONE);
            showCollectWithConfig(false);
            showShareWithConfig(false);
            showCommentButtonWithConfig(false);
            showLikeButtonWithConfig(false);
            setImages(articleItem);
            closeStateView();

            // Index 0 needs no call because a new pager already starts there. An out-of-range
            // index, such as 5 with 3 URLs, is ignored and the first page stays.
            int index = getIntent().getIntExtra("index",0);
            if(index > 0 && index < mPhotoUrls.size())
                mViewPager.setCurrentItem(index);
        }
    }
    /**
     * Builds one PhotoItem per entry of the JSON array in t.getImage(). It uses "src" for both the
     * image and the thumb, and "info" for the note, falling back to the article title. An empty
     * array yields one blank page, so the pager is never empty. For example,
     * [{"src":"a"},{"src":"b","info":"x"}] gives URLs a and b and notes (title) and x.
     */
    protected void setImages(ArticleItem t) {
        //对json数据格式进行解析
        closeStateView();
        try {
            photos = new ArrayList<GroupPhotoDataReciver.PhotoItem>();
            org.json.JSONArray imgJSONArray = new org.json.JSONArray(t.getImage());
            if (imgJSONArray.length() == 0) {
                // Both lists get the blank entry, so setPrimaryItem still finds photos.get(0).
                mPhotoUrls.add("");
                GroupPhotoDataReciver.PhotoItem photoDataItem = new GroupPhotoDataReciver.PhotoItem();
                photoDataItem.setImage("");
                photoDataItem.setThumb("");
                photoDataItem.setNote("");
                photos.add(photoDataItem);
            }

            for (int i = 0; i < imgJSONArray.length(); i++) {
                GroupPhotoDataReciver.PhotoItem photoDataItem = new
                        GroupPhotoDataReciver.PhotoItem();
                JSONObject imageObject = imgJSONArray.optJSONObject(i);
                String imgURL = imageObject.optString("src", "");
                String imgInfo = imageObject.optString("info", t.getTitle());
                photoDataItem.setImage(imgURL);
                photoDataItem.setThumb(imgURL);
                photoDataItem.setNote(imgInfo);
                photos.add(photoDataItem);

                mPhotoUrls.add(imgURL);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a parse failure, photos can be shorter than mPhotoUrls. setPrimaryItem returns
            // early when photos is empty, for this case.
            if (mPhotoUrls.size() == 0)
                mPhotoUrls.add("");
        }
        // A new adapter is created on each call. Its page count is the list size at this moment.
        SamplePagerAdapter samplePagerAdapter = new SamplePagerAdapter(mPhotoUrls);
        mViewPager.setAdapter(samplePagerAdapter);
    }














    @Override
    protected void onDestroy() {
        // The order here is: flag, then tear down both invokers, then clear the photo list. The
        // article and catalog are nulled only after super.onDestroy, so base-class teardown can
        // still reach them.
        isDisposed = true;
        if(newsDetailInvoker != null){
            newsDetailInvoker.destory();
        }
        if(readStatusInvoker != null) {
            readStatusInvoker.destory();
        }
        readStatusInvoker = null;
        if(photos != null) {
            photos.clear();
        }
        newsDetailInvoker = null;

        super.onDestroy();
        catalogItem = null;
        articleItem = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public int getLayoutResID() {
        return R.layout.activity_photonews_detail;
    }
    /**
     * 提示登录并跳转到登录页
     *
     * @param context
     */
    protected void intoLogin(Context context) {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }
    @Override
    public void fault(Object errormsg) {
        // Any failure still installs an adapter, built from an empty item, so the pager shows one
        // blank page behind the state view. A null errormsg comes from success when the response
        // has no usable article and selects the empty state; anything else selects the network
        // error state.
        setImages(new ArticleItem());
        if(errormsg == null) {
            showStateView("noContent", false);
        } else {
            showStateView("network", false);
        }
    }
    @Override
    public void success(ArticleItemReciver t) {
        if (t.state && t.articleItem != null) {
            // Items opened from a component (fromComponent 1) keep their local fields for the
            // title, spider info and statistics. The fetched item is still used for the bottom bar
            // style and the images.
            if(articleItem.getFromComponent() != 1) {
                articleItem = t.articleItem;
            }
            if(articleItem.getSpider() != null){
                BaseSpiderView baseSpiderView = (BaseSpiderView) findViewById(R.id.spiderView);
                baseSpiderView.getSpiderAuthor().setTextColor(Color.WHITE);
                baseSpiderView.setDate(articleItem);
            }
            refreshBottomStyle(t.articleItem, 1);
            /*
             已读，用户推荐
             */
            UserRecommend.addItemKeyWord(articleItem,this);
            if (!TextUtils.isEmpty(articleItem.getTitle())) {
                imageTitle.setText(articleItem.getTitle());
            } else {
                imageTitle.setText(articleItem.getSummary());
            }

            // When the server config has cancelSupport 0, the like state is reset on the article
            // before the bar is rebuilt.
            if(serverAppConfigInfo.cancelSupport == 0)
                articleItem.setIsSupport(0);

            readStatus();
            // 设置顶部的样式和内容
            decideTitileBarStyle();
            /*
             新闻任务每日项（阅读一条新闻）
             */
            int type;
            // The reading-task points call passes type 1 for study content and 0 otherwise.
            if("1".equals(articleItem.getMovie().getIsStudyContent())) {
                type = 1;
            }else {
                type = 0;
            }
            Addintegral.addintegral(this, 2, type + "");
            // The images always come from the fetched item, even when articleItem was kept local.
            setImages(t.articleItem);
        } else {
            fault(null);
        }
    }

    /**
     * 采集器
     */
    @Override
    protected void onStart() {
        super.onStart();
        // readEnter here and readExit in onStop bracket the time the page is visible. Both send
        // the same id, domain, URL, title and content, so the collector can pair them.
        if (articleItem!=null) {
            UserInfo userInfo = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readEnter(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()),articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (articleItem!=null) {
            UserInfo userInfo = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readExit(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()),articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }

    /**
     * Pages are single PictureViewX views that load their URL on creation. The count is fixed when
     * the adapter is built, so URLs added to the list afterward are not paged until a new adapter
     * is set.
     */
    private class SamplePagerAdapter extends PagerAdapter {
        private int mPosition = 0;
        private ArrayList<String> urls;
        private int urlsSize;
        /**
         * One flag for the whole adapter, so a tap on any page toggles the chrome for all pages.
         */
        boolean hideNote = false;

        public SamplePagerAdapter(ArrayList<String> urls) {
            this.urls = urls;

            this.urlsSize = urls.size();
        }

        @Override
        public int getCount() {
            return urlsSize;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            if (position >= urlsSize)
                return null;
            PictureViewX photoView = new PictureViewX(container.getContext());
            // 设置一个id出去
            photoView.setId(View.generateViewId());

            photoView.mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    // Each tap flips between two modes. Hidden mode shows only the download layer
                    // over the photo. Shown mode restores the title bar, caption, bottom bars and
                    // description. The divider stays GONE in both modes.
                    hideNote = !hideNote;
                    if (hideNote) { // 隐藏
                        imageTitle.setVisibility(View.GONE);
                        downloadLayout.setVisibility(View.VISIBLE);
                        mTitileBar.setVisibility(View.GONE);
                        bottomOpratateLayout.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);
                        bottomRelativeView.setVisibility(View.GONE);

                        bottomTextDesLayout.setVisibility(View.GONE);
                    } else {        //显示
                        downloadLayout.setVisibility(View.GONE);
                        mTitileBar.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.GONE);
                        bottomRelativeView.setVisibility(View.VISIBLE);
                        imageTitle.setVisibility(View.VISIBLE);
                        bottomOpratateLayout.setVisibility(View.VISIBLE);
                        bottomTextDesLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // MATCH_PARENT makes each page fill the pager.
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            photoView.setImageURL(urls.get(position));
            container.addView(photoView, 0);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            // Runs whenever the pager settles on a page. It writes the counter into both
            // imageTitle and downloadNumb, and the description and view count for that page.
            if (photos.size() == 0)
                return;
            int itemColorPressed =
                    serverAppConfigInfo.getMainColor();
            float forModifyDimen = getResources().getDimension(R.dimen.dimen31);
            float forModifyDimen2 = getResources().getDimension(R.dimen.dimen13);

            // The counter is built as "n /total", with the page number in the main color at
            // dimen31 and the rest at dimen13. For position 2 of 12, the text is "3 /12": "3" is
            // span 0 to 1 and " /12" runs from 1 to the end. From position 9 the number has two
            // digits ("10"), so the split moves to 2.
            SpannableString ss = new SpannableString((position + 1) + " " + "/" + urlsSize);
            ss.setSpan(new ForegroundColorSpan(itemColorPressed), 0, position >= 9 ? 2 : 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体前景色

            ss.setSpan(new AbsoluteSizeSpan((int) forModifyDimen), 0, position >= 9 ? 2 : 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小（绝对值,单位：像素）
            ss.setSpan(new AbsoluteSizeSpan((int) forModifyDimen2), position >= 9 ? 2 : 1,
                    ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小（绝对值,单位：像素）

            imageTitle.setText(ss);
            downloadNumb.setText(ss);
            mPosition = position;
            String pname = photos.get(position)
                    .getNote();
            // An empty note falls back to the article title. This includes the blank pages that
            // setImages adds for an empty or unparsable image list.
            if (TextUtils.isEmpty(pname)) {// 如果当前图片描述为空，就用标题
                if (articleItem != null) {
                    pname = articleItem.getTitle();
                }
            }
            imageDes.setText(pname);
            viewsCount.setText("浏览量" + viewsConut);

            imageTitleIstrue.setText(articleItem.getTitle());

        }
    }

    /**
     * Downloads one image URL off the main thread into the Download folder of external storage. It
     * then renames the file by its sniffed type, registers it with the media store, and returns a
     * result message that onPostExecute shows as a centered toast.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String result = "";
            // 获取这个图片的地址
            String url = params[0];

            try {
                String path = Environment.getExternalStorageDirectory().toString();
                File file = new File(path + "/Download");

                if (!file.exists())
                    file.mkdirs();
                // The name is the tenant id plus the current time in milliseconds, with a
                // placeholder extension. The real extension is chosen after the bytes are on disk
                // and can be examined.
                File outputFile = new File(path + "/Download/" + getResources().getString(R.string.tenantid) + "_" + (new Date()).getTime() + ".imgtype");

                URL connectURL = new URL(url);

                HttpURLConnection conection = (HttpURLConnection) connectURL.openConnection();
                conection.setRequestMethod("GET");
                conection.setConnectTimeout(20 * 1000);
                conection.setDoInput(true);
                conection.connect();
                InputStream input = null;
                try {
                    Log.e("", "==dow== " + conection.getResponseCode());
                    if (conection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        input = conection.getInputStream();
                    }

                    // The body is copied in 4 KB chunks until read returns -1.
                    byte[] temp = new byte[4 * 1024];

                    FileOutputStream out = new FileOutputStream(outputFile);
                    try {
                        while (true) {
                            int i = input.read(temp);
                            if (i == -1)
                                break;
                            out.write(temp, 0, i);
                        }
                    } catch (Exception e) {
                        // On a copy error, the partial file is closed and deleted, and the error
                        // is rethrown. The outer catch then turns it into the failure message.
                        out.close();
                        outputFile.delete();
                        throw e;
                    }
                    out.close();
                } finally {
                    if (input != null)
                        input.close();
                    conection.disconnect();
                }

                String oldfilePath = outputFile.getAbsolutePath();

                // The type comes from the file contents, not the URL. GIF, JPEG, PNG and BMP get
                // their usual extensions; any other type keeps the placeholder extension.
                FileFormatUtils.FileType realType = FileFormatUtils.getType(oldfilePath);
                if (realType == FileFormatUtils.FileType.GIF) {
                    oldfilePath = oldfilePath.replace(".imgtype", ".gif");
                } else if (realType == FileFormatUtils.FileType.JPEG) {
                    oldfilePath = oldfilePath.replace(".imgtype", ".jpg");
                } else if (realType == FileFormatUtils.FileType.PNG) {
                    oldfilePath = oldfilePath.replace(".imgtype", ".png");
                } else if (realType == FileFormatUtils.FileType.BMP) {
                    oldfilePath = oldfilePath.replace(".imgtype", ".bmp");
                }

                File newFile = new File(oldfilePath);
                outputFile.renameTo(newFile);
                result = getResources().getString(R.string.image_besaved);
                Utility.insertIntoMediaStore(getApplicationContext(), false, newFile, newFile.lastModified());
            } catch (Exception e) {
                // The failure text is the resource string followed by the exception's localized
                // message.
                result = getResources().getString(R.string.image_save_failed) + (e.getLocalizedMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            FunKt.toastCenter(GroupPhotoNewsDetailActivity.this, result
                    , false);
        }
    }

    /**
     * The photo_line divider. initView hides it, and the tap toggle keeps it GONE in both modes.
     */
    View mLine;

}
