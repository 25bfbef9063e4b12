/*
 * Shows a month calendar of sign-in records and, below it, one day's sign-ins grouped by shift.
 * initData marks today once the calendar is ready and loads that month; each month response adds
 * DayMarkers to the shared mCalendarMarkerBox and, for the current month, starts the one-day query
 * for today. Tapping a day that is not in the future runs the one-day query for that day. The
 * one-day response flattens all shifts into listBeanList and records in keys the flat position
 * where each shift starts, and the floating decoration draws those as headers. The title's right
 * button opens a year-month picker and hands the picked time to SignDetailActivity.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.bean.SignRecordModel;
import com.sytavel.ems.inteface.OnDateItemClickListener;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SignDetailReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.ums.adapter.OneDaySignInRecordAdapter;
import com.sytavel.ums.bean.SignEmsHistory;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.itface.OnDateSetListener;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.Type;
import com.sytavel.ums.view.TimePickerDialog;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.CalendarMarkerBox;
import com.sytavel.view.CalendarView;
import com.sytavel.view.DayMarker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到统计
 */

public class SignCalendarActivity extends BaseCommAty implements View.OnClickListener, BaseCommAty.IRefreshPageListener, LogContract.View {
    private CalendarView calendarView;
    /**
     * Shifts of the day on display, replaced wholly by each one-day response.
     */
    private List<SignEmsHistory> mSignRecordList = new ArrayList<>();
    /**
     * Flat list of every shift's records. The adapter is built over this same list instance, so
     * clearing or filling it and then calling notifyDataSetChanged updates the screen.
     */
    private List<SignEmsHistory.ListBean> listBeanList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private Date date;
    private FloatingItemDecoration floatingItemDecoration;
    private OneDaySignInRecordAdapter mOneDaySignInRecordAdapter;
    private TextView tvCurrentDate;//签到详情显示日期
    private TextView tv_work_date;//当日排班
    /**
     * Never replaced: the today selection, tap selection and each month response all add to this
     * box, and every calendar redraw is given it.
     */
    private CalendarMarkerBox mCalendarMarkerBox = new CalendarMarkerBox();

    private TextView tvWorkLong;
    private Map<String, DayMarker> map1 = new HashMap<>();
    //列表位置 -> 班次标题
    private Map<Integer, String> keys = new HashMap<>();

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        // Inflated with no parent, and the base class places the result as the child view.
        return super.loadView(inflater, inflater.inflate(R.layout.activity_sign_calendar, null, false));
    }

    @Override
    public void initView() {
        tv_work_date = findViewById(R.id.tv_work_date);
        tvCurrentDate = findViewById(R.id.tv_current_date);
        tvWorkLong = findViewById(R.id.tv_work_long);
        calendarView = (CalendarView) findViewById(R.id.v_calendar);
        mRecyclerView = findViewById(R.id.recyclerView);

        // Header height is 50 dp turned into pixels, e.g. 150 px on a screen whose density scale
        // is 3.
        floatingItemDecoration = new FloatingItemDecoration(MyApplication.getgAppContext(), Color.BLUE, 0, 0);
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));

        setTitleText("签到统计");

        // The picker's range is the last 63072000 s (730 days) up to now, and it wraps around
        // while scrolling.
        setTitleRight("筛选", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                    //年月选择器
                TimePickerDialog dialog = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH)
                        .setMinMillseconds(System.currentTimeMillis() - (long) 63072000 * 1000)
                        .setMaxMillseconds(System.currentTimeMillis())
                        .setCyclic(true)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The picked time is passed as a decimal string of milliseconds
                                // under "signtodetails", so the receiver has to parse it back to a
                                // number.
                                Intent i=new Intent(v.getContext(),SignDetailActivity.class);
                                i.putExtra("signtodetails",millseconds+"");
                                startActivity(i);
                            }
                        })
                        .build();
                dialog.show(getSupportFragmentManager(), "hour_minute");
            }
        });
    }



    /**
     * Runs after every one-day response and makes a new adapter over the same listBeanList. The
     * decoration is removed before it is added again, so repeated calls leave only one copy of it.
     */
    private void initRecyclerView() {
        mOneDaySignInRecordAdapter = new OneDaySignInRecordAdapter(aty, listBeanList);

        mRecyclerView.removeItemDecoration(floatingItemDecoration);
        floatingItemDecoration.setKeys(keys);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(aty));
        mRecyclerView.setAdapter(mOneDaySignInRecordAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initData() {
        //设置签到详情标题，默认显示当天
        tvCurrentDate.setText("签到详情:" + DateUtils.getCurrentDate());
        // Read by the ready callback below; later month queries pass their own dates.
        date = new Date();
        //初始化日历
        calendarView.initDateRange(Calendar.getInstance().getTime(), 3, new CalendarView.Callback() {
            @Override
            public void callback() {
                setCurrentDaySelected();
                Log.e("devlog: ", "date" + date);
                //查询当月签到数据
                httpGetDateRangeSignList(date);
            }
        });

        initListener();
    }
    /**
     * Parses both times with the "yyyy-MM-dd HH:mm:ss" pattern and splits the gap into hours,
     * minutes and seconds. Hours are taken mod 24, so whole days drop out: a gap of 26 h 5 min
     * gives "2时5分0秒". A bad format throws ParseException.
     */
    public static String timeDif(String starTtime, String endTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = sdf.parse(starTtime);
        Date d2 = sdf.parse(endTime);
        //毫秒ms
        long diff = d2.getTime() - d1.getTime();
        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        String diff_date = diffHours + "时"+diffMinutes + "分"+diffSeconds + "秒";
        System.out.println("相差时间：" + diff_date);
        return diff_date;
    }
    //初始化监听
    public void initListener() {
        //绑定calendarView的日期点击事件
        calendarView.setOnDateItemClickListener(new OnDateItemClickListener() {
            @Override
            public void onDateItemClick(DayMarker item) {

                // Only one day stays selected: all selections are cleared, the tapped day is
                // marked, and the calendar is redrawn.
                mCalendarMarkerBox.clearAllMarkerSelection();
                mCalendarMarkerBox.updateMarkerSelection(item, true);
                calendarView.notifyDaySelected(mCalendarMarkerBox);

                SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
                Date dateNow = null;
                Date dateItem = null;
                try {
                    dateNow = new Date();
                    dateItem = myFmt.parse(item.getDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // dateItem is midnight of the tapped day while dateNow holds the current time, so
                // today counts as not in the future and its records can be viewed.
                if (dateNow.before(dateItem)) {
                    ToastUtils.showLong(SignCalendarActivity.this, "无法查看未来数据");
                } else {
                    if (item.getDate() != null) {
                        Log.e("devlog: ","httpGetSignOneDay"+item.getDate());
                        //选择日期成功，查询当日签到数据
                        httpGetSignOneDay(item.getDate());
                    } else {
                        tvCurrentDate.setText("签到详情:");
                        tv_work_date.setText("当日排班：");
                        ToastUtils.showLong(SignCalendarActivity.this, "该日无签到记录");
                    }
                }
            }

        });

        // Runs whenever the shown month changes. Both detail labels are emptied first. For the
        // current month today's date is passed, so the month check in the response matches and
        // today's records are loaded.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthLoadListener() {
            @Override
            public void onCurrentMonthLoad(String ymDate) {
                calendarView.notifyDaySelected(mCalendarMarkerBox);

                tvCurrentDate.setText("");
                tv_work_date.setText("");
                if (ymDate.equals(DateUtils.getYM(new Date()))) {
                    //月份变化至当月，传当天日期查询当月签到数据
                    httpGetDateRangeSignList(new Date());
                } else {
                    //月份变化，查询当月签到数据
                    httpGetDateRangeSignList(DateUtils.parseYM(ymDate));
                }
            }

        });
    }
    /**
     * Returns the milliseconds at midnight of a "yyyy-MM-dd" day in the default time zone; a bad
     * format throws.
     */
    private long stringTolong(String date) throws Exception {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.parse(date).getTime();
    }
    /**
     * Adds a selected marker for today's date to the shared box and redraws the calendar, so today
     * is highlighted before any data arrives.
     */
    private void setCurrentDaySelected() {
        DayMarker dayMarkerModel = new DayMarker();
        dayMarkerModel.setDate(DateUtils.getCurrentDate());
        dayMarkerModel.setSelected(true);
        mCalendarMarkerBox.addMarker(dayMarkerModel);
        //CalendarView刷新
        calendarView.notifyDaySelected(mCalendarMarkerBox);
    }

    /**
     * Gives the "yyyy-MM" month string used as the month argument of the month query, e.g. any
     * time in March gives "<year>-03".
     */
    public static String timeStamp2Date(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new Date(millis));
    }


    /**
     * 获取时间范围签到记录
     */
    private void httpGetDateRangeSignList(final Date date) {
        Session.getUserToken();
        RequestService mRequestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        SignDetailReq mSignDetailReq = new SignDetailReq();
        mSignDetailReq.setDay(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // The month's records are requested with the stored token and the month of date.
        mRequestService.signRecord(SPUtils.get("token"), timeStamp2Date(date.getTime()), "true").enqueue(new MyCallback<Result<SignRecordModel>>(this) {
            @Override
            protected void onSuccess(Result<SignRecordModel> resp) {
                // When the response or its data is null, nothing on screen changes.
                if (resp != null && resp.getData() != null) {
                    SignRecordModel respData = resp.getData();
                    List<SignRecordModel.DataBean> signRecordModelList = respData.getData();
                    //设置签到天数
                    calendarView.setSignedDayCount(signRecordModelList == null ? 0 : signRecordModelList.size());
                    if (signRecordModelList != null) {
                        for (SignRecordModel.DataBean recordModel : signRecordModelList) {
                            DayMarker dayMarkerModel = new DayMarker();
                            // signState must be a numeric string, or Integer.valueOf throws
                            // NumberFormatException.
                            dayMarkerModel.setStatus(Integer.valueOf(recordModel.getSignState()));
                            dayMarkerModel.setDate(recordModel.getSignDay());
                            dayMarkerModel.setSigns(recordModel.getSigns());
                            mCalendarMarkerBox.addMarker(dayMarkerModel);
                        }
                    }
                    calendarView.setSignedDayCount(Integer.valueOf(respData.getTotalSignTimes()));
                    calendarView.notifyDaySelected(mCalendarMarkerBox);

                    //获取当日的日历标记
                    DayMarker dayMarker = mCalendarMarkerBox.markerMap.get(DateUtils.formatYMD(new Date()));
                    //拿到当前时间的YM与请求月份YM做对比，相同代表当月，否则不是当月
                    if (DateUtils.getYM(date).equals(DateUtils.getYM(new Date()))) {
                        Log.e("devlog: ","DateUtils.getCurrentDate()"+DateUtils.getCurrentDate());
                        //当月，查询当日签到数据
                            httpGetSignOneDay(DateUtils.getCurrentDate());
                    } else {
                        // For any other month the day list is emptied. The adapter is null until
                        // the first one-day response, which is why it is checked.
                        tvCurrentDate.setText("签到详情:");
                        tv_work_date.setText("当日排班：");
                        //当月与月历月份不相等，设置签到数据为空
                        mSignRecordList.clear();
                        listBeanList.clear();
                        if (mOneDaySignInRecordAdapter != null) {
                            mOneDaySignInRecordAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Only a message of "403" is handled: it opens login without a callback and shows
                // a toast. Other failures leave the screen as it is.
                if (msg.equals("403")) {
                    Intent intent = new Intent(aty, LoginActivity.class);
                    intent.putExtra("needcallback", false);
                    startActivity(intent);
                    overridePendingTransitionEnter();
                    ToastUtils.showLong(SignCalendarActivity.this, "登录失效");
                }
            }
        });
    }

    /**
     * 获取当日签到信息
     */
    private void httpGetSignOneDay(final String day) {
        Session.getUserToken();
        RequestService mRequestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        SignDetailReq mSignDetailReq = new SignDetailReq();
        mSignDetailReq.setDay(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Requests the sign-in records of the given "yyyy-MM-dd" day.
        mRequestService.getLeapPersonSinList(day, SPUtils.get("token"), "true").enqueue(new MyCallback<Result<List<SignEmsHistory>>>(this) {
            @Override
            protected void onSuccess(Result<List<SignEmsHistory>> resp) {
                //如果当天有签到，把数据设置给适配器
                if (resp != null && resp.getData() != null) {
                    // keys and both lists are cleared first, so headers from a previous day cannot
                    // point at wrong positions.
                    keys.clear();
                    String busuuid = "";
                    mSignRecordList.clear();
                    listBeanList.clear();
                    if (resp != null) {
                        mSignRecordList.addAll(resp.getData());
                        for (int i = 0; i < mSignRecordList.size(); i++) {
                            // Every shift's rule is appended with a leading space to build the
                            // schedule text shown as 当日排班.
                            busuuid += " " + mSignRecordList.get(i).getTimeRule();
                            if (!TextUtils.isEmpty(mSignRecordList.get(i).getTimeRule())) {
                                // The key is the flat position of the shift's first record. For
                                // example, shifts of 2 and 3 records give keys 0 and 2 and a list
                                // of 5. A shift with no records shares its key with the next
                                // shift, whose title then replaces it.
                                keys.put(listBeanList.size(), "第" + (i+1) + "班：" + " " + mSignRecordList.get(i).getTimeRule() + " ");
                            } else {
                                keys.put(listBeanList.size(), "");
                            }
                            for (int j = 0; j < mSignRecordList.get(i).getList().size(); j++){
                                listBeanList.add(mSignRecordList.get(i).getList().get(j));
                            }

                        }
                        // The adapter and the decoration are rebuilt so the decoration receives
                        // the keys filled above.
                        initRecyclerView();
                    }
                    tv_work_date.setText("当日排班： " + busuuid);
                    tvCurrentDate.setText("签到详情："+day);
                    mOneDaySignInRecordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                if (msg.equals("403")) {
                    Intent intent = new Intent(aty, LoginActivity.class);
                    intent.putExtra("needcallback", false);
                    startActivity(intent);
                    overridePendingTransitionEnter();
                    ToastUtils.showLong(SignCalendarActivity.this, "登录失效");
                }
            }
        });
    }

    @Override
    public void attachView() {

    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        // Passes the flag straight to the base class's login handling.
        toLoginActBase(isneedcallback);
    }

    @Override
    public void refreshPage() {

    }
}
