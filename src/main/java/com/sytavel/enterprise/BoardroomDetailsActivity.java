/*
 * Shows one meeting room's details and books a time span in it, with an optional paid conference
 * service. initData takes the room passed in the intent, fixes the working date, asks the server
 * for the room details and gives the time bar that day's slots. Picking a new date in the calendar
 * fetches that day's slots again. Time-bar and service-choice callbacks store their part of the
 * selection, and each recalculates the total from shared fields. Confirm checks those fields and
 * then sends the reservation. onEventMainThread takes a picked contact, or a finish event that
 * closes the screen.
 */
package com.sytavel.enterprise;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.ConferenceItem;
import com.sytavel.bean.OneLevelItem;
import com.sytavel.dialog.CalendarDialog;
import com.sytavel.dialog.OneLevelSelectDialog;
import com.sytavel.dialog.adapter.ConfItemListAdapter;
import com.sytavel.enterprise.dialog.AddressListDialog;
import com.sytavel.enterprise.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BoardroomDetailsReq;
import com.sytavel.http.bean.request.OrderBoardroomReq;
import com.sytavel.http.bean.request.SaveBoardroomReq;
import com.sytavel.http.bean.response.AddressListResp;
import com.sytavel.http.bean.response.BoardroomDetailsResp;
import com.sytavel.http.bean.response.BoardroomListResp;
import com.sytavel.http.bean.response.SaveOrEditReserveResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.BannerView;
import com.sytavel.view.EditTextWithDel;
import com.sytavel.view.scrollselectview.util.TimeBarData;
import com.sytavel.view.scrollselectview.view.HorizonSelectTimeView;
import com.sytavel.view.scrollselectview.view.SelectTimeInfo;
import com.sytavel.view.scrollselectview.view.TimeItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BoardroomDetailsActivity extends BaseActivity implements View.OnClickListener, RadioButton.OnCheckedChangeListener, OneLevelSelectDialog.OnItemSelectListener, HorizonSelectTimeView.OnSelectTimeChangeListener {
    BannerView vBanner;
    LinearLayout llSpec;
    private HorizonSelectTimeView selectTimeView;
    RadioButton radioNo, radioYes;
    TextView tvName, tvArea, tvPeopleNum, tvPrice, tvLocation, tvDevice, tvBuilding, tvTel, tvTotalPrice, tvConfirm, tvConfItemType;
    private TextView tvChangeDate, tvRequired;
    private EditText etContactPhone;
    private EditTextWithDel etContactMan;
    private LinearLayout llPerson;
    private ImageView ivSearch;
    /**
     * True while the "yes" conference option is chosen; it decides whether a service type is
     * required and is sent as "1" or "0".
     */
    boolean isHasConference;
    /**
     * Last computed room cost (hourly price times selected slot count); it keeps its old value
     * when the price or the selection is not yet known.
     */
    private BigDecimal timeCost;
    private CalendarDialog calanderDialog;
    /**
     * Price per time slot, parsed from the details response; stays null when the server sends no
     * price.
     */
    BigDecimal timeItemPrice;
    /**
     * Price string of the chosen conference service; onTotalCostChange turns an empty or null
     * value into "0".
     */
    private String confCostStr;
    /**
     * Working date as yyyy-MM-dd, built either from the intent item, today's date, or the calendar
     * pick.
     */
    private String mSelectedDate;
    String mBoardroomId;
    List<TimeItem> mTimeItemList;
    private SelectTimeInfo mSelectInfo;
    private BoardroomListResp.Item timeItem;
    OneLevelSelectDialog oneLevelSelectDialog;
    /**
     * Slot indices from the time bar; both start at 0, and equal values are read by validateSubmit
     * as "no span chosen".
     */
    private int mTimeEndIndex, mTimeBeginIndex;
    private ConfirmDialog confirmDialog;
    private AddressListDialog addressListDialog;
    private String mConfType;

    private String mAddressName;
    private static final int REQUST_CODE = 1;
    private boolean mRequiredPhone;

    /**
     * Service ids and prices are strings; the prices go straight into BigDecimal, so they must
     * stay valid decimal text.
     */
    private String CONFERENCE_NORMAL_ID = "1";
    private String CONFERENCE_NORMAL_PRICE = "200";
    private String CONFERENCE_BIZ_ID = "0";
    private String CONFERENCE_BIZ_PRICE = "500";
    private String CONFERENCE_NORMAL_TXT = "一般会务（仅一般茶水）";
    private String CONFERENCE_BIZ_TXT = "商务会务（龙井+水果拼盘）";

    @Override
    protected int getContentView() {
        return R.layout.activity_boardroom_details;
    }

    @Override
    protected void initView() {
        vBanner = (BannerView) findViewById(R.id.v_banner);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvPeopleNum = (TextView) findViewById(R.id.tv_ad_type);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvBuilding = (TextView) findViewById(R.id.tv_building);
        tvDevice = (TextView) findViewById(R.id.tv_device);
        radioYes = (RadioButton) findViewById(R.id.radio_yes);
        radioNo = (RadioButton) findViewById(R.id.radio_no);
        llSpec = (LinearLayout) findViewById(R.id.ll_spec);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfItemType = (TextView) findViewById(R.id.tv_conf_item_type);
        etContactMan = (EditTextWithDel) findViewById(R.id.et_contact_man);
        llPerson = (LinearLayout) findViewById(R.id.ll_person);
        etContactPhone = (EditText) findViewById(R.id.et_contact_phone);
        selectTimeView = (HorizonSelectTimeView) findViewById(R.id.selectTimeView);
        tvChangeDate = (TextView) findViewById(R.id.tv_change_date);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        tvRequired = (TextView) findViewById(R.id.tv_required);
    }

    /**
     * The intent item must be read before the details request, because it supplies mBoardroomId
     * and the date that request and the time bar use.
     */
    @Override
    protected void initData() {
        timeItem = getIntent().getParcelableExtra("timeItemList");
        llSpec.setVisibility(View.GONE);
        initDialog();
        initTitle();
        initListener();
        if (timeItem != null) {
            //点击会议室进来的
            mTimeItemList = timeItem.getTimeList();
            mBoardroomId = timeItem.getId();
            mSelectedDate = timeItem.getDate();
        }
        // Without an intent date the booking falls back to today, formatted by DateUtils to match
        // the server's date form.
        if (mSelectedDate == null) {
            mSelectedDate = DateUtils.toDayEn(new Date());
        }
        tvChangeDate.setText(mSelectedDate);
        httpGetBoardroomDetails();
        selectTimeView.setShow(true);
        selectTimeView.setOnSelectTimeChangeListener(this);
        selectTimeView.setTimeList(timeItem);//选择日期后更改数据
    }

    /**
     * Builds the two fixed conference service entries (normal id "1" at 200, business id "0" at
     * 500). The same list is handed to both the adapter and the dialog, so the row tapped maps
     * back to its item.
     */
    void initDialog() {
        oneLevelSelectDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        oneLevelSelectDialog.setOnItemSelectListener(this);
        List<ConferenceItem> list = new ArrayList<>();
        ConferenceItem item2 = new ConferenceItem();
        item2.setName(CONFERENCE_NORMAL_TXT);
        item2.setPrice(CONFERENCE_NORMAL_PRICE);
        item2.setId(CONFERENCE_NORMAL_ID);
        list.add(item2);
        ConferenceItem item3 = new ConferenceItem();
        item3.setName(CONFERENCE_BIZ_TXT);
        item3.setPrice(CONFERENCE_BIZ_PRICE);
        item3.setId(CONFERENCE_BIZ_ID);
        list.add(item3);
        oneLevelSelectDialog.setAdapter(new ConfItemListAdapter(this, list));
        oneLevelSelectDialog.setDataList(list);
        addressListDialog = new AddressListDialog(this, R.style.base_dialog);
        initDateDialog();
        confirmDialog = new ConfirmDialog(mContext);
    }

    /**
     * Only radioNo gets a listener. Checking "yes" unchecks "no", so that one callback covers both
     * choices.
     */
    void initListener() {
        llSpec.setOnClickListener(this);
        radioNo.setOnCheckedChangeListener(this);
        tvConfirm.setOnClickListener(this);
        tvChangeDate.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    /**
     * The day callback's month is shifted by one before formatting. For example, 2 and 5 become
     * "-03-05". After the date changes, the dialog closes and that day's slots are reloaded.
     */
    private void initDateDialog() {
        calanderDialog = new CalendarDialog(this);
        calanderDialog.setOnDaySelect(new CalendarDialog.onDaySelectChangedListener() {
            @Override
            public void onDaySelectChanged(int year, int month, int dayOfMonth) {
                mSelectedDate = year + "-" + getStr(month + 1) + "-" + getStr(dayOfMonth);
                tvChangeDate.setText(mSelectedDate);
                calanderDialog.dismiss();
                httpGetOrderListByIdAndDay();
            }
        });
    }

    /**
     * Fetches the bookings of this room on mSelectedDate and turns them into time-bar items
     * through TimeBarData. It writes the list, show flag and date back into the same timeItem
     * object, then hands that object to the time bar again so it redraws.
     */
    private void httpGetOrderListByIdAndDay() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        OrderBoardroomReq req = new OrderBoardroomReq();
        req.setDateMin(mSelectedDate);
        req.setId(mBoardroomId);
        requestService.getOrderListByIdAndDay(req).enqueue(new MyCallback<Result<BoardroomListResp.Item.AllTime>>(mContext) {

            @Override
            protected void onSuccess(Result<BoardroomListResp.Item.AllTime> result) {
                // An empty result leaves the time bar as it was for the previous date.
                if (result == null || result.getData() == null) {
                    return;
                }
                BoardroomListResp.Item.AllTime data = result.getData();
                TimeBarData timeList = new TimeBarData(data);
                List<TimeItem> list = timeList.getList();
                timeItem.setTimeList(list);
                timeItem.setShow(true);
                timeItem.setDate(mSelectedDate);
                selectTimeView.setTimeList(timeItem);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Zero-pads to two digits, e.g. 7 gives "07" and 12 gives "12", so the date string keeps a
     * fixed width.
     */
    private String getStr(int num) {
        return num < 10 ? "0" + num : num + "";
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.boardroom_plan));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_spec:
                oneLevelSelectDialog.show();
                break;
            case R.id.tv_change_date:
                calanderDialog.show();
                break;
            case R.id.tv_confirm:
                // The contact name is captured here, before validation, because validateSubmit and
                // the request both read mAddressName rather than the field.
                mAddressName = etContactMan.getText().toString();
                if (validateSubmit()) {
                    httpSaveOrEditReserve();
                }
                break;
            case R.id.iv_search:
                addressListDialog.show();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: time span chosen, service
     * type chosen when the service is on, contact name neither blank nor the placeholder text, and
     * a valid mobile number only when mRequiredPhone is set.
     */
    private boolean validateSubmit() {
        if (mTimeBeginIndex == mTimeEndIndex) {
            ToastUtils.show(mContext, "请选择预定时段");
            return false;
        }
        if (isHasConference && TextUtils.isEmpty(mConfType)) {
            ToastUtils.show(mContext, "请选择会务规格");
            return false;
        }
        if (mAddressName.trim().length() == 0 || mAddressName.equals("请选择联系人")) {
            ToastUtils.show(mContext, "请输入联系人");
            return false;
        }
        if (mRequiredPhone) {
            if (!AppUtils.isMobile(etContactPhone.getText().toString().trim())) {
                ToastUtils.show(mContext, "请输入正确的联系电话");
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the room by mBoardroomId; a null result or data is ignored and a failure only shows
     * the server message.
     */
    private void httpGetBoardroomDetails() {
        RequestService request = RetrofitFactory.getInstance().create(RequestService.class);
        BoardroomDetailsReq detailsReq = new BoardroomDetailsReq();
        detailsReq.setId(mBoardroomId);
        request.getBoardroomDetails(detailsReq).enqueue(new MyCallback<Result<BoardroomDetailsResp>>(this) {

            @Override
            protected void onSuccess(Result<BoardroomDetailsResp> result) {
                if (result == null || result.getData() == null) return;
                BoardroomDetailsResp data = result.getData();
                onHttpGetBoardroomDetailsSuccess(data);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Prefills the contact from stored preferences, then adjusts the form by viewScope. For "1"
     * and "2", the contact search is hidden and a phone is required. For "3", the search icon
     * appears, the phone is optional, and stored values are cleared by user_type ("2" clears both,
     * "3" only the phone). Any other scope leaves the form unchanged.
     */
    void onHttpGetBoardroomDetailsSuccess(BoardroomDetailsResp data) {
        etContactMan.setText(SPUtils.get("person_name"));
        etContactPhone.setText(SPUtils.get("phone"));
        switch (data.getViewScope() == null ? "" : data.getViewScope()) {
            case "1":
            case "2":
                ivSearch.setVisibility(View.GONE);
                mRequiredPhone = true;
                tvRequired.setVisibility(View.VISIBLE);
                break;
            case "3":
                ivSearch.setVisibility(View.VISIBLE);
                mRequiredPhone = false;
                tvRequired.setVisibility(View.GONE);
                switch (SPUtils.get("user_type")) {
                    case "2":
                        etContactMan.setText("");
                        etContactPhone.setText("");
                        break;
                    case "3":
                        etContactPhone.setText("");
                        break;
                }
                break;
        }
        if (!TextUtils.isEmpty(data.getContains())) {
            tvPeopleNum.setText(data.getContains() + "人");
        }
        if (!TextUtils.isEmpty(data.getArea())) {
            tvArea.setText(data.getArea() + "m²");
        }
        tvName.setText(data.getName());
        // The price is parsed only when present, so a missing price keeps timeItemPrice null and
        // the room cost at its previous value.
        if (!TextUtils.isEmpty(data.getPrice())) {
            timeItemPrice = new BigDecimal(data.getPrice());
        }
        tvPrice.setText(data.getPrice());
        tvDevice.setText(TextUtils.isEmpty(data.getDeviceType()) ? " --  -- " : data.getDeviceType());
        tvBuilding.setText(data.getCreatorName());
        // The location is the plain concatenation of stage, floor, unit, ground number and house
        // name, with no separators.
        tvLocation.setText(data.getStageName() + data.getFloorName() + data.getUnitName() + data.getGroundNumber() + data.getHouseName());
        tvTel.setText(data.getPhone());

        fillBanner(data);
        // Recomputes the total here, because a time span may have been selected before the price
        // arrived.
        onTotalCostChange();
    }

    /**
     * Splits the comma-separated photo list into one full-size ImageView per URL. The banner loops
     * only when more than one image exists, switching every 2000 ms.
     */
    private void fillBanner(BoardroomDetailsResp data) {
        List<View> vList = new ArrayList<>();

        String imgs = data.getPhotos();
        String[] split = imgs.split(",");
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            ImageView iv = new ImageView(mContext);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayImage(s, iv);
            vList.add(iv);
        }
        vBanner.setViewList(vList);
        vBanner.startLoop(vList.size() > 1 ? true : false);
        vBanner.setBottomDrawable(R.drawable.shape_circle_r5_blue, R.drawable.shape_circle_r5_blue_alpha16);
        vBanner.setLoopInterval(2000L);
    }

    //会务规格 yes/no
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked refers to the "no" button. Choosing "no" applies an empty item, which sets the
        // service price to null (then "0") and the type to null. Choosing "yes" preselects the
        // normal service at 200.
        if (isChecked) {
            //no
            isHasConference = false;
            llSpec.setVisibility(View.GONE);
            onItemSelected(new ConferenceItem());
        } else {
            //默认选中 一般
            ConferenceItem item = new ConferenceItem();
            item.setId(CONFERENCE_NORMAL_ID);
            item.setPrice(CONFERENCE_NORMAL_PRICE);
            item.setName(CONFERENCE_NORMAL_TXT);
            // onItemSelected runs before isHasConference is set; it only touches cost and type
            // fields, so the order does not change the result.
            onItemSelected(item);
            isHasConference = true;
            llSpec.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemSelected(OneLevelItem item) {
        // Every item in the dialog is a ConferenceItem, so the cast holds. The id becomes the
        // conference type that is sent, and the price becomes the service cost.
        ConferenceItem item1 = (ConferenceItem) item;
        mConfType = item1.getId();
        tvConfItemType.setText(item1.getName());
        confCostStr = item1.getPrice();
        onTotalCostChange();
    }

    /**
     * Total = timeItemPrice × selected slot count + service price, rounded half-up to two
     * decimals. Example: price "50", 3 slots and the normal service "200" give 150 + 200 =
     * "350.00". With no selection or no price yet, the room cost is 0 (or the last value), so the
     * total is just the service cost.
     */
    private void onTotalCostChange() {
        if (mSelectInfo != null) {
            if (timeItemPrice != null) {
                timeCost = timeItemPrice.multiply(new BigDecimal(mSelectInfo.getSelectCount()));
            }
        }
        String timeCostStr = "0";
        if (timeCost != null) {
            timeCostStr = timeCost.toString();
        }
        if (TextUtils.isEmpty(confCostStr)) {
            confCostStr = "0";
        }
        // This local shadows the field on purpose, so the string fallback "0" is used when the
        // field is null.
        BigDecimal timeCost = new BigDecimal(timeCostStr);
        BigDecimal confCost = new BigDecimal(confCostStr);
        BigDecimal add = timeCost.add(confCost);
        BigDecimal bigDecimal = add.setScale(2, BigDecimal.ROUND_HALF_UP);
        tvTotalPrice.setText(bigDecimal.toString());
    }


    /**
     * The confirm button is disabled and relabelled while the request runs, and both callbacks
     * restore it, so repeated taps cannot send duplicate bookings.
     */
    void httpSaveOrEditReserve() {
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);

        RequestService request = RetrofitFactory.getInstance().create(RequestService.class);
        SaveBoardroomReq req = new SaveBoardroomReq();
        String selectTimes = mSelectedDate;
        // Both the raw slot indices and the clock times are sent. Each time is the date, a space,
        // the slot label at that index and ":00". For example, a label "09:30" gives "<date>
        // 09:30:00".
        req.setBeginDuration(String.valueOf(mTimeBeginIndex));
        req.setEndDuration(String.valueOf(mTimeEndIndex));
        req.setOrderDate(selectTimes);
        req.setBoardroomId(mBoardroomId);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setConferenceType(mConfType);
        // The order always starts as not settled ("0").
        req.setIsSetteld("0");
        req.setIsHasConference(isHasConference ? "1" : "0");
        req.setBeginTime(selectTimes + " " + mTimeItemList.get(mTimeBeginIndex).getContent() + ":00");
        req.setEndTime(selectTimes + " " + mTimeItemList.get(mTimeEndIndex).getContent() + ":00");
        req.setContactMan(mAddressName);
        req.setContactPhone(etContactPhone.getText().toString());

        request.saveBoardroomOrder(req).enqueue(new MyCallback<Result<SaveOrEditReserveResp>>(this) {
            @Override
            protected void onSuccess(Result<SaveOrEditReserveResp> result) {
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
                ToastUtils.show(mContext, R.string.order_success);
                // On success the confirm dialog is shown; the button is usable again, so the user
                // can book another span.
                confirmDialog.show();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
            }
        });

    }

    @Override
    public void selectTimeChange(SelectTimeInfo selectTimeInfo) {
        mSelectInfo = selectTimeInfo;
        mTimeBeginIndex = selectTimeInfo.getBeginDuration();
        mTimeEndIndex = selectTimeInfo.getEndDuration();
        onTotalCostChange();
    }

    @Override
    public void onEventMainThread(Object obj) {
        if (obj instanceof AddressListResp.DataBean) {
            etContactMan.setText(((AddressListResp.DataBean) obj).getName());
            etContactPhone.setText(((AddressListResp.DataBean) obj).getPhone());
        }
        if (obj != null && obj.equals("event_finish_booking")) {
            finish();
        }
    }
}
