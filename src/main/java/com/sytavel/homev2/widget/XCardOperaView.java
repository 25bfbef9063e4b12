/*
 * A LinearLayout card that requests an operations overview list from the server and pages through
 * it in a ViewPager with dot indicators, advancing on its own every five seconds while folded. The
 * constructor chooses a half or full layout, then loadData splits menuCode, sends the request and,
 * on success, fills infoList and calls refreshView. refreshView rebuilds the organ selection,
 * titles, adapter, page listener and indicators from infoList, currentPosition and isFold, the
 * state every other method shares. In the full layout, the show-more control toggles a detail view
 * where picking an organ selects it on every page that lists an organ of the same name.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.bean.PreviewOperaReq;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.XCardOperDetailView;
import com.solmedex.ovucomponents.adapter.XCardOperaPagerAdapter;
import com.solmedex.ovucomponents.bean.XCardOperaInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.DesignUtil;
import com.solmedex.ovucomponents.util.FixedSpeedScroller;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.solmedex.ovucomponents.view.XCustomViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class XCardOperaView extends LinearLayout {
    private static String TAG = "xcard";

    private Context mContext;
    private TextView card_name_tv; //卡片标题
    private TextView sub_title_tv; //二级标题
    private XCustomViewPager content_vp; //内容ViewPager
    private XCardOperaPagerAdapter adapter;
    private LinearLayout indicator_container; //指示器容器
    private TextView organ_name_tv; //组织名称
    private TextView empty_tv; //空态
    private View inside_space_view;
    private View outside_space_view;
    private View show_more_view;
    private ImageView fold_icon_iv;

    private OnFoldClickListener listener;
    private boolean isFold = true;
    private int currentPosition = 0;
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;
    /**
     * Delay in milliseconds between automatic page moves, used both for the first post and for
     * each repost.
     */
    private long scrollInterval = 5000;
    private List<XCardOperaInfo> infoList = new ArrayList<>();
    /**
     * Chooses which layout is inflated and is passed on to the adapter; from XML it defaults to
     * true when the attribute is absent.
     */
    private boolean isHalf; //半折叠卡片
    private String identity = "";
    private String component;
    private String menuName, h5Path;

    private String menuCode;  //组件&身份
    private ViewPager.OnPageChangeListener pageChangeListener;

    public XCardOperaView(Context context) {
        this(context, null);
    }

    public XCardOperaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardOperaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XCardStyleable);
            // Reads the styleable's attribute at index 1; the value must be known before init
            // runs, because init picks the layout from it.
            isHalf = a.getBoolean(1, true);
            a.recycle();
        }

        // The handler is bound to the main looper, so the auto-scroll runnable always touches
        // views on the UI thread.
        autoScrollHandler = new Handler(Looper.getMainLooper());
        init(context);
    }

    /**
     * Only this constructor supplies menuCode, menuName and h5Path, which loadData, the card title
     * and toDetail depend on.
     */
    public XCardOperaView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        autoScrollHandler = new Handler(Looper.getMainLooper());
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view;
        if (isHalf) {
            view = LayoutInflater.from(context).inflate(com.sytavel.R.layout.x_card_opera_view_half, this, true);
            initOperaHalfView(view);
        } else {
            view = LayoutInflater.from(context).inflate(com.sytavel.R.layout.x_card_opera_view, this, true);
            initOperaView(view);
        }

        // Built before loadData, because a successful load calls refreshView, which may start
        // auto-scroll with this runnable.
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (adapter != null && adapter.getCount() > 1) {
                    // Advances the real index with wrap-around; with 3 real pages, 2 becomes 0,
                    // while the pager itself moves one item forward instead of jumping back.
                    currentPosition = (currentPosition + 1) % adapter.getRealCount();
                    content_vp.setCurrentItem(content_vp.getCurrentItem() + 1, true);
                    // Reposts itself, so scrolling continues until stopAutoScroll removes the
                    // pending callback.
                    autoScrollHandler.postDelayed(this, scrollInterval);
                }
            }
        };

        card_name_tv = view.findViewById(com.sytavel.R.id.card_name_tv);
        card_name_tv.setText(menuName);

        loadData();
    }

    private void initOperaHalfView(View view) {
        empty_tv = view.findViewById(com.sytavel.R.id.empty_tv);
        content_vp = view.findViewById(com.sytavel.R.id.content_vp);
        sub_title_tv = view.findViewById(com.sytavel.R.id.sub_title_tv);
        indicator_container = view.findViewById(com.sytavel.R.id.indicator_container);
        organ_name_tv = view.findViewById(com.sytavel.R.id.organ_name_tv);
        inside_space_view = view.findViewById(com.sytavel.R.id.inside_space_view);
        outside_space_view = view.findViewById(com.sytavel.R.id.outside_space_view);
        show_more_view = view.findViewById(com.sytavel.R.id.show_more_view);
        // In the half layout this only reports false to the listener; isFold changes here only
        // through setHalfFold.
        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(false);
                }
            }
        });
    }

    private void initOperaView(View view) {
        empty_tv = view.findViewById(com.sytavel.R.id.empty_tv);
        content_vp = view.findViewById(com.sytavel.R.id.content_vp);
        sub_title_tv = view.findViewById(com.sytavel.R.id.sub_title_tv);
        indicator_container = view.findViewById(com.sytavel.R.id.indicator_container);
        organ_name_tv = view.findViewById(com.sytavel.R.id.organ_name_tv);
        inside_space_view = view.findViewById(com.sytavel.R.id.inside_space_view);
        outside_space_view = view.findViewById(com.sytavel.R.id.outside_space_view);
        show_more_view = view.findViewById(com.sytavel.R.id.show_more_view);
        fold_icon_iv = view.findViewById(com.sytavel.R.id.fold_icon_iv);

        XCardOperDetailView x_card_oper_detail_view = view.findViewById(com.sytavel.R.id.x_card_oper_detail_view);
        x_card_oper_detail_view.setOnChildClickListener(new XCardOperDetailView.OnChildClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reselects the chosen organ and jumps to its card, then clicks show-more so the
                // open detail view folds again and auto-scroll resumes.
                refreshView(position, true);
                show_more_view.performClick();
                XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-选择公司"); //埋点
            }

            @Override
            public void onMoreClick() {
                toDetail();
            }
        });
        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips between showing the detail view (scrolling stopped) and hiding
                // it (scrolling restarted when there are several pages).
                isFold = !isFold; //折叠状态取反
                if (isFold) {
                    x_card_oper_detail_view.setVisibility(GONE);
                    fold_icon_iv.setImageResource(com.sytavel.R.drawable.content_unfold_icon);
                    if (infoList.size() > 1) {
                        startAutoScroll();
                    }
                } else {
                    stopAutoScroll();
                    x_card_oper_detail_view.setVisibility(VISIBLE);
                    // The detail view is filled from the page currently shown, so it must be
                    // refreshed each time it opens.
                    x_card_oper_detail_view.setParams(getCurrentPageInfo());
                    fold_icon_iv.setImageResource(com.sytavel.R.drawable.content_fold_icon);
                    XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-展开"); //埋点
                }
            }
        });
    }

    private void loadData() {
        // menuCode is split as "component&identity". For example "abc&GENERALMANAGER" gives
        // component "abc" and identity "GENERALMANAGER"; without "&" the identity stays empty.
        // A view inflated from XML has no menuCode and loads nothing.
        if (menuCode == null) {
            return;
        }
        String[] comp = menuCode.split("&");
        component = comp[0];
        identity = "";
        if (comp.length > 1)
            identity = comp[1];

        // The request uses the user's real organ id, except that a GENERALMANAGER identity whose
        // group flag equals 1 uses getOrganId instead.
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();

        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            organId = userInfo.getOrganId();
        }

        PreviewOperaReq request = new PreviewOperaReq(identity, organId);

        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getOperaOverviewReport(request)
                .enqueue(new MyCallback<Result<List<XCardOperaInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<XCardOperaInfo>> result) {
                        // A missing result or missing data leaves the previous list and views
                        // untouched.
                        if (result == null || result.getData() == null)
                            return;
                        infoList.clear();
                        infoList.addAll(result.getData());
                        // Runs before refreshView because the spacing depends on whether infoList
                        // is now empty.
                        handleSpaceView(); //处理间距视图
                        if (!infoList.isEmpty()) {
                            content_vp.setVisibility(VISIBLE);
                            empty_tv.setVisibility(GONE);
                            // Selects the first organ on the page at currentPosition without
                            // jumping to another card.
                            refreshView(0, false);
                        } else {
                            content_vp.setVisibility(GONE);
                            empty_tv.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }

    /**
     * @param list：当前页的组织展示数据
     * @param data：选中的组织数据
     * @return 当前页是否包含同名组织
     */
    private static boolean isHasSameOrgan(List<XCardOperaInfo.ListData> list, XCardOperaInfo.ListData data) {
        // True when any non-null entry shares the organ name of data; an empty list gives false.
        boolean flag = false;
        if (!list.isEmpty()) {
            for (int j = 0; j < list.size(); j++) {
                XCardOperaInfo.ListData listData = list.get(j);
                if (listData != null && TextUtils.equals(listData.getOrganName(), data.getOrganName())) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * @param position：要选中的组织在当前页签的列表中的位置
     */
    public void refreshView(int position, boolean isJumpTarget) {
        // Stopped first so the runnable cannot move the pager while the adapter and listener are
        // being replaced.
        stopAutoScroll(); //停止自动滚动

        // Dots are rebuilt below only when there are at least two pages, so a single page ends
        // with none.
        indicator_container.removeAllViews();

        //在组件内部处理同个组织联动的选中状态
        handleInfoListSelect(position);

        //刷新下方标题视图
        updateCardTitle();

        //切换公司时，跳转当前组织卡片
        if (isJumpTarget) {
            // Calls toFollowCard with the component for each entry selected on the current page
            // after the selection has been propagated.
            List<XCardOperaInfo.ListData> list = getCurrentPageInfo().getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    XCardHelper.INSTANCE().with(mContext).toFollowCard(component, list.get(i).getOrganId());
                }
            }
        }

        //设置新的Adapter
        adapter = new XCardOperaPagerAdapter(mContext, infoList, isHalf, new XCardOperaPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                toDetail();
                XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-" + organ_name_tv.getText() + "-点击");
            }
        });
        content_vp.setAdapter(adapter);

        // The previous listener is removed before a new one is added, so repeated refreshes do not
        // stack listeners.
        content_vp.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //换算为真实数据中的位置
                currentPosition = position % adapter.getRealCount();
                updateCardTitle();
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        content_vp.addOnPageChangeListener(pageChangeListener);

        //设置滚动速度
        try {
            // Replaces ViewPager's private mScroller by reflection so page changes use
            // FixedSpeedScroller's timing; if this fails, the exception is printed and the pager
            // keeps its own scroller.
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // 初始化 Scroller
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new AccelerateDecelerateInterpolator());
            // 设置 Scroller
            mScroller.set(content_vp, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Indicators and auto-scroll need at least two pages, and scrolling starts only while the
        // card is folded.
        if (infoList.size() > 1) {
            setupIndicators(infoList.size());
            if (isFold) {
                startAutoScroll();
            }
        }
    }

    /**
     * 跳转二级页签运营详情
     */
    public void toDetail() {
        // The organ passed on is the last selected entry of the current page; with none selected
        // both id and name stay empty.
        XCardOperaInfo currentPageInfo = getCurrentPageInfo();
        String selectedOrganId = "";
        String selectedOrganName = "";
        for (int i = 0; i < currentPageInfo.getList().size(); i++) {
            XCardOperaInfo.ListData listData = currentPageInfo.getList().get(i);
            if (listData.isSelected()) {
                selectedOrganId = listData.getOrganId();
                selectedOrganName = listData.getOrganName();
            }
        }
        String type = currentPageInfo.getType();

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        // GROUP_LEVEL uses getOrganId, every other identity the real organ id; baseOrganCode is
        // always the real organ id.
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        }
        String baseOrganCode = userInfo.getRealOrganId();

        XCardHelper.INSTANCE().with(mContext).toNextPageFold(menuName, h5Path, component, identity,
                selectedOrganId, selectedOrganName, organId, baseOrganCode, type, true, "");
    }

    private void handleInfoListSelect(int selectedPosition) {
        // selectedPosition indexes the list of the page at currentPosition. If that page's list is
        // empty, nothing changes.
        if (infoList.get(currentPosition).getList().isEmpty()) return;
        // Example: pages A [X, Y], B [Y, Z], C [W]; selecting Y on A selects Y on A and B and,
        // since C has no Y, W as C's first entry.
        XCardOperaInfo.ListData selectData = infoList.get(currentPosition).getList().get(selectedPosition);
        //改变所有的数据选中状态
        for (int i = 0; i < infoList.size(); i++) {
            List<XCardOperaInfo.ListData> list = infoList.get(i).getList();
            if (!list.isEmpty()) {

                boolean isHasSameOrgan = isHasSameOrgan(list, selectData);

                if (isHasSameOrgan) {
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setSelected(TextUtils.equals(list.get(j).getOrganName(), selectData.getOrganName()));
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
     * 更新卡片标题文本
     */
    private void updateCardTitle() {
        // Shows the page type in full-width parentheses, e.g. type "T" becomes "（T）".
        sub_title_tv.setText(String.format("（%s）", getCurrentPageInfo().getType()));
        List<XCardOperaInfo.ListData> list = getCurrentPageInfo().getList();
        // The organ label takes the last selected entry; if none is selected, the previous text
        // stays.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                organ_name_tv.setText(list.get(i).getOrganName());
            }
        }
    }


    /**
     * 根据身份改变空白布局的显示情况
     */
    private void handleSpaceView() {
        ViewGroup.LayoutParams layoutParams = outside_space_view.getLayoutParams();
        // More content exists only for a VICEPRESIDENT identity with data; then the show-more
        // control appears and the outer spacer is 4dp.
        if (isHasMore()) {
            inside_space_view.setVisibility(VISIBLE);
            show_more_view.setVisibility(VISIBLE);
            // applyDimension converts dp to pixels; at density 2.0, 4dp becomes 8px and 10dp
            // becomes 20px.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        } else {
            // The half layout uses INVISIBLE so its space is kept, while the full layout collapses
            // these views with GONE.
            inside_space_view.setVisibility(isHalf ? INVISIBLE : GONE);
            show_more_view.setVisibility(isHalf ? INVISIBLE : GONE);
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        }
        outside_space_view.setLayoutParams(layoutParams);
    }

    private boolean isHasMore() {
        return !infoList.isEmpty() && TextUtils.equals(identity, "VICEPRESIDENT");
    }

    private void setupIndicators(int count) {
        indicator_container.removeAllViews();
        if (count <= 1) {
            return;
        }

        // One dot per real page with 1.5dp margins on each side; the first starts selected until
        // updateIndicators marks the current one.
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(DesignUtil.dp2px(mContext, 1.5f), 0, DesignUtil.dp2px(mContext, 1.5f), 0);
            dot.setLayoutParams(params);
            dot.setImageResource(i == 0 ? com.sytavel.R.drawable.x_card_pager_indicator_dot_selected : com.sytavel.R.drawable.x_card_pager_indicator_dot_normal);
            indicator_container.addView(dot);
        }

        // Moves the pager to pager item currentPosition so the shown page matches the dot that
        // updateIndicators marks.
        content_vp.setCurrentItem(currentPosition);
        updateIndicators();
    }

    private void updateIndicators() {
        if (adapter == null || adapter.getRealCount() <= 1) {
            return;
        }

        // Marks only the dot whose index equals currentPosition, e.g. with 4 dots and
        // currentPosition 2 the third dot is selected.
        for (int i = 0; i < indicator_container.getChildCount(); i++) {
            ImageView dot = (ImageView) indicator_container.getChildAt(i);
            dot.setImageResource(i == currentPosition ? com.sytavel.R.drawable.x_card_pager_indicator_dot_selected : com.sytavel.R.drawable.x_card_pager_indicator_dot_normal);
        }
    }

    public void startAutoScroll() {
        if (adapter == null || adapter.getRealCount() <= 1) {
            return;
        }
        // Removing the pending callback first keeps at most one runnable queued, so repeated
        // starts do not speed up scrolling.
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
        // Resumes scrolling when the view returns to a window, subject to the same page-count and
        // fold checks.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before detaching so the main-thread handler does not keep moving a view that is
        // off screen.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * 对外,设置折叠状态
     */
    public void setHalfFold(boolean isFold) {
        this.isFold = isFold;
        // Show-more is visible only when folded with more than one page; INVISIBLE keeps its space
        // in the layout.
        show_more_view.setVisibility(infoList.size() > 1 && isFold ? VISIBLE : INVISIBLE);
        inside_space_view.setVisibility(isFold ? VISIBLE : GONE);
        if (isFold) {
            if (infoList != null && infoList.size() > 1) {
                startAutoScroll();
            }
        } else {
            stopAutoScroll();
        }
    }

    /**
     * infoList must hold an entry at currentPosition, otherwise ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    public XCardOperaInfo getCurrentPageInfo() {
        return infoList.get(currentPosition);
    }

    public void setOnFoldClickListener(OnFoldClickListener l) {
        this.listener = l;
    }

    /**
     * The half layout's show-more click calls onClick with false.
     */
    public interface OnFoldClickListener {
        //点击回调
        void onClick(boolean doFold);
    }
}
