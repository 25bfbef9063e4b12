/*
 * Shows one meeting room's details and takes a booking for it: the user picks a time range on a
 * horizontal time bar, an optional conference service, the attendee count, the agenda and a
 * contact. initData reads the room list item from the intent and requests the room details, which
 * fill the labels and compute the first total. Picking a new date reloads that day's slots into
 * the same item and hands it back to the time bar. Every time-bar selection and conference choice
 * feeds onTotalCostChange, which shares mSelectInfo, mPricePerHalfHour and confCostStr and sets
 * isFree. Confirm validates the form and posts the booking, and isFree then decides what happens
 * next.
 */
package com.sytavel.pagemine.enterprise;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.sytavel.dialog.ChoseAffairsDialog;
import com.sytavel.dialog.OneLevelSelectDialog;
import com.sytavel.dialog.adapter.ConfItemListAdapter;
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
import com.sytavel.pagemine.enterprise.dialog.AddressListDialog;
import com.sytavel.pagemine.enterprise.dialog.ConfirmDialog;
import com.sytavel.pagemine.schedule.BdroomScheduleActivity;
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
import com.elvivia.lib_comview.utils.LogUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议室详情页
 */

public class BoardroomDetailsActivity extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        OneLevelSelectDialog.OnItemSelectListener,
        HorizonSelectTimeView.OnSelectTimeChangeListener {


    private static final int REQUST_CODE = 1;
    private ImageView ivSearch;
    private CalendarDialog calanderDialog;
    private TextView tvChangeDate;
    private HorizonSelectTimeView selectTimeView;
    private ChoseAffairsDialog choseAffairsDialog;
    private EditTextWithDel etContactMan;
    private EditText etContactPhone;
    private LinearLayout llPerson;
    private EditText et_affairs;
    private EditText et_number;
    private EditText et_agenda;


    private boolean mRequiredPhone;


    /**
     * Room list item passed in under the "timeItemList" extra; it carries the room id, date and
     * slots, and is changed in place when another date's slots load.
     */
    private BoardroomListResp.Item timeItem;
    @Override
    protected int getContentView() {
        return R.layout.activity_boardroom_details;
    }

    BannerView vBanner;

    // 顶部 会议室，面积，其他
    TextView tvName, tvArea, tvPeopleNum;

    // 价格，价格单位
    TextView tvPrice, tvUnit;

    // 负责人电话，会议室详细地址，物业楼宇，设备列表
    TextView tvTel, tvLocation, tvBuilding, tvDevice;

    // 是否有会务 Radio
    RadioButton radioYes, radioNo;

    // 用户选择的会务类型文本
    TextView tvConfItemType;

    // 一级条目选择
    OneLevelSelectDialog oneLevelSelectDialog;

    // 会务类型选择
    LinearLayout llSpec;

    // 费用合计
    TextView tvTotalPrice;

    // 价格单位
    TextView totalUnitTv;

    // 确定提交按钮
    TextView   tvConfirm;

    boolean isHasConference;

    // 会议室id
    String mBoardroomId;

    /**
     * Slots taken from the intent item in initData; the begin and end indexes index into this list
     * to build the submitted time strings.
     */
    List<TimeItem> mTimeItemList;

    // 会议室半小时价
    BigDecimal mPricePerHalfHour;

    // 会务类型id
    private String mConfType;

    private AddressListDialog addressListDialog;// 地址列表dialog
    private String mSelectedDate;
    /**
     * Ids and prices are strings; the prices are later parsed with new BigDecimal, so they must
     * stay numeric text.
     */
    private String CONFERENCE_NORMAL_ID = "1", CONFERENCE_NORMAL_PRICE = "200";
    private String CONFERENCE_BIZ_ID = "0", CONFERENCE_BIZ_PRICE = "500";
    private String CONFERENCE_NORMAL_TXT = "一般会务（仅一般茶水）";
    private String CONFERENCE_BIZ_TXT = "商务会务（龙井+水果拼盘）";

    /**
     * Price of the chosen conference option; null or empty is turned into "0" before the total is
     * summed.
     */
    private String confCostStr;
    /**
     * Half-hour price times the selected slot count; it stays null, and counts as 0, until both a
     * selection and a price exist.
     */
    private BigDecimal timeCost;
    /**
     * Slot indexes reported by the time bar; equal values mean no range is selected, and both
     * start at 0.
     */
    private int mTimeBeginIndex, mTimeEndIndex;
    private SelectTimeInfo mSelectInfo;

    /**
     * Set by onTotalCostChange; after a successful submit it picks the confirm dialog (free) or
     * the schedule page (paid).
     */
    private boolean isFree; //是否为免费
    /**
     * Starts as the stored park user id and is replaced by the customer user id of a contact
     * picked from the address list; it is sent as the booking's customer.
     */
    private String mOrderUserId = SPUtils.get("park_user_id");
    private ConfirmDialog confirmDialog;

    /**
     * True only when the last staff lookup returned a name exactly equal to the typed contact
     * name; every lookup failure sets it false.
     */
    private boolean isStaff;


    /**
     * Binds every view field that later methods dereference, so an id missing from the layout
     * shows up as a null dereference in initData or a callback.
     */
    @Override
    protected void initView() {
        vBanner = findViewById(R.id.v_banner);
        tvName = findViewById(R.id.tv_name);
        tvArea = findViewById(R.id.tv_area);
        tvPeopleNum = findViewById(R.id.tv_ad_type);
        tvPrice = findViewById(R.id.tv_price);
        tvUnit = findViewById(R.id.tv_unit);
        tvTel = findViewById(R.id.tv_tel);
        tvLocation = findViewById(R.id.tv_location);
        tvBuilding = findViewById(R.id.tv_building);
        tvDevice = findViewById(R.id.tv_device);
        radioYes = findViewById(R.id.radio_yes);
        radioNo = findViewById(R.id.radio_no);
        llSpec = findViewById(R.id.ll_spec);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        totalUnitTv = findViewById(R.id.totalUnitTv);
        tvConfirm = findViewById(R.id.tv_confirm);
        et_affairs = findViewById(R.id.et_affairs);
        et_number = findViewById(R.id.et_number);
        et_agenda = findViewById(R.id.et_agenda);
        tvConfItemType = findViewById(R.id.tv_conf_item_type);
        etContactMan = findViewById(R.id.et_contact_man);
        llPerson = findViewById(R.id.ll_person);
        etContactPhone = findViewById(R.id.et_contact_phone);

        selectTimeView = findViewById(R.id.selectTimeView);
        tvChangeDate = findViewById(R.id.tv_change_date);
        ivSearch = findViewById(R.id.iv_search);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            // The extra must hold a BoardroomListResp.Item under this key; the cast throws
            // otherwise.
            timeItem = (BoardroomListResp.Item) intent.getExtras().get("timeItemList");
        }

        // Hidden until onCheckedChanged switches to the with-conference case.
        llSpec.setVisibility(View.GONE);

        initDialog();
        initTitle();
        initListener();



        if(timeItem!=null){
            mTimeItemList = timeItem.getTimeList();
            mBoardroomId = timeItem.getId();
            mSelectedDate = timeItem.getDate();
        }


        // Falls back to today in DateUtils.toDayEn format, the same format the calendar handler
        // parses.
        if (mSelectedDate == null) {
            mSelectedDate = DateUtils.toDayEn(new Date());
        }

        tvChangeDate.setText(mSelectedDate);
        // Uses mBoardroomId, which stays null when the intent carried no item.
        httpGetBoardroomDetails();



        selectTimeView.setShow(true);
        selectTimeView.setOnSelectTimeChangeListener(this);
        // The time bar draws the item's slots and reports each selection back through
        // selectTimeChange.
        selectTimeView.setTimeList(timeItem);
        choseAffairsDialog = new ChoseAffairsDialog(mContext);
        // The chosen text goes into et_affairs; at submit the text "是" is sent as having a
        // conference.
        choseAffairsDialog.setOnSelectedListener(new ChoseAffairsDialog.OnSelectedListener() {
            @Override
            public void setChoseTextString(String textString) {
                et_affairs.setText(textString);
            }
        });

    }

    /**
     * Builds the two fixed conference options for the picker; onCheckedChanged rebuilds the normal
     * option from the same constants, so change both together.
     */
    void initDialog() {

        oneLevelSelectDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        oneLevelSelectDialog.setOnItemSelectListener(this);
        List<ConferenceItem> dataList = new ArrayList<>();
        ConferenceItem item = new ConferenceItem();
        item.setName(CONFERENCE_NORMAL_TXT);
        item.setPrice(CONFERENCE_NORMAL_PRICE);
        item.setId(CONFERENCE_NORMAL_ID);
        dataList.add(item);

        ConferenceItem item2 = new ConferenceItem();
        item2.setName(CONFERENCE_BIZ_TXT);
        item2.setPrice(CONFERENCE_BIZ_PRICE);
        item2.setId(CONFERENCE_BIZ_ID);
        dataList.add(item2);

        oneLevelSelectDialog.setAdapter(new ConfItemListAdapter(this, dataList));
        oneLevelSelectDialog.setDataList(dataList);

        addressListDialog = new AddressListDialog(this, R.style.base_dialog);
        initDateDialog();

        confirmDialog = new ConfirmDialog(mContext);
    }

    void initListener() {
        llSpec.setOnClickListener(this);
        // Only radioNo has a listener, so its checked state alone drives both the with-conference
        // and without-conference cases.
        radioNo.setOnCheckedChangeListener(this);
        tvConfirm.setOnClickListener(this);
        tvChangeDate.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        et_affairs.setOnClickListener(this);
        etContactMan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs a staff lookup on every change, including text set by setText in the
                // details callback and the address event.
                httpGetStaffList(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 初始化日期选择弹窗
    private void initDateDialog() {
        calanderDialog = new CalendarDialog(this);//初始化日历
        calanderDialog.setOnDaySelect(new CalendarDialog.onDaySelectChangedListener() {
            @Override
            public void onDaySelectChanged(int year, int month, int dataSelect) {
                // Treats month as zero-based and zero-pads it and the day, e.g. month 0 and day 5
                // give "-01-05".
                mSelectedDate = year + "-" + getStr(month + 1) + "-" + getStr(dataSelect);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date currentDate = null;
                Date selectDate = null;
                try {
                    // Formats today and parses it back so both dates compare at day precision
                    // without the time of day.
                    currentDate = formatter.parse(DateUtils.toDayEn(new Date()));

                    selectDate = formatter.parse(mSelectedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int count = DateUtils.getGapCount(currentDate, selectDate);
                LogUtils.LogD("onSelectedDayChange","当前时间" + DateUtils.toDayEn(new Date()) +
                        ",选择时间：" + year + "-" + mSelectedDate + "-" + dataSelect+",时间间隔："+count);
                // Allowed gaps run from 0 (today) to 3; for example a gap of 3 is accepted and a
                // gap of 4 is rejected. In both rejected cases the dialog stays open and the label
                // keeps the old date.
                if (count < 0) {
                    ToastUtils.showLong(mContext, "时间过时，不可预定");

                    return;
                }
                if (count > 3) {
                    ToastUtils.showLong(mContext, "预定时间不能超过3天");
                    return;
                }


                tvChangeDate.setText(mSelectedDate);
                calanderDialog.dismiss();

                // Only an accepted date reaches this request, so the time bar never loads slots
                // for a rejected day.
                httpGetOrderListByIdAndDay();
            }
        });
    }

    // 获取会议室当天所有时间段
    private void httpGetOrderListByIdAndDay() {
        // Loads the chosen day's booking state for the room; TimeBarData turns it into TimeItem
        // rows, which replace the item's slots before the item is passed back to the time bar.
        RequestService request = RetrofitFactory.getInstance(this).create(RequestService.class);
        OrderBoardroomReq req = new OrderBoardroomReq();
        req.setDateMin(mSelectedDate);
        req.setId(mBoardroomId);
        request.getOrderListByIdAndDay(req).enqueue(new MyCallback<Result<BoardroomListResp.Item.AllTime>>(mContext) {
            @Override
            protected void onSuccess(Result<BoardroomListResp.Item.AllTime> body) {
                if(body==null||body.getData()==null)return;
                BoardroomListResp.Item.AllTime timeBean = body.getData();
                TimeBarData data = new TimeBarData(timeBean);
                List<TimeItem> listItem = data.getList();
                timeItem.setTimeList(listItem);
                timeItem.setShow(true);
                timeItem.setDate(mSelectedDate);
                selectTimeView.setTimeList(timeItem);
            }

            @Override
            protected void onFail(String errorMsg, int code) {
                ToastUtils.show(mContext,errorMsg);
            }
        });
    }

    /**
     * Pads to two digits: 3 gives "03" and 12 gives "12".
     */
    private String getStr(int month) {
        String result = "";
        if (month < 10) {
            result = "0" + month;
        } else {
            result = "" + month;
        }
        return result;

    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.boardroom_plan));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                 addressListDialog.show();
                 break;
            case R.id.tv_change_date:
                calanderDialog.show();
                break;

            case R.id.ll_spec:
                oneLevelSelectDialog.show();
                break;

            case R.id.tv_confirm:

                // The request is sent only when every form check passes; otherwise validateSubmit
                // has already shown the reason.
                if (validateSubmit()) {
                    httpSaveOrEditReserve();
                }

                break;
            case R.id.et_affairs:
                choseAffairsDialog.show();
                break;

            default:
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: time range, conference
     * answer, attendee count, agenda, contact, phone, user id, and finally the phone format.
     */
    private boolean validateSubmit() {
        // Also catches the start state, where no selection has arrived and both indexes are 0.
        if (mTimeBeginIndex == mTimeEndIndex) {

            ToastUtils.show(mContext, "请选择预定时段");
            return false;
        }
        // Raw length is checked here, so text made only of spaces passes, unlike the trimmed
        // contact fields below.
        if (et_affairs.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择是否会务");
            return false;
        }
        if (et_number.getText().length() == 0) {
            ToastUtils.show(mContext, "请输入参会人数");
            return false;
        }
        if (et_agenda.getText().length() == 0) {
            ToastUtils.show(mContext, "请输入会议议程");
            return false;
        }
        if (TextUtils.isEmpty(etContactMan.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入联系人");
            return false;
        }
        if (TextUtils.isEmpty(etContactPhone.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入联系电话");
            return false;
        }
        if (TextUtils.isEmpty(etContactPhone.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入联系电话");
            return false;
        }
        if (TextUtils.isEmpty(mOrderUserId)) {
            ToastUtils.show(mContext, "用户信息异常");
            return false;
        }
        if (!AppUtils.isMobile(etContactPhone.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入正确的联系电话");
            return false;
        }


        return true;
    }





    /**
     * 获取公司员工列表
     */
    private void httpGetStaffList(final String name) {
        RequestService request = RetrofitFactory.getInstance(this).create(RequestService.class);
        request.getStaffList(SPUtils.get("enterpriseId"),name, mPageIndex, mPageSize)
                .enqueue(new MyCallback<Result<AddressListResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<AddressListResp> body) {
                        isStaff =false;
                        if(body==null||body.getData()==null||body.getData().getData()==null)return;
                        if (body.getData().getData().size() > 0) {
                            Iterator<AddressListResp.DataBean> iterator = body.getData().getData().iterator();
                            while (iterator.hasNext()) {
                                // The match is exact and case-sensitive, so a partial name leaves
                                // isStaff false.
                                if(iterator.next().getName().equals(name)){
                                    isStaff = true;
                                    break;
                                }
                            }
                        } else {
                            isStaff = false;
                        }
                    }
                    @Override
                    protected void onFail(String errorMsg, int code) {
                        isStaff =false;
                    }
                });


    }


    /**
     * 获取会议室详情数据
     */
    private void httpGetBoardroomDetails() {
        RequestService request = RetrofitFactory.getInstance(this).create(RequestService.class);
        BoardroomDetailsReq req = new BoardroomDetailsReq();
        req.setId(mBoardroomId);
        request.getBoardroomDetails(req).enqueue(new MyCallback<Result<BoardroomDetailsResp>>(BoardroomDetailsActivity.this) {
            @Override
            protected void onSuccess(Result<BoardroomDetailsResp> body) {
                // An empty body is dropped silently, leaving the labels and total as they were.
                if (body == null || body.getData() == null) return;
                BoardroomDetailsResp data = body.getData();
                onHttpGetBoardroomDetailsSuccess(data);
            }

            @Override
            protected void onFail(String errorMsg, int code) {
                ToastUtils.show(mContext, errorMsg);
            }


        });
    }

    /**
     * The contact name falls back from person_name to nick_name to login_name, and the phone is
     * prefilled from the stored phone.
     */
    void onHttpGetBoardroomDetailsSuccess(BoardroomDetailsResp resp) {


        if (!TextUtils.isEmpty(SPUtils.get("person_name"))) {
            etContactMan.setText(SPUtils.get("person_name"));
        } else if (!TextUtils.isEmpty(SPUtils.get("nick_name"))) {
            etContactMan.setText(SPUtils.get("nick_name"));
        } else {
            etContactMan.setText(SPUtils.get("login_name"));
        }
        etContactPhone.setText(SPUtils.get("phone"));


        LogUtils.LogE("tester，1",resp.getViewScope());
        LogUtils.LogE("tester，2","3");
        // With view scope "3" the contact fields are locked and the search icon shown, so a
        // contact can only come from the address list event; user type "2" also starts with both
        // fields cleared.
        if(TextUtils.equals(resp.getViewScope(),"3")){
            if(TextUtils.equals(SPUtils.get("user_type"),"2")){
                etContactMan.setText("");
                etContactPhone.setText("");

            }
            etContactMan.setEnabled(false);
            etContactPhone.setEnabled(false);
            ivSearch.setVisibility(View.VISIBLE);
        }else{
            etContactMan.setEnabled(true);
            etContactPhone.setEnabled(true);
            ivSearch.setVisibility(View.GONE);
        }




        if (!TextUtils.isEmpty(resp.getContains())) {
            tvPeopleNum.setText(resp.getContains() + "人");
        }
        if (!TextUtils.isEmpty(resp.getArea())) {
            tvArea.setText(resp.getArea() + "m²");
        }
        tvName.setText(resp.getName());


        // The BigDecimal used for cost math is set only for non-empty text; the display below
        // parses the price on its own.
        if(!TextUtils.isEmpty(resp.getPrice())){
            mPricePerHalfHour=new BigDecimal(resp.getPrice());
        }

        try{
            // A zero price, or one that fails to parse (including a null), shows "免费" and hides
            // the unit.
            double price= Double.parseDouble(resp.getPrice().trim());

            if(price==0){
                tvPrice.setText("免费");
                tvUnit.setVisibility(View.GONE);
            }else{
                tvPrice.setText(resp.getPrice());
                tvUnit.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
            tvPrice.setText("免费");
            tvUnit.setVisibility(View.GONE);
        }


        String addressStr = resp.getStageName() + resp.getFloorName() + resp.getUnitName() + resp.getGroundNumber() + resp.getHouseName();


        tvDevice.setText(TextUtils.isEmpty(resp.getDeviceType()) ? " --  -- " : resp.getDeviceType());
        tvBuilding.setText(resp.getCreatorName());
        tvLocation.setText(addressStr);
        tvTel.setText(resp.getPhone());

        fillBanner(resp);

        // Recomputes the total now that the half-hour price is known, because a time selection may
        // have arrived first.
        onTotalCostChange();

    }

    // 填充轮播
    private void fillBanner(BoardroomDetailsResp resp) {

        List<View> listView = new ArrayList<>();
        // Photos are one comma-separated string, and each part becomes a full-size ImageView.
        String[] imgList = resp.getPhotos() == null ? new String[0] : resp.getPhotos().split(",");
        for (int i = 0; i < imgList.length; i++) {
            String it = imgList[i];
            ImageView imgView = new ImageView(mContext);
            imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayImage(it, imgView);
            listView.add(imgView);


        }

        vBanner.setViewList(listView);
        // Loops only with more than one image, switching every 2000 ms.
        vBanner.startLoop(listView.size() > 1);
        vBanner.setBottomDrawable(R.drawable.shape_circle_r5_blue, R.drawable.shape_circle_r5_blue_alpha16);
        vBanner.setLoopInterval(2000L);
    }

    /**
     * 有会务&&无会务
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means no conference: an empty item leaves the price null, which counts as 0.
        // Unchecked picks the normal option, adding 200 to the total.
        if (isChecked) {
            // 无会务
            isHasConference = false;
            llSpec.setVisibility(View.GONE);
            onItemSelected(new ConferenceItem());

        } else {
            // 有会务
            ConferenceItem item = new ConferenceItem();
            item.setId(CONFERENCE_NORMAL_ID);
            item.setPrice(CONFERENCE_NORMAL_PRICE);
            item.setName(CONFERENCE_NORMAL_TXT);
            onItemSelected(item);


            isHasConference = true;
            llSpec.setVisibility(View.VISIBLE);

        }
    }


    /**
     * 会务类型选择
     */
    @Override
    public void onItemSelected(OneLevelItem item) {
        // The cast assumes the item is a ConferenceItem, which holds both for the picker's own
        // list and for onCheckedChanged.
        ConferenceItem confItem = (ConferenceItem) item;
        mConfType = confItem.getId();
        tvConfItemType.setText(confItem.getName());
        confCostStr = confItem.getPrice();
        onTotalCostChange();
    }

    //当总价格改变
    private void onTotalCostChange() {

        // If either value is missing, timeCost keeps its earlier value rather than resetting.
        if (mSelectInfo != null && mPricePerHalfHour != null) {
            timeCost = mPricePerHalfHour.multiply(new BigDecimal(mSelectInfo.getSelectCount()));
        }
        String bookPriceStr = timeCost == null ? "0" : timeCost.toString();

        if (TextUtils.isEmpty(confCostStr)) {
            confCostStr = "0";
        }

        // Example: a half-hour price of 50 and 4 selected slots give 200; adding the normal
        // option's 200 gives "400.00", rounded half-up to two decimals.
        String totalCost = new BigDecimal(bookPriceStr)
                .add(new BigDecimal(confCostStr)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString();
        try{
            // A zero total, or one that fails to parse, counts as free and hides the unit.
            double price= Double.parseDouble(totalCost);
            if(price==0){
                isFree = true;
                tvTotalPrice.setText("免费");
                totalUnitTv.setVisibility(View.GONE);
            }else{
                isFree = false;
                tvTotalPrice.setText(totalCost);
                totalUnitTv.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
            isFree = true;
            tvTotalPrice.setText("免费");
            totalUnitTv.setVisibility(View.GONE);
        }

        // More than one half-hour slot means at least one hour; a shorter selection gets the
        // "一小时起订" label.
        if(mSelectInfo!=null&&mSelectInfo.getSelectCount()>1){
            tvConfirm.setEnabled(true);
            tvConfirm.setText("确认并提交");
        }else{
            tvConfirm.setEnabled(false);
            tvConfirm.setText("一小时起订");
        }
        // The enabled state finally follows the time bar's own booking button, overriding the line
        // above, while the label text set above stays.
        tvConfirm.setEnabled(selectTimeView.tv_booking.isEnabled());
    }


    void httpSaveOrEditReserve() {
        // Disabling the button blocks repeat submissions until a response re-enables it.
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);

        RequestService request = RetrofitFactory.getInstance(this).create(RequestService.class);
        SaveBoardroomReq params = new SaveBoardroomReq();
        // The order date comes from the label, which changes only after the calendar accepts a
        // date.
        String orderDate = tvChangeDate.getText().toString();
        params.setBeginDuration(String.valueOf(mTimeBeginIndex));
        params.setEndDuration(String.valueOf(mTimeEndIndex));
        params.setOrderDate(orderDate);
        params.setBoardroomId(mBoardroomId);
        params.setCustomerUserId(mOrderUserId);
        params.setConferenceType(mConfType);
        params.setIsSetteld("0");
        params.setIsHasConference(et_affairs.getText().toString().equals("是") ? "1" : "0");
        params.setPeopleNum(et_number.getText().toString());
        params.setTheme(et_agenda.getText().toString());
        // Slot labels become full timestamps, e.g. a slot showing 09:30 becomes the order date
        // followed by " 09:30:00".
        params.setBeginTime(orderDate + " " + mTimeItemList.get(mTimeBeginIndex).getContent() + ":00");
        params.setEndTime(orderDate + " " + mTimeItemList.get(mTimeEndIndex).getContent() + ":00");
        params.setContactMan(etContactMan.getText().toString());
        params.setContactPhone(etContactPhone.getText().toString());


        request.saveBoardroomOrder(params).enqueue(new MyCallback<Result<SaveOrEditReserveResp>>(BoardroomDetailsActivity.this) {
            @Override
            protected void onSuccess(Result<SaveOrEditReserveResp> body) {
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));

                // A free booking shows the confirm dialog only while the activity is alive. A paid
                // one opens the schedule page on its "待付款" tab, posts the close event and
                // finishes.
                if(isFree){
                    if(!isDestroyed()) {
                        confirmDialog.show();
                    }
                }else{
                    Intent intent = new Intent(mContext, BdroomScheduleActivity.class);
                    intent.putExtra("type","待付款");
                    startActivity(intent);
                    EventBus.getDefault().post("event_close_boardroom_page");
                    finish();
                }
            }

            @Override
            protected void onFail(String errorMsg, int code) {
                ToastUtils.show(mContext,errorMsg);
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
            }
        });
    }

    /**
     * 选择时间
     */
    @Override
    public void selectTimeChange(SelectTimeInfo selectTimeInfo) {
        // Stores the whole selection for onTotalCostChange and its begin and end indexes for
        // validation and submission.
        mSelectInfo = selectTimeInfo;
        mTimeBeginIndex = selectTimeInfo.getBeginDuration();
        mTimeEndIndex = selectTimeInfo.getEndDuration();

        onTotalCostChange();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        // A contact picked in the address list dialog fills both contact fields and becomes the
        // customer for the booking.
        if (event instanceof AddressListResp.DataBean) {
            etContactMan.setText(((AddressListResp.DataBean) event).getName());
            etContactPhone.setText(((AddressListResp.DataBean) event).getPhone());
            mOrderUserId = ((AddressListResp.DataBean) event).getCustomerUserId();
        }
        // equals is called on the event, so any object, not only a String, can reach this check
        // safely once null is excluded.
        if (event != null && event.equals("event_finish_booking")) {
            finish();
        }

    }

}
