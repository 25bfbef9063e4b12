/*
 * Shows the details of one or more advertising slots fetched by id and lets the user book them by
 * picking a start date and a week count from 1 to 100, entering a contact person and phone, and
 * attaching an image. The image comes from the camera or the album, is cropped, is named in a
 * dialog and is then uploaded. initData reads the arguments; in reapply mode it parses a JSON
 * string into nested maps (root, its "data" object, that object's "formData" and "list") and
 * prefills fields from them, then it requests the slot info. Picking a date or a week count runs
 * onOrderDateRangeChange, then updateOrder, calcOrderMoney and showMoney, which fill mEndDate and
 * the price views. Confirm is accepted only once mEndDate and fileName are set, and then sends
 * either a new batch reservation or the edited reapply maps. An EventBus removal event drops a
 * slot and reprices the order.
 */
package com.sytavel.pagemine.enterprise.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.adapter.AdvDetailAdapter;
import com.sytavel.base.BaseFoldFragment;
import com.sytavel.bean.CheckBoxBean;
import com.sytavel.bean.OneLevelItem;
import com.sytavel.bean.TimeItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.OneLevelSelectDialog;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AdvDetailsReq;
import com.sytavel.http.bean.request.SaveAdvBatchOrderReq;
import com.sytavel.http.bean.response.AdvDetailResp;
import com.sytavel.http.bean.response.AdvDetailsResp;
import com.sytavel.http.bean.response.SaveAdvOrderResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.enterprise.adapter.AdvWeekListAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.DoubleUtil;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.TimeBarData;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.NoScrollListView;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to clicks on its own views, and also receives the camera and album choices from
 * AddPhotoDialog through its action listener.
 */
public class AdvDetailsFoldFragment extends BaseFoldFragment implements View.OnClickListener, AddPhotoDialog.OnActionListener {


    TextView totalUnitTv, tvConfirm, orderMoneyTv, orderMoneyUnitTv, orderDetailTv;

    /**
     * One uploader is kept for the fragment's lifetime. uploadUrl replaces its listener on each
     * call, so only the latest upload's callbacks update the attachment.
     */
    private Uploader mUploader = new Uploader();
    /**
     * The attachment entry. In reapply mode it is the same map object as the first element of
     * mFileList, so writing to it also changes the list that is sent.
     */
    private Map mListMap = new HashMap();

    /**
     * Stays null until the slot fetch succeeds, and updateOrder prices the order only when it is
     * non-null. It is rebuilt on each loop pass, so it ends up holding the last slot's descriptive
     * fields plus the price summed over all slots.
     */
    private AdvDetailsResp respDetail;
    TextView tvBeginDate, tvEndDate, tvTimeSpan, tvTimeSpanCost, tvTotalPrice;//预订周期
    /**
     * Sent as adIds when fetching. It comes from the "id" argument in new mode, or from formData's
     * advertisementId in reapply mode.
     */
    String mAdvId;//广告ID
    private EditText etContactMan, etContactPhone;
    private String mContactMan, mContactPhone;
    /**
     * Backing list of the slot adapter. The fetch, calcOrderMoney, the submit id list and the
     * removal event all read or change this same list.
     */
    private List<AdvDetailResp.DataBean> advList = new ArrayList<>();
    private AdvDetailAdapter advDetailAdapter;
    private NoScrollListView lv_advList;//广告位列表

    private OneLevelSelectDialog advWeekDialog;
    private AdvWeekListAdapter advWeekListAdapter;//预订周期选择adapter

    //拍照/打开相册
    private AddPhotoDialog mAddPhotoDialog;

    /**
     * 附件上传
     */
    private String fileName;//附件名
    /**
     * fileName and fileUrl are set only together, either by a successful upload or from the
     * reapply data. validateSubmit requires fileName.
     */
    private String fileUrl;//附件url
    private LinearLayout fileLinear;
    TextView fileTv;
    /**
     * Computed by updateOrder and stays empty until a week count has been chosen, which makes
     * validateSubmit reject the order.
     */
    String mEndDate;


    /**
     * Remembered across the camera activity so that onActivityResult can find the captured file.
     */
    private File mCurrentPhotoFile;//拍照文件
    /**
     * The request codes must differ from each other and from REQUEST_IMAGE_CROP so that
     * onActivityResult can route each result.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;

    //日期选择
    Date mStartDate;
    List<TimeItem> mTimeItemList;


    /**
     * Taken from the "type" argument. It picks both the prefill path in initData and the submit
     * request used on confirm.
     */
    private boolean isReapply;//重新申请广告
    private String mData;
    /**
     * These maps all point into the single tree that Gson parsed from mData, so a put on
     * mFormDataMap changes what is sent when mDataMap is submitted.
     */
    private Map<String, Object> mRootDataMap;
    private Map<String, Object> mDataMap;
    private Map<String, Object> mFormDataMap;
    private List mFileList;

    @Override
    protected int getContentView() {
        return R.layout.activity_adv_details;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        lv_advList = rootView.findViewById(R.id.lv_advList);
        tvTotalPrice = rootView.findViewById(R.id.tv_total_price);
        totalUnitTv = rootView.findViewById(R.id.totalUnitTv);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
        orderMoneyTv = rootView.findViewById(R.id.orderMoneyTv);
        orderMoneyUnitTv = rootView.findViewById(R.id.orderMoneyUnitTv);
        orderDetailTv = rootView.findViewById(R.id.orderDetailTv);
        tvBeginDate = rootView.findViewById(R.id.tv_begin_date);
        tvEndDate = rootView.findViewById(R.id.tv_end_date);
        tvTimeSpan = rootView.findViewById(R.id.tv_time_span);
        tvTimeSpanCost = rootView.findViewById(R.id.tv_time_span_cost);
        etContactMan = rootView.findViewById(R.id.et_contact_man);
        etContactPhone = rootView.findViewById(R.id.et_contact_phone);
        fileTv = rootView.findViewById(R.id.fileTv);
        fileLinear = rootView.findViewById(R.id.fileLinear);
    }

    @Override
    protected void initData() {

        // When there are no arguments, the fragment runs in new mode with an empty ad id.
        if (getArguments() != null) {
            isReapply = getArguments().getBoolean("type", false);
            mData = getArguments().getString("data", "");
        }
        if (isReapply) {
            // Gson turns a JSON object into a Map and a JSON array into a List here. formData must
            // hold non-null advertisementId, contactMan and contactPhone, because toString is
            // called on each of them.
            mRootDataMap = new Gson().fromJson(mData, Map.class);
            mDataMap = (Map<String, Object>) mRootDataMap.get("data");
            mFormDataMap = (Map<String, Object>) mDataMap.get("formData");
            mFileList = (List) mDataMap.get("list");
            // Only the first attachment of the list is loaded and later edited.
            if (mFileList != null && mFileList.size() > 0) {
                mListMap = (Map) mFileList.get(0);
                fileName = (String) mListMap.get("attachmentName");
                fileUrl = (String) mListMap.get("url");
                fileTv.setText(fileName);
            }
            Log.d("DDW", "initData : map1 = " + mRootDataMap.toString());
            Log.e("DDW", "initData : advertisementId = " + mFormDataMap.get("advertisementId"));
            mAdvId = mFormDataMap.get("advertisementId").toString();
            mContactMan = mFormDataMap.get("contactMan").toString();
            mContactPhone = mFormDataMap.get("contactPhone").toString();

        } else {
            if (getArguments() != null) {
                mAdvId = getArguments().getString("id", "");
            }
        }
        // The start date defaults to now and the begin label shows the same day. The week label
        // stays empty, so no price is computed until a week count is picked.
        mStartDate = new Date();
        tvBeginDate.setText(DateUtils.toDayEn(new Date()));
        mTimeItemList = new TimeBarData().getList();


        // The contact values are only set in reapply mode, so in new mode the inputs start empty.
        if (!TextUtils.isEmpty(mContactMan)) {
            etContactMan.setText(mContactMan);
        }
        if (!TextUtils.isEmpty(mContactPhone)) {
            etContactPhone.setText(mContactPhone);
        }

        // The dialog has to exist before initListener registers this fragment on it.
        mAddPhotoDialog = new AddPhotoDialog(getContext());
        initListener();
        initAdvWeekDialog();


        // The adapter is attached before the asynchronous fetch so that the callback's
        // notifyDataSetChanged always has an adapter to refresh.
        initNoticeAdapter();
        httpGetADInfoByIds();
    }


    //初始化ListAdapter
    private void initNoticeAdapter() {
        // The adapter wraps advList itself, so clear, addAll and remove on the list show up after
        // notifyDataSetChanged.
        advDetailAdapter = new AdvDetailAdapter(getContext(), advList);
        lv_advList.setAdapter(advDetailAdapter);

    }

    //预订周期
    private void initAdvWeekDialog() {
        // Builds the week choices 1 to 100, using the number as both id and text. The chosen text
        // goes into tvEndDate, which therefore holds a week count that updateOrder and
        // calcOrderMoney parse as an int.
        List<OneLevelItem> dataList = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            OneLevelItem item = new OneLevelItem();
            item.setId(i + "");
            item.setText(i + "");
            dataList.add(item);
        }
        advWeekListAdapter = new AdvWeekListAdapter(mContext, dataList);

        advWeekDialog = new OneLevelSelectDialog(getContext(), R.style.base_dialog);
        advWeekDialog.setAdapter(advWeekListAdapter);

        advWeekDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem item) {
                // For example, choosing "4" sets the label to "4" and immediately reprices the
                // order.
                tvEndDate.setText(item.getText());
                onOrderDateRangeChange();
            }
        });
        advWeekDialog.setDataList(dataList);
        advWeekListAdapter.notifyDataSetChanged();
    }

    void initListener() {
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        fileTv.setOnClickListener(this);
        mAddPhotoDialog.setOnActionListener(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.adv_plan));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Choosing a date replaces mStartDate and the label, then reprices the order if a week
            // count is already set.
            case R.id.tv_begin_date:
                //显示开始日期选择框
                DatePickerUtils.showYearMonthDay(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mStartDate = date;
                        tvBeginDate.setText(DateUtils.toDayEn(date));
                        onOrderDateRangeChange();
                    }
                });
                break;

            case R.id.tv_end_date:
                //周期选择
                advWeekDialog.show();
                break;

            case R.id.fileTv:
                //打开附件
                mAddPhotoDialog.show();
                break;

            case R.id.tv_confirm:
                // Nothing is sent unless every check in validateSubmit passes.
                if (validateSubmit()) {
                    if (isReapply) {
                        httpReapplyAdvOrder();
                    } else {
                        httpSaveAdvOrderBatch();
                    }
                }
                break;
        }
    }

    /**
     * Runs the checks in order. The first one that fails shows its toast and returns false, so
     * only one message appears per tap.
     */
    private boolean validateSubmit() {

        if (tvBeginDate.getText().toString() == null) {
            ToastUtils.show(mContext, "请选择预订日期");
            return false;
        }
        if (tvEndDate.getText().toString() == null) {
            ToastUtils.show(mContext, "请选择预订周期");
            return false;
        }
        if (etContactMan.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入联系人");
            return false;
        }
        // The trimmed phone has to pass AppUtils.isMobile.
        if (!AppUtils.isMobile(etContactPhone.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入正确的联系电话");
            return false;
        }
        // mEndDate is empty until a week count has been chosen, since only updateOrder fills it.
        if (TextUtils.isEmpty(mEndDate)) {
            ToastUtils.show(mContext, "截止日期计算错误");
            return false;
        }
        if (TextUtils.isEmpty(fileName)) {
            ToastUtils.show(mContext, "请上传素材");
            return false;
        }
        return true;
    }

    /**
     * Recalculates only when both labels are non-empty and a start date exists, so picking a start
     * date alone does not price anything.
     */
    private void onOrderDateRangeChange() {
        if (!TextUtils.isEmpty(tvEndDate.getText().toString()) && !TextUtils.isEmpty(tvBeginDate.getText().toString())) {
            if (mStartDate != null) {
                updateOrder();
            }

        }
    }

    /**
     * Derives the end date and the span label from the start date and the week count, then
     * reprices. For week "4", totalDays is 4*7=28, minus one gives 27, and that is passed with
     * mStartDate to TimeUtils.getOldDateByDay in "yyyy-MM-dd" format.
     */
    private void updateOrder() {
        String beginDate = tvBeginDate.getText().toString();
        String week = tvEndDate.getText().toString();
        int totalDays = Integer.parseInt(tvEndDate.getText().toString()) * 7;
        totalDays = totalDays - 1;
        mEndDate = TimeUtils.getOldDateByDay(mStartDate, totalDays, "yyyy-MM-dd");
        // Shows "begin~end" and, on the next line, the week count, for example "共4周".
        tvTimeSpan.setText(beginDate + "~" + mEndDate + "" + "\n共" + week + "周");
        // Prices are shown only after the slot fetch has filled respDetail.
        if (respDetail != null) {
            calcOrderMoney();
            showMoney(respDetail.getPrice(), week);
        }

    }


    //查询所选广告位的详情及价格
    private void httpGetADInfoByIds() {
        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);
        AdvDetailsReq request = new AdvDetailsReq();
        // mAdvId is passed as it is, as the adIds value of the request.
        request.setAdIds(mAdvId);
        service.getADInfoByIds(request).enqueue(new MyCallback<Result<List<AdvDetailResp.DataBean>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<AdvDetailResp.DataBean>> resp) {
                // A null or empty response leaves the list, the prices and respDetail unchanged.
                if (resp != null && resp.getData() != null && !resp.getData().isEmpty()) {
                    advList.clear();
                    advList.addAll(resp.getData());
                    advDetailAdapter.notifyDataSetChanged();
                    double price = 0;

                    for (int i = 0; i < resp.getData().size(); i++) {
                        // Sums the base per-week prices of all slots, counting a null price as 0.
                        // For example, "100" and "50.5" give 150.5, which is stored on respDetail
                        // as its price.
                        respDetail = new AdvDetailsResp();

                        respDetail.setAdCode(resp.getData().get(i).getAdCode());
                        respDetail.setAdName(resp.getData().get(i).getAdName());
                        respDetail.setAdType(resp.getData().get(i).getAdType());
                        respDetail.setId(resp.getData().get(i).getId());
                        respDetail.setPeoplesStream(resp.getData().get(i).getPeoplesStream());
                        respDetail.setPhone(resp.getData().get(i).getCreatorPhone());
                        respDetail.setPhotos(resp.getData().get(i).getPhotos());
                        respDetail.setPosition(resp.getData().get(i).getPosition());

                        if (resp.getData().get(i).getPrice() != null) {
                            price = DoubleUtil.sum(price, Double.parseDouble(resp.getData().get(i).getPrice()));
                        } else {
                            price = DoubleUtil.sum(price, 0);
                        }
                    }

                    respDetail.setPrice(String.valueOf(price));
                    // Only the first slot's reduce info is shown, and the existing text is kept
                    // when it is empty.
                    if (!TextUtils.isEmpty(resp.getData().get(0).getReduceInfo())) {
                        orderDetailTv.setText(resp.getData().get(0).getReduceInfo());
                    }

                    // On first load the week label is empty, so calcOrderMoney shows "0". Passing
                    // week "0" makes showMoney leave the total views unchanged.
                    calcOrderMoney();
                    showMoney(String.valueOf(price), "0");
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });

    }

    //计算订单金额(有优惠价时按优惠价计)
    private void calcOrderMoney() {
        // For each slot, multiplies the price by the week count, then replaces that whole amount
        // with reducedPrice when it parses to more than 0. For example, price "100" over 3 weeks
        // gives 300; reducedPrice "250" makes it 250, while "0" or text that does not parse keeps
        // 300. The slot amounts are then summed.
        orderMoneyUnitTv.setVisibility(View.VISIBLE);
        // With no week chosen, the order amount shows "0" and no slot is read.
        if (TextUtils.isEmpty(tvEndDate.getText().toString())) {
            orderMoneyTv.setText("0");
            return;
        }
        int selectWeek = Integer.parseInt(tvEndDate.getText().toString());
        double price = 0;
        for (int i = 0; i < advList.size(); i++) {
            double itemPrice;
            if (advList.get(i).getPrice() != null) {
                itemPrice = DoubleUtil.sum(0, Double.parseDouble(advList.get(i).getPrice()));
            } else {
                itemPrice = DoubleUtil.sum(0, 0);
            }
            itemPrice = DoubleUtil.mul(itemPrice, selectWeek);
            if (advList.get(i).getReducedPrice() != null) {
                try {
                    double reducedPrice = Double.parseDouble(advList.get(i).getReducedPrice());
                    if (reducedPrice > 0) {
                        itemPrice = reducedPrice;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            price = DoubleUtil.sum(price, itemPrice);
        }
        // The double is shown as Java prints it, so 300 appears as "300.0".
        orderMoneyTv.setText(price + "");
    }

    //实付金额
    private void showMoney(String price, String week) {
        // Multiplies the summed per-week price by the week count with BigDecimal, rounded half-up
        // to 2 places; for example "150.5" times "4" gives "602.00". This total does not use
        // reduced prices, unlike calcOrderMoney. Week "0" leaves the views untouched in every
        // branch.
        try {
            String totalPrice = new BigDecimal(price).multiply(new BigDecimal(week)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            // A total of zero or less shows "价格面议" (price negotiable) and hides the unit label.
            if (Double.parseDouble(totalPrice.trim()) <= 0) {
                if (!TextUtils.equals(week, "0")) {
                    tvTimeSpanCost.setText("价格面议");
                    tvTotalPrice.setText("价格面议");
                    totalUnitTv.setVisibility(View.GONE);
                }

            } else {
                if (!TextUtils.equals(week, "0")) {
                    tvTimeSpanCost.setText(totalPrice);
                    tvTotalPrice.setText(totalPrice);
                    totalUnitTv.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.equals(week, "0")) {
                tvTimeSpanCost.setText("价格面议");
                tvTotalPrice.setText("价格面议");
                totalUnitTv.setVisibility(View.GONE);
            }
        }
    }

    //生成预订单
    void httpSaveAdvOrderBatch() {
        // The button stays disabled until one of the two callbacks re-enables it, which blocks
        // repeat taps while the request is pending.
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);
        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);
        SaveAdvBatchOrderReq req = new SaveAdvBatchOrderReq();
        List<String> adIdList = new ArrayList<>();
        // Ids come from advList as it is now, so slots removed through the event are left out.
        for (int i = 0; i < advList.size(); i++) {
            adIdList.add(advList.get(i).getId());
        }
        req.setAdIdList(adIdList);

        req.setAttachmentNames(fileName);
        req.setBeginDate(tvBeginDate.getText().toString());
        req.setContactMan(etContactMan.getText().toString().trim());
        req.setContactPhone(etContactPhone.getText().toString().trim());
        req.setEndDate(mEndDate);
        req.setTotalWeek(tvEndDate.getText().toString());
        // The park id is read from SPUtils under "park_id".
        req.setParkId(SPUtils.get("park_id"));
        req.setUrls(fileUrl);
        service.saveAdvBatchReserve(req).enqueue(new MyCallback<Result<SaveAdvOrderResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<SaveAdvOrderResp> resp) {
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.confirm_submit));
                ToastUtils.showLong(mContext, R.string.order_success);

                // On success the fragment removes itself by popping the activity's back stack.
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
     * Edits the parsed reapply maps in place and sends the "data" map, whose formData now carries
     * the new dates, week count and contacts. taskId, serviceNo and processInstanceId are copied
     * from the root into it, userId and title are set to null, and isCoverFile is set to true.
     */
    private void httpReapplyAdvOrder() {
        Log.d("DDW", "httpReapplyAdvOrder start");
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);
        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);
        mFormDataMap.put("beginDate", tvBeginDate.getText().toString());
        mFormDataMap.put("totalWeek", tvEndDate.getText().toString());
        mFormDataMap.put("endDate", mEndDate);
        mFormDataMap.put("contactMan", etContactMan.getText().toString().trim());
        mFormDataMap.put("contactPhone", etContactPhone.getText().toString().trim());
        mDataMap.put("isCoverFile", true);
        mDataMap.put("taskId", mRootDataMap.get("taskId"));
        mDataMap.put("serviceNo", mRootDataMap.get("serviceNo"));
        mDataMap.put("processInstanceId", mRootDataMap.get("processInstanceId"));
        mDataMap.put("userId", null);
        // When the original data had no list, a new one is created so that the attachment can be
        // added.
        if (mFileList == null) {
            mFileList = new ArrayList();
        }
        mDataMap.put("list", mFileList);
        mDataMap.put("title", null);
        mListMap.put("attachmentName", fileName);
        mListMap.put("url", fileUrl);
        // When the data was parsed, mListMap is already element 0 and set stores it back in place.
        // Otherwise the new entry becomes the only element.
        if (mFileList.size() > 0) {
            mFileList.set(0, mListMap);
        } else {
            mFileList.add(mListMap);
        }

        service.reApplyAdvOrder(mDataMap).enqueue(new MyCallback<Result<SaveAdvOrderResp>>(getContext()) {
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
    public void onPreviewClick() {

    }

    @Override
    public void onShootClick() {
        // The dialog is dismissed first and the camera is launched after it.
        mAddPhotoDialog.dismiss();

        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        mAddPhotoDialog.dismiss();

        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    /**
     * Makes sure the photo directory exists and records the target file before launching the
     * camera. A missing camera app shows a toast, and a SecurityException calls
     * request4CameraPermission.
     */
    private void takePhoto() {
        final File dir = Constants.PHOTO_DIR;
        try {
            dir.mkdirs();
            //在该目录下以时间命名拍照文件
            File file = new File(dir, getPhotoFileName());
            mCurrentPhotoFile = file;

            startActivityForResult(getTakePickIntent(file), CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            request4CameraPermission();
        }
    }

    private String getPhotoFileName() {
        final Date date = new Date(System.currentTimeMillis());
        // The quoted part of the pattern is a literal prefix, followed by the date and time, and
        // ".jpg" is appended.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT makes the camera write the full image to the given file, whose Uri comes
        // from AppUtils.file2Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    public static Intent getPhotoPickIntent() {
        // Asks a picker to return one image from the shared external image collection.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        String imgpath = null;
        switch (requestCode) {
            //打开相册
            case CODE_OPEN_PHOTO_ALBUM:
                // A null intent skips the album branch. Otherwise the content Uri is resolved to a
                // file path through ImageUtils.
                if (data != null) {
                    //从相册返回的数据
                    Uri uri = data.getData();
                    //得到图片的真实路径
                    imgpath = ImageUtils.getRealFilePath(getContext(), uri);
                    cropPicture(new File(imgpath));
                }
                break;
            //打开相机
            case CODE_TAKE_PHOTO:
                // If the photo file does not exist, for example because the camera was closed
                // without a shot, nothing more is done.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                imgpath = mCurrentPhotoFile.getAbsolutePath();
                if (TextUtils.isEmpty(imgpath)) {
                    return;
                }
                Uri photoUri = Uri.fromFile(new File(imgpath));
                // The photo is rescaled through ImageUtils and written back over the same path
                // before cropping.
                Bitmap bitmap = ImageUtils.getScaledBitmap(getContext(), photoUri);
                ImageUtils.saveBmpToPath(bitmap, imgpath);
                cropPicture(new File(imgpath));
                break;

            case REQUEST_IMAGE_CROP:
                // The crop output is used only on RESULT_OK and only once cropPicture has set
                // cropUri.
                if (resultCode == Activity.RESULT_OK && cropUri != null) {
                    String url = ImageUtils.getRealFilePath(getContext(), cropUri);
                    LogUtils.LogE("missmo", "裁剪之后的图片====>" + url);
                    editNameDialog(url);
                }
                break;
        }

    }


    private void editNameDialog(final String url) {
        // Asks for an attachment name and uploads the cropped image under it. An empty name only
        // shows a toast, and the standard button handling still closes the dialog, so no upload
        // starts.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()); //先得到构造器
        builder.setTitle("温馨提示"); //设置标题
        EditText editText = new EditText(getContext());
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        editText.setPadding(DensityUtils.dip2px(getContext(), 30), DensityUtils.dip2px(getContext(), 30), DensityUtils.dip2px(getContext(), 30), DensityUtils.dip2px(getContext(), 10));
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setHintTextColor(Color.parseColor("#C4C4C4"));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        editText.setGravity(Gravity.CENTER);
        editText.setHint("请输入附件名称");
        builder.setView(editText);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { //设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入附件名称");
                    return;
                }
                uploadUrl(editText.getText().toString().trim(),url);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { //设置取消按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //什么也不写点击取消后就自动关闭了
            }
        });
        // Back presses and outside taps cannot close the dialog, so it ends only through one of
        // its buttons.
        builder.setCancelable(false);
        //在按照之前的所有设置直接显示出来一个alertDialog
        builder.show();
    }

    private void uploadUrl(String name,String realPath) {
        // fileName, fileUrl and the label change only in the success callback, so a failed upload
        // keeps any earlier attachment.
        mUploader.setOnUploadListener(new Uploader.OnUploadImgListener() {
            @Override
            public void onUploadImgSuccess(String url) {
                fileName = name;
                fileUrl = url;
                fileTv.setText(fileName);
            }

            @Override
            public void onUploadImgFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
        mUploader.uploadImg3(getContext(), realPath, 100);
    }

    /**
     * Request code for the crop activity, kept apart from CODE_OPEN_PHOTO_ALBUM and
     * CODE_TAKE_PHOTO.
     */
    private static final int REQUEST_IMAGE_CROP = 0x232;

    /**
     * The destination of the current crop, kept so that onActivityResult can read the cropped
     * image.
     */
    private Uri cropUri = null;

    /**
     * 裁剪照片
     *
     * @param file 待裁剪的图片文件
     */
    public void cropPicture(File file) {
        // Starts the system crop action with a 2:3 aspect ratio and writes the JPEG result to a
        // fixed "crop_image.jpg", so each crop overwrites the previous one. From Android N on, a
        // content Uri from getImageContentUri is used instead of a file Uri. If no activity can
        // handle the intent, nothing starts and no result ever arrives.
        LogUtils.LogE("missmo", "cropPicture");
        File dstFile = createImageFile(getContext());
        cropUri = Uri.fromFile(dstFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getImageContentUri(getContext(), file) : Uri.fromFile(file),
                "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 3);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_IMAGE_CROP);
        }
    }


    private File createImageFile(Context context) {
        String pictureName = "crop_image" + ".jpg";
        // From Android Q on, the file goes to the public Pictures directory; below Q it goes to
        // the app's external cache directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), pictureName);
        } else {
            return new File(getContext().getExternalCacheDir(), pictureName);
        }
    }

    private File getOwnCacheDirectory(Context context, String cacheDir) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
            appCacheDir = new File(MyApplication.getgAppContext().getExternalCacheDir(), cacheDir);
        }
        if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    private boolean hasExternalStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Looks up the MediaStore image row whose DATA column equals the file path and builds its
     * content Uri from the row id. If there is no row, it inserts one when the file exists and
     * returns null when it does not. The cursor is closed on both paths.
     */
    private Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * EventBus事件
     *
     * @param msg 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Object msg) {
        // EventBus delivers this on the main thread. The base class handles the event first, and
        // then only the "event_adv_remove" id is acted on here.
        super.onEventMainThread(msg);
        if (msg instanceof BaseEvent) {
            BaseEvent event = (BaseEvent) msg;
            if (TextUtils.equals(event.id, "event_adv_remove")) {
                CheckBoxBean model = (CheckBoxBean) event.model;
                // Removing the last slot is refused, so this path never empties advList and a
                // submit always carries at least one ad id.
                if (advList.size() <= 1) {
                    ToastUtil.showToast(mContext, "预定广告位不能为空");
                    return;
                }
                // The model's position is used as an index into advList, so it has to match the
                // adapter row.
                advList.remove(model.getPosition());
                advDetailAdapter.notifyDataSetChanged();

                // Recomputes the summed base price and a reduced total on a new respDetail. A slot
                // with reducedPrice adds it to the total. A slot without one sets the total to
                // (total so far plus its price) times the week count, rounded to 2 places. For
                // example, with 2 weeks, slot A reduced "80" and slot B price "50" give 80, then
                // (80+50)*2=260.00.
                double price = 0, reducedPrice = 0;

                for (int i = 0; i < advList.size(); i++) {
                    respDetail = new AdvDetailsResp();

                    respDetail.setAdCode(advList.get(i).getAdCode());
                    respDetail.setAdName(advList.get(i).getAdName());
                    respDetail.setAdType(advList.get(i).getAdType());
                    respDetail.setId(advList.get(i).getId());
                    respDetail.setPeoplesStream(advList.get(i).getPeoplesStream());
                    respDetail.setPhone(advList.get(i).getCreatorPhone());
                    respDetail.setPhotos(advList.get(i).getPhotos());
                    respDetail.setPosition(advList.get(i).getPosition());

                    if (advList.get(i).getPrice() != null) {
                        price = DoubleUtil.sum(price, Double.parseDouble(advList.get(i).getPrice()));
                    } else {
                        price = DoubleUtil.sum(price, 0);
                    }
                    if (advList.get(i).getReducedPrice() != null) {
                        reducedPrice = DoubleUtil.sum(reducedPrice, Double.parseDouble(advList.get(i).getReducedPrice()));
                    } else {
                        double priceTemp = DoubleUtil.sum(reducedPrice, advList.get(i).getPrice() != null ? Double.parseDouble(advList.get(i).getPrice()) : 0);
                        String weekCount = TextUtils.isEmpty(tvEndDate.getText().toString()) ? "0" : tvEndDate.getText().toString();
                        reducedPrice = Double.parseDouble(BigDecimal.valueOf(priceTemp).multiply(new BigDecimal(weekCount)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    }
                }
                respDetail.setPrice(String.valueOf(price));
                respDetail.setReducedPrice(String.valueOf(reducedPrice));
                // Reprices from the new respDetail price only if a week count is chosen. Otherwise
                // the displayed totals stay as they were.
                onOrderDateRangeChange();
            }
        }
    }
}
