/*
 * Shows a schedule card: an auto-advancing pager of schedule items with dot indicators, a badge
 * counting items to confirm, and links that open a detail page. Only the four-argument constructor
 * sets menuCode, so only views built that way fetch data; init wires the views and listeners and
 * then calls loadData. The server callback fills dataList, which the adapter shares, and switches
 * between the content and empty layouts. It then calls refreshView, which rebuilds the dots and
 * starts scrolling. component and identity are set by loadData and read later by the click
 * handlers, and the scroll loop runs on a main-looper Handler that stops when the view is
 * detached.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.solmedex.ovucomponents.adapter.XCardSchedulePagerAdapter;
import com.solmedex.ovucomponents.bean.XCardDevInfo;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.DesignUtil;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.solmedex.ovucomponents.view.XCustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class XCardScheduleHalfView extends LinearLayout {

    private String tag = "XCardScheduleHalfView";
    private Context mContext;

    private XCustomViewPager content_vp;
    private LinearLayout indicator_container;
    private TextView name_tv;
    private LinearLayout more_ll;  // 点击查看更多

    private FrameLayout content_fl;
    private FrameLayout empty_fl; // 空布局

    private LinearLayout unconfirm_ll;
    private TextView unconfirm_tv;  // 待确认行程数量

    private List<XCardDevInfo> infoList = new ArrayList<>();
    private List<XCardInfoTabInfo.DataBean.ScheduleData> dataList = new ArrayList<>();
    /**
     * Index of the real schedule item on show, always reduced modulo adapter.getRealCount();
     * updateIndicators highlights the dot with this index.
     */
    private int currentPosition;
    private XCardSchedulePagerAdapter adapter;
    /**
     * Bound to the main looper so the scroll runnable changes the pager on the UI thread.
     */
    private Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private Runnable autoScrollRunnable;
    /**
     * Delay in milliseconds between automatic page advances and before the first one.
     */
    private long scrollInterval = 5000;

    private String menuCode;
    private String menuName;
    private String h5Path;
    /**
     * component and identity start null and are filled from menuCode only when loadData gets past
     * its null check.
     */
    private String component;
    private String identity;

    private String unconfirmUrl;

    public XCardScheduleHalfView(Context context) {
        this(context, null);
    }

    public XCardScheduleHalfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardScheduleHalfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The menu values are stored before init runs because init reads menuName for the title and
     * loadData, called from init, needs menuCode.
     */
    public XCardScheduleHalfView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    private void init(Context context) {
        Log.e(tag, "init");
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.x_card_schedule_view_half, this, true);
        content_vp = view.findViewById(R.id.content_vp);
        indicator_container = view.findViewById(R.id.indicator_container);
        name_tv = view.findViewById(R.id.name_tv);
        more_ll = view.findViewById(R.id.more_ll);
        content_fl = view.findViewById(R.id.content_fl);
        empty_fl = view.findViewById(R.id.empty_fl);
        content_fl.setVisibility(VISIBLE);
        empty_fl.setVisibility(GONE);

        unconfirm_ll = view.findViewById(R.id.unconfirm_ll);
        unconfirm_tv = view.findViewById(R.id.unconfirm_tv);
        unconfirm_ll.setVisibility(GONE);

        // With no menu name the title keeps whatever text the layout gives it.
        if (menuName != null && menuName.length() > 0){
            name_tv.setText(menuName);
        }

        // The more link and the empty layout both open the detail page without a schedule date.
        more_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(null);
                XHelper.INSTANCE().init(mContext).point("首页-日程-查看更多");
            }
        });

        empty_fl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(null);
                XHelper.INSTANCE().init(mContext).point("首页-日程-查看更多");
            }
        });

        unconfirm_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(tag, "onClick: " + unconfirmUrl);
                if (unconfirmUrl == null || unconfirmUrl.length() == 0){

                }else {
                    XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
                    String organId = userInfo.getRealOrganId();
                    // A GROUP_LEVEL identity sends getOrganId as the organ id; any other identity
                    // sends the real organ id, and the real id is passed separately either way.
                    if (identity != null && identity.equals("GROUP_LEVEL")) {
                        organId = userInfo.getOrganId();
                    }
                    String realOrganId = userInfo.getRealOrganId();
                    XCardHelper.INSTANCE().with(mContext).toNextPageFold(menuName, unconfirmUrl, component, identity, "", "", organId, realOrganId, "", false, "");
                    XHelper.INSTANCE().init(mContext).point("首页-日程-待确认");
                }
            }
        });

        // Each run moves the pager forward one item and posts itself again, so the loop keeps
        // going until it is removed or the adapter reports one page or fewer. Example with 3 real
        // items and currentPosition 2: (2 + 1) % 3 gives 0.
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (adapter != null && adapter.getCount() > 1) {
                    currentPosition = (currentPosition + 1) % adapter.getRealCount();
                    content_vp.setCurrentItem(content_vp.getCurrentItem() + 1, true);
                    autoScrollHandler.postDelayed(this, scrollInterval);
                }
            }
        };

        // The adapter holds the same dataList instance, so clearing or filling it and then calling
        // notifyDataSetChanged updates the pages. A position inside dataList opens that schedule's
        // date, and any later position opens the plain detail page.
        adapter = new XCardSchedulePagerAdapter(mContext, dataList, new XCardSchedulePagerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Log.e(tag, "onClick: " + position);
                if (position < dataList.size()){
                    XCardInfoTabInfo.DataBean.ScheduleData scheduleData = dataList.get(position);
                    toDetail(scheduleData);
                    XHelper.INSTANCE().init(mContext).point("首页-日程-查看详情");
                }else {
                    toDetail(null);
                    XHelper.INSTANCE().init(mContext).point("首页-日程-查看更多");
                }
            }
        });

        content_vp.setAdapter(adapter);
        content_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pager positions can go past the real item count, and the modulo maps them back;
                // for example, item 7 with 3 real items selects dot 1.
                currentPosition = i % adapter.getRealCount();
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        loadData();
    }

    public void loadData(){
        Log.e(tag, "loadData:");
        Log.e(tag, "menuCode: " + menuCode);
        Log.e(tag, "menuName: " + menuName);
        if (menuCode == null) {
            return;
        }

        // menuCode has the form component&identity. For example, "ABC&GROUP_LEVEL" gives component
        // "ABC" and identity "GROUP_LEVEL", and a code without '&' leaves identity empty.
        String[] list = menuCode.split("&");
        component = list[0];
        identity = "";
        if (list.length > 1) {
            identity = list[1];
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        // The organ id replaces the real organ id only for a GENERALMANAGER identity whose group
        // flag equals 1.
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            organId = userInfo.getOrganId();
        }
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getInfoCardData(list[0], organId, identity)
                .enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                        Log.e(tag, "onSuccess resp");
                        if (resp != null && resp.getData() != null){
                            int count = resp.getData().getData().getFutureConfirmScheduleCount();
                            Log.e(tag, "count:" + count);
                            // A positive count puts the unconfirmed badge where the more link was;
                            // zero or less brings the more link back.
                            if (count > 0){
                                unconfirm_tv.setText("" + count);
                                more_ll.setVisibility(GONE);
                                unconfirm_ll.setVisibility(VISIBLE);
                            }else {
                                more_ll.setVisibility(VISIBLE);
                                unconfirm_ll.setVisibility(GONE);
                            }
                            String url = resp.getData().getData().getTodoUrl();
                            Log.e(tag, "url:" + url);
                            if (url != null && url.length() > 0){
                                unconfirmUrl = url;
                            }

                            List<XCardInfoTabInfo.DataBean.ScheduleData> scheduleList = resp.getData().getData().getScheduleList();
                            // A non-empty list replaces the old items and restarts the indicators
                            // and scrolling, and an empty list shows the empty layout instead.
                            if (scheduleList != null && scheduleList.size() > 0){
                                dataList.clear();
                                dataList.addAll(scheduleList);
                                Log.e(tag, "dataList:" + dataList.size());

                                adapter.notifyDataSetChanged();
                                content_fl.setVisibility(VISIBLE);
                                empty_fl.setVisibility(GONE);
                                refreshView(0);
                            }else {
                                Log.e(tag, "scheduleList为空");
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                                content_fl.setVisibility(GONE);
                                empty_fl.setVisibility(VISIBLE);
                            }
                        }else {
                            // A null response or null data also resets the link area to the more
                            // link, while onFail below leaves the link area as it was.
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                            content_fl.setVisibility(GONE);
                            empty_fl.setVisibility(VISIBLE);

                            more_ll.setVisibility(VISIBLE);
                            unconfirm_ll.setVisibility(GONE);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        Log.e(tag, "onFail msg: " + msg);
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        content_fl.setVisibility(GONE);
                        empty_fl.setVisibility(VISIBLE);
                    }
                });
    }

    /**
     * num is only logged. Any pending scroll run is removed first so repeated loads never stack
     * two scroll loops, and scrolling restarts only when there are at least two items.
     */
    public void refreshView(int num) {
        Log.e(tag, "refreshView: " + num);
        autoScrollHandler.removeCallbacks(autoScrollRunnable);

        setupIndicators(dataList.size());
        if (dataList.size() > 1) {
            startAutoScroll();
        }
    }

    // 初始化指示器
    private void setupIndicators(int count) {
        indicator_container.removeAllViews();
        // With zero or one item no dots are drawn, and the container stays empty.
        if (count <= 1) {
            return;
        }

        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // A margin of 1.5dp on each side leaves a 3dp gap between neighbouring dots.
            params.setMargins(DesignUtil.dp2px(mContext, 1.5f), 0, DesignUtil.dp2px(mContext, 1.5f), 0);
            indicator.setLayoutParams(params);

            // 设置指示器图片
            int resId = (i == 0) ? R.drawable.x_card_pager_indicator_dot_white_selected : R.drawable.x_card_pager_indicator_dot_white_normal;
            indicator.setImageResource(resId);
            indicator_container.addView(indicator);
        }
    }

    // 更新指示器状态
    private void updateIndicators() {
        // The loop walks the dots already built by setupIndicators and marks only the one at
        // currentPosition as selected.
        if (adapter != null  && adapter.getRealCount() > 1){
            for (int i = 0; i < indicator_container.getChildCount(); i++) {
                ImageView indicator = (ImageView) indicator_container.getChildAt(i);
                int resId = (i == currentPosition) ? R.drawable.x_card_pager_indicator_dot_white_selected : R.drawable.x_card_pager_indicator_dot_white_normal;
                indicator.setImageResource(resId);
            }
        }
    }

    public void startAutoScroll() {
        if (adapter != null && adapter.getRealCount() > 1) {
            // Removing before posting keeps at most one pending run of the scroll runnable.
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
            autoScrollHandler.postDelayed(autoScrollRunnable, scrollInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scrolling restarts on reattach when the adapter already has more than one real item; an
        // empty card schedules nothing.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending runs are removed so the self-posting runnable stops advancing a pager that is no
        // longer on screen.
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }

    public void toDetail(XCardInfoTabInfo.DataBean.ScheduleData data){
        Log.e(tag, "toDetail:" + h5Path);
        String url = h5Path;
        // The date is added as a query parameter, using '&' if the path already has a query and
        // '?' otherwise; for example, "page?a=1" becomes "page?a=1&scheduleDate=D".
        if (data != null && data.getScheduleDate() != null && data.getScheduleDate().length() > 0){
            if (url.contains("?")){
                url = url + "&scheduleDate=" + data.getScheduleDate();
            }else {
                url = url + "?scheduleDate=" + data.getScheduleDate();
            }
        }

        Log.e(tag, "url:" + url);

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        // A GROUP_LEVEL identity opens the page with getOrganId, but realOrganId is always the real organ
        // id.
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        }
        String realOrganId = userInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext).toNextPageFold(menuName, url, component, identity, "", "", organId, realOrganId, "", false, "");
    }

}
