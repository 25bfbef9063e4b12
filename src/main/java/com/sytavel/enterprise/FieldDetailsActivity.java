/*
 * Shows one bookable field and submits a booking for it. The field id from the launching Intent
 * drives two requests: one fills the detail text, banner and price, and one marks already-booked
 * slots on the time bar. Choosing the same begin and end date shows the time bar and prices the
 * chosen half-hour slots, while different dates hide the bar and price whole days at nine hours
 * each. The confirm button validates the dates, slots and contact fields, then posts the order and
 * closes with result code 2 on success.
 */
package com.sytavel.enterprise;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.TimeItem;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.FieldDetailsReq;
import com.sytavel.http.bean.request.FieldTimeListReq;
import com.sytavel.http.bean.request.SaveFieldOrderReq;
import com.sytavel.http.bean.response.FieldDetailsResp;
import com.sytavel.http.bean.response.FieldTimeListResp;
import com.sytavel.http.bean.response.SaveFieldOrderResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.TimeBarData;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.BannerView;
import com.sytavel.view.HorizonTimeView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FieldDetailsActivity extends BaseActivity implements View.OnClickListener, HorizonTimeView.OnTimeSpannedListener {
    /**
     * Together with mTimeBeginIndex, the slot indices in mTimeItemList set by onTimeSpanned; both
     * are reset to 0 when cleared, and equal values are read as no slot chosen.
     */
    private int mTimeEndIndex;
    private int mTimeBeginIndex;
    BannerView vBanner;
    TextView tvBeginDate;
    TextView tvEndDate;
    TextView tvName;
    TextView tvArea;
    TextView tvPeopleNum;
    TextView tvPrice;
    TextView tvTel;
    TextView tvLocation;
    TextView tvBuilding;
    TextView tvUseFor;
    TextView tvTotalPrice;
    TextView tvConfirm;
    HorizonTimeView vHorizonTime;
    TextView tvTimeSpan;
    TextView tvTimeSpanCost;
    private EditText etContactMan;
    private EditText etContactPhone;

    /**
     * Both dates start as the current time and are replaced by the date picker callbacks.
     */
    Date mBeginDate = new Date();
    Date mEndDate = new Date();
    String mFieldId;

    /**
     * Stays null until the detail response carries a non-empty price, and the cost methods then
     * show no cost.
     */
    BigDecimal mPricePerHalfHour;
    /**
     * Slot list shared with vHorizonTime; this class flips each item's enable and selected flags
     * and hands the same list back to the view.
     */
    List<TimeItem> mTimeItemList;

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
    }

    @Override
    protected void initData() {
        // The id extra is put by FieldListActivity when a row is tapped.
        mFieldId = getIntent().getStringExtra("id");
        tvBeginDate.setText(DateUtils.toDayEn(new Date()));
        tvEndDate.setText(DateUtils.toDayEn(mEndDate));

        mTimeItemList = new TimeBarData().getList();

        initTitle();
        initListener();
        // Both requests run at the same time; the time list is fetched for mBeginDate, which is
        // still the current date here.
        httpGetTimeList();
        httpGetBoardroomDetails();
    }

    void initListener() {
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        vHorizonTime.setOnTimeSpannedListener(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.field_plan));
    }

    /**
     * Re-enables every slot and clears selection, undoing the booked-slot marks from an earlier
     * day before the new day's list is applied.
     */
    private void clearTimeBarSelection() {
        for (int i = 0; i < mTimeItemList.size(); i++) {
            mTimeItemList.get(i).setSelected(false);
            mTimeItemList.get(i).setEnable(true);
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
                    public void onTimeSelect(Date date, View v) {
                        mBeginDate = date;
                        tvBeginDate.setText(DateUtils.toDayEn(date));
                        onOrderDateTimeChange();
                    }
                });
                break;
            case R.id.tv_end_date:
                DatePickerUtils.showYearMonthDay(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mEndDate = date;
                        tvEndDate.setText(DateUtils.toDayEn(date));
                        onOrderDateTimeChange();
                    }
                });
                break;
            case R.id.tv_confirm:
                // Nothing is sent unless every check in validateSubmit passes.
                if (validateSubmit()) {
                    httpSaveOrder();
                }
                break;
        }
    }

    private boolean validateSubmit() {
        // The slot check only applies to a single-day booking, because multi-day bookings hide the
        // time bar and have no slot selection.
        if (!isDayGaping()) {
            if (mTimeBeginIndex == mTimeEndIndex) {
                ToastUtils.show(mContext, "请选择预定时段");
                return false;
            }
        }

        // The date order is checked even when the slot check is skipped.
        if (!isValidateDate()) {
            ToastUtils.show(mContext, "开始时间不能大于结束时间");
            return false;
        }

        if (etContactMan.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入联系人");
            return false;
        }

        // The phone text is trimmed before AppUtils.isMobile checks it, and the same trimmed text
        // is sent in the order.
        if (!AppUtils.isMobile(etContactPhone.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入正确的联系电话");
            return false;
        }

        return true;
    }

    /**
     * 预约日期、时长有变化
     */
    private void onOrderDateTimeChange() {
        // Compares the label text rather than the Date objects, so two picks on the same calendar
        // day count as one day whatever their time of day.
        if (tvBeginDate.getText().toString().equals(tvEndDate.getText().toString())) {
            //起始时间和终止时间是同一天
            resetCost();
            // Zeroing both indices makes validateSubmit treat the day as having no slot chosen
            // until onTimeSpanned runs again.
            mTimeBeginIndex = 0;
            mTimeEndIndex = 0;
            vHorizonTime.setVisibility(View.VISIBLE);
            clearTimeBarSelection();
            // Reloads the booked slots for the newly chosen begin day into the list just cleared.
            httpGetTimeList();
        } else {
            vHorizonTime.setVisibility(View.GONE);
            if (mEndDate != null) {
                // For different days, the cost is computed only when the end date is not before
                // the begin date; otherwise totals are zeroed and the user is warned.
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
     * 时间是否为多天
     */
    private boolean isDayGaping() {
        String beginDate = tvBeginDate.getText().toString();
        String endDate = tvEndDate.getText().toString();

        // True only when the dates parse, the end is not earlier, mEndDate is set and the two
        // labels differ; equal labels mean a single-day booking.
        return isValidateDate() && (mEndDate != null) && !TextUtils.equals(beginDate, endDate);
    }

    private boolean isValidateDate() {
        String beginDate = tvBeginDate.getText().toString();
        String endDate = tvEndDate.getText().toString();

        // Both labels are parsed as yyyy-MM-dd, and a label that does not parse makes this return
        // false.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date begin = null;
        Date end = null;
        try {
            begin = simpleDateFormat.parse(beginDate);
            end = simpleDateFormat.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        long between = (end.getTime() - begin.getTime());

        // A zero difference is the same day and still counts as valid.
        return between >= 0;
    }

    private void resetCost() {
        tvTimeSpan.setText(null);
        tvTimeSpanCost.setText(null);
        tvTotalPrice.setText("0.0");
    }

    void httpGetBoardroomDetails() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        FieldDetailsReq req = new FieldDetailsReq();
        req.setId(mFieldId);

        requestService.getFieldDetails(req).enqueue(new MyCallback<Result<FieldDetailsResp>>(this) {
            @Override
            protected void onSuccess(Result<FieldDetailsResp> result) {
                // A null result leaves the screen empty; a failed request is ignored without a
                // message.
                if (result == null) {
                    return;
                }

                FieldDetailsResp fieldDetailsResp = result.getData();
                onHttpGetFieldDetailsSuccess(fieldDetailsResp);
            }

            @Override
            protected void onFail(String message, int code) {
            }
        });
    }

    void onHttpGetFieldDetailsSuccess(FieldDetailsResp resp) {
        if (!TextUtils.isEmpty(resp.getContain())) {
            tvPeopleNum.setText(resp.getContain() + "人");
        }

        if (!TextUtils.isEmpty(resp.getArea())) {
            tvArea.setText(resp.getArea() + "m²");
        }
        //名称
        tvName.setText(resp.getName());
        //价格
        if (!TextUtils.isEmpty(resp.getPrice())) {
            // The price text must be a plain decimal number for BigDecimal to parse it; an empty
            // price leaves the previous value.
            mPricePerHalfHour = new BigDecimal(resp.getPrice());
        }
        tvPrice.setText(resp.getPrice());
        //位置
        tvLocation.setText(resp.getPosition());
        //电话
        tvTel.setText(resp.getPhone());
        //适用场景
        tvUseFor.setText(TextUtils.isEmpty(resp.getUseFor()) ? " -  - " : resp.getUseFor());
        // An absent creator name shows as empty text instead of the word null.
        tvBuilding.setText(resp.getCreatorName() == null ? "" : resp.getCreatorName());
        fillBanner(resp);
    }

    /**
     * 轮播
     */
    private void fillBanner(FieldDetailsResp resp) {
        // With no photos the banner is left as it was.
        if (resp == null || resp.getPhotos() == null) {
            return;
        }

        List<View> viewList = new ArrayList<>();
        String images = resp.getPhotos();
        // Photos arrive as one comma-separated string, and each entry becomes one full-size image
        // page.
        String[] imgArray = images.split(",");
        for (int i = 0; i < imgArray.length; i++) {
            String imgUrl = imgArray[i];
            ImageView imageView = new ImageView(mContext);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayImage(imgUrl, imageView);

            viewList.add(imageView);
        }
        vBanner.setViewList(viewList);
        // Auto-scrolling starts only with two or more pages, switching every 2000 ms.
        vBanner.startLoop(viewList.size() > 1);
        vBanner.setBottomDrawable(R.drawable.shape_circle_r5_blue, R.drawable.shape_circle_r5_blue_alpha16);
        vBanner.setLoopInterval(2000);
    }

    void httpGetTimeList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        FieldTimeListReq req = new FieldTimeListReq();
        req.setYardId(mFieldId);
        // The requested day is captured so the callback can drop a response for a day the user has
        // already left.
        final String requestDay = DateUtils.toDayEn(mBeginDate);
        req.setBeginDate(requestDay);

        requestService.getFieldOrderListByIdAndDay(req).enqueue(new MyCallback<Result<FieldTimeListResp>>(this) {
            @Override
            protected void onSuccess(Result<FieldTimeListResp> result) {
                // If mBeginDate changed while this request was in flight, this stale response is
                // discarded so it cannot mark the new day's slots.
                if (!requestDay.equals(DateUtils.toDayEn(mBeginDate))) {
                    return;
                }
                FieldTimeListResp resp = result.getData();
                onHttpGetTimeListSuccess(resp);
            }

            @Override
            protected void onFail(String message, int code) {
            }
        });
    }

    private void onHttpGetTimeListSuccess(FieldTimeListResp resp) {
        List<FieldTimeListResp.FieldTimeItem> orderList = resp.getOrderList();
        //已被预定的时段不可再选
        for (int i = 0; i < orderList.size(); i++) {
            FieldTimeListResp.FieldTimeItem item = orderList.get(i);

            // The durations are parsed as integers and used directly as list positions, so they
            // must be within mTimeItemList.
            int begin = Integer.parseInt(item.getBeginDuration());
            int end = Integer.parseInt(item.getEndDuration());

            for (int j = begin; j <= end; j++) {
                mTimeItemList.get(j).setEnable(false);
            }
        }
        vHorizonTime.setTimeList(mTimeItemList);
        vHorizonTime.notifyDataChanged();
    }

    //时间段被选中了
    @Override
    public void onTimeSpanned(int beginIndex, int endIndex) {
        mTimeBeginIndex = beginIndex;
        mTimeEndIndex = endIndex;
        // The span counts half-hour slots: indices 4 to 10 give 6, and at a price of 25 per half
        // hour the cost is 150.00.
        BigDecimal totalTime = new BigDecimal(endIndex - beginIndex);
        if (mPricePerHalfHour != null) {
            BigDecimal totalCost = mPricePerHalfHour.multiply(totalTime);
            totalCost = totalCost.setScale(2, RoundingMode.HALF_UP);
            tvTimeSpanCost.setText(totalCost.toString());
        } else {
            tvTimeSpanCost.setText(null);
        }

        String date = DateUtils.toDayEn(mBeginDate);
        String beginTime = mTimeItemList.get(beginIndex).getContent();
        String endTime = mTimeItemList.get(endIndex).getContent();
        int spanTime = (endIndex - beginIndex);//半小时为单位

        // The hour count is half the slot count, so 6 slots show 3.0 hours.
        tvTimeSpan.setText(date + " " + beginTime + "~" + endTime + "共" + spanTime * 0.5 + "小时");
        onTotalCostChange();
    }


    /**
     * Copies the span cost into the total, reading an empty cost as 0 so the total shows 0.00.
     */
    private void onTotalCostChange() {
        String totalCost = tvTimeSpanCost.getText().toString();
        totalCost = TextUtils.isEmpty(totalCost) ? "0" : totalCost;
        tvTotalPrice.setText(new BigDecimal(totalCost)
                .setScale(2, RoundingMode.HALF_UP)
                .toString()
        );
    }

    /**
     * 计算跨天预定的费用，每天按9小时计
     */
    private void calculateDaySpanCost() {
        if (mEndDate == null) {
            return;
        }
        if (mPricePerHalfHour == null) {
            resetCost();
            return;
        }

        String beginDate = tvBeginDate.getText().toString();
        String endDate = tvEndDate.getText().toString();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date begin = null;
        Date end = null;
        try {
            begin = simpleDateFormat.parse(beginDate);
            end = simpleDateFormat.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long interval = DateUtils.getGapCount(begin, end);
        // Adding one counts both end days, so dates one day apart give 2 days and 18 hours.
        int days = (int) interval + 1;
        int totalHours = days * 9;

        // Each day is 9 hours, or 18 half-hour units at mPricePerHalfHour: at 25 per half hour, 2
        // days cost 25 × 2 × 9 × 2 = 900.00.
        BigDecimal totalCost = mPricePerHalfHour.multiply(new BigDecimal(days)).multiply(new BigDecimal(9)).multiply(new BigDecimal(2));
        String timeSpan = beginDate + " ~" + endDate + "共" + totalHours + "小时";

        tvTimeSpan.setText(timeSpan);
        tvTimeSpanCost.setText(totalCost.setScale(2, RoundingMode.HALF_UP).toString());
        tvTotalPrice.setText(totalCost.setScale(2, RoundingMode.HALF_UP).toString());
    }


    /**
     * Called when the time bar selection is cancelled: clears the span texts and indices, then
     * recomputes the total as 0.00.
     */
    @Override
    public void onTimeCancel() {
        tvTimeSpan.setText(null);
        tvTimeSpanCost.setText(null);
        mTimeBeginIndex = 0;
        mTimeEndIndex = 0;
        onTotalCostChange();
    }

    void httpSaveOrder() {
        // The button is disabled while the request is in flight to stop double submits, and both
        // callbacks enable it again.
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        SaveFieldOrderReq req = new SaveFieldOrderReq();
        req.setBeginDuration(String.valueOf(mTimeBeginIndex));
        req.setEndDuration(String.valueOf(mTimeEndIndex));
        req.setBeginDate(tvBeginDate.getText().toString());
        req.setEndDate(tvEndDate.getText().toString());
        req.setYardId(mFieldId);
        req.setCustomerUserId((String) SPUtils.get("customer_user_id"));
        req.setParkId((String) SPUtils.get("park_id"));

        // The slot labels with ":00" appended replace the index strings set above, so these
        // label-based values are what the request sends.
        String beginDuration = mTimeItemList.get(mTimeBeginIndex).getContent() + ":00";
        String endDuration = mTimeItemList.get(mTimeEndIndex).getContent() + ":00";
        req.setBeginDuration(beginDuration);
        req.setEndDuration(endDuration);

        req.setContactMan(etContactMan.getText().toString().trim());
        req.setContactPhone(etContactPhone.getText().toString().trim());

        requestService.saveFieldOrder(req).enqueue(new MyCallback<Result<SaveFieldOrderResp>>(this) {
            @Override
            protected void onSuccess(Result<SaveFieldOrderResp> result) {
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
                ToastUtils.show(mContext, R.string.order_success);
                // Result code 2 is what FieldListActivity checks to reload its list.
                setResult(2);
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
            }
        });
    }

}
