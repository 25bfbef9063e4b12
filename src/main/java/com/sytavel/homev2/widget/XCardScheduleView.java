/*
 * Renders a home-page schedule card with a horizontally scrolling RecyclerView of schedule
 * entries, a custom scrollbar thumb under it, and either a "more" link or a pending-confirmation
 * counter. When the card is built with a menu code, init wires the views and listeners and then
 * loadData fetches card data asynchronously. The response refills dataList, switches between the
 * content and empty states, and calls calcuteValue to size the thumb. The scroll listener moves
 * the thumb using the widths calcuteValue stored, so the thumb only tracks the list once a
 * response with entries has been processed. Taps on the more link, the empty placeholder, list
 * items and the pending counter resolve an organ id from the stored user info and open a page
 * through XCardHelper.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.adapter.XCardScheduleRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class XCardScheduleView extends LinearLayout {
    private TextView name_tv;
    private LinearLayout scrollview;
    private View scrollbar;
    private LinearLayout more_ll;
    private LinearLayout content_ll;
    private LinearLayout empty_ll;
    private LinearLayout unconfirm_ll;
    private TextView unconfirm_tv;

    private Context mContext;
    private View cardView;

    /**
     * Pixel widths set by calcuteValue. They all stay 0 until the first response with entries, and
     * the scroll listener divides by listContentWidth.
     */
    private int itemWidth;
    private int listBoxWidth;
    private int listContentWidth;
    private int scrollBarWidth;
    private int scrollBoxWidth;
    private String tag = "XCardScheduleView";

    private RecyclerView recyclerView;
    /**
     * The adapter is built on this list, which is only changed in place with clear and addAll, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<XCardInfoTabInfo.DataBean.ScheduleData> dataList = new ArrayList<>();
    private XCardScheduleRvAdapter mAdapter;
    /**
     * Set by loadData: component is the text before the first '&' of menuCode and identity the
     * text after it. Both stay null until loadData runs.
     */
    private String component,identity;
    private String unconfirmUrl;
    private String menuCode,menuName,h5Path;

    /**
     * Only this constructor supplies menuCode and menuName, and it assigns them before init so
     * that init can set the title and start loadData.
     */
    public XCardScheduleView(Context context, String menuCode,String menuName,String h5Path) {
        super(context);

        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;

        init(context);
    }

    public XCardScheduleView(Context context) {
        this(context, null);
    }

    public XCardScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * On the inflation path menuCode and menuName stay null, so init sets no title and loads
     * nothing.
     */
    public XCardScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // With attachToRoot true, the layout is added under this view and inflate returns this
        // view, so cardView is the card itself.
        cardView = LayoutInflater.from(context).inflate(R.layout.x_card_schedule_view, this, true);

        name_tv = cardView.findViewById(R.id.name_tv);

        scrollview = cardView.findViewById(R.id.v_scrollview);
        scrollbar = cardView.findViewById(R.id.v_scrollbar);

        more_ll = cardView.findViewById(R.id.more_ll);
        content_ll = cardView.findViewById(R.id.content_ll);
        empty_ll = cardView.findViewById(R.id.empty_ll);
        // The card starts in the content state with the counter hidden, and loadData's callback
        // switches these later.
        content_ll.setVisibility(VISIBLE);
        empty_ll.setVisibility(GONE);

        unconfirm_ll = cardView.findViewById(R.id.unconfirm_ll);
        unconfirm_tv = cardView.findViewById(R.id.unconfirm_tv);
        unconfirm_ll.setVisibility(GONE);

        if(menuName!=null && menuName.length()>0){
            name_tv.setText(menuName);
        }

        //监听事件
        more_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(null);

                XHelper.INSTANCE().init(mContext).point("首页-日程-查看更多");
            }
        });
        // The empty placeholder behaves exactly like the more link: it opens the undated detail
        // page and logs the same tracking point.
        empty_ll.setOnClickListener(new OnClickListener() {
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

                if (unconfirmUrl != null && unconfirmUrl.length() > 0) {
                    XCardUserInfo xCardUserInfo = XCardUserInfoUtil.getUserInfo(mContext);
                    String organId = xCardUserInfo.getRealOrganId();
                    // The GROUP_LEVEL identity uses getOrganId, and any other identity, including
                    // null before loadData, uses getRealOrganId. loadData instead switches on
                    // GENERALMANAGER plus the group flag.
                    if (identity != null && identity.equals("GROUP_LEVEL")) {
                        organId = xCardUserInfo.getOrganId();
                    }
                    String userLoginName = xCardUserInfo.getRealOrganId();

                    XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, unconfirmUrl, component, identity, "", "", organId, userLoginName, "", false, "");

                    XHelper.INSTANCE().init(mContext).point("首页-日程-待确认");
                }
            }
        });

        mAdapter = new XCardScheduleRvAdapter(mContext, dataList, new XCardScheduleRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Log.e(tag, "onClick: " + position);

                // Any position at or past the end of dataList opens the undated page instead of
                // reading out of range.
                if (position < dataList.size()) {
                    XCardInfoTabInfo.DataBean.ScheduleData scheduleData = dataList.get(position);
                    toDetail(scheduleData);
                    XHelper.INSTANCE().init(mContext).point("首页-日程-查看详情");
                } else {
                    toDetail(null);
                    XHelper.INSTANCE().init(mContext).point("首页-日程-查看更多");
                }
            }
        });
        recyclerView = cardView.findViewById(R.id.rv_schedule_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);// 设置为水平滚动
        recyclerView.setAdapter(mAdapter);

        // 添加滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // The running total is only logged. The thumb is placed from
            // computeHorizontalScrollOffset, so it does not depend on this sum.
            private int totalScrollDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalScrollDistance += dx;
                Log.e(tag, "Total scroll distance: " + totalScrollDistance);

                float scrollX = recyclerView.computeHorizontalScrollOffset();
                Log.e(tag, "scrollX: " + scrollX);

                // Maps the list offset onto the track as offset * trackWidth / contentWidth. With
                // a 324 px track and six items of 296 px (content 1776), an offset of 444 gives
                // 81. An offset of 888, which is the content minus three item widths, gives 162,
                // so a 162 px thumb ends at the track's edge. The math is done in float, so zero
                // widths before calcuteValue do not throw.
                int scrollValue = (int) (scrollX * scrollBoxWidth / listContentWidth);
                Log.e(tag, "scrollValue: " + scrollValue);

                // The cast needs the scrollbar's parent to give margin layout params. leftMargin
                // is what moves the thumb along the track.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollbar.getLayoutParams();
                layoutParams.leftMargin = scrollValue;
                scrollbar.setLayoutParams(layoutParams);
            }
        });

        // 网络请求
        if (menuCode != null) {
            // Only the four-argument constructor reaches this point with a menu code.
            loadData();
        }
    }

    /**
     * menuCode must be non-null because it is split without a check. "A&B" gives component "A" and
     * identity "B". With no '&', or with "A&" because split drops the trailing empty part,
     * identity is "". The request is queued, so every view change happens later in the callback.
     */
    public void loadData() {
        Log.e(tag, "loadData:");

        Log.e(tag, "menuCode: " + menuCode);
        Log.e(tag, "menuName: " + menuName);

        String menuInfo[] = menuCode.split("&");
        component = menuInfo[0];
        identity = "";
        if (menuInfo.length > 1) {
            identity = menuInfo[1];
        }

        XCardUserInfo xCardUserInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = xCardUserInfo.getRealOrganId();
        // Any other identity, or a manager outside the group, sends the real organ id.
        if (identity.equals("GENERALMANAGER")) {
            //经营层，且是OVU集团经营层才传集团organId
            if (xCardUserInfo.getIsBelongWhOvuGroup() == 1) {
                organId = xCardUserInfo.getOrganId();
            }
        }

        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        Call<Result<XCardInfoTabInfo>> call = requestService.getInfoCardData(menuInfo[0], organId, identity);
        call.enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                Log.e(tag, "onSuccess resp");

                // With no payload, the list is cleared and the empty placeholder and more link are
                // shown, with the counter hidden.
                if (resp == null || resp.getData() == null) {
                    dataList.clear();
                    scrollview.setVisibility(GONE);
                    mAdapter.notifyDataSetChanged();
                    content_ll.setVisibility(GONE);
                    empty_ll.setVisibility(VISIBLE);
                    more_ll.setVisibility(VISIBLE);
                    unconfirm_ll.setVisibility(GONE);
                    return;
                }

                int futureConfirmScheduleCount = resp.getData().getData().getFutureConfirmScheduleCount();
                Log.e(tag, "count:" + futureConfirmScheduleCount);

                // A positive pending count replaces the more link with the counter. Zero or less
                // shows the more link.
                if (futureConfirmScheduleCount > 0) {
                    unconfirm_tv.setText("" + futureConfirmScheduleCount);
                    more_ll.setVisibility(GONE);
                    unconfirm_ll.setVisibility(VISIBLE);
                } else {
                    more_ll.setVisibility(VISIBLE);
                    unconfirm_ll.setVisibility(GONE);
                }

                String url = resp.getData().getData().getTodoUrl();
                Log.e(tag, "url:" + url);
                if (url != null && url.length() > 0) {
                    unconfirmUrl = url;
                }

                List<XCardInfoTabInfo.DataBean.ScheduleData> scheduleList = resp.getData().getData().getScheduleList();
                if (scheduleList != null && scheduleList.size() > 0) {
                    dataList.clear();
                    dataList.addAll(scheduleList);
                    Log.e(tag, "dataList:" + dataList.size());

                    // The custom scrollbar only appears with more than three entries, which
                    // matches the three item widths calcuteValue treats as visible.
                    if (dataList.size() > 3) {
                        scrollview.setVisibility(VISIBLE);
                    } else {
                        scrollview.setVisibility(GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                    content_ll.setVisibility(VISIBLE);
                    empty_ll.setVisibility(GONE);

                    // Sizes the thumb for the new count. The empty branch below skips this, so the
                    // earlier widths stay.
                    calcuteValue(dataList.size());
                } else {
                    Log.e(tag, "scheduleList为空");

                    // An empty list gives the same empty state as a missing payload, but the
                    // more-or-counter choice made above stays in place.
                    dataList.clear();
                    scrollview.setVisibility(GONE);
                    mAdapter.notifyDataSetChanged();
                    content_ll.setVisibility(GONE);
                    empty_ll.setVisibility(VISIBLE);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                Log.e(tag, "onFail msg: " + msg);
            }
        });
    }

    /**
     * Assumes three visible items of equal width spread across the screen minus 32 dp on each
     * side. Counts below three are raised to three, so the thumb then fills the whole 108 dp
     * track. Example at 1080 px width and density 3: the margin is 96 px, so itemWidth = (1080 -
     * 192) / 3 = 296, and six items give a thumb width of 324 * 3 / 6 = 162.
     */
    private void calcuteValue(int itemCount) {
        if (itemCount < 3) {
            itemCount = 3;
        }

        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int margin = 32;
        itemWidth = (screenWidth - dpToPx(margin) * 2) / 3;
        listBoxWidth = itemWidth * 3;
        listContentWidth = itemWidth * itemCount;
        Log.e(tag, "itemWidth: " + itemWidth);
        Log.e(tag, "listBoxWidth: " + listBoxWidth);
        Log.e(tag, "listContentWidth: " + listContentWidth);

        scrollBoxWidth = dpToPx(108);

        scrollBarWidth = scrollBoxWidth * 3 / itemCount;
        Log.e(tag, "scrollBoxWidth: " + scrollBoxWidth);
        Log.e(tag, "scrollBarWidth: " + scrollBarWidth);

        ViewGroup.LayoutParams layoutParams = scrollbar.getLayoutParams();
        layoutParams.width = scrollBarWidth;
        scrollbar.setLayoutParams(layoutParams);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. 108 dp at density 2.625 is
     * 283.5, plus 0.5 gives 284.
     */
    public int dpToPx(float dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * If an entry with a non-empty date is given, scheduleDate is appended to h5Path, joined with
     * '&' when the path already has a '?' and with '?' otherwise. A null entry or a blank date
     * opens h5Path unchanged. The organ id rule matches the counter handler, but the page opens
     * through toNextPageFold.
     */
    public void toDetail(XCardInfoTabInfo.DataBean.ScheduleData data) {
        Log.e(tag, "toDetail:" + h5Path);

        String url = h5Path;
        if (data != null) {
            String date = data.getScheduleDate();
            if (date != null && date.length() > 0) {
                //url后拼接日程日期
                if (url.contains("?")) {
                    url = url + "&scheduleDate=" + date;
                } else {
                    url = url + "?scheduleDate=" + date;
                }
            }
        }

        Log.e(tag, "url:" + url);

        XCardUserInfo xCardUserInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = xCardUserInfo.getRealOrganId();
        if (identity != null && identity.equals("GROUP_LEVEL")) {
            organId = xCardUserInfo.getOrganId();
        }
        String userLoginName = xCardUserInfo.getRealOrganId();

        XCardHelper.INSTANCE().with(mContext).toNextPageFold(menuName, url, component, identity, "", "", organId, userLoginName, "", false, "");
    }

}
