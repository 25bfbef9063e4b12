/*
 * Shows a paged carousel of president-online records, with a current/total counter, previous and
 * next buttons, automatic advance every five seconds and a leave-a-message entry. Construction
 * inflates the layout, takes h5Path from the first XCardInfo, derives component and identity from
 * menuCode, then requests the records. A successful response fills infoList, and refreshView
 * builds the pager adapter, swaps in a fixed-speed scroller, sets up the counter and starts
 * auto-scroll. currentPosition is shared by the buttons, the page listener, the indicators and the
 * auto-scroll runnable, and is kept as a record index reduced modulo the adapter's real count.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.solmedex.ovucomponents.adapter.XCardInfoPresidentOnlinePagerAdapter;
import com.solmedex.ovucomponents.bean.XCardInfo;
import com.solmedex.ovucomponents.bean.XCardPresidentOnlineInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.FixedSpeedScroller;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.solmedex.ovucomponents.view.WrapContentHeightViewPager;
import com.solmedex.ovucomponents.view.XCustomLinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class XCardInfoPresidentOnlineView extends LinearLayout {
    private static String TAG = "xcard";
    private Context mContext;
    private ImageView next_page_iv;
    private ImageView pre_page_iv;
    private LinearLayout tab_container;
    private LinearLayout tab_content;
    private int mPosition = -1;
    private XCardInfoPresidentOnlinePagerAdapter adapter;
    /**
     * This is the index of the shown record, from 0 to the real count minus 1. The pager's own
     * item number can be larger and is reduced modulo getRealCount whenever a page is selected.
     */
    private int currentPosition;
    private List<XCardInfo> xCardInfoList = new ArrayList<>();
    private String menuCode;
    private String menuName;
    private String component;
    private String identity;
    private String mCompanyId;
    /**
     * This stays 1 in this code, and loadData clears infoList only when it is 1, so each
     * successful response replaces the list rather than adding to it.
     */
    private int currentPage = 1;
    /**
     * This is the requested page size. Because currentPage stays at 1, the carousel shows only
     * what the server returns in that single page.
     */
    private static final int PAGE_SIZE = 10000;
    private List<XCardPresidentOnlineInfo.RecordsData> infoList = new ArrayList<>();
    private String h5Path;
    private WrapContentHeightViewPager content_vp;
    private TextView current_num_tv;
    private TextView total_num_tv;

    public XCardInfoPresidentOnlineView(Context context) {
        this(context, null);
    }

    public XCardInfoPresidentOnlineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoPresidentOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This is the only constructor that supplies xCardInfoList and menuCode. The others leave the
     * list empty, so h5Path stays null and identity becomes "".
     */
    public XCardInfoPresidentOnlineView(Context context, List<XCardInfo> xCardInfoList, String menuCode, String menuName) {
        super(context);
        this.xCardInfoList = xCardInfoList;
        this.menuCode = menuCode;
        this.menuName = menuName;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.x_card_info_president_online_view, this, true);
        initView(view);
        // Only the first entry is read, and its h5Path becomes the target of the leave-message
        // entry.
        if (!xCardInfoList.isEmpty()) {
            XCardInfo xCardInfo = xCardInfoList.get(0);
            h5Path = xCardInfo.getH5Path();
        }

        // Only the four-argument constructor sets menuCode; without one, identity stays "". Same
        // split rule as elsewhere: "abc&GENERALMANAGER" gives component "abc" and identity
        // "GENERALMANAGER".
        String[] split = (menuCode == null ? "" : menuCode).split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        mCompanyId = userInfo.getRealOrganId();
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            mCompanyId = userInfo.getOrganId();
        }

        // Loading starts at construction, before the view is attached to a window.
        loadData();
    }

    /**
     * This is the auto-scroll delay in milliseconds, used both when the timer starts and when the
     * runnable reposts itself.
     */
    private static final long scrollInterval = 5000;
    /**
     * The handler is bound to the main looper, so the runnable's view updates run on the UI
     * thread.
     */
    private final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private Runnable autoScrollRunnable;

    private void initView(View view) {
        content_vp = view.findViewById(R.id.content_vp);
        current_num_tv = view.findViewById(R.id.current_num_tv);
        total_num_tv = view.findViewById(R.id.total_num_tv);
        pre_page_iv = view.findViewById(R.id.pre_page_iv);
        next_page_iv = view.findViewById(R.id.next_page_iv);
        pre_page_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons step from currentPosition, not from the pager's item number, and
                // onPageSelected then reduces the new item. updateIndicators disables Previous on
                // the first record. Restarting auto-scroll gives a full five seconds before the
                // next automatic move.
                content_vp.setCurrentItem(currentPosition - 1);
                startAutoScroll();
            }
        });
        next_page_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                content_vp.setCurrentItem(currentPosition + 1);
                startAutoScroll();
            }
        });
        XCustomLinearLayout leave_message = view.findViewById(R.id.leave_message);
        leave_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });

        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable reposts itself only while the adapter reports more than one page,
                // so otherwise the loop ends on its own.
                if (adapter != null && adapter.getCount() > 1) {
                    // 计算下一个位置（循环）
                    currentPosition = (currentPosition + 1) % adapter.getRealCount();
                    // The pager's own item number is advanced instead, so the move is always a
                    // forward scroll, and onPageSelected recomputes currentPosition with the same
                    // modulo.
                    content_vp.setCurrentItem(content_vp.getCurrentItem() + 1, true);

                    autoScrollHandler.postDelayed(this, scrollInterval);
                }
            }
        };
    }

    private void loadData() {
        Call<Result<XCardPresidentOnlineInfo>> call = RetrofitFactory.getInstance(
                mContext).create(RequestService.class
        ).getPresidentOnline(currentPage, PAGE_SIZE);

        call.enqueue(new MyCallback<Result<XCardPresidentOnlineInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardPresidentOnlineInfo> companyCourseInfoResult) {
                Log.i(TAG, "onSuccess: " + companyCourseInfoResult);
                // A null result or null data leaves the current list and pager unchanged.
                if (companyCourseInfoResult == null || companyCourseInfoResult.getData() == null) {
                    return;
                }

                if (currentPage == 1) {
                    infoList.clear();
                }

                List<XCardPresidentOnlineInfo.RecordsData> recordsList;
                companyCourseInfoResult.getData().getPages();
                recordsList = companyCourseInfoResult.getData().getRecords();
                infoList.addAll(recordsList);
                // The view is rebuilt from the full list after each successful load.
                refreshView();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                currentPage = 1;
            }
        });
    }

    public void refreshView() {
        // Each refresh replaces the adapter while keeping the same infoList instance.
        adapter = new XCardInfoPresidentOnlinePagerAdapter(mContext,
                infoList,
                new XCardInfoPresidentOnlinePagerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        Log.i(TAG, "onClick: " + position);
                    }
                }
        );
        content_vp.setAdapter(adapter);
        content_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With a real count of 3, pager item 4 gives currentPosition 1, and the counter
                // shows "2".
                currentPosition = position % adapter.getRealCount();
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 通过反射替换 ViewPager 的滚动器以控制切换速度
        try {
            // Reflection reaches ViewPager's private mScroller field. If the field can't be found
            // or set, the exception is logged and the pager keeps its default scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    getContext(),
                    new AccelerateDecelerateInterpolator()
            );
            mScroller.set(content_vp, scroller);
        } catch (Exception e) {
            Log.e(TAG, "设置滚动速率: ", e);
        }

        // With zero or one record, neither the counter nor auto-scroll is set up.
        if (infoList.size() > 1) {
            setupIndicators(infoList.size());
            startAutoScroll(); // 开始自动滚动
        }
    }

    // 设置指示器
    private void setupIndicators(int count) {
        if (count <= 1) return;
        // For 5 records the total label reads "/5".
        String format = String.format(Locale.getDefault(), "/%d", count);
        total_num_tv.setText(format);
        // Moving the pager to currentPosition before updating the counter keeps the shown page and
        // the counter in step after a reload.
        content_vp.setCurrentItem(currentPosition);
        updateIndicators();
    }

    // 更新指示器状态
    private void updateIndicators() {
        // Without an adapter, or with at most one real record, the counter and buttons are left as
        // they are.
        if (adapter == null || adapter.getRealCount() <= 1) {
            return;
        }
        current_num_tv.setText(String.valueOf(currentPosition + 1));
        // With a real count of 3, position 0 disables Previous and position 2 disables Next, and
        // both are enabled at position 1.
        pre_page_iv.setImageResource(currentPosition > 0 ? R.drawable.x_card_pre_page_enable_icon : R.drawable.x_card_pre_page_disable_icon);
        pre_page_iv.setEnabled(currentPosition > 0);
        next_page_iv.setImageResource(currentPosition + 1 == adapter.getRealCount() ? R.drawable.x_card_next_page_disable_icon : R.drawable.x_card_next_page_enable_icon);
        next_page_iv.setEnabled(currentPosition + 1 == adapter.getRealCount() ? false : true);
    }

    // 开始自动滚动
    public void startAutoScroll() {
        if (adapter == null || adapter.getRealCount() <= 1) {
            return;
        }
        // Removing the pending callback first keeps at most one runnable queued, so calls from
        // clicks, attach and refresh don't stack timers.
        stopAutoScroll(); // 先停止之前的计时器
        autoScrollHandler.postDelayed(autoScrollRunnable, scrollInterval);
    }

    // 停止自动滚动
    public void stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-scroll restarts when the view returns to a window. The guard in startAutoScroll
        // skips this until data has arrived.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detach removes the queued runnable, so the main-looper handler no longer
        // posts moves to this view.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public void toDetail() {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        // GROUP_LEVEL uses the user's organId, and any other identity uses realOrganId, which is
        // also passed separately.
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        }
        String realOrganId = userInfo.getRealOrganId();
        String thirdPlatformId = "";
        // The page opened is the h5Path from the first XCardInfo. The remaining options are passed
        // as empty strings and false.
        XCardHelper.INSTANCE().with(mContext).toNextPageFold(menuName,
                h5Path,
                component,
                identity,
                "",
                "",
                organId,
                realOrganId,
                thirdPlatformId,
                false,
                ""
        );
        // The tracking point is recorded after navigation starts.
        XHelper.INSTANCE().init(mContext).point("首页-信息组件-总裁在线-给总裁留言");
    }
}
