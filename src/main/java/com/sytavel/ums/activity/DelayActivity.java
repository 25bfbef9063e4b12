/*
 * Shows a delay request screen for the work unit whose id arrives in the intent. Delay reasons
 * delivered to updateViewWithTag under tag "2" fill a single-choice tag list, and tapping a reason
 * records its id and its allowed number of days. The date field then opens a year-month-day picker
 * that runs from now to now plus those days, and the picked date is stored as delayTime. The
 * title's right button checks that a work unit id, a picked date and a reason are all present, and
 * closes the screen when the id is missing.
 */
package com.sytavel.ums.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.ums.adapter.TagAdapter;
import com.sytavel.ums.bean.UnitReason;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.itface.OnDateSetListener;
import com.sytavel.ums.util.Type;
import com.sytavel.ums.view.FlowLayout;
import com.sytavel.ums.view.TagFlowLayout;
import com.sytavel.ums.view.TimePickerDialog;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DelayActivity extends BaseCommAty implements LogContract.View {
    @BindView(R.id.tv_delaytime)
    TextView tvDelayTime;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    /**
     * Reason names shown as tags; index i matches the same index in workReasonIds and timeList,
     * because all three are filled in one loop in updateViewWithTag.
     */
    private String[] mVals;//标签数组
    private String workunitId;
    private String reasonwork = null;
    private String workReasonId = null;
    private String typework2 = null;
    private String workTypeId2 = null;
    private String remark;//备注
    /**
     * Set only by the date picker callback, so it stays null until a date is picked, even though
     * the field shows today's date from the start.
     */
    private String delayTime;//延期时间
    private List<String> workReasonIds = new ArrayList<>();
    /**
     * Allowed delay days for each reason, replaced whenever a new reason list arrives.
     */
    private List<Integer> timeList;
    /**
     * Null until a reason tag is tapped; the date picker will not open until it is set.
     */
    private Integer delayDays;
    /**
     * Day-precision format used both for the displayed date and for the stored delayTime.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.activity_work_order_delay, null, false));
    }

    @Override
    public void initPresenter() {
        attachView();
    }

    @Override
    public boolean hasDataInPage() {
        // The page counts as having data once reason ids have been received.
        return !workReasonIds.isEmpty();
    }

    @Override
    public void initView() {
        workunitId = getIntent().getStringExtra("WORKUNIT_ID");
        tvDelayTime.setText(getDateToString(System.currentTimeMillis()));//默认当前日期
        tvDelayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reason there is no upper bound for the picker, so the user is told to
                // choose a reason first; a reason allowing 0 days is handled the same way.
                if (delayDays == null || delayDays == 0) {
                    ToastUtil.showToast(aty, "请先选择延期原因");
                    return;
                }
                // For example, 3 days gives 3 * 1000 * 60 * 60 * 24 = 259,200,000 ms.
                long delayMillis = delayDays * 1000 * 60 * 60 * 24L;//delayDays天对应的毫秒数

                Log.e("delayDays: ", "tracer-----" + delayMillis);
                // The picker cannot go earlier than the current moment or later than that moment
                // plus the reason's days, and it does not wrap around past either end.
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setMinMillseconds(System.currentTimeMillis())
                        .setMaxMillseconds(System.currentTimeMillis() + delayMillis)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCyclic(false)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The shown text and delayTime come from the same formatted value,
                                // so the check on delayTime matches what the user sees once a date
                                // is picked.
                                String text = getDateToString(millseconds);
                                tvDelayTime.setText(text);
                                delayTime = getDateToString(millseconds);
                            }
                        }).build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "hour_minute");
            }
        });

        setTitleText("延期申请");
        setTitleRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: work unit id first, then date, then reason; each failed
                // check shows an info message and stops there.
                if (workunitId != null && !workunitId.isEmpty()) {
                    Log.e("workunitId:", "tracer" + workunitId);

                    if (StringUtils.isEmpty(delayTime)) {
                        SVProgressHUD.showInfoWithStatus(aty, "请选择延期时间");
                        return;
                    }
                    if (StringUtils.isEmpty(workReasonId)) {
                        SVProgressHUD.showInfoWithStatus(aty, "请选择延期原因");
                        return;
                    }

                } else {
                    // Without a work unit id nothing can be requested, so the screen closes with
                    // the exit transition.
                    SVProgressHUD.showInfoWithStatus(aty, "未获取到工单id");
                    finish();
                    overridePendingTransitionOut();
                }

            }
        });
        // Only one reason may be selected, matching the single workReasonId and delayDays kept per click.
        idFlowlayout.setMaxSelectCount(1);

    }

    //将毫秒转换为日期
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    @Override
    public void initData() {

        //选择延期原因 获取天数
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Taps that come before any reasons have loaded are ignored and return false.
                if (mVals != null && !workReasonIds.isEmpty()) {
                    // position indexes the three parallel lists built from one reason list, so the
                    // name, id and days all belong to the same reason.
                    reasonwork = mVals[position];//选择的延期事由
                    workReasonId = workReasonIds.get(position);//选择的延期事由Id
                    delayDays = timeList.get(position);//选择的延期天数
                    Log.e("onTagClick:tracer", "tracer---" + delayDays);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public <T> void updateViewWithTag(T t, String tag) {
        Log.e("updateViewWithTag: ", "tracer--" + tag);
        // Tag "1" with a non-null result closes the screen; tag "2" carries the list of delay
        // reasons.
        if (t != null && tag.equals("1")) {
            finish();
        }
        if (t != null && tag.equals("2")) {//获取延期原因
            Log.e("updateViewWithTag: ", "tracer111--" + tag);
            // Unchecked cast that relies on tag "2" always carrying a List of UnitReason.
            List<UnitReason> mlists = (List<UnitReason>) t;
            Log.e("value: ", "tracer111--" + mlists.toString());
            String[] value = new String[mlists.size()];
            List<String> valuesId = new ArrayList<>();
            // A new list is created here rather than appended to, so a second delivery fully
            // replaces the old day counts.
            timeList = new ArrayList<>();
            for (int i = 0; i < mlists.size(); i++) {
                UnitReason unitReason = mlists.get(i);

                value[i] = unitReason.getName();
                valuesId.add(unitReason.getId());
                timeList.add(Integer.valueOf(unitReason.getDays()));//时间天数
            }
            // Ids are stored before the adapter is set, so hasDataInPage and tag clicks see lists
            // that already match the displayed tags.
            setWorkReasonIds(valuesId);
            setValuesProject(value);


        }

    }

    public void setValuesProject(String[] values) {
        Log.e("updateViewWithTag: ", "tracer111-----" + values.length);
        this.mVals = values;
        // Each tag is a TextView inflated from R.layout.tv with the flow layout as parent but not
        // attached, and it shows one reason name.
        idFlowlayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String values) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv,
                        idFlowlayout, false);
                tv.setText(values);
                return tv;
            }
        });

    }


    public void setWorkReasonIds(List<String> datas) {
        this.workReasonIds = datas;

    }


    @Override
    public void toLoginAct(boolean isneedcallback) {
        super.toLoginActBase(isneedcallback);
    }

    @Override
    public void setupActivityComponent() {

    }

    @Override
    public void attachView() {

    }
}
