/*
 * Shows one bookable yard's details and lets the user reserve it, either as a new order or as a
 * resubmission of an earlier application passed in as JSON. On start, initData reads the
 * arguments, fills the form, builds the half-hour time bar and fires two requests: one for the
 * yard details (price, capacity, photos) and one for the slots already booked on the chosen day.
 * The picked dates, the bar selection indices and the half-hour price feed the cost labels. When
 * the price is zero, the isFace flag swaps every cost label for the negotiable-price text.
 * Attendee count and an optional uploaded attachment (picked from the album or shot with the
 * camera, named by the user, then uploaded) complete the form. On confirm, the form is validated
 * and sent through either the new-order request or the reapply request.
 */
package com.sytavel.pagemine.enterprise.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import com.sytavel.base.BaseFoldFragment;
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
 * Desc : 场地详情
 */
public class FieldDetailsFoldFragment extends BaseFoldFragment implements View.OnClickListener,
        HorizonTimeView.OnTimeSpannedListener, AddPhotoDialog.OnActionListener {


    private static final int MAX_TIME_COUNT = 12;


    BannerView vBanner;
    TextView tvName;
    TextView tvArea;
    TextView tvPrice;
    TextView tvUnit;
    TextView tvTel;
    TextView tvLocation;
    TextView tvBuilding;
    TextView tvUseFor;
    TextView tvTotalPrice;
    TextView tvConfirm;

    HorizonTimeView vHorizonTime;
    TextView tvTimeSpan;
    TextView tvTimeSpanCost;
    TextView tvBeginDate;
    TextView tvEndDate;

    TextView tvPeopleNum;//人数
    TextView totalUnitTv;
    private EditText etContactMan;
    private EditText etContactPhone;
    private String mContactMan;
    private String mContactPhone;
    private LinearLayout fileLinear;
    TextView fileTv;//文件
    TextView joinNumTv;//参会人数
    private OneLevelSelectDialog advWeekDialog;
    private FieldJoinNumListAdapter fieldJoinNumListAdapter;
    /**
     * Set once the yard details report a capacity of 100 or more; initJoinNumDialog reads it to
     * decide whether to offer the "100人以上" option.
     */
    private boolean can100;
    /**
     * True while the attachment row is shown, which happens only when attendee count "2" is chosen
     * or a reapplied order already had a file; both submit paths send the attachment only when it
     * is true.
     */
    private boolean isShowFile;
    private AddPhotoDialog mAddPhotoDialog;
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;

    /**
     * Target file the camera writes into; onActivityResult checks that it exists before scaling
     * and uploading it.
     */
    private File mCurrentPhotoFile;
    /**
     * fileName and fileUrl are set together only by a successful upload, or by the first
     * attachment of a reapplied order; validateSubmit treats an empty fileName as no file.
     */
    private String fileName;
    private String fileUrl;

    /**
     * True when the "type" argument is set; this selects the reapply flow in initData and on
     * confirm.
     */
    private boolean isReapply;
    private String mData;
    /**
     * Whole parsed application JSON; the reapply request copies taskId, processInstanceId and
     * serviceNo from here into mDataMap.
     */
    private Map<String, Object> mRootDataMap;
    /**
     * Attachment entry that is written into the first slot of mFileList on reapply; it starts as
     * an empty map when the old order had no file.
     */
    private Map mListMap = new HashMap();
    private List mFileList;
    /**
     * mDataMap is the "data" object of the parsed JSON and mFormDataMap is its "formData" object;
     * the reapply request edits both in place and posts mDataMap as the body.
     */
    private Map<String, Object> mDataMap;
    private Map<String, Object> mFormDataMap;
    private int mSelectionPosition = 0;

    //从上个页面传递进来

    String mFieldId;//会议室id
    /**
     * Both dates start at the moment the fragment is created, so a fresh form opens as a
     * single-day booking for today.
     */
    Date mBeginDate = new Date();
    Date mEndDate = new Date();
    BigDecimal mPricePerHalfHour;//半小时价格

    //进度条时间点
    List<TimeItem> mTimeItemList;
    private Uploader mUploader = new Uploader();

    /**
     * Indices into mTimeItemList set by the time bar; equal indices, such as the 0/0 reset, mean
     * no range is selected on a single day.
     */
    private int mTimeBeginIndex;
    private int mTimeEndIndex;
    /**
     * Set when the detail price parses to zero; from then on every cost label shows "价格面议" instead
     * of a number.
     */
    private boolean isFace;

    @Override
    protected void initView(View view) {
        super.initView(view);

        vBanner = view.findViewById(R.id.v_banner);
        tvBeginDate = view.findViewById(R.id.tv_begin_date);
        tvEndDate = view.findViewById(R.id.tv_end_date);
        tvName = view.findViewById(R.id.tv_name);
        tvArea = view.findViewById(R.id.tv_area);
        tvPeopleNum = view.findViewById(R.id.tv_ad_type);//容纳人数
        tvPrice = view.findViewById(R.id.tv_price);
        tvUnit = view.findViewById(R.id.tv_unit);
        totalUnitTv = view.findViewById(R.id.totalUnitTv);
        tvTel = view.findViewById(R.id.tv_tel);
        tvLocation = view.findViewById(R.id.tv_location);
        tvBuilding = view.findViewById(R.id.tv_building);
        tvUseFor = view.findViewById(R.id.tv_user_for);
        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        tvConfirm = view.findViewById(R.id.tv_confirm);

        vHorizonTime = view.findViewById(R.id.v_ht);
        tvTimeSpan = view.findViewById(R.id.tv_time_span);
        tvTimeSpanCost = view.findViewById(R.id.tv_time_span_cost);

        etContactMan = view.findViewById(R.id.et_contact_man);
        etContactPhone = view.findViewById(R.id.et_contact_phone);

        joinNumTv = view.findViewById(R.id.joinNumTv);
        // The tag carries the attendee-count code sent to the server ("1" for up to 100, "2" for
        // over 100); it starts at "1" so a form that is never changed still submits a value.
        joinNumTv.setTag("1");
        fileTv = view.findViewById(R.id.fileTv);
        fileLinear = view.findViewById(R.id.fileLinear);
    }

    @Override
    protected void initData() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            isReapply = arguments.getBoolean("type", false);
            mData = arguments.getString("data", "");
        }
        // Reapply mode rebuilds the form from the earlier application JSON, and new mode only
        // needs the yard id from the arguments.
        if (isReapply) {
            Gson gson = new Gson();
            // This typed parse is used only for the debug log; the data actually used comes from
            // the untyped Map parse on the next line.
            Result result = gson.fromJson(mData, Result.class);
            Log.d("DDW", "initData : " + "Result = " + result.toString());
            mRootDataMap = gson.fromJson(mData, Map.class);
            mDataMap = (Map<String, Object>) mRootDataMap.get("data");
            mFormDataMap = (Map<String, Object>) mDataMap.get("formData");
            mFileList = (List) mDataMap.get("list");
            // A previous attachment means the old order was for over 100 people, so the count is
            // forced to code "2" and the file row is shown with the old name and url.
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
            // The yard id and contact fields are read with toString, so these keys must be present
            // in formData or initData throws.
            mFieldId = mFormDataMap.get("yardId").toString();
            mContactMan = mFormDataMap.get("contactMan").toString();
            mContactPhone = mFormDataMap.get("contactPhone").toString();
        } else {
            if (arguments != null) {
                mFieldId = arguments.getString("id", "");
            }
        }
        if (!TextUtils.isEmpty(mContactMan)) {
            etContactMan.setText(mContactMan);
        }
        if (!TextUtils.isEmpty(mContactPhone)) {
            etContactPhone.setText(mContactPhone);
        }
        // The begin label shows today, not mBeginDate; both hold the same day here because
        // mBeginDate is also created as today.
        tvBeginDate.setText(DateUtils.toDayEn(new Date()));
        tvEndDate.setText(DateUtils.toDayEn(mEndDate));

        mTimeItemList = new TimeBarData().getList();
        // Passing true disables slots earlier than the current time of day, because the form opens
        // on today.
        clearTimeBarSelection(true);
        mAddPhotoDialog = new AddPhotoDialog(getContext());
        initListener();

        // Both requests are asynchronous; the attendee dialog is built only in the details
        // callback, so the count picker does nothing until details arrive.
        httpGetBoardroomDetails();
        httpGetTimeList();
    }

    /**
     * 初始化参会人数
     */
    private void initJoinNumDialog() {
        // Option "1" is always offered, and option "2" only when the yard holds 100 or more
        // people, so can100 must be set before this runs.
        final ArrayList<OneLevelItem> newList = new ArrayList<>();
        OneLevelItem oneLevelItem = new OneLevelItem();
        oneLevelItem.setId("1");
        oneLevelItem.setText("100人以内");
        newList.add(oneLevelItem);
        if (can100) {
            oneLevelItem = new OneLevelItem();
            oneLevelItem.setId("2");
            oneLevelItem.setText("100人以上");
            newList.add(oneLevelItem);
        }
        fieldJoinNumListAdapter = new FieldJoinNumListAdapter(mContext, newList);
        advWeekDialog = new OneLevelSelectDialog(getContext(), R.style.base_dialog);
        advWeekDialog.setAdapter(fieldJoinNumListAdapter);
        advWeekDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                joinNumTv.setText(item.getText());
                joinNumTv.setTag(item.getId());
                // Any choice other than "2" hides the attachment row and stops the file from being
                // submitted or required.
                if (!TextUtils.equals(item.getId(), "2")) {
                    fileLinear.setVisibility(View.GONE);
                    isShowFile = false;
                } else {
                    fileLinear.setVisibility(View.VISIBLE);
                    isShowFile = true;
                }
            }
        });
        advWeekDialog.setDataList(newList);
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
     * 清除选择的时间区间
     */
    private void clearTimeBarSelection(boolean isCurrentDate) {
        // Every slot is first unselected and re-enabled, which also wipes the booked-slot marks; a
        // fresh httpGetTimeList is needed afterwards to restore them.
        for (int i = 0; i < mTimeItemList.size(); i++) {
            mTimeItemList.get(i).setSelected(false);
            mTimeItemList.get(i).setEnable(true);
            if (isCurrentDate) {
                // Both the slot label and the current time are parsed as HH:mm, so both fall on
                // the same epoch day and only the time of day is compared. For example, at 14:20
                // the slot "14:00" is disabled and "14:30" stays enabled.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                try {
                    Date dateCompare = sdf.parse(mTimeItemList.get(i).getContent());
                    String format = sdf.format(new Date());
                    Date dateNow = sdf.parse(format);
                    if (dateCompare.before(dateNow)) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fileTv://文件
                mAddPhotoDialog.show();
                break;
            case R.id.joinNumTv://参会人数
                if (advWeekDialog != null) {
                    advWeekDialog.show();
                }
                break;
            case R.id.tv_begin_date://开始时间
                DatePickerUtils.showYearMonthDay(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mBeginDate = date;
                        tvBeginDate.setText(DateUtils.toDayEn(date));
                        onOrderDateTimeChange();
                    }
                });
                break;
            case R.id.tv_end_date://结束时间
                DatePickerUtils.showYearMonthDay(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mEndDate = date;
                        tvEndDate.setText(DateUtils.toDayEn(date));
                        onOrderDateTimeChange();
                    }
                });
                break;
            case R.id.tv_confirm:
                // The two submit paths share validation, and they differ only in request body and
                // endpoint.
                if (validateSubmit()) {
                    if (isReapply) {
                        httpReapplyYardOrder();
                    } else {
                        httpSaveOrder();
                    }
                }
                break;
        }
    }

    private boolean validateSubmit() {
        // A range is required only for a single-day booking; a multi-day span is priced by whole
        // days and needs no bar selection.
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
        // The file is required only while its row is visible, that is, for over-100 bookings.
        if (fileLinear.getVisibility() == View.VISIBLE && TextUtils.isEmpty(fileName)) {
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
     * 订单开始时间或者结束时间变化
     */
    private void onOrderDateTimeChange() {

        // Single day versus span is decided by comparing the two label strings, not the Date
        // fields.
        if (tvBeginDate.getText().toString().equals(tvEndDate.getText().toString())) { //同一天
            resetCost();
            // The indices are reset because the old bar selection belongs to a different date, and
            // keeping it would submit stale slots.
            mTimeBeginIndex = 0;
            mTimeEndIndex = 0;

            vHorizonTime.setVisibility(View.VISIBLE);
            // The begin label is turned into a timestamp string to ask whether it is today, so
            // that past slots get disabled only on today's bar.
            boolean isCurrentDate = TimeUtils.isToday("" + TimeUtils.dateToStamp("yyyy-MM-dd", tvBeginDate.getText().toString()));
            if (isCurrentDate) {
                clearTimeBarSelection(isCurrentDate);

            } else {
                clearTimeBarSelection(isCurrentDate);
            }

            // The booked-slot query uses mBeginDate, so the bar is refilled for the newly picked
            // day after clearTimeBarSelection wiped it.
            httpGetTimeList();

        } else {
            // Multi-day bookings hide the bar and are priced as whole days by
            // calculateDaySpanCost.
            vHorizonTime.setVisibility(View.GONE);
            if (mEndDate != null) { //已选择结束时间才显示费用
                //判断结束时间必须大于等于开始时间
                if (isValidateDate()) {
                    calculateDaySpanCost();
                } else {
                    resetCost();
                    ToastUtils.show(mContext, "开始时间不能大于结束时间");
                }

            }
        }
    }

    /**
     * 判断是否选择超过1天的时间间隔
     *
     * @return
     */
    private boolean isDayGaping() {
        String beginDate = tvBeginDate.getText().toString();
        String endDate = tvEndDate.getText().toString();

        // True only for a valid forward range across different days; an end before the begin
        // counts as not gaping, so validateSubmit then falls through to the date-order check.
        return isValidateDate() && mEndDate != null && !TextUtils.equals(beginDate, endDate);
    }


    /**
     * 日期范围是否有效
     *
     * @return
     */
    private boolean isValidateDate() {
        String beginDate = tvBeginDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        // The labels are parsed as yyyy-MM-dd, and a label that fails to parse makes the range
        // invalid. Equal days give a difference of 0, which counts as valid.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date begin = null;
        Date end = null;
        try {
            begin = df.parse(beginDate);
            end = df.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return end.getTime() - begin.getTime() >= 0;
    }

    /**
     * 重置费用计算相关
     */
    private void resetCost() {
        tvTimeSpan.setText(null);
        tvTimeSpanCost.setText(null);
        // The total is reset to the negotiable text or to "0.0", while the span and span cost
        // labels are blanked.
        if (isFace) {
            tvTotalPrice.setText("价格面议");
        } else {
            tvTotalPrice.setText("0.0");
        }
    }

    /**
     * 获取会议室详情数据
     */
    void httpGetBoardroomDetails() {
        RequestService requestService = RetrofitFactory.getInstance(getContext())
                .create(RequestService.class);
        FieldDetailsReq req = new FieldDetailsReq();
        req.setId(mFieldId);
        requestService.getFieldDetails(req).enqueue(new MyCallback<Result<FieldDetailsResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<FieldDetailsResp> resp) {
                // A null response is skipped, so the dialog is not built and the page keeps its
                // placeholders.
                if (resp == null) {
                    return;
                }
                FieldDetailsResp boardroomResp = resp.getData();
                onHttpGetFieldDetailsSuccess(boardroomResp);
                // The dialog is built only here, after onHttpGetFieldDetailsSuccess has set can100
                // from the capacity.
                initJoinNumDialog();
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * 获取会议室详情数据成功
     *
     * @param resp
     */
    void onHttpGetFieldDetailsSuccess(FieldDetailsResp resp) {
        if (!TextUtils.isEmpty(resp.getContain())) {
            tvPeopleNum.setText(resp.getContain() + "人");
            try {
                // Capacity is compared numerically, so for example "120" enables the over-100
                // option and "80" does not. Non-numeric text leaves can100 false.
                if (Double.parseDouble(resp.getContain()) >= 100) {
                    can100 = true;
                }
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(resp.getArea())) {
            tvArea.setText(resp.getArea() + "m²");
        }
        tvName.setText(resp.getName());
        if (!TextUtils.isEmpty(resp.getPrice())) {
            try {
                // The detail price is taken as the cost of one half-hour slot, and a value that
                // does not parse leaves it null, which later pricing treats as zero or no cost.
                mPricePerHalfHour = new BigDecimal(resp.getPrice());
            } catch (NumberFormatException e) {
            }
        }
        try {
            // A zero price switches the page into negotiable-price mode and hides the unit labels;
            // a missing or non-numeric price throws here and leaves isFace false.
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
        if (resp == null || resp.getPhotos() == null) {
            return;
        }

        List<View> viewList = new ArrayList<>();

        // Photos arrive as one comma-separated string, and each part becomes a full-size banner
        // page.
        String[] photos = resp.getPhotos().split(",");

        for (int i = 0; i < photos.length; i++) {
            String photo = photos[i];
            ImageView iv = new ImageView(mContext);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayImage(photo, iv);
            viewList.add(iv);
        }

        vBanner.setViewList(viewList);
        // The banner auto-scrolls only when there are at least two pages.
        vBanner.startLoop(viewList.size() > 1 ? true : false);
        vBanner.setBottomDrawable(R.drawable.shape_circle_r5_blue, R.drawable.shape_circle_r5_blue_alpha16);
        vBanner.setLoopInterval(2000);

    }

    /**
     * 查询已预定时间区间
     */
    void httpGetTimeList() {
        RequestService requestService = RetrofitFactory.getInstance(getContext())
                .create(RequestService.class);
        FieldTimeListReq req = new FieldTimeListReq();
        req.setYardId(mFieldId);
        // Only the begin date is sent, since booked slots are shown just for single-day bookings.
        req.setBeginDate(DateUtils.toDayEn(mBeginDate));

        requestService.getFieldOrderListByIdAndDay(req).enqueue(new MyCallback<Result<FieldTimeListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<FieldTimeListResp> resp) {
                FieldTimeListResp boardroomResp = resp.getData();
                onHttpGetTimeListSuccess(boardroomResp);
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * 查询已预定时间区间 成功
     *
     * @param resp
     */
    private void onHttpGetTimeListSuccess(FieldTimeListResp resp) {
        // Each booked order carries its begin and end as slot indices into mTimeItemList, not as
        // clock times.
        List<FieldTimeListResp.FieldTimeItem> orderList = resp.getOrderList();

        //取预定时间列表，进行进度条渲染
        for (int i = 0; i < orderList.size(); i++) {
            FieldTimeListResp.FieldTimeItem item = orderList.get(i);
            String beginTamp = item.getBeginDuration();
            String endTamp = item.getEndDuration();

            int beginTampIndex = Integer.parseInt(beginTamp);
            int endTampIndex = Integer.parseInt(endTamp);
            // The end index is inclusive, so an order with begin 4 and end 7 disables slots 4, 5,
            // 6 and 7. The indices must be within the bar list, or get throws.
            for (int j = beginTampIndex; j <= endTampIndex; j++) {
                mTimeItemList.get(j).setEnable(false);
            }
        }
        vHorizonTime.setTimeList(mTimeItemList);
        vHorizonTime.notifyDataChanged();
    }

    /**
     * 时间区间 圈定
     *
     * @param startTimePosition
     * @param endTimePosition
     */
    @Override
    public void onTimeSpanned(int startTimePosition, int endTimePosition) {
        mTimeBeginIndex = startTimePosition;
        mTimeEndIndex = endTimePosition;
        // The span counts half-hour steps between the two slot indices; for example, start 2 and
        // end 6 give 4 steps.
        int timeSpan = endTimePosition - startTimePosition;
        // Cost is price per half hour times steps; with a price of 50 and 4 steps the cost is 200,
        // shown as "200.00". A missing price counts as zero.
        BigDecimal timeCost = (mPricePerHalfHour == null ? BigDecimal.ZERO : mPricePerHalfHour).multiply(new BigDecimal(timeSpan));
        if (isFace) {
            tvTimeSpanCost.setText("价格面议");
        } else {
            tvTimeSpanCost.setText(timeCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        String date = DateUtils.toDayEn(mBeginDate);
        String beginStr = mTimeItemList.get(startTimePosition).getContent();
        String endStr = mTimeItemList.get(endTimePosition).getContent();
        // Hours are half the step count as a double, so 4 steps read "共2.0小时".
        String spanStr = date + " " + beginStr + "~" + endStr + "共" + 0.5 * timeSpan + "小时";
        tvTimeSpan.setText(spanStr);

        onTotalCostChange();
    }


    private void onTotalCostChange() {
        if (isFace) {
            tvTotalPrice.setText("价格面议");
            return;
        }
        // The total is re-read from the span cost label, so it must be set before this runs; an
        // empty label counts as 0.
        String s = tvTimeSpanCost.getText().toString();
        if (TextUtils.isEmpty(s)) {
            s = "0";
        }
        BigDecimal totalCost = new BigDecimal(s);
        tvTotalPrice.setText(totalCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }

    private void calculateDaySpanCost() {
        if (mEndDate == null) { //没有结束时间，没必要预定
            return;
        }
        if (mPricePerHalfHour == null) {
            resetCost();
            return;
        }
        String beginDate = tvBeginDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dBegin = null;
        Date dEnd = null;
        try {
            dBegin = df.parse(beginDate);
            dEnd = df.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // getGapCount gives the days between the two dates, and one is added to include the start
        // day. For example, the 1st to the 3rd gives a gap of 2, or 3 days.
        int dayGap = DateUtils.getGapCount(dBegin, dEnd);//起点和终点相差的天数
        dayGap = dayGap + 1;//加上开始那天

        //12小时,每日固定为12小时
        BigDecimal cost = mPricePerHalfHour.multiply(new BigDecimal(dayGap)).multiply(new BigDecimal(12)).multiply(new BigDecimal(2));

        String spanStr = beginDate + " " + "~" + endDate + "共" + 12 * dayGap + "小时";
        tvTimeSpan.setText(spanStr);
        if (isFace) {
            tvTimeSpanCost.setText("价格面议");
        } else {
            tvTimeSpanCost.setText(cost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        //每日固定为12小时
        if (isFace) {
            tvTotalPrice.setText("价格面议");
        } else {
            tvTotalPrice.setText(cost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
    }

    @Override
    public void onTimeCancel() {
        tvTimeSpan.setText(null);
        tvTimeSpanCost.setText(null);
        // Cancelling drops the selection back to 0/0, which validateSubmit treats as nothing
        // selected, and onTotalCostChange then resets the total to 0.00 (or to negotiable).
        mTimeBeginIndex = 0;
        mTimeEndIndex = 0;
        onTotalCostChange();
    }


    /**
     * 保存预定
     */
    void httpSaveOrder() {
        // The button is disabled while the request runs so it cannot be submitted twice; both
        // callbacks enable it again.
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);
        RequestService requestService = RetrofitFactory.getInstance(getContext())
                .create(RequestService.class);
        SaveFieldOrderReq req = new SaveFieldOrderReq();
        req.setBeginDate(tvBeginDate.getText().toString());
        req.setEndDate(tvEndDate.getText().toString());
        req.setYardId(mFieldId);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        // Slot labels are HH:mm, and the server receives HH:mm:ss, for example "09:30" sent as
        // "09:30:00". For a multi-day span the indices are whatever the last bar state left, 0/0
        // after a date change.
        req.setBeginDuration(mTimeItemList.get(mTimeBeginIndex).getContent() + ":00");
        req.setEndDuration(mTimeItemList.get(mTimeEndIndex).getContent() + ":00");
        req.setContactMan(etContactMan.getText().toString().trim());
        req.setContactPhone(etContactPhone.getText().toString().trim());
        // Name and url are sent only for over-100 bookings and are null otherwise, even if a file
        // was uploaded earlier.
        req.setAttachmentNames(isShowFile ? fileName : null);
        req.setUrls(isShowFile ? fileUrl : null);
        // The tag holds the count code, "1" or "2", set at init, in reapply mode or by the dialog.
        req.setCountPeople(joinNumTv.getTag().toString());
        req.setApplicantName(SPUtils.get("person_name"));

        requestService.saveFieldOrder(req).enqueue(new MyCallback<Result<SaveFieldOrderResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<SaveFieldOrderResp> resp) {
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));

                ToastUtils.showLong(mContext, R.string.order_success);

                // On success the fragment pops itself off the back stack and returns to the
                // previous screen.
                requireActivity().getSupportFragmentManager().popBackStack();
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
     * 重新预定
     */
    private void httpReapplyYardOrder() {
        Log.d("DDW", "httpReapplyYardOrder start");
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);
        RequestService requestService = RetrofitFactory.getInstance(getContext())
                .create(RequestService.class);
        // The earlier application's maps are edited in place: workflow identifiers move from the
        // root into the data object, and form fields are overwritten with the current input.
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
        // The current file is written into the first list entry, replacing the old attachment or
        // adding one, and the whole list is then emptied when the attachment row is hidden, so
        // that no file is resubmitted for a booking of 100 or fewer.
        mListMap.put("attachmentName", fileName);
        mListMap.put("url", fileUrl);
        if (mFileList == null) {
            mFileList = new ArrayList();
            mDataMap.put("list", mFileList);
        }
        if (mFileList.size() > 0) {
            mFileList.set(0, mListMap);
        } else {
            mFileList.add(mListMap);
        }
        if (!isShowFile) {
            mFileList.clear();
        }

        // The edited data map itself is the request body, so any keys from the earlier JSON that
        // are not overwritten above are sent back unchanged.
        requestService.reApplyAdvOrder(mDataMap).enqueue(new MyCallback<Result<SaveAdvOrderResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<SaveAdvOrderResp> resp) {
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));

                ToastUtils.showLong(mContext, R.string.order_success);

                requireActivity().getSupportFragmentManager().popBackStack();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_field_details;
    }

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

    private void takePhoto() {
        try {
            // The photo folder is created before the target file is made, and a missing camera app
            // or a missing permission is reported with a toast instead of crashing.
            Constants.PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The file name is the current time down to the second, so two shots within the same
        // second share a name.
        SimpleDateFormat format = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return format.format(date) + ".jpg";
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The camera writes straight into the given file through the Uri from AppUtils.file2Uri,
        // so no image data comes back in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; a cancelled pick is ignored because it returns no data,
        // and a cancelled shot is ignored when the target file does not exist.
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                if (data == null) {
                    return;
                }
                Uri photoUri = data.getData();
                // The album result is a content Uri that is turned into a file path before upload.
                String realPath = ImageUtils.getRealFilePath(getContext(), photoUri);
                editNameDialog(realPath);
                break;
            case CODE_TAKE_PHOTO:
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                String scaledFilePath = mCurrentPhotoFile.getAbsolutePath();
                if (!TextUtils.isEmpty(scaledFilePath)) {
                    // The shot is scaled down and saved back over the same path, so the upload
                    // sends the smaller file.
                    Uri uri = Uri.fromFile(new File(scaledFilePath));
                    Bitmap scaledBitmap = ImageUtils.getScaledBitmap(getContext(), uri);
                    ImageUtils.saveBmpToPath(scaledBitmap, scaledFilePath);
                    editNameDialog(scaledFilePath);
                }
                break;
        }
    }

    /**
     * Asks for a display name for the file before uploading; the name becomes fileName once the
     * upload succeeds.
     */
    private void editNameDialog(final String url) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("温馨提示");
        final EditText editText = new EditText(getContext());
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        editText.setPadding(DensityUtils.dip2px(getContext(), 30), DensityUtils.dip2px(getContext(), 30), DensityUtils.dip2px(getContext(), 30), DensityUtils.dip2px(getContext(), 10));
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setHintTextColor(Color.parseColor("#C4C4C4"));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        editText.setGravity(Gravity.CENTER);
        editText.setHint("请输入文件名称");
        dialog.setView(editText);

        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A blank name shows a toast and uploads nothing.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入文件名称");
                    return;
                }
                uploadUrl(editText.getText().toString().trim(), url);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // The dialog cannot be dismissed by tapping outside or pressing back, so the user has to
        // confirm or cancel.
        dialog.setCancelable(false);

        dialog.show();
    }

    private void uploadUrl(final String name, String realPath) {
        // The listener is set again on every upload, so only the latest file's callback updates
        // the form; a failed upload leaves the previous name and url as they were.
        mUploader.setOnUploadListener(new Uploader.OnUploadImgListener() {
            @Override
            public void onUploadImgSuccess(String url) {
                fileName = name;
                fileUrl = url;
                fileTv.setText(fileName);
            }

            @Override
            public void onUploadImgFail(String msg, int errorCode) {

            }
        });
        mUploader.uploadImg3(getContext(), realPath, 100);
    }

}
