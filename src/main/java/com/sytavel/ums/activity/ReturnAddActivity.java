/*
 * Form for adding a return visit to a work order. initView reads the work order id from the
 * Intent, shows today's date as yyyy-MM-dd, opens a date picker on tap once a visit type is
 * chosen, and adds a title-bar button that validates the form. The button checks the order id,
 * date, type, visitor name and content in that order. It stops at the first missing value and
 * shows a HUD message, or finishes the screen when the order id is missing. initData fills the
 * single-select visit-type tags and maps each selection to visitTypeCode. updateViewWithTag shows
 * a success toast and closes the screen.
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
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.itface.OnDateSetListener;
import com.sytavel.ums.util.Type;
import com.sytavel.ums.view.FlowLayout;
import com.sytavel.ums.view.TagFlowLayout;
import com.sytavel.ums.view.TimePickerDialog;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class ReturnAddActivity extends BaseCommAty implements LogContract.View {
    @BindView(R.id.tv_delaytime)
    TextView tvDelayTime;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.et_back_name)
    EditText etBackName;

    private String content;
    private String remark;
    /**
     * The tag labels currently shown, kept from the last setValuesProject call.
     */
    private String[] mVals;
    private List<Integer> timeList;
    /**
     * The chosen date as yyyy-MM-dd text. It starts as today, so the date check passes even if the
     * picker is never opened.
     */
    private String delayTime;
    private String workunitId;
    private String reasonwork = null;
    private String workReasonId = null;
    private String typework2 = null;
    private String workTypeId2 = null;
    /**
     * The only input to hasDataInPage. setWorkReasonIds swaps in a new list, and passing null
     * would make hasDataInPage throw.
     */
    private List<String> workReasonIds = new ArrayList<>();
    private String backName;
    private String backTime;
    private String backText;
    private String type = "";
    /**
     * Holds the code from visitTypeCodes of the selected tag, or null when nothing is selected.
     */
    private Integer visitTypeCode;
    /**
     * Formats dates in the device's default time zone and locale. It is used only from click and
     * picker callbacks on the main thread.
     */
    private SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.activity_work_order_add_return, null, false));
    }
    @Override
    public void setupActivityComponent() {
    }
    @Override
    public void initPresenter() {
        attachView();
    }

    @Override
    public boolean hasDataInPage() {
        return !workReasonIds.isEmpty();
    }

    @Override
    public void initView() {
        workunitId = getIntent().getStringExtra("WORKUNIT_ID");
        // The label and delayTime start with the same text, and the picker callback later updates
        // them together.
        tvDelayTime.setText(getDateToString(System.currentTimeMillis()));
        delayTime = getDateToString(System.currentTimeMillis());
        tvDelayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker opens only after a visit type is chosen; 0 is rejected too,
                // though visitTypeCodes never holds it.
                if(visitTypeCode==null||visitTypeCode==0){
                    ToastUtil.showToast(aty,"请先选择延期原因");
                }else {
                // Year-month-day picker with cyclic wheels. Its callback writes the label and
                // delayTime together, so what is shown always matches what is checked.
                // "hour_minute" is only the fragment tag.
                new TimePickerDialog.Builder().setType(Type.YEAR_MONTH_DAY).setCyclic(true).setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        tvDelayTime.setText(getDateToString(millseconds));
                        delayTime=getDateToString(millseconds);
                    }
                }).build().show(getSupportFragmentManager(), "hour_minute");}
            }
        });
        setTitleText("添加回访");
        setTitleRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a work order id the form cannot be used, so the screen shows a message
                // and closes with the exit transition.
                if (workunitId == null || workunitId.isEmpty()) {
                    SVProgressHUD.showInfoWithStatus(aty, "未获取到工单id");
                    finish();
                    overridePendingTransitionOut();
                } else {
                    // visitTypeCode = 2 gives "2", but a null visitTypeCode gives the text "null", which is not empty. The
                    // separate visitTypeCode == null check below is what catches it.
                    type = visitTypeCode + "";
                    backName = etBackName.getText().toString();
                    // backTime, backName and backText are read again on each tap, so edits made
                    // after a failed check are picked up next time.
                    backTime = delayTime;
                    backText = etBz.getText().toString();
                    Log.e("workunitId:", "devuser" + workunitId);
                    if (StringUtils.isEmpty(delayTime)) {
                        SVProgressHUD.showInfoWithStatus(aty, "请选择回访时间");
                        return;
                    }
                    if (StringUtils.isEmpty(type) || visitTypeCode == null) {
                        SVProgressHUD.showInfoWithStatus(aty, "请选择回访类型");
                        return;
                    }
                    if (StringUtils.isEmpty(backName)) {
                        SVProgressHUD.showInfoWithStatus(aty, "请填写回访人姓名");
                        return;
                    }
                    if (StringUtils.isEmpty(backText)) {
                        SVProgressHUD.showInfoWithStatus(aty, "请填写回访内容");
                        return;
                    }

                    Log.e("workunitCallBack: ","devuser--backName"+backName+"  backTime"+backTime+"  backText"+backText+"  type"+type);



                }
            }
        });
        // Allows at most one tag, so the selection set that onSelected receives holds zero or one
        // position.
        idFlowlayout.setMaxSelectCount(1);
    }

    /**
     * Example: 0 milliseconds gives "1970-01-01" in a UTC zone, but "1969-12-31" in any zone
     * behind UTC.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }
    @Override
    public void initData() {
        // Parallel arrays: tag position i maps to code visitTypeCodes[i], so position 4 gives 9.
        String[] vals = new String[]{"电话回访", "上门回访", "短信回访","微信回访","其他回访"};
        // Must match vals in length and order; an extra label without a code would throw
        // ArrayIndexOutOfBoundsException when selected.
        Integer[]visitTypeCodes=new Integer[]{1,2,3,4,9};
        setValuesProject(vals);
        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Clearing the selection resets visitTypeCode, which blocks the date picker and submit again.
                if (selectPosSet.size() == 0) {
                    visitTypeCode=null;
                    Log.e("devuser:"+"onSelected ", visitTypeCode+"if");
                } else {

                    // With one selection the loop assigns once. If several positions were present,
                    // the code from the last position iterated would be kept.
                    for(int position:selectPosSet) {
                        visitTypeCode = visitTypeCodes[position];
                        Log.e("devuser:"+"onSelected ", visitTypeCode+"else");
                    }


                }


            }
        });
    }


/**
 * Replaces the flow layout's adapter with one built from the given labels.
 */
public void setValuesProject(String[] vals) {
    Log.e("updateViewWithTag: ","devuser111-----"+vals.length);
        mVals = vals;
        idFlowlayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                Log.e("getView:devuser ", position + "");
                // attachToRoot is false, so the parent only supplies layout params and the flow
                // layout adds the view itself.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv,
                        idFlowlayout, false);
                tv.setText(s);
                return tv;
            }

        });
    }

    @Override
    public <T> void updateViewWithTag(T t, String tag) {
        Log.e("updateViewWithTag: ","devuser--"+tag);
        // The toast is posted to the UI thread, so this callback works from any thread. finish is
        // then called right away.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(getApplicationContext(), "回访成功");
            }
        });

        finish();
    }

    /**
     * Replaces the list reference rather than copying it, so later changes by the caller show up
     * in hasDataInPage.
     */
    public void setWorkReasonIds(List<String> workReasonIds) {
        this.workReasonIds = workReasonIds;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }
}
