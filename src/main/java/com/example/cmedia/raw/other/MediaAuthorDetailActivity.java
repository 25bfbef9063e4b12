/*
 * Shows one author's profile page: a header, a collapsing app bar with a compact toolbar copy,
 * subscribe and private-message buttons, and a share popup. onCreate must set author_id before
 * findViewByIds, initViews and getNumberInfo, because each of them reads it. getNumberInfo
 * requests the profile asynchronously; its callback fills numberInfo and articleItem, which the
 * poster builder and the message button read later. The app bar offset listener fades the large
 * header out and the toolbar copy in. onResume refreshes the subscribe state each time the page
 * returns. setShareData supplies the titles that the poster view lists.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.cmedia.R;
import com.google.android.material.appbar.AppBarLayout;
import com.fenralia.app.user.controller.BaseController;
import com.fenralia.app.user.model.UserInfo;
import com.fenralia.im.sdk.TXImManager;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The activity is its own click listener for both subscribe buttons. It is also the share grid's
 * item listener (registered through setShareGirdListener(this)) and receives article lists through
 * setShareData.
 */
public class MediaAuthorDetailActivity extends HandleDataCollectActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ArticleShareActivity {
    protected List<Fragment> frags = new ArrayList<>();
    /**
     * onCreate always overwrites this default, with either the deep-link query value or the intent
     * extra, and either of those can be null.
     */
    protected String author_id = "1038256696226754560";
    /**
     * Stays null until a successful profile response; the private-message click checks it before
     * reading any attribute.
     */
    protected SelfMediaInfoMeta numberInfo;
    private ImageView bgImage;
    private ImageView mainIco, titleIco;
    private TextView mainName, titleName;
    private TextView mainAttention, titleAttention;
    private TextView imagePrivateMessage;
    private TextView publishNumb, fansNumb;
    protected MagicIndicator mTabLayout;
    protected ViewPager viewPager;
    private TextView mIntroduction;
    private View cardView;
    private TextView infoEdit;
    private View toolbar;
    private AppBarLayout barLayout;
    /**
     * Created in initViews and handed to the report dialog.
     */
    private ZiMeiTiJuBaoController juBaoController;

    /**
     * Returning false lets the layout draw under the status bar; findViewByIds offsets the toolbar
     * by the status bar height to make up for it.
     */
    @Override
    protected boolean getFitSystemWindow() {
        return false;
    }

    /**
     * A transparent status bar lets the header background show through behind it.
     */
    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.x_media_author_detail_layout;
    }

    @Override
    protected String getContent_show_top_color() {
        return super.getContent_show_top_color();
    }

    /**
     * Tints every title bar control black, skipping any that are null. The catch stops a styling
     * error from crashing the screen.
     */
    @Override
    public void renderTitleBarIconColor() {
        try {
            // If the view found is not an ImageButtonX, the cast throws and the catch below
            // absorbs it, so none of the later tints are applied.
            ImageButtonX ib = (ImageButtonX) Utility.findViewById(mRootView, R.id.nTopCloseBtn);

            if (ib != null)
                ib.setTint(Color.BLACK, Color.BLACK);
            if (mTop_back != null)
                mTop_back.setTint(Color.BLACK, Color.BLACK);
            if (mTitlebar_More != null)
                mTitlebar_More.setTint(Color.BLACK, Color.BLACK);
            if (mMoreText != null)
                mMoreText.setTextColor(Color.BLACK);
            if (mBackText != null)
                mBackText.setTextColor(Color.BLACK);
            if (titleName != null)
                titleName.setTextColor(Color.BLACK);
            if (mTitlebar_name != null)
                mTitlebar_name.setTextColor(Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early while the popup is open so the grid is not rebuilt under the user. Otherwise
     * it resets to normal mode, rebuilds the base grid, drops copy-link and appends the report
     * item. Poster sharing is switched on only when the server config has is_poster == 1.
     */
    @Override
    protected void moreClicked() {
        if (sharePopWindow.isShowing()) {
            return;
        }
        sharePopWindow.setPosterShareMode(false);
        shareGridDataUtil.initBaseShareGridData(this);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.CopyLink);
        shareGridDataUtil.BaseShareGridData.add(reportGridItem);
        PosterShareBean spiderShare = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getShare_spider_poster();
        if (spiderShare != null) {
            if (spiderShare.is_poster == 1) {
                shareGridDataUtil.removeGridItem(SBShareUtils.SharePoster);
                // Replaces the plain poster entry with the poster share item, and clears
                // clickDismiss only in this branch.
                shareGridDataUtil.addPosterShareItem();
                sharePopWindow.clickDismiss = false;
            }
        }

        sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        sharePopWindow.show(MediaAuthorDetailActivity.this);
    }

    /**
     * Order matters: the id must be resolved first, views bound before initViews touches them, and
     * both done before the profile request and the offset listener run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuPopBg = findViewById(R.id.menuPopBg);
        // A deep link with a data URI takes precedence over the extra. getQueryParameter yields
        // null when the link has no id parameter.
        if (getIntent().getData() != null) {
            author_id = getIntent().getData().getQueryParameter("id");
        } else {
            author_id = getIntent().getStringExtra("author_id");
        }

        StatusBarUtil.setLightMode(this);

        findViewByIds();
        initViews();
        setOnOffsetChangedListener();
        getNumberInfo();
        onPageStart();
    }

    /**
     * Puts the id under the same "author_id" key that onCreate reads when the intent has no data
     * URI.
     */
    public static void start(Context context, String author_id) {
        Log.d("start", "MediaAuthorDetailActivity author_id :: " + author_id);
        Intent intent = new Intent();
        intent.setClass(context, MediaAuthorDetailActivity.class);
        intent.putExtra("author_id", author_id);
        context.startActivity(intent);
    }


    /**
     * Needs author_id already set, because the report dialog captures it here. The subscribe
     * buttons start disabled; the profile callback or the attention-status callback enables them
     * again.
     */
    private void initViews() {
        articleItem = new ArticleItem();
        juBaoController = new ZiMeiTiJuBaoController();
        mReportDialogFragment = ReportDialogFragment.newInstance(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
        mReportDialogFragment.setJuBaoController(juBaoController);
        mReportDialogFragment.setAuthorId(author_id);
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        shareGridDataUtil = new SBShareUtils();
        sharePopWindow = new PosterShareGridPop(this);
        sharePopWindow.setShareGirdListener(this);

        mainAttention.setEnabled(false);
        titleAttention.setEnabled(false);

    }

    /**
     * Handles three cases. The poster item switches the popup into poster mode. In poster mode,
     * only the save-to-phone item is acted on here. In normal mode, any tap dismisses the popup,
     * and the report item also opens the report dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SBShareUtils.SharePoster.equals(shareGridDataUtil.BaseShareGridData.get(position).label)) {
            // Trims the grid down to the poster actions plus save-image and rebinds it, so the
            // popup shows the poster choices.
            shareGridDataUtil.removeGridItem(SBShareUtils.SharePoster);
            shareGridDataUtil.removeGridItem(SBShareUtils.CopyLink);
            shareGridDataUtil.removeGridItem(reportGridItem);
            shareGridDataUtil.addSavePosterImage();
            sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
            // Inflated without a parent and passed to the popup through updateSpiderData. Avatar,
            // name and summary come from articleItem, which stays empty if the profile has not
            // loaded yet.
            View posterView = getLayoutInflater().inflate(R.layout.appfacspider_share, null);
            LinearLayout contentView = posterView.findViewById(R.id.contentView);
            View noContent = posterView.findViewById(R.id.noContent);
            ImageView avatar = posterView.findViewById(R.id.avatar);
            TextView userName = posterView.findViewById(R.id.userName);
            TextView summary = posterView.findViewById(R.id.summary);
            FunKt.loadRound(avatar, articleItem.getLogo(), ContextCompat.getDrawable(this, R.drawable.new_user_logo_login), null);
            userName.setText(articleItem.getTitle());
            summary.setText(articleItem.getSummary());
            // With no accepted share data, a placeholder is shown instead of titles.
            if (shareData == null || shareData.size() == 0) {
                noContent.setVisibility(View.VISIBLE);
            } else {
                noContent.setVisibility(View.GONE);

                // The first title gets the larger dimen17 top margin; each later title gets
                // dimen10.
                int marginTop = getResources().getDimensionPixelOffset(R.dimen.dimen10);
                int marginTop_0 = getResources().getDimensionPixelOffset(R.dimen.dimen17);
                int padding = getResources().getDimensionPixelOffset(R.dimen.dimen6);
                int padding_y = getResources().getDimensionPixelOffset(R.dimen.dimen5);

                // The break at i == 2 caps the poster at three titles. With five items, indices 0,
                // 1 and 2 are added and the loop then stops; with two items the loop simply ends
                // after both.
                for (int i = 0; i < shareData.size(); i++) {
                    TextView title = new TextView(this);
                    title.setMaxLines(2);
                    // The size is already in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX
                    // stops it being scaled a second time as sp.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen11));
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    title.setIncludeFontPadding(false);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, i == 0 ? marginTop_0 : marginTop, 0, 0);
                    title.setPaddingRelative(padding, padding_y, padding, padding_y);
                    title.setText(shareData.get(i).getTitle());
                    title.setBackgroundColor(0xFFF4F4F4);
                    title.setTextColor(0xFF333333);
                    contentView.addView(title, lp);
                    if (i == 2) {
                        break;
                    }
                }

            }
            sharePopWindow.updateSpiderData(AppFactoryGlobalConfig.getAppServerConfigInfo(MediaAuthorDetailActivity.this).getShare_spider_poster(), articleItem, posterView);
            sharePopWindow.setPosterShareMode(true);
        } else {
            // While in poster mode, taps on items other than save-to-phone do nothing in this
            // method.
            if (sharePopWindow.isPosterShareMode()) {
                if (SBShareUtils.Save2Phone.equals(shareGridDataUtil.BaseShareGridData.get(position).label)) {
                    sharePopWindow.saveImage();
                }
            } else {
                sharePopWindow.dismiss();
                // The match is by label, so any grid item whose label equals the report label
                // opens the dialog.
                if (reportGridItem.label.equals(shareGridDataUtil.BaseShareGridData.get(position).label)) {
                    mReportDialogFragment.show(getSupportFragmentManager(), ReportDialogFragment.class.getName());
                }
            }
        }
    }

    private void findViewByIds() {
        infoEdit = findViewById(R.id.infoEdit);
        cardView = findViewById(R.id.cardView);
        bgImage = findViewById(R.id.bgImage);
        mainIco = findViewById(R.id.infoAuthorAvatar);
        titleIco = findViewById(R.id.mToolbarAuthorAvatar);
        mainName = findViewById(R.id.infoAuthorName2);
        titleName = findViewById(R.id.mToolbarAuthorName);
        mainAttention = findViewById(R.id.infoAttention);
        titleAttention = findViewById(R.id.mToolbarAttention);
        imagePrivateMessage = findViewById(R.id.infoSendMsg);
        publishNumb = findViewById(R.id.infoPublish);
        fansNumb = findViewById(R.id.infoFans);
        mIntroduction = findViewById(R.id.infoIntroduce);
        barLayout = findViewById(R.id.appbar);
        mTabLayout = findViewById(R.id.mCatalogItemContainer);
        viewPager = findViewById(R.id.viewpager);
        toolbar = findViewById(R.id.toolbar);
        // Pushes the toolbar below the status bar, since the window does not fit system windows.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        // The message button shows only when the config's attention_im is 1. A missing
        // other-function block hides it too.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() != null) {
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getAttention_im() == 1) {
                imagePrivateMessage.setVisibility(View.VISIBLE);
            } else {
                imagePrivateMessage.setVisibility(View.GONE);
            }
        } else {
            imagePrivateMessage.setVisibility(View.GONE);
        }

        // Checks run in order: a messageUserId is required, then an app login (otherwise the login
        // flow starts), then an IM login. Only after all three does it open a one-to-one chat with
        // the author's name as the title.
        imagePrivateMessage.setOnClickListener(v -> {
            if (numberInfo != null && numberInfo.getAttribute() != null && !TextUtils.isEmpty(numberInfo.getAttribute().getMessageUserId())) {
                if (!UserInfo.isLogin(this)) {
                    LoginUtils.invokeLogin(this);
                    return;
                }

                if (!TXImManager.getInstance().isLogin()) {
                    ToastUtil.show(this, "IM SDK未登录");
                    return;
                }

                Intent intent = new Intent(this, ChatInfoActivity.class);
                intent.putExtra("messageUserId", numberInfo.getAttribute().getMessageUserId());
                intent.putExtra("chatName", numberInfo.getUserName());
                intent.putExtra("type", TIMConversationType.C2C);
                intent.putExtra("isTopChat", false);
                startActivity(intent);
            } else {
                ToastUtil.show(this, "该融煤号暂不支持发送私信");
            }
        });

        // On the viewer's own profile, the subscribe and message buttons are hidden and no
        // subscribe listener is attached. Everyone else, logged in or not, gets the listeners.
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (userInfo.isLogin()) {
            // Calling equals on author_id requires it to be non-null at this point.
            if (author_id.equals(userInfo.getSpider_userid())) {
                mainAttention.setVisibility(View.GONE);
                titleAttention.setVisibility(View.GONE);
                imagePrivateMessage.setVisibility(View.GONE);
            } else {
                mainAttention.setOnClickListener(this);
                titleAttention.setOnClickListener(this);
            }
        } else {
            mainAttention.setOnClickListener(this);
            titleAttention.setOnClickListener(this);
        }
    }

    /**
     * On the viewer's own profile, the create-content button is wired only when the status or the
     * spider user type is "4". The profile request itself runs for every author.
     */
    private void getNumberInfo() {
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (author_id.equals(userInfo.getSpider_userid())) {
            if ("4".equals(userInfo.getStatus()) || "4".equals(userInfo.getSpider_user_type())) {
                TextView tvCreate = findViewById(R.id.tv_create_content);
                tvCreate.setOnClickListener(view -> {
                    WriteBottomSheetDialog dialog = new WriteBottomSheetDialog(this);
                    // The dialog's selection is passed to the write provider, which is looked up
                    // through ARouter. If no provider is registered, the lookup returns null and
                    // nothing opens.
                    dialog.setCall(isSelected -> {
                        IWriteProvider writeProvider = ARouter.getInstance().navigation(IWriteProvider.class);
                        if (writeProvider != null) {
                            AppFactoryGlobalConfig.ServerAppConfigInfo config = AppFactoryGlobalConfig.getAppServerConfigInfo(this);
                            String brandColorStr = config.getColor();
                            String themeColor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getCustomDetailNavigateBgColor();
                            // The brand colour is replaced only when needSetTopBgColor() is true
                            // and the custom colour starts with "#". For example, "#FF0000" is
                            // used, while "" or "red" keeps the config colour.
                            if (needSetTopBgColor() && !TextUtils.isEmpty(themeColor) && themeColor.startsWith("#")) {
                                //自我配置
                                brandColorStr = themeColor;
                            }
                            writeProvider.openWrite(this, isSelected, userInfo.getAccess_token(), userInfo.getSpider_userid(), config.convergent, config.spider, config.vms, config.getContent_show_top_color(), brandColorStr);
                        }
                    });
                    dialog.show();
                });
            }
        }
        // onError does nothing. After a failure, numberInfo stays null and the header keeps its
        // layout defaults.
        SpiderKit.INSTANCE.getSpiderNumberInfo(this, author_id, new BaseController().new BaseObserver<SelfMediaInfoMode>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SelfMediaInfoMode selfMediaInfoMode) {
                // Skips all view updates once the activity is finishing.
                if (isFinish) return;
                // A response whose state is false changes nothing.
                if (selfMediaInfoMode.isState()) {
                    // User type 4 hides both the message button and the publish count.
                    if (selfMediaInfoMode.getData().getMeta().getUserType() == 4) {
                        //类型 4 不显示私信
                        imagePrivateMessage.setVisibility(View.GONE);
                        //类型 4 不显示发布数
                        publishNumb.setVisibility(View.GONE);
                    }
                    mainAttention.setEnabled(true);
                    titleAttention.setEnabled(true);
                    // Fills numberInfo and the shared articleItem, which the poster builder and
                    // the message button read afterwards.
                    numberInfo = selfMediaInfoMode.getData().getMeta();
                    articleItem.setUrl(numberInfo.getPersonHomePageUrl());
                    articleItem.setLogo(numberInfo.getUserImage());
                    articleItem.setTitle(numberInfo.getUserName());
                    articleItem.setSummary(numberInfo.getDescription());
                    mainName.setText(numberInfo.getUserName());
                    titleName.setText(numberInfo.getUserName());

                    FunKt.load(mainIco, numberInfo.getUserImage());
                    FunKt.load(titleIco, numberInfo.getUserImage());
                    setTitle(numberInfo.getUserName());
                    // Counts are joined with a suffix, so a dynamic number of 12 shows as "12发布".
                    publishNumb.setText(numberInfo.getDynamicNumber() + "发布");
                    fansNumb.setText(numberInfo.getFansNumber() + "粉丝");
                    mIntroduction.setText(numberInfo.getDescription());

                    // Reads the catalog id from the same attribute object the message button
                    // checks, but without a null check here.
                    AuthorMenuUtilsKt.getCatalogById(MediaAuthorDetailActivity.this, selfMediaInfoMode.getData().getMeta().getAttribute().getCatalogId());
                }
            }
        });

    }

    /**
     * The three collapse states reported by AppBarStateChangeListener.
     */
    public enum State {
        EXPANDED,//完全展开的状态
        COLLAPSED,//完全折叠的状态
        IDLE//中间的状态
    }


    /**
     * The collapsed state enables the toolbar subscribe button and the intermediate state disables
     * it. The expanded state leaves it as it is, and the button is fully transparent there anyway.
     */
    private void setOnOffsetChangedListener() {
        barLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    //关注
                    titleAttention.setEnabled(true);
                } else {
                    //中间状态
                    //关注
                    titleAttention.setEnabled(false);
                }
            }
        });
    }

    //滑动标题颜色变化要用到
    public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Starts at IDLE, so the first callback at offset 0 reports EXPANDED.
         */
        private State mCurrentState = State.IDLE;

        /**
         * i is 0 when the bar is fully expanded and grows negative as it scrolls up. Offsets
         * within 100 px of the total range count as collapsed. With a range of 600: i = 0 is
         * expanded, i = -450 is idle and i = -500 is collapsed.
         */
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {

            System.out.println("===========i: " + i);
            if (i == 0) {
                // onStateChanged fires only on a transition; repeated offsets in the same state
                // just update mCurrentState.
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange() - 100) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
            // The header fades linearly with scroll. With a range of 600 and i = -300, alpha is 1
            // - 300/600 = 0.5.
            float alpha = 1.0f - Math.abs((0 - i) * 1.0f / appBarLayout.getTotalScrollRange());
            mainIco.setAlpha(alpha);
            mainName.setAlpha(alpha);
            mainAttention.setAlpha(alpha);
            publishNumb.setAlpha(alpha);
            fansNumb.setAlpha(alpha);
            mIntroduction.setAlpha(alpha);

            if (Math.abs(i) >= appBarLayout.getTotalScrollRange() - 100) {
                // Over the last 100 px the toolbar copy fades in while the card fades out. With a
                // range of 600, i = -550 gives 1 - 50/100 = 0.5, and i = -600 gives 1, which
                // leaves the card at 0.
                float alpha1 = 1.0f - (appBarLayout.getTotalScrollRange() - Math.abs((0 - i))) * 1.0f / 100;
                titleIco.setAlpha(alpha1);
                titleName.setAlpha(alpha1);
                titleAttention.setAlpha(alpha1);
                cardView.setAlpha(1 - alpha1);
            }
            // Below the threshold the toolbar copy is hidden and the card made opaque. The alpha
            // check avoids resetting them on every callback. At exactly range - 100, the block
            // above already set alpha 0, so this one is skipped.
            if (Math.abs(i) <= appBarLayout.getTotalScrollRange() - 100) {
                if (titleIco.getAlpha() != 0) {
                    titleIco.setAlpha(0);
                    titleName.setAlpha(0);
                    titleAttention.setAlpha(0);
                    cardView.setAlpha(1);
                }
            }

        }

        /**
         * Subclasses receive transitions only, never repeated states.
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    /**
     * Both buttons are passed to SpiderKit.attention, and the result restyles both identically. A
     * failure leaves them unchanged.
     */
    @Override
    public void onClick(View v) {
        if (v == mainAttention || v == titleAttention) {
            SpiderKit.INSTANCE.attention(this, author_id, new IAttentionCall() {
                @Override
                public void onAttentionResult(boolean isAttention) {
                    if (isAttention) {
                        mainAttention.setTextColor(Color.parseColor("#FFFFFF"));
                        mainAttention.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.attention_bg2, null));
                        titleAttention.setTextColor(Color.parseColor("#FFFFFF"));
                        titleAttention.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.attention_bg2, null));
                        mainAttention.setText("已订阅");
                        titleAttention.setText("已订阅");
                    } else {
                        mainAttention.setTextColor(Color.parseColor("#FFFFFF"));
                        mainAttention.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.attention_bg, null));
                        titleAttention.setTextColor(Color.parseColor("#FFFFFF"));
                        titleAttention.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.attention_bg, null));
                        mainAttention.setText("+ 订阅");
                        titleAttention.setText("+ 订阅");
                    }
                }

                @Override
                public void onAttentionFail() {
                }
            }, mainAttention, titleAttention);
        }
    }

    /**
     * Runs on every resume, so the state is refreshed after returning from login. Both buttons
     * stay disabled while the status request is in flight, and are enabled again on success or
     * failure.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserInfo.isLogin(this)) {
            mainAttention.setEnabled(false);
            titleAttention.setEnabled(false);
            SpiderKit.INSTANCE.getAttentionStatus(this, author_id, new IAttentionCall() {
                @Override
                public void onAttentionResult(boolean isAttention) {
                    mainAttention.setEnabled(true);
                    titleAttention.setEnabled(true);
                    if (isAttention) {
                        mainAttention.setTextColor(Color.parseColor("#FFFFFF"));
                        mainAttention.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.attention_bg2, null));
                        titleAttention.setTextColor(Color.parseColor("#FFFFFF"));
                        titleAttention.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.attention_bg2, null));
                        mainAttention.setText("已订阅");
                        titleAttention.setText("已订阅");
                    } else {
                        mainAttention.setTextColor(Color.parseColor("#FFFFFF"));
                        mainAttention.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.attention_bg, null));
                        titleAttention.setTextColor(Color.parseColor("#FFFFFF"));
                        titleAttention.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.attention_bg, null));
                        mainAttention.setText("+ 订阅");
                        titleAttention.setText("+ 订阅");
                    }
                    // The selected state mirrors the subscription, on top of the text and
                    // background set above.
                    mainAttention.setSelected(isAttention);
                    titleAttention.setSelected(isAttention);
                }

                @Override
                public void onAttentionFail() {
                    mainAttention.setEnabled(true);
                    titleAttention.setEnabled(true);
                }
            });
        }
    }

    /**
     * Set only through setShareData and read when the poster view is built.
     */
    List<ArticleItem> shareData;
    private PosterShareGridPop sharePopWindow;
    private SBShareUtils shareGridDataUtil;

    private ReportDialogFragment mReportDialogFragment;

    /**
     * Matched by label both when removing it from the grid and when detecting a report tap.
     */
    ShareGridItem reportGridItem = new ShareGridItem("举报", R.drawable.report_ico, "举报");

    /**
     * A list is accepted only if it is non-empty and its first item has type 1; otherwise the
     * previous value is kept. For example, a list whose first item is type 2 is ignored even if
     * later items are type 1.
     */
    @Override
    public void setShareData(List<ArticleItem> shareData) {
        if (shareData != null && shareData.size() != 0) {
            if (shareData.get(0).getType() == 1) {
                this.shareData = shareData;
            }
        }
    }

    protected ArrayMap<View, PopupWindow> popMenuMap = new ArrayMap<>();

    /**
     * Clears the popup map before the superclass finishes the activity.
     */
    @Override
    public void finish() {
        popMenuMap.clear();
        super.finish();
    }

    /**
     * Assigned in onCreate from R.id.menuPopBg.
     */
    View menuPopBg;
}
