/*
 * Shows a home card that pages through a list of industrial ecosystem entries in a ViewPager, with
 * dot indicators and a timed auto-advance. init inflates the half or full layout, builds the
 * self-reposting auto-scroll runnable, wires the title click and calls loadData. loadData splits
 * menuCode, enqueues the card-data request and, on success, copies the list into infoList and
 * calls refreshView. refreshView rebuilds the adapter, page listener, scroller and indicators, and
 * starts auto-scroll only when there are at least two entries. The runnable, the page listener and
 * updateIndicators share currentPosition, and attaching or detaching the view starts or stops the
 * handler.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.adapter.XCardIndustrialEcosystemPagerAdapter;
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
 * 标题：产业生态首页卡片
 */
public class XCardIndustrialEcosystemView extends LinearLayout {

    public static final String TAG = "wangw";

    private TextView card_name_tv; //标题

    private Context mContext;
    private String component;//接口参数
    private String identity;//接口参数

    private String menuCode;//卡片标识
    private String menuName;//卡片名称
    private String h5Path;//二级页面h5跳转地址
    private boolean isHalf;//是否是半块卡片

    private TextView empty_tv;

    private XCustomViewPager content_vp;
    private LinearLayout indicator_container;

    private XCardIndustrialEcosystemPagerAdapter adapter;
    /**
     * Handed to each new adapter in refreshView. It is cleared and refilled on every successful
     * response.
     */
    private List<XCardInfoTabInfo.DataBean.IndustrialEcosystemData> infoList = new ArrayList<>();
    
    // 自动轮播相关
    private Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds between automatic page advances. It is used both for the first post
     * and for every re-post by the runnable.
     */
    private long scrollInterval = 5000;
    private Runnable autoScrollRunnable;
    /**
     * Index of the selected entry within infoList, from 0 to size minus 1. updateIndicators uses
     * it to choose the highlighted dot.
     */
    private int currentPosition = 0;
    private LinearLayout title_ll;

    public XCardIndustrialEcosystemView(Context context) {
        this(context, null);
    }

    public XCardIndustrialEcosystemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardIndustrialEcosystemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //读取显示在XML中的属性
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.XCardStyleable);
            // Reads index 1 of the XCardStyleable array and defaults to a half card. Without
            // attrs, isHalf stays false and the full layout is used.
            isHalf = t.getBoolean(1, true);
            t.recycle();
        }
        init(context);
    }

    /**
     * 通过代码创建
     *
     * @param context
     * @param isHalf
     * @param menuCode
     * @param menuName
     * @param path
     */
    public XCardIndustrialEcosystemView(Context context, boolean isHalf, String menuCode, String menuName, String path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = path;
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        View rootView;
        
        if (isHalf) {
            rootView = LayoutInflater.from(context).inflate(com.sytavel.R.layout.x_card_industrial_ecosystem_view_half, this, true);
            initHalfView(rootView);
        } else {
            rootView = LayoutInflater.from(context).inflate(com.sytavel.R.layout.x_card_industrial_ecosystem_view, this, true);
            initView(rootView);
        }

        // 初始化自动滚动
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable re-posts itself only while the adapter reports more than one page.
                // Otherwise the chain ends on its own, and stopAutoScroll removes any pending
                // post.
                if (adapter != null && adapter.getCount() > 1) {
                    // With 3 entries, currentPosition cycles 0, 1, 2, 0. The pager then moves one
                    // past its current item, and onPageSelected recomputes currentPosition from
                    // the page it lands on.
                    currentPosition = (currentPosition + 1) % adapter.getRealCount();
                    content_vp.setCurrentItem(content_vp.getCurrentItem() + 1, true);
                    autoScrollHandler.postDelayed(this, scrollInterval);
                }
            }
        };

        card_name_tv = rootView.findViewById(com.sytavel.R.id.card_name_tv);
        card_name_tv.setText(menuName);
        // Only the title row opens the detail page from here. Taps on pages reach toDetail through
        // the adapter's child click listener set in refreshView.
        title_ll = rootView.findViewById(com.sytavel.R.id.title_ll);
        title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });

        //加载数据
        loadData();
    }

    /**
     * Binds the same three ids as initView, so both layouts must define them.
     */
    private void initHalfView(View rootView) {
        empty_tv = rootView.findViewById(com.sytavel.R.id.empty_tv);
        content_vp = rootView.findViewById(com.sytavel.R.id.content_vp);
        indicator_container = rootView.findViewById(com.sytavel.R.id.indicator_container);
    }

    private void initView(View rootView) {
        empty_tv = rootView.findViewById(com.sytavel.R.id.empty_tv);
        content_vp = rootView.findViewById(com.sytavel.R.id.content_vp);
        indicator_container = rootView.findViewById(com.sytavel.R.id.indicator_container);
    }


    /**
     * For example, menuCode "ABC&GENERALMANAGER" gives component "ABC" and identity
     * "GENERALMANAGER". Without an '&', identity stays empty, and a null menuCode skips the
     * request entirely.
     */
    private void loadData() {

        if (menuCode == null) {
            identity = "";
            return;
        }
        String[] arr = menuCode.split("&");
        component = arr[0];

        identity = "";

        if (arr.length > 1) {
            identity = arr[1];
        }

        // The organ id defaults to getRealOrganId(). It switches to getOrganId() only for
        // GENERALMANAGER when getIsBelongWhOvuGroup() returns 1.
        XCardUserInfo info = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = info.getRealOrganId();
        if (identity.equals("GENERALMANAGER")) {
            if (info.getIsBelongWhOvuGroup() == 1) {
                organId = info.getOrganId();
            }
        }

        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getInfoCardData(arr[0], organId, identity)
                .enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                if (resp == null || resp.getData() == null) {
                    content_vp.setVisibility(GONE);
                    empty_tv.setVisibility(VISIBLE);
                    return;
                }
                // Cleared before refilling, so a later response replaces the entries instead of
                // appending to them.
                infoList.clear();
                XCardInfoTabInfo tabInfo = resp.getData();
                List<XCardInfoTabInfo.DataBean.IndustrialEcosystemData> data = tabInfo.getData().getIndustrialEcosystem();
                infoList.addAll(data);
                // refreshView only runs when there is at least one entry. An empty list hides the
                // pager but leaves any earlier adapter attached.
                if (infoList.isEmpty()) {
                    content_vp.setVisibility(GONE);
                    empty_tv.setVisibility(VISIBLE);
                } else {
                    content_vp.setVisibility(VISIBLE);
                    empty_tv.setVisibility(GONE);
                    refreshView(0);
                }

            }

            @Override
            protected void onFail(String errorMsg, int code) {
                content_vp.setVisibility(GONE);
                empty_tv.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Rebuilds the pager for the current infoList. Any pending auto-scroll is stopped and the
     * position reset before a new adapter replaces the old one, so the runnable does not advance
     * the pager mid-swap.
     */
    public void refreshView(int position) {
        // 重置当前位置
        currentPosition = 0;
        
        // 停止之前的自动滚动
        stopAutoScroll();
        
        // 清除之前的指示器
        indicator_container.removeAllViews();
        
        // 创建新的适配器
        adapter = new XCardIndustrialEcosystemPagerAdapter(mContext, infoList, isHalf);
        adapter.setOnChildClickListener(new XCardIndustrialEcosystemPagerAdapter.OnChildClickListener() {
            @Override
            public void onClick() {
                toDetail();
            }
        });

        content_vp.setAdapter(adapter);

        // 添加页面变化监听器
        content_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 页面滚动时的回调
            }

            // Reduces the pager position to an entry index before repainting the dots. For
            // example, position 7 with 3 entries gives index 1.
            @Override
            public void onPageSelected(int position) {
                currentPosition = position % adapter.getRealCount();
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 页面滚动状态变化时的回调
            }
        });

        // 通过反射替换ViewPager的滚动器以控制切换速度
        try {
            Field mScroller;
            // Swaps ViewPager's private mScroller field for a FixedSpeedScroller with an
            // accelerate-decelerate interpolator. The lookup depends on that private field name.
            // Any exception is caught and printed, and the pager keeps its own scroller.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller mFixedSpeedScroller = new FixedSpeedScroller(getContext(), new AccelerateDecelerateInterpolator());
            mScroller.set(content_vp, mFixedSpeedScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 如果有多个页面，显示指示器并启动自动滚动
        if (infoList.size() > 1) {
            indicator_container.setVisibility(VISIBLE);
            setupIndicators(infoList.size());
            startAutoScroll();
        } else {
            indicator_container.setVisibility(GONE);
        }
    }
    
    /**
     * 设置指示器
     */
    private void setupIndicators(int count) {
        // Clears the row first so repeated calls never stack dots. A count of 0 or 1 leaves the
        // row empty.
        indicator_container.removeAllViews();
        if (count <= 1) return;
        
        // Adds one dot per entry, with 1.5 dp side margins converted to pixels. The first dot
        // starts selected, matching the reset currentPosition of 0.
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(getContext());
            LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DesignUtil.dp2px(mContext, 1.5f), 0, DesignUtil.dp2px(mContext, 1.5f), 0);
            indicator.setLayoutParams(params);
            
            if (i == 0) {
                indicator.setImageResource(com.sytavel.R.drawable.x_card_pager_indicator_dot_selected);
            } else {
                indicator.setImageResource(com.sytavel.R.drawable.x_card_pager_indicator_dot_normal);
            }
            
            indicator_container.addView(indicator);
        }
    }
    
    /**
     * 更新指示器状态
     */
    private void updateIndicators() {
        // Casts every child to ImageView and relies on setupIndicators having added one dot per
        // entry, so child index i lines up with entry index i.
        if (adapter != null && adapter.getRealCount() > 1) {
            for (int i = 0; i < indicator_container.getChildCount(); i++) {
                ImageView indicator = (ImageView) indicator_container.getChildAt(i);
                if (i == currentPosition) {
                    indicator.setImageResource(com.sytavel.R.drawable.x_card_pager_indicator_dot_selected);
                } else {
                    indicator.setImageResource(com.sytavel.R.drawable.x_card_pager_indicator_dot_normal);
                }
            }
        }
    }
    
    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        // Removing before posting keeps at most one pending runnable. Repeated calls, such as an
        // attach after refreshView, therefore do not double the advance rate.
        if (adapter != null && adapter.getRealCount() > 1) {
            stopAutoScroll(); // 先停止之前的定时器
            autoScrollHandler.postDelayed(autoScrollRunnable, scrollInterval);
        }
    }
    
    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending post while detached, so the self-reposting runnable stops driving an
        // off-screen pager.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * 跳转到详情页
     */
    public void toDetail() {
        // Uses the component and identity stored by loadData. With a null menuCode, component is
        // null and identity is empty.
        String componentCode = component;
        String identityCode = identity;

        XCardUserInfo info = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = info.getRealOrganId();
        // GROUP_LEVEL, not GENERALMANAGER, is the identity that selects getOrganId() here. orgId
        // always carries the real organ id.
        if (identityCode.equals("GROUP_LEVEL")) {
            organId = info.getOrganId();
        }
        String orgId = info.getRealOrganId();

        XCardHelper.INSTANCE().with(mContext)
                .toNextPageFold(menuName, h5Path, componentCode, identityCode, "", "", organId, orgId, "", false, "");

        // After the navigation call, passes XHelper's point call a label built from menuName.
        XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");
    }

}
