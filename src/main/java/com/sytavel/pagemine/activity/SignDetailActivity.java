/*
 * Shows one month of the user's sign-in record. initData reads a millisecond timestamp from the
 * "signtodetails" extra, formats it as yyyy-MM and requests that month's records. Only days whose
 * sign list is non-empty go to the list and the day-count label. The filter button opens a
 * year-month picker limited to the last two years; a pick stores the month in format on this
 * instance and starts this activity again with the picked timestamp. A "403" failure opens the
 * login screen.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.bean.SignRecordModel;
import com.sytavel.ems.adapter.SignDetailAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SignDetailReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.ums.itface.OnDateSetListener;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.Type;
import com.sytavel.ums.view.TimePickerDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SignDetailActivity extends BaseCommAty implements View.OnClickListener {
    private TextView tvSignDays;
    private ListView rvSign;
    private SignDetailAdapter adapter;
    private IViewController mView;
    private SignRecordModel signRecordModel;
    /**
     * Starting list given to the adapter in initRv; onSuccess later reassigns it to the response
     * list, while the adapter gets a separate filtered list.
     */
    List<SignRecordModel.DataBean> dates=new ArrayList<>();
    private String months;


    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
        // Holds the month chosen in the filter dialog as yyyy-MM. It stays null until a month is
        // picked, and onResume sends it on each resume once it is set.
        dates =new ArrayList<>();
        // format is set by the picker callback on this instance, so coming back to this screen
        // reloads it with the last picked month instead of the month from its own intent.
        if (format != null) {
            initHttp(format);
        }
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        childView = inflater.inflate(R.layout.activity_sign_detail, null, false);
        return super.loadView(inflater, childView);
    }

    protected void initTitle() {

    }
private String format;
    @Override
    public void initView() {
        mView = this;
        setTitleText("签到详情");
        setTitleRight("筛选", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH)
                        .setMinMillseconds(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 365 * 2)
                        .setMaxMillseconds(System.currentTimeMillis())
                        .setCyclic(true)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                Intent intent = new Intent(v.getContext(), SignDetailActivity.class);
                                // The timestamp travels as a decimal string because initData
                                // parses it back with Long.valueOf.
                                intent.putExtra("signtodetails", millseconds + "");
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                                SignDetailActivity.this.format = format.format(new Date(millseconds));
                                startActivity(intent);
                            }
                        }).build();
                mDialogAll.show(getSupportFragmentManager(), "hour_minute");

            }
        });
        tvSignDays = (TextView) findViewById(R.id.tv_sign_days);
        rvSign = (ListView) findViewById(R.id.rv_signdate);
    }

    @Override
    public void initData() {
        initRv();


        String stringMonth = getIntent().getStringExtra("signtodetails");
        Log.e("devuser: time", stringMonth);
        // Any launch of this activity must carry the extra as a number string, or Long.valueOf
        // throws and the screen never loads.
        long l = Long.valueOf(stringMonth);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String string = format.format(new Date(l));


        initHttp(string);
    }

    private void initRv() {
        // The list is still empty here; rows appear only after onSuccess calls setmDates and
        // notifyDataSetChanged.
        adapter = new SignDetailAdapter(aty, aty, dates);
        rvSign.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    private void initHttp(final String onTime) {
        Session.getUserToken();
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        SignDetailReq req = new SignDetailReq();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String day = format.format(new Date());
        req.setDay(day);
        // Sends the stored token, the yyyy-MM month string and the literal flag "true"; the
        // callback runs the success or failure path below.
        service.signRecord(SPUtils.get("token"),onTime,"true").enqueue(new MyCallback<Result<SignRecordModel>>(SignDetailActivity.this) {
            @Override
            protected void onSuccess(Result<SignRecordModel> resp) {
                if (resp != null && resp.getData()!=null) {
                    dates.clear();
                    // Both the data object and its inner list must be present; a null response or
                    // null data leaves the list and label unchanged.
                    dates = resp.getData().getData();
                    boolean signtoday = false;
                    List<SignRecordModel.DataBean> signRecordModelseleted = new ArrayList<>();
                    // A day counts only if its sign list has at least one entry; for example, 30
                    // days returned with 12 non-empty gives the label "yyyy-MM月共签到12天" with the
                    // month filled in.
                    for (SignRecordModel.DataBean date : dates) {
                        if(date.getSigns()!=null&&date.getSigns().size()!=0){
                            signRecordModelseleted.add(date);
                            signtoday=true;
                        }
                    }

                    // Both branches hand the filtered list to the adapter, so an empty month
                    // clears rows from an earlier month before showing 0 and a no-data toast.
                    if (signtoday) {
                        adapter.setmDates(signRecordModelseleted);
                        adapter.notifyDataSetChanged();
                        tvSignDays.setText(onTime + "月" + "共签到" + signRecordModelseleted.size() + "天");
                    } else {
                        adapter.setmDates(signRecordModelseleted);
                        adapter.notifyDataSetChanged();
                        tvSignDays.setText(onTime + "月" + "共签到" + 0 + "天");
                        ToastUtils.showLong(SignDetailActivity.this, "暂无数据");
                    }

                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Only a message equal to "403" leads to login, sent with needcallback false;
                // other failures change nothing on this screen.
                if (msg.equals("403")) {
                    Intent intent = new Intent(aty, LoginActivity.class);
                    intent.putExtra("needcallback", false);
                    startActivity(intent);
                    overridePendingTransitionEnter();
                    ToastUtils.showLong(SignDetailActivity.this, "登录失效");
                }
            }
        });
    }

}
