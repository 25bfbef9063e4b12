/*
 * Shows a month calendar of sign-in records and the on-duty and off-duty punches of one selected
 * day. A month request marks the days that have records, fills signMap and then triggers a detail
 * request for the selected day. The detail response is split into two lists, each shown by its own
 * adapter. Picking a day runs only the detail request, while changing month or receiving the
 * refresh event reruns the month request first. signMap, mClickDate and the two record lists are
 * shared by these paths, and a detail request is made only when signMap holds the selected day.
 */
package com.sytavel.pageservice.sign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.xcalendar.bean.CalendarMarkBean;
import com.quaterix.xcalendar.view.XCalendarView;
import com.sytavel.R;
import com.sytavel.bean.SignInBean;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SignDetailReq;
import com.sytavel.http.bean.response.SignDetailsResp;
import com.sytavel.http.bean.response.SignMonthResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.SignInDetailAdapter;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.ActivityManager;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.NoScrollListView;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：签到查询
 */
public class SignInquireActivity2 extends Activity implements
        XCalendarView.OnDaySelectedListener,
        XCalendarView.OnMonthChangeListener  {

    protected String TAG = getClass().getSimpleName();
    
    //查询日历控件
    @BindView(R.id.xcv)
    XCalendarView xcv;

    @BindView(R.id.ll_no_sign)
    LinearLayout llNoSign;

    @BindView(R.id.ll_workOn)
    LinearLayout ll_workOn;
    @BindView(R.id.ll_workOff)
    LinearLayout ll_workOff;
    @BindView(R.id.iv_workFlag)
    ImageView   iv_workFlag;
    @BindView(R.id.tv_status)
    TextView    tv_status;
    @BindView(R.id.tv_status2)
    TextView    tv_status2;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.v_line2)
    View v_line2;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.lv_sign_history)
    NoScrollListView lv_sign_history;
    @BindView(R.id.lv_sign_history2)
    NoScrollListView lv_sign_history2;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;

    /**
     * Set to this activity in onCreate and handed to the network callbacks, toasts and adapters.
     */
    protected Context mContext;
    /**
     * These title-bar views are looked up by id in onCreate rather than bound by ButterKnife. Only
     * ivBack is null-checked, so initTitle needs tv_title and v_title_divider to exist in the
     * layout.
     */
    protected TextView tvTitle;
    protected TextView tvRight;
    protected ImageView ivBack;
    protected ImageView ivRight;
    protected View vTitleDivider;

    //已签到日期
    private Map<String, SignMonthResp.DataBean.CheckInListBean> signMap = new HashMap<>();
    //上班打卡记录
    private List<SignInBean> mList = new ArrayList<>();
    /**
     * Replaced by a new adapter over mList and the day's work status after every successful detail
     * load.
     */
    private SignInDetailAdapter mAdapter;
    //下班打卡记录
    private List<SignInBean> mList2 = new ArrayList<>();
    /**
     * Replaced the same way as mAdapter, but over mList2.
     */
    private SignInDetailAdapter mAdapter2;

    /**
     * Created before initData runs, because a detail load shows it. It is dismissed in both
     * request callbacks and in onDestroy.
     */
    private LoadingDialog loadingDialog;
    private Calendar days;

    /** 当前选中日期，yyyy-MM-dd */
    private String mDate;
    /** 点击选中日期，yyyy-MM-dd  */
    private String mClickDate;
    /**
     * Null when initData sends its first month request, then set to the current month. The request
     * methods, notifyView2, updateDayData and onMonthChange each take a parameter of the same
     * name, so they neither read nor change this field.
     */
    private String monthOfYear = null;//当前月
    private String dday = null; //年+月+日
    /**
     * Only ever set to "01", so every month-based label and request refers to the first day of the
     * month.
     */
    private String tday = null; //天
    /**
     * Passed by notifyView2 to each detail load that follows a month request. The assignment in
     * updateDayData changes only that method's parameter, so this field stays 1.
     */
    private int workStatus = 1;

    /**
     * The layout must be set before ButterKnife.bind and the findViewById calls. initLoadingDialog
     * runs before initData because the first month response can lead to a detail load that shows
     * the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());

        StatusBarUtil.setImmersiveStatusBar(this, true);
        // Paired with removeActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        mContext = this;
        // Registration lets onEventMainThread receive refresh events, and onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        //绑定全局控件
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        vTitleDivider = findViewById(R.id.v_title_divider);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);

        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        initLoadingDialog();
        initView();
        initTitle();
        initData();

        Log.d("BaseActivity", getClass().getSimpleName());

    }
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setText("正在加载中...");
    }

    /**
     * Both listeners point at this activity, so calendar day picks go to onDaySelected and month
     * switches go to onMonthChange.
     */
    protected void initView() {
        xcv.setOnDaySelectedListener(this);
        xcv.setOnMonthChangeListener(this);

        lv_sign_history.setVerticalFadingEdgeEnabled(true);//设置拉升底部变色
        lv_sign_history.setFadingEdgeLength(100);
    }

    protected void initTitle() {
        tvTitle.setText("签到统计");
        vTitleDivider.setVisibility(View.GONE);
    }

    /**
     * Order matters here. The month request runs while monthOfYear is still null, so it asks for
     * the current month's first and last day. monthOfYear is set only afterwards.
     */
    protected void initData() {
        //设置当前日期
        mDate = DateUtils.toDayEn(new Date());
        // mClickDate is the key httpGetSignDetail looks up in signMap. It must therefore match the
        // form of the day strings returned by the month response, since those strings are
        // signMap's keys.
        mClickDate = mDate;
        tday = "01";
        tvSelectDate.setText(mDate);
        //查询整个月的所有天的签到记录 monthOfYear  月+年
        httpGetSignMonthList(monthOfYear);
        //设置当前月
        monthOfYear = DateUtils.toMonthEn(new Date());
    }

    /**
     * 获取当前月数据
     * @param monthOfYear
     */
    public void httpGetSignMonthList(final String monthOfYear){
        // The final parameter shadows the field and is captured by the callback. The callback
        // passes it to notifyView2, which hands it on to the detail load.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        SignDetailReq req = new SignDetailReq();

        // A null or empty month, as sent by initData and the refresh event, asks for the current
        // month's first and last day. Any other value builds the range from the month string.
        if(TextUtils.isEmpty(monthOfYear)){
            req.setBeginDate(DateUtils.getMonthFirstDay());
            req.setEndDate(DateUtils.getMonthLastDay());
        }else{
            //月初
            req.setBeginDate(monthOfYear+"-01");
            //月末
            req.setEndDate(monthOfYear+"-31");
        }

        // Only a non-null response with non-null data reaches notifyView2. Otherwise the calendar
        // marks and the selected day are left as they were.
        service.getSignMap(req).enqueue(new MyCallback<Result<SignMonthResp.DataBean>>(mContext) {
            @Override
            protected void onSuccess(Result<SignMonthResp.DataBean> resp) {
                if(resp!=null){
                    if(resp.getData()!=null){
                        notifyView2(resp.getData(), monthOfYear);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failure only shows a toast with the server message, and the old marks stay on
                // the calendar.
                ToastUtils.show(mContext, "获取该天的签到记录失败，"+msg);
            }
        });
    }

    private void notifyView2(SignMonthResp.DataBean result, String monthOfYear){
        // Each check-in day becomes one calendar mark and one signMap entry keyed by its day. A
        // day already in the map is replaced, and days from earlier months stay in it.
        List<CalendarMarkBean> list = new ArrayList<>();
        for(int i = 0; i < result.getCheckInList().size(); i++){
            SignMonthResp.DataBean.CheckInListBean bean = result.getCheckInList().get(i);

            CalendarMarkBean bean1 = new CalendarMarkBean();
            bean1.setDate(bean.getDay());
            bean1.setStatus(bean.getStatus());
            list.add(bean1);

            // The map must be filled before the detail load at the end of this method, which skips
            // the request when the selected day has no entry.
            signMap.put(bean.getDay(), bean);
        }
        //展示日历上的签到天数
        xcv.setSignCountVisible(true);
        // The count shown comes from the response's check-in days total, not from the size of the
        // list.
        xcv.setSignCount(result.getCheckInDays());
        xcv.setMarkDays(list);

        //通过请求该天签到记录展示数据
        httpGetSignDetail(monthOfYear, workStatus);
    }


    /**
     * 更新当天签到信息
     *
     */
    private void updateDayData(SignDetailsResp.DataBean data, String monthOfYear, int workStatus,int status){
        // A day status of 4 from the response switches this call into rest-day handling, even when
        // the caller passed another work status.
        if (status == 4){
            workStatus = 4;
        }
        //展示工作时长
        if (StringUtils.isEmpty(data.getWorkLong())){
            tvWorkTime.setText("0小时0分钟");
        }else{
            tvWorkTime.setText(data.getWorkLong());
        }
        //展示日期
        if(!TextUtils.isEmpty(monthOfYear)){
            // The label is rewritten only on the month path. A day pick keeps the date already set
            // by onDaySelected.
            tvSelectDate.setText(monthOfYear+"-"+tday);
        }

        // A null list and an empty list are handled the same way: only the no-record view is
        // shown.
        if (data.getCheckInList() == null){
            //说明这一天无任何打卡记录
            llNoSign.setVisibility(View.VISIBLE);
            ll_workOn.setVisibility(View.GONE);
            ll_workOff.setVisibility(View.GONE);
        }else {
            if (data.getCheckInList().size() == 0){
                //说明这一天无任何打卡记录
                llNoSign.setVisibility(View.VISIBLE);
                ll_workOn.setVisibility(View.GONE);
                ll_workOff.setVisibility(View.GONE);
            }else{
                llNoSign.setVisibility(View.GONE);
                //这里先判断周末，然后再判断是否缺卡
                if (workStatus==4 || status==4){
                    // On a rest day the off-duty section is hidden and the status dot is grey. The
                    // records themselves are added in the rest-day branch below.
                    ll_workOff.setVisibility(View.GONE);
                    tv_status.setText("休息日");
                    iv_workFlag.setImageResource(R.drawable.shape_oval_dot_grey);
                }
                // On a working day, records with status 1 go to the on-duty list and records with
                // status 2 go to the off-duty list; any other status is dropped. Position keeps
                // the index in the response, e.g. statuses 2,1,2 give mList position [1] and
                // mList2 positions [0,2].
                if (data.getCheckInList().size()>0 && workStatus !=4){
                    //非休息日的情况
                    if (status !=4){
                        tv_status.setText("上班");
                        iv_workFlag.setImageResource(R.drawable.shape_oval_dot_grey);
                    }
                    for(int i=0;i<data.getCheckInList().size();i++){
                        if (data.getCheckInList().get(i).getStatus() == 1){
                            SignInBean bean = new SignInBean();
                            bean.setPositon(i);
                            bean.setSourceType(data.getCheckInList().get(i).getSourceType());
                            bean.setCheckInType(data.getCheckInList().get(i).getCheckInType());
                            bean.setCheckInTime(data.getCheckInList().get(i).getCheckInTime());
                            bean.setCheckInAddress(data.getCheckInList().get(i).getCheckInAddress());
                            bean.setUmsPhotoUrl(data.getCheckInList().get(i).getUmsPhotoUrl());
                            bean.setPhotoUrl(data.getCheckInList().get(i).getPhotoUrl());
                            bean.setRemark(data.getCheckInList().get(i).getRemark());
                            bean.setStatus(data.getCheckInList().get(i).getStatus());
                            mList.add(bean);
                        }
                        if (data.getCheckInList().get(i).getStatus() == 2){
                            SignInBean bean = new SignInBean();
                            bean.setPositon(i);
                            bean.setSourceType(data.getCheckInList().get(i).getSourceType());
                            bean.setCheckInType(data.getCheckInList().get(i).getCheckInType());
                            bean.setCheckInTime(data.getCheckInList().get(i).getCheckInTime());
                            bean.setCheckInAddress(data.getCheckInList().get(i).getCheckInAddress());
                            bean.setUmsPhotoUrl(data.getCheckInList().get(i).getUmsPhotoUrl());
                            bean.setPhotoUrl(data.getCheckInList().get(i).getPhotoUrl());
                            bean.setRemark(data.getCheckInList().get(i).getRemark());
                            bean.setStatus(data.getCheckInList().get(i).getStatus());
                            mList2.add(bean);
                        }
                    }
                }else  if (data.getCheckInList().size() > 0 && workStatus == 4) {
                    //休息日的所有记录都放入上班列表
                    for (int i = 0; i < data.getCheckInList().size(); i++) {
                        // Every record goes to mList whatever its status, so mList2 stays empty
                        // and the off-duty section ends up hidden.
                        SignInBean bean = new SignInBean();
                        bean.setPositon(i);
                        bean.setSourceType(data.getCheckInList().get(i).getSourceType());
                        bean.setCheckInType(data.getCheckInList().get(i).getCheckInType());
                        bean.setCheckInTime(data.getCheckInList().get(i).getCheckInTime());
                        bean.setCheckInAddress(data.getCheckInList().get(i).getCheckInAddress());
                        bean.setUmsPhotoUrl(data.getCheckInList().get(i).getUmsPhotoUrl());
                        bean.setPhotoUrl(data.getCheckInList().get(i).getPhotoUrl());
                        bean.setRemark(data.getCheckInList().get(i).getRemark());
                        bean.setStatus(data.getCheckInList().get(i).getStatus());
                        mList.add(bean);
                    }
                }else{
                    mList.clear();
                    mList2.clear();
                    ll_workOn.setVisibility(View.GONE);
                    ll_workOff.setVisibility(View.GONE);
                }

                // On a rest day each of the three checks below fails, so placeholders only fill
                // the missing half of a working day. With both lists empty on a working day,
                // neither section is shown.
                if(mList.size() == 0 && mList2.size() == 0 && workStatus != 4){
                    //上下班都缺勤只显示无记录 并不添加无记录记录
                    LogUtils.LogD("time-compare","上下班都缺勤只显示无记录，无需填充记录");
                }else {
                    //当前时间
                    String startTime = DateUtils.toAllEn(new Date());
                    //今天12点
                    String endTime = DateUtils.toDayEn(new Date()) + " 12:00:00";
                    // The result here is only logged. The noon decision below makes its own
                    // comparison with the arguments swapped.
                    if (DateUtils.validateYMDHMDateRange(startTime, endTime)) {
                        LogUtils.LogD("time-compare", "当前时间小于今天的12点");
                    } else {
                        LogUtils.LogD("time-compare", "当前时间大于今天的12点");
                    }
                    // The test compares the date label, not mClickDate. On the month path the
                    // label is the month plus "-01".
                    if (mList.size() == 0 && !tvSelectDate.getText().toString().equals(DateUtils.toDayEn(new Date())) && workStatus != 4) {
                        //上班缺卡且选中的不是今天时添加缺卡记录
                        SignInBean bean = new SignInBean();
                        bean.setOutOffWorkOn(true);
                        bean.setPositon(0);
                        bean.setSourceType("forget");
                        bean.setCheckInType(0);
                        bean.setCheckInTime("");
                        bean.setCheckInAddress("");
                        bean.setUmsPhotoUrl("");
                        bean.setPhotoUrl("");
                        bean.setRemark("");
                        bean.setStatus(0);
                        mList.add(bean);
                    }
                    // mList.size() is tested again, so at most one on-duty placeholder is added
                    // even when the day is not today and noon has passed. For today, a placeholder
                    // is added only once this comparison with noon allows it.
                    if (mList.size() == 0 && workStatus != 4 && DateUtils.validateYMDHMDateRange(endTime, startTime)) {
                        //上班缺卡且当前时间已过12点时添加缺卡记录
                        SignInBean bean = new SignInBean();
                        bean.setOutOffWorkOn(true);
                        bean.setPositon(0);
                        bean.setSourceType("forget");
                        bean.setCheckInType(0);
                        bean.setCheckInTime("");
                        bean.setCheckInAddress("");
                        bean.setUmsPhotoUrl("");
                        bean.setPhotoUrl("");
                        bean.setRemark("");
                        bean.setStatus(0);
                        mList.add(bean);
                    }
                    // The off-duty placeholder has no noon check, so for today a missing off-duty
                    // punch is never filled in.
                    if (mList2.size() == 0 && !tvSelectDate.getText().toString().equals(DateUtils.toDayEn(new Date())) && workStatus != 4) {
                        //下班缺卡且选中的不是今天时添加缺卡记录
                        SignInBean bean = new SignInBean();
                        bean.setOutOffWorkOff(true);
                        bean.setPositon(0);
                        bean.setSourceType("forget");
                        bean.setCheckInType(0);
                        bean.setCheckInTime("");
                        bean.setCheckInAddress("");
                        bean.setUmsPhotoUrl("");
                        bean.setPhotoUrl("");
                        bean.setRemark("");
                        bean.setStatus(0);
                        mList2.add(bean);
                    }
                }
                // Each section is visible only if its list has entries, placeholders included.
                if (mList.size() > 0){
                    ll_workOn.setVisibility(View.VISIBLE);
                }else{
                    ll_workOn.setVisibility(View.GONE);
                }
                if (mList2.size() > 0){
                    ll_workOff.setVisibility(View.VISIBLE);
                }else{
                    ll_workOff.setVisibility(View.GONE);
                }
                // The vertical line beside each list is sized at 85dp per entry. For example, 2
                // entries give 170dp, which dip2px turns into 340 pixels at a display density of
                // 2.0.
                LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) v_line.getLayoutParams();
                linearParams.height = dip2px(this,85 * mList.size());
                v_line.setLayoutParams(linearParams);
                LinearLayout.LayoutParams linearParams1 =(LinearLayout.LayoutParams) v_line2.getLayoutParams();
                linearParams1.height = dip2px(this,85 * mList2.size());
                v_line2.setLayoutParams(linearParams1);
                //设置Listview列表
                mAdapter = new SignInDetailAdapter(mContext,mList, workStatus);
                lv_sign_history.setAdapter(mAdapter);
                mAdapter2 = new SignInDetailAdapter(mContext,mList2, workStatus);
                lv_sign_history2.setAdapter(mAdapter2);
            }
        }

    }

    /**
     * 点击查询当天签到记录
     * @param day
     * @param workStatus
     * @param isClick
     */
    @Override
    public void onDaySelected(XCalendarView view, Calendar day, int workStatus, boolean isClick) {
        days = day;
        
        // The picked day becomes both the date label and the signMap key used by the detail load.
        mDate = DateUtils.toDayEn(day.getTime());
        mClickDate = mDate;
        // This path sends a null month, so the request uses mClickDate, and it passes the
        // calendar's workStatus rather than the field.
        tday = "01";
        tvSelectDate.setText(mDate);
        dday = null;
        //查询当天签到记录
        httpGetSignDetail(null, workStatus);
    }

    private void httpGetSignDetail(final String monthOfYear,final int workStatus){
        // Both lists are cleared before anything else. updateDayData then always appends to empty
        // lists, and an early return leaves them empty.
        mList.clear();
        mList2.clear();
        // A day with no signMap entry skips both the request and the loading dialog, and shows
        // zero work time.
        if(signMap.get(mClickDate) == null){
            //该天没有签到记录
            llNoSign.setVisibility(View.VISIBLE);
            tvWorkTime.setText("0小时0分钟");
            ll_workOn.setVisibility(View.GONE);
            ll_workOff.setVisibility(View.GONE);

            return;
        }
        // Shown only once a request is certain, and both callbacks dismiss it.
        loadingDialog.show();
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SignDetailReq req = new SignDetailReq();
        // On the month path both branches name the same day, since onMonthChange sets mClickDate
        // to the month plus tday. On other paths mClickDate is used.
        if(TextUtils.isEmpty(monthOfYear)){
            req.setDay(mClickDate);
        }else{
            req.setDay(monthOfYear+"-"+tday);
        }

        service.getSignRecordList2(req).enqueue(new MyCallback<Result<SignDetailsResp.DataBean>>(mContext) {
            @Override
            protected void onSuccess(Result<SignDetailsResp.DataBean> resp) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }

                // A null response or null data resets the label to the requested day and shows
                // only the no-record view.
                if(resp!=null){
                    if(resp.getData()!=null){
                        //更新当天签到信息
                        updateDayData(resp.getData(), monthOfYear, workStatus,resp.getData().getStatus());
                    }else{
                        //清空数据
                        tvSelectDate.setText(TextUtils.isEmpty(monthOfYear) ? mClickDate : monthOfYear+"-"+tday);
                        ll_workOn.setVisibility(View.GONE);
                        ll_workOff.setVisibility(View.GONE);
                        llNoSign.setVisibility(View.VISIBLE);
                    }
                }else{
                    //清空数据
                    tvSelectDate.setText(TextUtils.isEmpty(monthOfYear) ? mClickDate : monthOfYear+"-"+tday);
                    ll_workOn.setVisibility(View.GONE);
                    ll_workOff.setVisibility(View.GONE);
                    llNoSign.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // A failed request is treated like a day without records, with no toast.
                LogUtils.LogD("httpGetSignDetail", "无考勤记录");
                ll_workOn.setVisibility(View.GONE);
                ll_workOff.setVisibility(View.GONE);
                llNoSign.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onMonthChange(XCalendarView view, String monthOfYear, Date date) {
        LogUtils.LogD("change-date","monthOfYear:"+monthOfYear+","+new SimpleDateFormat("yyyy-MM-dd").format(date).toString());
        // The label, mDate and mClickDate move to the first of the new month, and the detail load
        // that follows the month list checks that day in signMap.
        mDate = monthOfYear+"-"+tday;
        mClickDate = mDate;
        tvSelectDate.setText(monthOfYear+"-"+tday);
        //查询当月签到记录
        httpGetSignMonthList(monthOfYear);
    }

    /**
     * Left empty. Month reloads come through the three-argument overload.
     */
    @Override
    public void onMonthChange(XCalendarView xCalendarView, String monthOfYear, Date date, Date preDate, Date nextDate) {

    }

    //签到后刷新此页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // The refresh reloads the current month, and the detail load that follows uses mClickDate.
        // Browsing months does not change which month is reloaded here.
        if ("event_refresh_sign_inquire".equals(event)) {
            //刷新此页面
            httpGetSignMonthList(null);
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering balances the register call in onCreate, so no refresh event reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Converts density-independent pixels using the current display metrics and truncates the
     * result. For example, 85dp at density 2.75 is 233.75 and returns 233.
     */
    private int dip2px(Context context, float dipValue){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    private String nullTostr(String text){
        if(text == null){
            return "";
        }
        return text;
    }

    /**
     * Read once by onCreate, before the views are bound.
     */
    protected int getContentView() {
        return R.layout.activity_sign_inquire;
    }
}
