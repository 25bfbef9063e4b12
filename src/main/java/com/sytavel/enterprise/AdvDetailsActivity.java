/*
 * Shows one advertising slot, loaded by the id passed in the intent, and lets the user book it for
 * a range of months. The begin month defaults to the current month and the end month must be
 * picked. Each change of either month re-checks the range and recomputes the cost as the displayed
 * unit price times the month count. Confirm runs validateSubmit and then posts the order,
 * disabling the button while the request is in flight. On success the activity sets result code 2,
 * which AdvListActivity uses to reload its list, and finishes.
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
import com.sytavel.http.bean.request.AdvDetailsReq;
import com.sytavel.http.bean.request.SaveAdvOrderReq;
import com.sytavel.http.bean.response.AdvDetailsResp;
import com.sytavel.http.bean.response.SaveAdvOrderResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.TimeBarData;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.BannerView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdvDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Thirty days in milliseconds, used as the length of one month when counting months. The
     * trailing L makes the last multiplication long; in int arithmetic 2,592,000,000 would exceed
     * 2,147,483,647 and overflow.
     */
    final long oneMonth = 30 * 24 * 60 * 60 * 1000L;
    String mAdvId;
    TextView tvBeginDate;
    TextView tvTimeSpan;
    TextView tvTimeSpanCost;
    TextView tvTotalPrice;
    TextView tvFlowNum;
    TextView tvType;
    TextView tvName;
    TextView tvPrice;
    TextView tvTel;
    TextView tvLocation;
    TextView tvConfirm;
    TextView tvEndDate;
    BannerView vBanner;
    /**
     * Stays null until the user picks an end month, and validateSubmit requires it before
     * submitting.
     */
    Date mEndDate;

    private EditText etContactMan;
    private EditText etContactPhone;

    List<TimeItem> mTimeItemList;

    @Override
    protected int getContentView() {
        return R.layout.activity_adv_details;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.adv_plan));
    }

    @Override
    protected void initView() {
        vBanner = findViewById(R.id.v_banner);

        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvTel = findViewById(R.id.tv_tel);
        tvLocation = findViewById(R.id.tv_location);

        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvConfirm = findViewById(R.id.tv_confirm);

        tvFlowNum = findViewById(R.id.tv_flow_num);
        tvType = findViewById(R.id.tv_type);
        tvPrice = findViewById(R.id.tv_price);
        tvBeginDate = findViewById(R.id.tv_begin_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvTimeSpan = findViewById(R.id.tv_time_span);
        tvTimeSpanCost = findViewById(R.id.tv_time_span_cost);

        etContactMan = findViewById(R.id.et_contact_man);
        etContactPhone = findViewById(R.id.et_contact_phone);
    }

    @Override
    protected void initData() {
        mAdvId = getIntent().getStringExtra("id");
        // The begin month defaults to the current month, so only the end month has to be picked.
        tvBeginDate.setText(DateUtils.toMonthEn(new Date()));
        mTimeItemList = new TimeBarData().getList();
        initTitle();
        initListener();
        httpGetAdvDetails();
    }

    void initListener() {
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_date:
                onClickBeginDate();
                break;

            case R.id.tv_end_date:
                onClickEndDate();
                break;

            case R.id.tv_confirm:
                if (validateSubmit()) {
                    httpSaveAdvOrder();
                }
                break;
        }
    }

    private boolean validateSubmit() {
        // Checks run in order and stop at the first failure with a toast: end month chosen, range
        // not reversed, contact name not blank, phone accepted by AppUtils.isMobile.
        if (mEndDate == null) {
            ToastUtils.show(mContext, "请选择结束时间");
            return false;
        }
        if (!isValidateDateRange()) {
            ToastUtils.show(mContext, "开始时间不能大于结束时间");
            return false;
        }
        if (etContactMan.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入联系人");
            return false;
        }

        if (!AppUtils.isMobile(etContactPhone.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入正确的联系电话");
            return false;
        }

        return true;
    }

    private void onClickEndDate() {
        DatePickerUtils.showYearMonth(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The raw Date is kept only for the null checks; range and cost are worked out
                // from the label text.
                mEndDate = date;
                tvEndDate.setText(DateUtils.toMonthEn(date));
                onOrderDateRangeChange();
            }
        });
    }

    private void onOrderDateRangeChange() {
        // There is nothing to compute until an end month exists, so picking only a begin month
        // leaves the cost unchanged.
        if (mEndDate == null) {
            return;
        }

        if (isValidateDateRange()) {
            updateOrder();
        } else {
            ToastUtils.show(mContext, "开始时间不能大于结束时间");
            // A reversed range clears the span text and span cost and puts 0.0 in the total.
            resetCost();
        }
    }

    private boolean isValidateDateRange() {
        // Works on the label texts, not mEndDate, parsing both as yyyy-MM; text that fails to
        // parse counts as an invalid range. Equal months give a diff of 0 and pass.
        String beginDate = tvBeginDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        SimpleDateFormat beginSdf = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat endSdf = new SimpleDateFormat("yyyy-MM");
        Date beginDateObj;
        Date endDateObj;
        try {
            beginDateObj = beginSdf.parse(beginDate);
            endDateObj = endSdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        long diff = endDateObj.getTime() - beginDateObj.getTime();
        return diff >= 0;
    }

    private void updateOrder() {
        String beginDate = tvBeginDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        SimpleDateFormat beginSdf = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat endSdf = new SimpleDateFormat("yyyy-MM");
        Date beginDateObj = null;
        Date endDateObj = null;
        try {
            beginDateObj = beginSdf.parse(beginDate);
            endDateObj = endSdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = endDateObj.getTime() - beginDateObj.getTime();
        // The month count is the number of whole 30-day blocks in the gap plus one, so the same
        // month counts as 1. For example, a gap of 61 days gives 61 / 30 = 2, so 3 months.
        long days = diff / oneMonth;
        long spanMon = days + 1;
        tvTimeSpan.setText(beginDate + "~" + endDate + "共" + (spanMon) + "个月");

        // The unit price comes from the label filled by the details request; until that arrives,
        // the empty text is priced as 0.
        String priceText = tvPrice.getText().toString();
        if (TextUtils.isEmpty(priceText)) {
            priceText = "0";
        }
        // For example, price 12.5 for 3 months gives 37.5, scaled to 37.50 with half-up rounding;
        // the same value fills both the span cost and the total.
        BigDecimal cost = new BigDecimal(priceText).multiply(new BigDecimal(spanMon)).setScale(2, BigDecimal.ROUND_HALF_UP);
        tvTimeSpanCost.setText(cost.toString());
        tvTotalPrice.setText(cost.toString());
    }

    private void resetCost() {
        tvTimeSpan.setText(null);
        tvTimeSpanCost.setText(null);
        tvTotalPrice.setText("0.0");
    }

    private void onClickBeginDate() {
        DatePickerUtils.showYearMonth(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBeginDate.setText(DateUtils.toMonthEn(date));
                onOrderDateRangeChange();
            }
        });
    }

    private void httpGetAdvDetails() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        AdvDetailsReq req = new AdvDetailsReq();
        req.setId(mAdvId);
        requestService.getAdvDetails(req).enqueue(new MyCallback<Result<AdvDetailsResp>>(this) {
            @Override
            protected void onSuccess(Result<AdvDetailsResp> result) {
                // A null result is ignored and onFail does nothing, so the labels stay unfilled
                // when loading fails.
                if (result == null) {
                    return;
                }
                AdvDetailsResp advDetailsResp = result.getData();
                onHttpGetAdvDetailsSuccess(advDetailsResp);

            }

            @Override
            protected void onFail(String msg, int code) {

            }
        });
    }

    private void onHttpGetAdvDetailsSuccess(AdvDetailsResp data) {
        tvFlowNum.setText(data.getPeoplesStream() + "人/月");
        tvType.setText(data.getAdType());
        tvName.setText(data.getAdName());
        tvPrice.setText(data.getPrice());
        tvLocation.setText(data.getPosition());
        tvTel.setText(data.getPhone());
        fillBanner(data);
    }

    private void fillBanner(AdvDetailsResp data) {
        List<View> viewList = new ArrayList<>();
        String photos = data.getPhotos();
        // Photos arrive as one comma-separated string, and each part becomes a full-size ImageView
        // page of the banner.
        String[] photosList = photos.split(",");
        for (int i = 0; i < photosList.length; i++) {
            String url = photosList[i];
            ImageView imageView = new ImageView(mContext);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayImage(url, imageView);
            viewList.add(imageView);
        }

        vBanner.setViewList(viewList);
        // The banner loops only when there is more than one page; pages switch every 2000 ms.
        vBanner.startLoop(viewList.size() > 1);
        vBanner.setBottomDrawable(R.drawable.shape_circle_r5_blue, R.drawable.shape_circle_r5_blue_alpha16);
        vBanner.setLoopInterval(2000L);
    }

    void httpSaveAdvOrder() {
        // The button is disabled and relabelled while the order is sent, which blocks repeat
        // submits; both callbacks restore it.
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        SaveAdvOrderReq req = new SaveAdvOrderReq();
        req.setAdvertisementId(mAdvId);
        // The customer id comes from SPUtils storage, and both dates are sent as the displayed
        // label text.
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setBeginDate(tvBeginDate.getText().toString());
        req.setEndDate(tvEndDate.getText().toString());
        req.setContactMan(etContactMan.getText().toString().trim());
        req.setContactPhone(etContactPhone.getText().toString().trim());
        requestService.saveAdvOrder(req).enqueue(new MyCallback<Result<SaveAdvOrderResp>>(this) {
            @Override
            protected void onSuccess(Result<SaveAdvOrderResp> result) {
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
                ToastUtils.show(mContext, R.string.order_success);
                // Result code 2 tells AdvListActivity to reload its list.
                setResult(2);
                finish();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
            }
        });
    }
}
