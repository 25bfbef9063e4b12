/*
 * Fetches a list of operation report pages for the identity taken from menuCode and shows them in
 * a pager with dot indicators, a timed auto-advance and a selected organisation per page. Only the
 * constructor that takes menuCode starts a request; the layout-only constructors leave menuCode
 * null, so loadData returns at once. A successful response fills infoList and calls refreshView,
 * which rebuilds the adapter, page listener, indicators and auto-scroll over that same list.
 * currentPosition indexes infoList and is read by getCurrentPageInfo, the titles and the
 * indicators. Expanding the show-more toggle stops auto-scroll and opens the detail view, and
 * picking an item there reselects and then folds again.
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
import com.sytavel.homev2.bean.PreviewOperaReq;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.XCardOperDetailView;
import com.solmedex.ovucomponents.adapter.XCardParkDevPagerAdapter;
import com.solmedex.ovucomponents.bean.XCardOperaInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.DesignUtil;
import com.solmedex.ovucomponents.util.FixedSpeedScroller;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.solmedex.ovucomponents.view.XCustomViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class XCardParkDevView extends LinearLayout {
    /**
     * Shared by every instance and used only as the log tag.
     */
    private static String TAG = "jdoe";
    private Context mContext;
    private TextView empty_tv;
    private XCustomViewPager content_vp;
    private ImageView fold_icon_iv;
    private TextView sub_title_tv;
    private LinearLayout indicator_container;
    private TextView organ_name_tv;
    private View inside_space_view, outside_space_view, show_more_view;
    private XCardOperDetailView x_card_oper_detail_view;
    // 当前显示的页码
    private int currentPosition = 0;
    private String identity = "", menuCode, menuName, h5Path, component;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean isHalf;
    /**
     * True means the detail list is hidden; auto-scroll runs only while this is true.
     */
    private boolean isFold = true;
    private XCardParkDevPagerAdapter adapter;
    // 自动播放Handler
    private Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    // 自动播放间隔时间（毫秒）
    private long scrollInterval = 5000;
    // 播放运营报告完整列表数据
    private List<XCardOperaInfo> infoList = new ArrayList<>();

    // 自动播放运行器
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                // 切换到下一页
                currentPosition = (currentPosition + 1) % adapter.getRealCount();
                content_vp.setCurrentItem(content_vp.getCurrentItem() + 1, true);
                // 继续执行自动播放
                autoScrollHandler.postDelayed(this, scrollInterval);
            }
        }
    };

    public XCardParkDevView(Context context) {
        this(context, null);
    }

    public XCardParkDevView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardParkDevView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        // The fields are set before init because initView reads menuName for the card title and
        // loadData reads menuCode.
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    public XCardParkDevView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_park_dev_view, this, true);
        initView(view);
        loadData();
    }

    private void initView(View view) {
        empty_tv = view.findViewById(R.id.empty_tv);
        content_vp = view.findViewById(R.id.content_vp);
        sub_title_tv = view.findViewById(R.id.sub_title_tv);
        indicator_container = view.findViewById(R.id.indicator_container);
        organ_name_tv = view.findViewById(R.id.organ_name_tv);
        inside_space_view = view.findViewById(R.id.inside_space_view);
        outside_space_view = view.findViewById(R.id.outside_space_view);
        show_more_view = view.findViewById(R.id.show_more_view);
        TextView card_name_tv = view.findViewById(R.id.card_name_tv);
        x_card_oper_detail_view = view.findViewById(R.id.x_card_oper_detail_view);
        card_name_tv.setText(menuName);
        fold_icon_iv = view.findViewById(R.id.fold_icon_iv);
        x_card_oper_detail_view.setOnChildClickListener(new XCardOperDetailView.OnChildClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passing true also follows the selected organisation in the current page (see
                // refreshView).
                refreshView(position, true);
                // 再次收起
                show_more_view.performClick();
            }

            @Override
            public void onMoreClick() {
                toDetail();
            }
        });
        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state first; the branches below act on the new value.
                isFold = !isFold;
                if (isFold) {
                    x_card_oper_detail_view.setVisibility(GONE);
                    fold_icon_iv.setImageResource(R.drawable.content_unfold_icon);
                    // Auto-scroll resumes only when there is more than one page to move through.
                    if (infoList.size() > 1) {
                        startAutoScroll();
                    }
                } else {
                    stopAutoScroll();
                    x_card_oper_detail_view.setVisibility(VISIBLE);
                    // The detail view is refilled from the current page each time it opens, so it
                    // reflects any page change made while it was closed.
                    x_card_oper_detail_view.setParams(getCurrentPageInfo());
                    fold_icon_iv.setImageResource(R.drawable.content_fold_icon);
                }
            }
        });
    }

    private void loadData() {
        // The layout-only constructors never set menuCode, so those instances load nothing.
        if (menuCode == null) {
            return;
        }
        // The part before the first '&' is the component and the part after it is the identity,
        // e.g. "abc&VICEPRESIDENT" gives component "abc" and identity "VICEPRESIDENT"; with no '&'
        // the identity stays empty.
        String[] components = menuCode.split("&");
        component = components[0];
        identity = "";
        if (components.length > 1) {
            identity = components[1];
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String organId = realOrganId;
        // Only a GENERALMANAGER in the group flagged 1 queries with the user's organ id; everyone
        // else uses the real organ id.
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            organId = userInfo.getOrganId();
        }
        PreviewOperaReq previewOperaReq = new PreviewOperaReq(identity, organId);
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getOperaOverviewReport(previewOperaReq).enqueue(new MyCallback<Result<List<XCardOperaInfo>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<XCardOperaInfo>> resp) {
                // A null response or null data leaves the current list and views as they were, and
                // onFail does nothing either.
                if (resp != null && resp.getData() != null) {
                    infoList.clear();
                    infoList.addAll(resp.getData());
                    // Runs before the empty check, so the spacing and show-more toggle follow the
                    // new list even when it is empty.
                    handleSpaceView();
                    if (infoList.isEmpty()) {
                        content_vp.setVisibility(GONE);
                        empty_tv.setVisibility(VISIBLE);
                    } else {
                        content_vp.setVisibility(VISIBLE);
                        empty_tv.setVisibility(GONE);
                        // This selects entry 0 of the current page's list when that list has
                        // entries.
                        refreshView(0, false);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });
    }

    /**
     * Matches by organ name only; TextUtils.equals treats two null names as equal and null entries
     * in the list are skipped. The loop does not stop at the first match, but the result is the
     * same.
     */
    private static boolean isHasSameOrgan(List<XCardOperaInfo.ListData> containerList, XCardOperaInfo.ListData sourceData) {
        boolean res = false;
        if (!containerList.isEmpty()) {
            for (int i = 0; i < containerList.size(); i++) {
                XCardOperaInfo.ListData container = containerList.get(i);
                if (container != null && TextUtils.equals(container.getOrganName(), sourceData.getOrganName())) {
                    res = true;
                }
            }
        }
        return res;
    }

    /**
     * Call only with a non-empty infoList and a position inside the current page's list. Every
     * call creates a new adapter and listener, so the pager restarts from its adapter's initial
     * item.
     */
    public void refreshView(int position, boolean isButtonClick) {
        // 停止自动播放
        stopAutoScroll();
        // Clears the old dots now; they are rebuilt below only when there is more than one page.
        indicator_container.removeAllViews();
        handleInfoListSelect(position);
        updateCardTitle();
        if (isButtonClick) {
            // handleInfoListSelect has just marked the entries, so every entry selected on this
            // page is passed to toFollowCard.
            List<XCardOperaInfo.ListData> operaList = getCurrentPageInfo().getList();
            for (int i = 0; i < operaList.size(); i++) {
                if (operaList.get(i).isSelected()) {
                    XCardHelper.INSTANCE().with(mContext).toFollowCard(component, operaList.get(i).getOrganId());
                }
            }
        }
        // 设置适配器
        adapter = new XCardParkDevPagerAdapter(mContext, infoList, isHalf, new XCardParkDevPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                toDetail();
            }
        });
        content_vp.setAdapter(adapter);
        // 监听页面变化
        if (pageChangeListener != null) {
            // Drops the previous listener so page changes are not handled once per past refresh.
            content_vp.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the raw pager item back into infoList, e.g. with 3 real pages, item 7
                // becomes 1.
                currentPosition = position % adapter.getRealCount(); // 转换为原始位置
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
        // 反射方式设置滚动速率
        try {
            // ViewPager has no public setter for its scroller, so the private field is replaced
            // through reflection.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    getContext(),
                    new AccelerateDecelerateInterpolator() // 设置插值器，如加速-减速插值器
            );
            mScroller.set(content_vp, scroller);
        } catch (Exception e) {
            Log.e(TAG, "园区运营卡片组件-设置滚动速率: ", e);
        }
        // 设置指示器
        if (infoList.size() > 1) {
            setupIndicators(infoList.size());
            // With the detail list open, auto-scroll stays off until the toggle folds it again.
            if (isFold) {
                startAutoScroll();
            }
        }
    }

    /**
     * Opens the detail page for the current page and its selected organisation. If several entries
     * are selected, the last one wins; if none is, empty organ id and name are sent.
     */
    public void toDetail() {
        XCardOperaInfo operaInfo = getCurrentPageInfo();
        String organId = "";
        String organName = "";
        List<XCardOperaInfo.ListData> operaList = operaInfo.getList();
        for (int i = 0; i < operaList.size(); i++) {
            XCardOperaInfo.ListData listData = operaList.get(i);
            if (listData.isSelected()) {
                organId = listData.getOrganId();
                organName = listData.getOrganName();
            }
        }
        String type = operaInfo.getType();
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String pageOrganId = realOrganId;
        // Only GROUP_LEVEL uses the user's organ id for the page; other identities use the real
        // organ id.
        if (identity.equals("GROUP_LEVEL")) {
            pageOrganId = userInfo.getOrganId();
        }
        String appOrganId = userInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, organId, organName, pageOrganId, appOrganId, type);
    }

    /**
     * 处理list数据选中
     */
    private void handleInfoListSelect(int position) {
        // 需要唯一的参照数据
        if (infoList.get(currentPosition).getList().isEmpty()) {
            return;
        }
        // Selection is spread across all pages by organ name. For example, picking B from [A, B]
        // selects B on a page [C, B] and selects C, the first entry, on a page [C, D].
        XCardOperaInfo.ListData compareData = infoList.get(currentPosition).getList().get(position);
        for (int i = 0; i < infoList.size(); i++) {
            List<XCardOperaInfo.ListData> listDataList = infoList.get(i).getList();
            // Empty pages keep nothing selected and are skipped.
            if (listDataList.isEmpty()) {
                continue;
            }
            boolean isHasSameOrgan = isHasSameOrgan(listDataList, compareData);
            if (isHasSameOrgan) {
                // 有相同的操作主体，则全部更新
                for (int j = 0; j < listDataList.size(); j++) {
                    listDataList.get(j).setSelected(TextUtils.equals(listDataList.get(j).getOrganName(), compareData.getOrganName()));
                }
            } else {
                // 无相同的操作主体，则选中第一条数据
                for (int j = 0; j < listDataList.size(); j++) {
                    listDataList.get(j).setSelected(j == 0);
                }
            }
        }
    }

    private void updateCardTitle() {
        // Wraps the page type in full-width parentheses.
        sub_title_tv.setText(String.format("（%s）", getCurrentPageInfo().getType()));
        // 设置组织名称
        List<XCardOperaInfo.ListData> operaList = getCurrentPageInfo().getList();
        // If no entry is selected, organ_name_tv keeps whatever text it had before.
        for (int i = 0; i < operaList.size(); i++) {
            XCardOperaInfo.ListData listData = operaList.get(i);
            if (listData.isSelected()) {
                organ_name_tv.setText(listData.getOrganName());
            }
        }
    }

    /**
     * 处理空白区域
     */
    private void handleSpaceView() {
        // The outside gap's height is changed on its existing layout params and reapplied below so
        // the change takes effect.
        ViewGroup.LayoutParams layoutParams = outside_space_view.getLayoutParams();
        // 副总裁展示查看更多
        boolean isHasMore = isHasMore();
        // Only the VICEPRESIDENT identity with a non-empty list shows the toggle, with a 4dp gap.
        // Otherwise the toggle is hidden with a 10dp gap; it stays INVISIBLE, keeping its space,
        // when isHalf is true, and is GONE otherwise.
        if (isHasMore) {
            inside_space_view.setVisibility(VISIBLE);
            show_more_view.setVisibility(VISIBLE);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            layoutParams.height = height;
        } else {
            inside_space_view.setVisibility(isHalf ? INVISIBLE : GONE);
            show_more_view.setVisibility(isHalf ? INVISIBLE : GONE);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            layoutParams.height = height;
        }
        outside_space_view.setLayoutParams(layoutParams);
    }

    private boolean isHasMore() {
        return !infoList.isEmpty() && TextUtils.equals(identity, "VICEPRESIDENT");
    }

    /**
     * 设置指示器
     */
    private void setupIndicators(int count) {
        // 清空指示器容器
        indicator_container.removeAllViews();
        // 只有一页时不需要指示器
        if (count <= 1) {
            return;
        }
        // Draws one dot per page with the first one marked; updateIndicators then moves the mark
        // to currentPosition.
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(getContext());
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(DesignUtil.dp2px(mContext, 1.5F), 0, DesignUtil.dp2px(mContext, 1.5F), 0);
            indicator.setLayoutParams(params);
            // 设置指示点样式
            indicator.setImageResource(i == 0 ? R.drawable.x_card_pager_indicator_dot_selected :
                    R.drawable.x_card_pager_indicator_dot_normal);
            indicator_container.addView(indicator);
        }
        // 设置ViewPager到当前位置
        content_vp.setCurrentItem(currentPosition);
        updateIndicators();
    }

    /**
     * 更新指示器显示
     */
    private void updateIndicators() {
        // Leaves the dots unchanged when there is no adapter or only one real page.
        if (adapter == null || adapter.getRealCount() <= 1) {
            return;
        }
        // Dot i is marked when it equals currentPosition, so the dots must line up one-to-one with
        // infoList.
        for (int i = 0; i < indicator_container.getChildCount(); i++) {
            ImageView indicator = (ImageView) indicator_container.getChildAt(i);
            // 设置指示点样式
            indicator.setImageResource(i == currentPosition ? R.drawable.x_card_pager_indicator_dot_selected :
                    R.drawable.x_card_pager_indicator_dot_normal);
        }
    }

    /**
     * 启动自动播放
     */
    public void startAutoScroll() {
        if (adapter == null || adapter.getRealCount() <= 1) {
            return;
        }
        // Removing any queued run first keeps at most one runnable pending, so calling this twice
        // does not double the speed.
        stopAutoScroll(); // 先停止已有的播放，避免重复
        if (!isFold) {
            return;
        }
        // The first advance happens after a full scrollInterval, 5000 ms by default, not at once.
        autoScrollHandler.postDelayed(autoScrollRunnable, scrollInterval);
    }

    /**
     * 停止自动播放
     */
    public void stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }


    /**
     * Sets the fold state from outside without going through the toggle. The toggle is shown only
     * for more than one page while folded; otherwise it is INVISIBLE and keeps its space.
     */
    public void setHalfFold(boolean isFold) {
        this.isFold = isFold;
        show_more_view.setVisibility((infoList.size() > 1 && isFold) ? VISIBLE : INVISIBLE);
        inside_space_view.setVisibility(isFold ? VISIBLE : GONE);
        if (isFold) {
            // 启动自动播放
            if (infoList != null && infoList.size() > 1) {
                startAutoScroll();
            }
        } else {
            // 半收起状态关闭轮播
            stopAutoScroll();
        }
    }

    /**
     * Reading from an empty infoList throws IndexOutOfBoundsException, so callers must run only
     * after a non-empty load.
     */
    public XCardOperaInfo getCurrentPageInfo() {
        return infoList.get(currentPosition);
    }
}
