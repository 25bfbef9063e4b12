/*
 * Paged list of meeting rooms for one chosen day, with a filter popup and a calendar picker.
 * initData selects today with a booking window from 07:00:00 to 22:30:00, queues the first request
 * and shows a loading dialog. The calendar accepts a day only when DateUtils.getGapCount from
 * today gives 0 to 3. An accepted day updates the window, the label and the adapter date, then
 * refreshes. Each returned item gets a TimeItem list built from its allTime data and the selected
 * date before the rows go to onHttpRequestListSuccess, and EventBus strings either refresh the
 * list or close the page.
 */
package com.sytavel.pagemine.enterprise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.bean.BoardroomFilter;
import com.sytavel.dialog.BoardroomFilterPw;
import com.sytavel.dialog.CalendarDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BoardroomListReq;
import com.sytavel.http.bean.response.BoardroomListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.enterprise.adapter.BoardroomListAdapter;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.scrollselectview.util.TimeBarData;
import com.sytavel.view.scrollselectview.view.TimeItem;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comview.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoardroomListActivity extends BaseWrapListViewActivity<BoardroomListResp.Item> implements View.OnClickListener, BoardroomFilterPw.FilterListener {


    private LinearLayout llFilter;
    private View vFilterDivider;
    private LinearLayout llDate;
    private BoardroomFilterPw boardroomFilterPw;
    private BoardroomListAdapter adapter;
    private String maxContains, minContains;
    private String maxPrice, minPrice;
    private String deviceType;


    private TextView tvDate;
    /**
     * Selected day as yyyy-MM-dd; it feeds the order window, the adapter date and each loaded
     * item's date.
     */
    private String mSelectedDate;

    private boolean mPriceDesc;
    /**
     * Bounds of the requested window, set in both places to the selected day at 07:00:00 and
     * 22:30:00.
     */
    private String mOrderDateMin, mOrderDateMax;
    private CalendarDialog calanderDialog;
    private LoadingDialog  loadingDialog;

    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter is kept in a field so the date can be pushed to it later; it stays null
        // until this is called, which is why the date updates check for null.
        adapter = new BoardroomListAdapter(this, mList);
        return adapter;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_boardroom2;
    }

    @Override
    protected void initView() {
        super.initView();
        llFilter = (LinearLayout) findViewById(R.id.ll_filter);
        vFilterDivider = findViewById(R.id.v_filter_divider);
        llDate = (LinearLayout) findViewById(R.id.ll_date);
        tvDate = (TextView) findViewById(R.id.tv_date);
    }

    @Override
    protected void initData() {
        super.initData();
        boardroomFilterPw = new BoardroomFilterPw(mContext);
        initDateDialog();
        initLoadingDialog();
        initListener();

        mSelectedDate = DateUtils.toDayEn(new Date());
        mOrderDateMin = mSelectedDate + " 07:00:00";
        mOrderDateMax = mSelectedDate + " 22:30:00";
        tvDate.setText(mSelectedDate);

        httpRequest();
        // Shown after the request is queued; both callbacks dismiss it if it is still showing.
        loadingDialog.show();

        if (adapter != null) {
            adapter.setDate(mSelectedDate);
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setText("正在加载中...");
    }

    private void initDateDialog() {
        calanderDialog = new CalendarDialog(this);

        calanderDialog.setOnDaySelect(new CalendarDialog.onDaySelectChangedListener() {
            @Override
            public void onDaySelectChanged(int year, int month, int dayOfMonth) {
                // Builds the date from the picker values, adding one to month and zero-padding, so
                // month 2 and day 5 give "-03-05".
                mSelectedDate = year + "-" + getStr(month + 1) + "-" + getStr(dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                Date nowDate = null;
                Date selectDate = null;
                try {
                    nowDate = sdf.parse(DateUtils.toDayEn(new Date()));
                    selectDate = sdf.parse(mSelectedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both sides are parsed with the same pattern, so the gap is counted between
                // calendar days rather than times of day.
                int num = DateUtils.getGapCount(nowDate, selectDate);


                LogUtils.LogD("onSelectedDayChange", "当前时间" + DateUtils.toDayEn(new Date()) + ",选择时间：" + year + "-" + mSelectedDate + "-" + dayOfMonth + ",时间间隔：" + num);

                // Only a gap of 0 to 3 is accepted: -1 or 4 shows a toast and leaves the dialog
                // open, with the window, the label and the adapter unchanged.
                if (num < 0) { //已经过期
                    ToastUtils.showLong(mContext, "时间过时，不可预定");
                } else if (num > 3) { //预定期以外
                    ToastUtils.showLong(mContext, "预定时间不能超过3天");
                } else {

                    mOrderDateMax = mSelectedDate + " 22:30:00";
                    mOrderDateMin = mSelectedDate + " 07:00:00";
                    tvDate.setText(mSelectedDate);
                    calanderDialog.dismiss();
                    //让adapter重新刷新布局
                    if (adapter != null) {
                        adapter.setDate(mSelectedDate);
                    }
                    // Refreshes after the adapter date is set, so the reloaded rows use the new
                    // day.
                    onRefresh();
                }
            }
        });

    }

    private String getStr(int a) {
        // Pads to two digits: 7 becomes "07", 12 stays "12".
        return a < 10 ? "0" + a : "" + a;

    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.boardroom);
    }


    private void initListener() {

        llFilter.setOnClickListener(this);
        llDate.setOnClickListener(this);
        boardroomFilterPw.setOnFilterListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_date:
                calanderDialog.show();
                break;
            case R.id.ll_filter:
                llFilter.setSelected(!llFilter.isSelected());
                boardroomFilterPw.showAsDropDown(vFilterDivider);
                break;
        }
    }


    @Override
    protected void httpRequest() {

        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        BoardroomListReq req = new BoardroomListReq();
        req.setDataOrder(mPriceDesc ? "desc" : "asc");
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setPriceMax(maxPrice);
        req.setPriceMin(minPrice);
        req.setPerCountMax(maxContains);
        req.setPerCountMin(minContains);
        req.setDeviceType(deviceType);
        req.setOrderDateMax(mOrderDateMax);
        req.setOrderDateMin(mOrderDateMin);
        req.setParkId(SPUtils.get("park_id"));
        service.getBoardroomList(req).enqueue(new MyCallback<Result<BoardroomListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<BoardroomListResp> resp) {

                // Dismissed before the body check, so it closes whether or not data arrived.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (null == resp || null == resp.getData()) {
                    srl.setRefreshing(false);
                    return;
                }

                List<BoardroomListResp.Item> itemList = resp.getData().getData();

                // Prepares each row before display: allTime is turned into TimeItem slots through
                // TimeBarData, the show flag is reset to false, and the row is stamped with the
                // selected day.
                for (BoardroomListResp.Item item : itemList) {
                    BoardroomListResp.Item.AllTime allTime = item.getAllTime();
                    //一天的时间
                    TimeBarData timeBarData = new TimeBarData(allTime);
                    List<TimeItem> dayTimeList = timeBarData.getList();
                    item.setAllTime(allTime);
                    item.setTimeList(dayTimeList);
                    item.setShow(false);
                    item.setDate(mSelectedDate);


                }


                onHttpRequestListSuccess(itemList);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
                srl.setRefreshing(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onFilter(BoardroomFilter filter) {
        // Stores the capacity, price and device filters from the popup, then refreshes so the next
        // request sends them.
        maxContains = filter.getMaxContains();
        minContains = filter.getMinContains();
        maxPrice = filter.getMaxPrice();
        minPrice = filter.getMinPrice();
        deviceType = filter.getDeviceType();

        onRefresh();

    }

    @Override
    public void onDismiss() {
        llFilter.setSelected(false);
    }

    /*
    * 用于接受监听事件
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String events) {
        // "event_finish_booking" reloads the list and "event_close_boardroom_page" ends this
        // screen; other strings are ignored.
        if (events != null && events.equals("event_finish_booking")) {
            onRefresh();
        }
        if (events != null && events.equals("event_close_boardroom_page")) {
            finish();
        }
    }
}
