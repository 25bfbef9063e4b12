/*
 * A LinearLayout card that fetches card data for a menu entry and shows it as a paged ViewPager
 * with dot indicators, timed auto-scroll and an expandable detail panel. Construction inflates the
 * layout, wires the click listeners and, when a menuCode was given, requests the data. The
 * response fills infoList, and refreshView then rebuilds the selection, title, adapter and
 * indicators. currentPosition is an index into infoList and is the shared state that the title,
 * indicators, detail panel and navigation read. A main-looper Handler drives auto-scroll, which is
 * paused while the detail panel is open, stopped on detach and restarted on attach.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.XCardIndustrialParkDetailView;
import com.solmedex.ovucomponents.adapter.XCardIndustrialParkPagerAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.DesignUtil;
import com.solmedex.ovucomponents.util.FixedSpeedScroller;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.solmedex.ovucomponents.view.XCustomViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Explain: 园区运营卡片
 */
public class XCardIndustrialParkView extends LinearLayout {
    private static String TAG = XCardIndustrialParkView.class.getSimpleName();
    private TextView empty_tv;
    /**
     * Pager of cards; its current item can run past infoList.size(), so the card index is kept
     * separately in currentPosition.
     */
    private XCustomViewPager content_vp;
    private TextView sub_title_tv;
    private LinearLayout indicator_container;
    private TextView organ_name_tv;
    private View inside_space_view;
    private View outside_space_view;
    private View show_more_view;
    private ImageView fold_icon_iv;
    private String component;
    private String identity = "";
    private XCardIndustrialParkPagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private Context mContext;
    private String menuCode;
    private String menuName;
    private String h5Path;
    /**
     * True while the detail panel is hidden; auto-scroll is only scheduled in this state.
     */
    private boolean isFold = true;
    /**
     * Index into infoList, always reduced modulo the adapter's real count, unlike the pager's own
     * item index.
     */
    private int currentPosition = 0;
    private Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private Runnable autoScrollRunnable;
    private long scrollInterval = 5000; // 自动滚动间隔时间（毫秒）
    /**
     * Filled in place by the request callback and handed to each new adapter, so selection changes
     * made here are seen by the pages.
     */
    private List<XCardInfoTabInfo.DataBean.CardListData> infoList = new ArrayList<>();
    private boolean isHalf;

    public XCardIndustrialParkView(Context context) {
        this(context, null);
    }

    public XCardIndustrialParkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardIndustrialParkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The fields are assigned before init because initView shows menuName in the title and
     * loadData reads menuCode.
     */
    public XCardIndustrialParkView(Context context, String menuCode, String menuName, String h5_path) {
        super(context);
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5_path;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Attaching to this view makes the layout's root merge into the card rather than sit as a
        // separate child.
        View rootView = LayoutInflater.from(context).inflate(R.layout.x_card_industrial_park_view, this, true);
        initView(rootView);
        loadData();
    }

    private void initView(View rootView) {
        empty_tv = rootView.findViewById(R.id.empty_tv);
        content_vp = rootView.findViewById(R.id.content_vp);
        sub_title_tv = rootView.findViewById(R.id.sub_title_tv);
        indicator_container = rootView.findViewById(R.id.indicator_container);
        organ_name_tv = rootView.findViewById(R.id.organ_name_tv);
        inside_space_view = rootView.findViewById(R.id.inside_space_view);
        outside_space_view = rootView.findViewById(R.id.outside_space_view);
        show_more_view = rootView.findViewById(R.id.show_more_view);
        fold_icon_iv = rootView.findViewById(R.id.fold_icon_iv);
        TextView card_name_tv = rootView.findViewById(R.id.card_name_tv);
        card_name_tv.setText(menuName);
        XCardIndustrialParkDetailView x_card_detail_view = rootView.findViewById(R.id.x_card_detail_view);
        x_card_detail_view.setOnChildClickListener(new XCardIndustrialParkDetailView.OnChildClickListener() {
            @Override
            public void onItemClick(int position) {
                // Applies the chosen company across all cards and reports the follow, then clicks
                // show_more_view to fold the panel that is open while this list is visible.
                refreshView(position, true);
                show_more_view.performClick();
                XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-选择公司");
            }

            @Override
            public void onMoreClick() {
                toDetail();
            }
        });

        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click flips the state. Folding hides the panel and resumes scrolling only
                // for two or more cards; unfolding stops scrolling first so the page under the
                // panel cannot change.
                isFold = !isFold;
                if (isFold) {
                    x_card_detail_view.setVisibility(GONE);
                    fold_icon_iv.setImageResource(R.drawable.content_unfold_icon);
                    if (infoList.size() > 1) {
                        startAutoScroll();
                    }
                } else {
                    stopAutoScroll();
                    x_card_detail_view.setVisibility(VISIBLE);
                    // The panel receives the card at currentPosition at the moment of unfolding,
                    // so it always describes the page that was showing.
                    x_card_detail_view.setParams(menuName, getCurrentPageInfo());
                    fold_icon_iv.setImageResource(R.drawable.content_fold_icon);
                    XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-展开");
                }
            }
        });

        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // currentPosition advances modulo the real card count while the pager moves to the
                // next item, so with 3 cards it goes 2 → 0 as the pager goes 5 → 6. Reposting from
                // inside run keeps the loop going until stopAutoScroll removes it.
                if (adapter == null || adapter.getCount() <= 1) return;
                currentPosition = (currentPosition + 1) % adapter.getRealCount();
                content_vp.setCurrentItem(content_vp.getCurrentItem() + 1, true);
                autoScrollHandler.postDelayed(this, scrollInterval);
            }
        };
    }

    private void loadData() {
        // menuCode has the form "component&identity". With no "&", identity stays empty and only
        // the component is sent. A view inflated from a layout has no menuCode and loads nothing.
        if (menuCode == null) {
            return;
        }
        // For "A&B" the component is A and the identity is B; any further parts are ignored.
        String[] split = menuCode.split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String organId;
        // A general manager with the group flag equal to 1 queries by getOrganId; every other case
        // queries by the real organ id.
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            organId = userInfo.getOrganId();
        } else {
            organId = realOrganId;
        }
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getInfoCardData(split[0], organId, identity)
                .enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> tResult) {
                if (tResult == null || tResult.getData() == null) return;
                // Clearing first means a repeated response replaces the cards rather than
                // appending to them.
                infoList.clear();
                infoList.addAll(tResult.getData().getData().getCardData());
                // Spacing is set before the branch so it also reflects an empty result.
                handleSpaceView();
                if (!infoList.isEmpty()) {
                    content_vp.setVisibility(VISIBLE);
                    empty_tv.setVisibility(GONE);
                    // Starts with the first company of the current card selected and sends no
                    // follow request.
                    refreshView(0, false);
                } else {
                    content_vp.setVisibility(GONE);
                    empty_tv.setVisibility(VISIBLE);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failed request shows the empty text but leaves infoList and any earlier pages
                // as they were.
                content_vp.setVisibility(GONE);
                empty_tv.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Returns true when any non-null entry shares item's organ name; TextUtils.equals treats two
     * null names as equal. The scan does not stop at the first match.
     */
    private static boolean isHasSameOrgan(List<XCardInfoTabInfo.DataBean.CardListData.ListBean> list, XCardInfoTabInfo.DataBean.CardListData.ListBean item) {
        boolean hasSameOrgan = false;
        if (!list.isEmpty()) {
            XCardInfoTabInfo.DataBean.CardListData.ListBean listBean;
            for (int i = 0; i < list.size(); i++) {
                listBean = list.get(i);
                if (listBean != null && TextUtils.equals(listBean.getOrganName(), item.getOrganName())) {
                    hasSameOrgan = true;
                }
            }
        }
        return hasSameOrgan;
    }

    /**
     * Opens the next page for the current card. If several entries are selected the last one wins;
     * if none is selected the organ id and name stay empty strings.
     */
    public void toDetail() {
        XCardInfoTabInfo.DataBean.CardListData cardData = getCurrentPageInfo();
        String needOrganId = "";
        String needOrganName = "";
        for (int i = 0; i < cardData.getList().size(); i++) {
            XCardInfoTabInfo.DataBean.CardListData.ListBean item = cardData.getList().get(i);
            if (item.isSelected()) {
                needOrganId = item.getOrganId();
                needOrganName = item.getOrganName();
            }
        }
        String type = cardData.getType();
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String currentOrganId;
        // The group-level identity navigates with getOrganId as the current organ; all others use
        // the real organ id, which is also passed on separately as the user's organ.
        if (identity.equals("GROUP_LEVEL")) {
            currentOrganId = userInfo.getOrganId();
        } else {
            currentOrganId = realOrganId;
        }
        String userOrganId = userInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, needOrganId, needOrganName, currentOrganId, userOrganId, type, false, "");
    }

    /**
     * Rebuilds the whole pager for the current data. childPosition must be a valid index into the
     * current card's list whenever that list is not empty. With isNeedRequest, a follow is
     * reported for each selected company of the current card.
     */
    public void refreshView(int childPosition, boolean isNeedRequest) {
        // Scrolling is stopped first so the runnable cannot move the pager while the adapter is
        // being replaced.
        stopAutoScroll();
        indicator_container.removeAllViews();
        handleInfoListSelect(childPosition);
        updateCardTitle();
        if (isNeedRequest) {
            List<XCardInfoTabInfo.DataBean.CardListData.ListBean> list = getCurrentPageInfo().getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    XCardHelper.INSTANCE().with(mContext).toFollowCard(component, list.get(i).getOrganId());
                }
            }
        }
        adapter = new XCardIndustrialParkPagerAdapter(
                mContext,
                infoList, new XCardIndustrialParkPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e(TAG, "adapter onItemClick: " + position);
                toDetail();
                XCardInfoTabInfo.DataBean.CardListData cardData = getCurrentPageInfo();
                XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-" + cardData.getTypeName() + "-点击");
            }
        });
        content_vp.setAdapter(adapter);
        // The old listener is removed so repeated refreshes do not stack listeners that would each
        // update the title and dots.
        if (pageChangeListener != null) {
            content_vp.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the pager item back to a card, e.g. item 7 with 3 cards gives card 1.
                currentPosition = position % adapter.getRealCount();
                updateCardTitle();
                updateIndicators();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        content_vp.addOnPageChangeListener(pageChangeListener);
        // Swaps ViewPager's private scroller for a fixed-speed one through reflection; if the
        // field is missing or cannot be set, the error is logged and the default scroller stays.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new AccelerateDecelerateInterpolator());
            mScroller.set(content_vp, scroller);
        } catch (Exception e) {
            Log.e(TAG, "园区运营卡片组件-设置滚动速率: ", e);
        }
        // Indicators and auto-scroll are set up only for two or more cards; a single card gets
        // neither.
        if (infoList.size() > 1) {
            setupIndicators(infoList.size());
            if (isFold) startAutoScroll();
        }

    }

    /**
     * 为同一类型的的多公司，使得选中公司名称与上一类型选中保持一致，若不存在则选中第一个
     *
     * @param childPosition 当前页中被选中公司的位置
     */
    private void handleInfoListSelect(int childPosition) {
        // The reference company is taken from the card at currentPosition. Every card that
        // contains a company with the same name selects it; the others fall back to their first
        // entry. With A = [X, Y], childPosition 1 and B = [Y, Z], C = [Z], card B selects Y and
        // card C selects Z.
        XCardInfoTabInfo.DataBean.CardListData cardData = infoList.get(currentPosition);
        XCardInfoTabInfo.DataBean.CardListData.ListBean listBean = cardData.getList().isEmpty() ? null : cardData.getList().get(childPosition);
        for (int i = 0; i < infoList.size(); i++) {
            XCardInfoTabInfo.DataBean.CardListData item = infoList.get(i);
            List<XCardInfoTabInfo.DataBean.CardListData.ListBean> list = item.getList();
            if (!list.isEmpty()) {
                if (listBean != null && isHasSameOrgan(list, listBean)) {
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setSelected(TextUtils.equals(list.get(j).getOrganName(), listBean.getOrganName()));
                    }
                } else {
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setSelected(j == 0);
                    }
                }
            }
        }
    }

    /**
     * 更新卡片标题信息
     */
    private void updateCardTitle() {
        XCardInfoTabInfo.DataBean.CardListData cardData = getCurrentPageInfo();
        sub_title_tv.setText(cardData.getTypeName());
        List<XCardInfoTabInfo.DataBean.CardListData.ListBean> list = cardData.getList();
        for (int i = 0; i < list.size(); i++) {
            // If no entry is selected, the organ name text keeps whatever it showed before.
            if (list.get(i).isSelected()) {
                String organName = list.get(i).getOrganName();
                if (TextUtils.isEmpty(organName)) {
                    organ_name_tv.setVisibility(INVISIBLE);
                } else {
                    organ_name_tv.setVisibility(VISIBLE);
                    organ_name_tv.setText(organName);
                }
            }
        }
    }

    /**
     * 高度计算--特殊处理内高外低
     */
    private void handleSpaceView() {
        // When the expand row is shown, the outer gap shrinks to 4dp; otherwise it is 10dp.
        ViewGroup.LayoutParams outsideParams = outside_space_view.getLayoutParams();
        if (isHasMore()) {
            inside_space_view.setVisibility(VISIBLE);
            show_more_view.setVisibility(VISIBLE);
            outsideParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        } else {
            // With isHalf the views keep their space as INVISIBLE; otherwise they collapse as
            // GONE.
            inside_space_view.setVisibility(isHalf ? INVISIBLE : GONE);
            show_more_view.setVisibility(isHalf ? INVISIBLE : GONE);
            outsideParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        }
        outside_space_view.setLayoutParams(outsideParams);
    }

    /**
     * 根据是否有更多手风琴数据添加底部展开view
     */
    private boolean isHasMore() {
        // The expand row exists only for the vice-president identity and only when there is at
        // least one card.
        return (!infoList.isEmpty() && TextUtils.equals(identity, "VICEPRESIDENT"));
    }

    private void setupIndicators(int count) {
        indicator_container.removeAllViews();
        if (count <= 1) return;
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 1.5dp on each side leaves 3dp between neighbouring dots.
            params.setMargins(DesignUtil.dp2px(mContext, 1.5f), 0, DesignUtil.dp2px(mContext, 1.5f), 0);
            dot.setLayoutParams(params);
            dot.setImageResource(i == 0
                    ? R.drawable.x_card_pager_indicator_dot_selected
                    : R.drawable.x_card_pager_indicator_dot_normal);
            indicator_container.addView(dot);
        }
        // Resets the pager to the remembered card after setAdapter, then lets updateIndicators
        // move the selected dot from index 0 to currentPosition.
        content_vp.setCurrentItem(currentPosition);
        updateIndicators();
    }

    private void updateIndicators() {
        if (adapter == null || adapter.getRealCount() <= 1) return;
        for (int i = 0; i < indicator_container.getChildCount(); i++) {
            ImageView dot = (ImageView) indicator_container.getChildAt(i);
            dot.setImageResource(i == currentPosition
                    ? R.drawable.x_card_pager_indicator_dot_selected
                    : R.drawable.x_card_pager_indicator_dot_normal);
        }
    }

    public void startAutoScroll() {
        // Any pending post is removed before a new one is queued, so repeated calls leave at most
        // one runnable waiting.
        if (adapter == null || adapter.getRealCount() <= 1) return;
        stopAutoScroll();
        if (isFold) {
            autoScrollHandler.postDelayed(autoScrollRunnable, scrollInterval);
        }
    }

    public void stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes scrolling after re-attach; startAutoScroll itself skips the case of no adapter,
        // one card or an open panel.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public XCardInfoTabInfo.DataBean.CardListData getCurrentPageInfo() {
        // infoList must hold at least currentPosition + 1 cards; with no data this get throws.
        return infoList.get(currentPosition);
    }


}
