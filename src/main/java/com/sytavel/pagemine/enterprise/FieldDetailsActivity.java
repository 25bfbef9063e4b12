/*
 * Shows one bookable venue, loads its details and already-booked half-hour slots from the server,
 * and lets the user pick a date range, a time span and a headcount, and attach a named uploaded
 * file before submitting an order. A same-day range uses the horizontal time axis and charges per
 * selected half hour; a multi-day range hides the axis and charges whole twelve-hour days.
 * Submission either builds a fresh SaveFieldOrderReq or, when started as a reapplication, edits
 * the maps parsed from the intent's JSON and sends them back. The slot list, the chosen span
 * indices, the negotiated-price flag and the attachment name and URL are shared by the cost,
 * validation and submit paths, so each of those reads whatever the latest picker, dialog or
 * network callback left there. Details must arrive before the headcount dialog exists and before
 * any cost can be computed.
 */
package com.sytavel.pagemine.enterprise;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.OneLevelItem;
import com.sytavel.bean.TimeItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.OneLevelSelectDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.FieldDetailsReq;
import com.sytavel.http.bean.request.FieldTimeListReq;
import com.sytavel.http.bean.request.SaveFieldOrderReq;
import com.sytavel.http.bean.response.FieldDetailsResp;
import com.sytavel.http.bean.response.FieldTimeListResp;
import com.sytavel.http.bean.response.SaveAdvOrderResp;
import com.sytavel.http.bean.response.SaveFieldOrderResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.enterprise.adapter.FieldJoinNumListAdapter;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.TimeBarData;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.BannerView;
import com.sytavel.view.HorizonTimeView;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives its own view clicks, span selection and cancellation from HorizonTimeView, and camera
 * or album choices from AddPhotoDialog.
 */
public class FieldDetailsActivity extends BaseActivity implements View.OnClickListener, HorizonTimeView.OnTimeSpannedListener,AddPhotoDialog.OnActionListener {
    String mFieldId;
    /**
     * Both dates start as the current moment, so the two labels match on entry and the screen
     * opens in same-day mode; the begin date also drives the booked-slot query and the span label.
     */
    Date mBeginDate = new Date();
    Date mEndDate = new Date();
    /**
     * Slot list from TimeBarData; a slot's position is the index used by the time axis, by the
     * server's booked durations and by the submitted begin and end times.
     */
    List<TimeItem> mTimeItemList;
    /**
     * Stays null until details arrive with a non-empty price; multi-day costing resets to zero
     * while it is null.
     */
    BigDecimal mPricePerHalfHour;

    BannerView vBanner;
    TextView tvBeginDate;
    TextView tvEndDate;
    TextView tvName;
    TextView tvArea;
    TextView tvPeopleNum;
    TextView tvPrice;
    TextView tvUnit;//计价单位
    TextView totalUnitTv;//计价单位
    TextView tvTel;
    TextView tvLocation;
    TextView tvBuilding;
    TextView tvUseFor;
    TextView tvTotalPrice;//总费用
    TextView tvConfirm;//确认提交
    HorizonTimeView vHorizonTime;//小时分钟时间轴
    TextView tvTimeSpan;//时间段
    TextView tvTimeSpanCost;//时间段费用
    EditText etContactMan;//联系人
    EditText etContactPhone;//联系电话
    TextView joinNumTv;//参会人数
    TextView fileTv;//文件
    private LinearLayout fileLinear;
    private OneLevelSelectDialog advWeekDialog;
    /**
     * Mirrors the visibility of fileLinear and decides whether the attachment name and URL go into
     * a new order or remain in a reapplied one.
     */
    private boolean isShowFile;

    /**
     * Hours charged per booked day; calculateDaySpanCost multiplies it by 2 to get the half-hour
     * count per day.
     */
    private static final int MAX_TIME_COUNT = 12;

    /**
     * Begin and end slot indices of the current span; equal values, such as the 0 and 0 left by a
     * reset or cancel, count as no span chosen.
     */
    private int mTimeBeginIndex;
    private int mTimeEndIndex;

    private boolean isReapply; // 是否重新申请
    private String mData; // 重新申请时使用
    /**
     * Whole reapplication JSON as a raw map, so fields this screen never reads are kept and sent
     * back unchanged.
     */
    private Map mRootDataMap;
    /**
     * The "formData" map inside the "data" map; submit overwrites its booking fields in place.
     */
    private Map mFormDataMap;
    private Map mDataMap;
    private List mFileList;
    /**
     * First attachment entry taken from the reapplication list, or an empty map when there is
     * none, filled with the current file before sending.
     */
    private Map mListMap = new HashMap<>();
    private int mSelectionPosition = 0;
    /**
     * Set when the price parses as zero; every cost label then shows the negotiated-price text
     * instead of a number.
     */
    private boolean isFace; //是否是价格面议
    private String mContactMan; // 联系人
    private String mContactPhone; // 联系电话
    private String fileName;
    private String fileUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_field_details;
    }
    @Override
    protected void initView() {
        vBanner = (BannerView) findViewById(R.id.v_banner);
        tvBeginDate = (TextView) findViewById(R.id.tv_begin_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvPeopleNum = (TextView) findViewById(R.id.tv_ad_type);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        totalUnitTv = (TextView) findViewById(R.id.totalUnitTv);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvBuilding = (TextView) findViewById(R.id.tv_building);
        tvUseFor = (TextView) findViewById(R.id.tv_user_for);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        vHorizonTime = (HorizonTimeView) findViewById(R.id.v_ht);
        tvTimeSpan = (TextView) findViewById(R.id.tv_time_span);
        tvTimeSpanCost = (TextView) findViewById(R.id.tv_time_span_cost);
        etContactMan = (EditText) findViewById(R.id.et_contact_man);
        etContactPhone = (EditText) findViewById(R.id.et_contact_phone);
        joinNumTv = (TextView) findViewById(R.id.joinNumTv);
        // The tag, not the visible text, is what gets submitted as countPeople; "1" matches the id
        // of the up-to-100 option.
        joinNumTv.setTag("1");
        fileTv = (TextView) findViewById(R.id.fileTv);
        fileLinear = (LinearLayout) findViewById(R.id.fileLinear);
    }

    @Override
    protected void initData() {
        // The boolean "type" extra selects reapplication, which reads its payload from the "data"
        // string extra instead of a plain "id".
        isReapply = getIntent().getBooleanExtra("type",false);
        mData = getIntent().getStringExtra("data");
        if (isReapply) {
            Gson gson = new Gson();
            // This typed parse is only used for the log line; the working data comes from the
            // untyped parse below.
            Result res = gson.fromJson(mData, Result.class);
            Log.d("DDW", "initData : Result = " + res.toString());
            mRootDataMap = gson.fromJson(mData, Map.class);
            mDataMap = (Map) mRootDataMap.get("data");
            mFormDataMap = (Map) mDataMap.get("formData");
            mFileList = (List) mDataMap.get("list");
            // An existing attachment implies the over-100 headcount, so its id "2" is preset and
            // the file row shown, matching what the headcount dialog would do.
            if (mFileList != null && mFileList.size() > 0) {
                mListMap = (Map) mFileList.get(0);
                mSelectionPosition = 1;
                fileName = (String) mListMap.get("attachmentName");
                fileUrl = (String) mListMap.get("url");
                fileTv.setText(fileName);
                joinNumTv.setText("100人以上");
                joinNumTv.setTag("2");
                fileLinear.setVisibility(View.VISIBLE);
                isShowFile = true;
            }

            mFieldId = mFormDataMap.get("yardId").toString();
            mContactMan = mFormDataMap.get("contactMan").toString();
            mContactPhone = mFormDataMap.get("contactPhone").toString();
        } else {
            mFieldId = getIntent().getStringExtra("id");
        }
        if (!TextUtils.isEmpty(mContactMan)) {
            etContactMan.setText(mContactMan);
        }
        if (!TextUtils.isEmpty(mContactPhone)) {
            etContactPhone.setText(mContactPhone);
        }
        // Begin label shows today and mBeginDate is also now, so label and date agree until the
        // picker changes both together.
        tvBeginDate.setText(DateUtils.toDayEn(new Date()));
        tvEndDate.setText(DateUtils.toDayEn(mEndDate));
        mTimeItemList = new TimeBarData().getList();
        // The initial date is today, so slots earlier than the current time are disabled from the
        // start.
        clearTimeBarSelection(true);
        // Created before initListener, which registers this activity as the dialog's action
        // listener.
        mAddPhotoDialog = new AddPhotoDialog(this);
        initListener();
        // Both requests are sent together; details fill in the price and headcount options, and
        // the time list disables booked slots for mBeginDate.
        httpGetBoardroomDetails();
        httpGetTimeList();
    }

    private FieldJoinNumListAdapter fieldJoinNumListAdapter;
    /**
     * Set only when the venue's capacity parses as 100 or more; read once when the headcount
     * dialog is built.
     */
    private boolean can100;

    /**
     * Built only after the details callback has set can100, so the over-100 option appears just
     * for large venues; until then a tap on the headcount field does nothing.
     */
    private void initJoinNumDialog() {
        ArrayList<OneLevelItem> list = new ArrayList<>();
        OneLevelItem oneLevelItem = new OneLevelItem();
        oneLevelItem.setId("1");
        oneLevelItem.setText("100人以内");
        list.add(oneLevelItem);
        if (can100) {
            OneLevelItem oneLevelItem1 = new OneLevelItem();
            oneLevelItem1.setId("2");
            oneLevelItem1.setText("100人以上");
            list.add(oneLevelItem1);
        }
        fieldJoinNumListAdapter = new FieldJoinNumListAdapter(mContext, list);
        advWeekDialog = new OneLevelSelectDialog(this,R.style.base_dialog);
        advWeekDialog.setAdapter(fieldJoinNumListAdapter);
        advWeekDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                joinNumTv.setText(item.getText());
                joinNumTv.setTag(item.getId());
                // Any id other than "2" hides the file row and turns off isShowFile, so an earlier
                // upload is no longer required or sent with a new order.
                if (!TextUtils.equals(item.getId(),"2")) {
                    fileLinear.setVisibility(View.GONE);
                    isShowFile = false;
                } else {
                    fileLinear.setVisibility(View.VISIBLE);
                    isShowFile = true;
                }
            }
        });
        advWeekDialog.setDataList(list);
        fieldJoinNumListAdapter.notifyDataSetChanged();
    }

    void initListener() {
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        joinNumTv.setOnClickListener(this);
        fileTv.setOnClickListener(this);
        vHorizonTime.setOnTimeSpannedListener(this);
        mAddPhotoDialog.setOnActionListener(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.field_plan));
    }

    /**
     * 清除时间选择器的已选中状态
     * @param updateEnable 是否更新可选状态
     */
    private void clearTimeBarSelection(boolean updateEnable) {
        for (int i = 0; i < mTimeItemList.size(); i++) {
            mTimeItemList.get(i).setSelected(false);
            mTimeItemList.get(i).setEnable(true);
            // 如果是当天,判断是否小于当前时间
            if (updateEnable) {
                // Formatting and reparsing now with the same HH:mm pattern gives both values the
                // same base date, so only hours and minutes are compared.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                try {
                    Date mCompareDate = sdf.parse(mTimeItemList.get(i).getContent());
                    Date mNowDate = sdf.parse(sdf.format(new Date()));
                    if (mCompareDate.before(mNowDate)) {
                        mTimeItemList.get(i).setEnable(false);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        vHorizonTime.setTimeList(mTimeItemList);
        vHorizonTime.notifyDataChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_date:
                DatePickerUtils.showYearMonthDay(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        mBeginDate = date;
                        tvBeginDate.setText(DateUtils.toDayEn(date));
                        onOrderDateTimeChange();
                    }
                });
                break;
            case R.id.tv_end_date: {
                DatePickerUtils.showYearMonthDay(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        mEndDate = date;
                        tvEndDate.setText(DateUtils.toDayEn(date));
                        onOrderDateTimeChange();
                    }
                });
            }
                break;
            case R.id.tv_confirm: {
                // Only a passing validation submits; the reapplication flag picks between editing
                // the parsed maps and building a new request.
                if (validateSubmit()) {
                    if (isReapply) {
                        httpReapplyYardOrder();
                    } else {
                        httpSaveOrder();
                    }
                }
            }
                break;
            case R.id.joinNumTv:
                // Null until venue details have loaded, so the tap is ignored before then.
                if (advWeekDialog != null) {
                    advWeekDialog.show();
                }
                break;
            case R.id.fileTv:
                mAddPhotoDialog.show();
                break;

        }
    }

    private boolean validateSubmit() {
        // The span check applies only to same-day orders; a valid multi-day range needs no span
        // because whole days are charged.
        if (!isDayGaping() && mTimeBeginIndex == mTimeEndIndex) {
            ToastUtils.show(mContext, "请选择预定时段");
            return false;
        }
        if (!isValidateDate()) {
            ToastUtils.show(mContext, "开始时间不能大于结束时间");
            return false;
        }
        if (etContactMan.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入联系人");
            return false;
        }
        // A file is required only while the file row is visible, which happens with the over-100
        // headcount.
        if (fileLinear.getVisibility() == View.VISIBLE &&TextUtils.isEmpty(fileName)) {
            ToastUtils.show(mContext, "请上传资料");
            return false;
        }
        if (!AppUtils.isMobile(etContactPhone.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入正确的联系电话");
            return false;
        }
        return true;
    }

    /**
     * 当时间改变时
     */
    private void onOrderDateTimeChange() {
        // 如果是同一天的预定
        if (tvBeginDate.getText().toString().equals(tvEndDate.getText().toString())) {
            // Same-day: clear cost and span, show the axis, re-disable past slots only if the date
            // is today, then reload bookings for the new begin date.
            resetCost();
            mTimeBeginIndex = 0;
            mTimeEndIndex = 0;
            vHorizonTime.setVisibility(View.VISIBLE);
            String dateString = tvBeginDate.getText().toString();
            boolean today = TimeUtils.isToday("" + TimeUtils.dateToStamp("yyyy-MM-dd", dateString));
            if (today) {
                clearTimeBarSelection(today);
            } else {
                clearTimeBarSelection(today);
            }
            // Queries by mBeginDate rather than the label; the picker callbacks update both
            // together.
            httpGetTimeList();
        } else {
            // Different days: the axis is hidden, and the cost is either charged by whole days or
            // cleared with a warning when the end is before the start.
            vHorizonTime.setVisibility(View.GONE);
            if (mEndDate == null) {
                return;
            }
            if (isValidateDate()) {
                calculateDaySpanCost();
            } else {
                resetCost();
                ToastUtils.show(mContext, "开始时间不能大于结束时间");
            }
        }
    }

    /**
     * 是否是跨天预定
     * @return
     */
    private boolean isDayGaping() {
        String startDay = tvBeginDate.getText().toString();
        String endDay = tvEndDate.getText().toString();
        // True only for different labels with the end not before the start, so a reversed range
        // falls through to the span check in validateSubmit and then fails the date check.
        return isValidateDate() && mEndDate != null && !TextUtils.equals(startDay, endDay);
    }

    /**
     * 判断预定日期是否合法
     * @return
     */
    private boolean isValidateDate() {
        String startDay = tvBeginDate.getText().toString();
        String endDay = tvEndDate.getText().toString();

        // Parses the two labels, so equal days give a difference of 0 and count as valid; a label
        // that fails to parse makes the range invalid.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(startDay);
            Date date2 = sdf.parse(endDay);
            long diff = date2.getTime() - date.getTime();
            return diff >= 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 重置费用
     */
    private void resetCost() {
        tvTimeSpan.setText(null);
        tvTimeSpanCost.setText(null);
        // With negotiated pricing the total keeps showing the negotiated text instead of 0.0.
        if (isFace) {
            tvTotalPrice.setText("价格面议");
        } else {
            tvTotalPrice.setText("0.0");
        }
    }

    /** 请求网络，获取场地详情  */
    void httpGetBoardroomDetails() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        FieldDetailsReq req = new FieldDetailsReq();
        req.setId(mFieldId);

        service.getFieldDetails(req).enqueue(new MyCallback<Result<FieldDetailsResp>>(this) {
            @Override
            protected void onSuccess(Result<FieldDetailsResp> resp) {
                // A null result is ignored, leaving the headcount dialog unbuilt.
                if (resp == null) return;
                FieldDetailsResp team = resp.getData();
                onHttpGetFieldDetailsSuccess(team);
                // Must follow the details handler because it reads the can100 flag set there.
                initJoinNumDialog();
            }
            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });
    }

    /**
     * 获取场地详情成功
     * @param resp
     */
    void onHttpGetFieldDetailsSuccess(FieldDetailsResp resp) {
        if (!TextUtils.isEmpty(resp.getContain())) {
            tvPeopleNum.setText(resp.getContain() + "人");
            // A capacity that is not numeric still shows as text, but leaves can100 false.
            try {
                if (Double.parseDouble(resp.getContain()) >= 100) {
                    can100 = true;
                }
            } catch (Exception e) {

            }
        }
        if (!TextUtils.isEmpty(resp.getArea())) {
            tvArea.setText(resp.getArea() + "m\u00B2");
        }
        tvName.setText(resp.getName());
        if (!TextUtils.isEmpty(resp.getPrice())) {
            mPricePerHalfHour = new BigDecimal(resp.getPrice());
        }
        // Both a missing price (null parse) and a non-numeric one end in the catch, leaving the
        // normal price display; only a value equal to zero, such as "0" or "0.00", selects
        // negotiated pricing.
        try {
            if (Double.parseDouble(resp.getPrice()) == 0) {
                isFace = true;
                tvUnit.setVisibility(View.GONE);
                totalUnitTv.setVisibility(View.GONE);
                tvTotalPrice.setText("价格面议");
            }
        } catch (Exception e) {

        }
        if (isFace) {
            tvPrice.setText("价格面议");
        } else {
            tvPrice.setText(resp.getPrice());
        }
        tvLocation.setText(resp.getPosition());
        if (TextUtils.isEmpty(resp.getPhone())) {
            tvTel.setText("暂无");
        } else {
            tvTel.setText(resp.getPhone());
        }
        tvUseFor.setText(TextUtils.isEmpty(resp.getUseFor()) ? " -  - " : resp.getUseFor());
        tvBuilding.setText(resp.getCreatorName() == null ? "" : resp.getCreatorName());
        fillBanner(resp);
    }

    private void fillBanner(FieldDetailsResp resp) {
        if (resp != null && resp.getPhotos() != null) {
            ArrayList<View> viewList = new ArrayList<>();
            // Photos arrive as one comma-separated string; each URL becomes a full-size image
            // page, and the banner loops every 2000 ms only when there is more than one page.
            String[] urlList = resp.getPhotos().split(",");
            for (int i = 0; i < urlList.length; i++) {
                String url = urlList[i];
                ImageView imgView = new ImageView(mContext);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imgView.setLayoutParams(params);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageUtils.displayImage(url, imgView);
                viewList.add(imgView);
            }
            vBanner.setViewList(viewList);
            vBanner.startLoop(viewList.size() > 1);
            vBanner.setBottomDrawable(R.drawable.shape_circle_r5_blue, R.drawable.shape_circle_r5_blue_alpha16);
            vBanner.setLoopInterval(2000L);
        }

    }

    /** 请求网络，根据场地ID和日期获取预定时间段  */
    void httpGetTimeList() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        FieldTimeListReq req = new FieldTimeListReq();
        req.setYardId(mFieldId);
        // The requested day is captured so that a reply for a begin date the user has since
        // changed is dropped instead of disabling the wrong slots.
        final String requestDay = DateUtils.toDayEn(mBeginDate);
        req.setBeginDate(requestDay);

        service.getFieldOrderListByIdAndDay(req).enqueue(new MyCallback<Result<FieldTimeListResp>>(this) {
            @Override
            protected void onSuccess(Result<FieldTimeListResp> resp) {
                if (!requestDay.equals(DateUtils.toDayEn(mBeginDate))) {
                    return;
                }
                FieldTimeListResp team = resp.getData();
                onHttpGetTimeListSuccess(team);
            }
            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });
    }

    /**
     * 网络请求获取场地预定时间段成功
     * @param resp
     */
    private void onHttpGetTimeListSuccess(FieldTimeListResp resp) {
        // Each booked order gives begin and end slot indices as strings, and the loop disables
        // both ends inclusively: "4" to "6" disables slots 4, 5 and 6. Earlier disables are not
        // reset here; onOrderDateTimeChange clears them before each new request.
        List<FieldTimeListResp.FieldTimeItem> list = resp.getOrderList();
        for (int i = 0; i < list.size(); i++) {
            FieldTimeListResp.FieldTimeItem item = list.get(i);
            int begin = Integer.parseInt(item.getBeginDuration());
            int end = Integer.parseInt(item.getEndDuration());
            while (begin <= end) {
                TimeItem timeItem = mTimeItemList.get(begin);
                timeItem.setEnable(false);
                begin++;
            }
        }
        vHorizonTime.setTimeList(mTimeItemList);
        vHorizonTime.notifyDataChanged();
    }

    @Override
    public void onTimeSpanned(int beginIndex, int endIndex) {
        mTimeBeginIndex = beginIndex;
        mTimeEndIndex = endIndex;
        int time = endIndex - beginIndex;
        BigDecimal count = mPricePerHalfHour == null ? null : mPricePerHalfHour.multiply(new BigDecimal(time));
        if (isFace) {
            tvTimeSpanCost.setText("价格面议");
        } else if (count == null) {
            tvTimeSpanCost.setText(null);
        } else {
            tvTimeSpanCost.setText(count.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        String timeSpanString = DateUtils.toDayEn(mBeginDate) + " " + mTimeItemList.get(beginIndex).getContent()
                + "~" + mTimeItemList.get(endIndex).getContent() + "共"+ time * 0.5 + "小时";
        tvTimeSpan.setText(timeSpanString);
        // The total is re-derived from the span cost text just set.
        onTotalCostChange();
    }

    @Override
    public void onTimeCancel() {
        tvTimeSpan.setText(null);
        tvTimeSpanCost.setText(null);
        // Zeroing both indices makes validateSubmit treat a same-day order as having no span.
        mTimeBeginIndex = 0;
        mTimeEndIndex = 0;
        onTotalCostChange();
    }

    /**
     * The button is disabled until a callback re-enables it, which blocks repeat submits; slot
     * texts in HH:mm get ":00" appended to form HH:mm:ss.
     */
    void httpSaveOrder() {
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SaveFieldOrderReq req = new SaveFieldOrderReq();
        req.setBeginDate(tvBeginDate.getText().toString());
        req.setEndDate(tvEndDate.getText().toString());
        req.setYardId(mFieldId);
        // The applicant's user, park and name come from values stored in SPUtils under these keys.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setBeginDuration(mTimeItemList.get(mTimeBeginIndex).getContent() + ":00");
        req.setEndDuration(mTimeItemList.get(mTimeEndIndex).getContent() + ":00");
        req.setContactMan(etContactMan.getText().toString().trim());
        req.setContactPhone(etContactPhone.getText().toString().trim());
        // The attachment is sent only while the file row is shown, even if a file was uploaded
        // earlier.
        req.setAttachmentNames(isShowFile ? fileName : null);
        req.setUrls(isShowFile ? fileUrl : null);
        req.setCountPeople(joinNumTv.getTag().toString());
        req.setApplicantName(SPUtils.get("person_name"));
        service.saveFieldOrder(req).enqueue(new MyCallback<Result<SaveFieldOrderResp>>(this) {
            @Override
            protected void onSuccess(Result<SaveFieldOrderResp> resp) {
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
                ToastUtils.showLong(mContext, R.string.order_success);
                // Result code 2 tells the caller an order was saved; failure keeps the screen open
                // with the server message.
                setResult(2);
                finish();
            }
            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
            }
        });
    }

    /**
     * 重新申请场地预定
     */
    private void httpReapplyYardOrder() {
        Log.d("DDW", "httpReapplyYardOrder start");
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        // Workflow identifiers live at the root of the payload and are copied into the data map
        // that is actually sent.
        mDataMap.put("taskId", mRootDataMap.get("taskId"));
        mDataMap.put("processInstanceId", mRootDataMap.get("processInstanceId"));
        mDataMap.put("serviceNo", mRootDataMap.get("serviceNo"));

        mDataMap.put("isCoverFile", true);
        mFormDataMap.put("beginDuration", mTimeItemList.get(mTimeBeginIndex).getContent() + ":00");
        mFormDataMap.put("endDuration", mTimeItemList.get(mTimeEndIndex).getContent() + ":00");
        mFormDataMap.put("beginDate", tvBeginDate.getText().toString());
        mFormDataMap.put("endDate", tvEndDate.getText().toString());
        mFormDataMap.put("contactMan", etContactMan.getText().toString().trim());
        mFormDataMap.put("contactPhone", etContactPhone.getText().toString().trim());
        mFormDataMap.put("countPeople", joinNumTv.getTag().toString());
        // Puts the current file into the first attachment entry, reusing the original entry or the
        // fresh empty map, and creates the list if the payload had none.
        mListMap.put("attachmentName",fileName);
        mListMap.put("url",fileUrl);
        if (mFileList == null) {
            mFileList = new ArrayList();
            mDataMap.put("list", mFileList);
        }
        if (mFileList.size() > 0) {
            mFileList.set(0,mListMap);
        } else {
            mFileList.add(mListMap);
        }
        // Clearing after filling means a hidden file row always sends an empty list, even if the
        // original payload had an attachment.
        if (!isShowFile) {
            mFileList.clear();
        }


        service.reApplyAdvOrder(mDataMap).enqueue(new MyCallback<Result<SaveAdvOrderResp>>(this) {
            @Override
            protected void onSuccess(Result<SaveAdvOrderResp> resp) {
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
                ToastUtils.showLong(mContext, R.string.order_success);
                setResult(2);
                finish();
            }
            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
            }
        });
    }

    /**
     * Rebuilds the total from the span cost label, treating an empty label as zero: "200" becomes
     * "200.00". Negotiated pricing never parses the label, since it then holds text.
     */
    private void onTotalCostChange() {
        if (isFace) {
            tvTotalPrice.setText("价格面议");
        } else {
            String text = tvTimeSpanCost.getText().toString();
            if (TextUtils.isEmpty(text)) {
                text = "0";
            }
            BigDecimal total = new BigDecimal(text);
            tvTotalPrice.setText(total.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
    }

    /**
     * 计算天数间的费用 和时间间隔
     */
    private void calculateDaySpanCost() {
        if (mEndDate == null) {
            return;
        }
        // Without a loaded price nothing can be charged, so the labels fall back to the reset
        // values.
        if (mPricePerHalfHour == null) {
            resetCost();
            return;
        }
        String startDay = tvBeginDate.getText().toString();
        String endDay = tvEndDate.getText().toString();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        Date date2 = null;
        try {
            date = sdf.parse(startDay);
            date2 = sdf.parse(endDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //时间费用=半小时费用*天数*12*2
        int dayGap = DateUtils.getGapCount(date, date2);
        // The range is inclusive, so one day is added to the gap: the start day to two days later
        // gives 3 days, and at a half-hour rate of 50 that is 50 × 3 × 12 × 2 = 3600.00, labelled
        // as 36 hours.
        int day = dayGap +1;
        BigDecimal totalCost =  mPricePerHalfHour.multiply(new BigDecimal(day)).multiply(new BigDecimal(MAX_TIME_COUNT)).multiply(new BigDecimal(2));

        String timeSpanString = startDay + " ~" + endDay + "共"+ day * 12 + "小时";
        tvTimeSpan.setText(timeSpanString);
        if (isFace) {
            tvTimeSpanCost.setText("价格面议");
        } else {
            tvTimeSpanCost.setText(totalCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        if (isFace) {
            tvTotalPrice.setText("价格面议");
        } else {
            tvTotalPrice.setText(totalCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
    }

    private AddPhotoDialog mAddPhotoDialog;

    /**
     * Request codes that tell album results from camera results in onActivityResult.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 0x01;
    static final int CODE_TAKE_PHOTO = 0x02;
    /**
     * Set before the camera is launched so the result handler can find the file the camera wrote
     * to.
     */
    private File mCurrentPhotoFile;
    /**
     * One uploader for the screen; uploadUrl replaces its listener before each upload.
     */
    private Uploader mUploader = new Uploader();

    @Override
    public void onShootClick() {
        mAddPhotoDialog.dismiss();
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        mAddPhotoDialog.dismiss();
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    @Override
    public void onPreviewClick() {
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        try {
            // The photo directory is created first so the camera has somewhere to write; a missing
            // camera app and a denied permission each get their own message.
            Constants.PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());//用当前时间给取得的图片命名，防止覆盖
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted prefix is literal text followed by date and time to the second, so two photos
        // taken within the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // Passing EXTRA_OUTPUT makes the camera write the full image to the given file, whose Uri
        // comes from AppUtils.file2Uri, instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                if (data == null) {
                    return;
                }
                Uri photoUri = data.getData();
                // Converts the content Uri from the picker to a file path the uploader can read.
                String path = ImageUtils.getRealFilePath(this, photoUri);

                editNameDialog(path);
                break;
            case CODE_TAKE_PHOTO:
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                String filePath = mCurrentPhotoFile.getAbsolutePath();
                if (!TextUtils.isEmpty(filePath)) {
                    Uri uri = Uri.fromFile(new File(filePath));
                    // The captured photo is scaled and written back over the same file before the
                    // user names it.
                    Bitmap bitmap = ImageUtils.getScaledBitmap(this, uri);
                    ImageUtils.saveBmpToPath(bitmap, filePath);

                    editNameDialog(filePath);
                }
                break;
        }
    }

    /**
     * 重命名下
     *
     * @param url
     */
    private void editNameDialog(final String url) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("温馨提示");

        final EditText editText = new EditText(this);
        editText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        editText.setPadding(DensityUtils.dip2px(this, 30), DensityUtils.dip2px(this, 30), DensityUtils.dip2px(this, 30), DensityUtils.dip2px(this, 10));

        editText.setTextColor(Color.parseColor("#333333"));
        editText.setHintTextColor(Color.parseColor("#C4C4C4"));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        editText.setGravity(Gravity.CENTER);

        editText.setHint("请输入文件名称");

        alertDialog.setView(editText);

        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtil.showToast(FieldDetailsActivity.this, "请输入文件名称");
                    return;
                }
                uploadUrl(editText.getText().toString().trim(), url);
            }
        });

        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.setCancelable(false);

        alertDialog.show();
    }

    /**
     * Registers a fresh listener and starts the upload of the local file; only success replaces
     * the stored name and URL and the label, so a failed upload keeps any earlier attachment.
     */
    private void uploadUrl(final String name, String url) {
        mUploader.setOnUploadListener(new Uploader.OnUploadImgListener() {
            @Override
            public void onUploadImgSuccess(String url) {
                // The callback's url parameter shadows the local path, so fileUrl receives the
                // server address rather than the file path.
                fileName = name;
                fileUrl = url;
                fileTv.setText(fileName);
            }
            @Override
            public void onUploadImgFail(String msg, int errorCode) {
            }
        });
        mUploader.uploadImg3(this, url, 100);
    }
}
