/*
 * Books one or more advertising slots. It loads the slots named by an id string and lets the user
 * pick a start date and a week count from 1 to 100. It derives the end date and totals, attaches
 * an image that is captured or picked, cropped, named and uploaded, and then submits either a new
 * batch order or a reapply of an earlier order. State is shared across these steps: advList holds
 * the slots, respDetail the summed price, mEndDate the computed end date, and fileName/fileUrl the
 * uploaded attachment, and submission is allowed only once all of them are filled in. The image
 * steps run in a fixed order: album or camera, then onActivityResult, cropPicture, the crop
 * result, editNameDialog and finally uploadUrl.
 */
package com.sytavel.pagemine.enterprise;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.adapter.AdvDetailAdapter;
import com.sytavel.base.BaseActivity;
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
 * 预定广告位页面
 */
public class AdvDetailsActivity extends BaseActivity
        implements View.OnClickListener, AddPhotoDialog.OnActionListener  {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult: album
     * pick, camera shot and crop.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_IMAGE_CROP = 562;

    /**
     * Adapter over advList; it is notified each time advList is replaced or shrunk.
     */
    private AdvDetailAdapter advDetailAdapter;

    private NoScrollListView lv_advList;

    /**
     * Null until slot details load, which keeps updateOrder from showing money early. Afterwards
     * it holds fields copied from the last slot in the list, with price set to the summed price of
     * all slots.
     */
    private AdvDetailsResp respDetail;

    private AdvWeekListAdapter advWeekListAdapter;
    private OneLevelSelectDialog advWeekDialog;

    /**
     * Id string sent as adIds. It comes from the "id" extra for a new order, or from
     * formData.advertisementId on reapply.
     */
    String mAdvId;
    /**
     * Booking start; initData sets it to the current time and the date picker replaces it.
     */
    Date mStartDate;
    /**
     * End date in "yyyy-MM-dd", computed by updateOrder. It stays null until a week count is
     * chosen, and validateSubmit blocks submission while it is empty.
     */
    String mEndDate;

    TextView tvTotalPrice;
    TextView totalUnitTv;

    TextView tvConfirm;

    TextView orderMoneyTv;
    TextView orderMoneyUnitTv;

    TextView orderDetailTv;

    /**
     * tvEndDate shows the chosen week count as a plain integer string, and the code parses it with
     * Integer.parseInt.
     */
    TextView tvBeginDate;
    TextView tvEndDate;
    TextView tvTimeSpan;//时间段

    TextView tvTimeSpanCost;//时间段和费用
    private EditText etContactMan;
    private EditText etContactPhone;

    /**
     * Shows the attachment name; tapping it opens the photo source dialog.
     */
    TextView fileTv;
    private LinearLayout fileLinear;

    private AddPhotoDialog mAddPhotoDialog;
    private Uploader mUploader = new Uploader();
    /**
     * File the camera writes to. onActivityResult checks that it exists to tell a finished shot
     * from a cancelled one.
     */
    private File mCurrentPhotoFile;
    /**
     * Output location for the crop activity; set by cropPicture and read when the crop result
     * comes back.
     */
    private Uri cropUri = null;
    /**
     * Attachment name typed by the user; set only after a successful upload or restored on
     * reapply. validateSubmit requires it.
     */
    private String fileName;
    /**
     * Path returned by the uploader, sent as the attachment url.
     */
    private String fileUrl;

    /**
     * Slots being booked; filled from the server response and shrunk by remove events.
     */
    private List<AdvDetailResp.DataBean> advList = new ArrayList<>();
    List<TimeItem> mTimeItemList;

    /**
     * True when the "type" extra is set; that switches initData to restore a previous application
     * and onClick to resubmit it.
     */
    private boolean isReapply;
    private String mData;
    /**
     * Maps parsed from the "data" extra on reapply: the root, its "data" child and that child's
     * "formData". They are changed in place and sent back by httpReapplyAdvOrder.
     */
    private Map<String, Object> mRootDataMap;
    private Map<String, Object> mDataMap;
    private Map<String, Object> mFormDataMap;
    /**
     * The "list" of attachments from the previous application; the first entry becomes mListMap.
     */
    private List mFileList;
    /**
     * Starts as an empty map, so a reapply with no previous attachment still has a map to fill and
     * add.
     */
    private Map mListMap = new HashMap<>();
    private String mContactMan;
    private String mContactPhone;

    /**
     * Binds every view field. initData and the listeners use these fields, so they must be set
     * first.
     */
    @Override
    protected void initView() {
        lv_advList = (NoScrollListView) findViewById(R.id.lv_advList);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        totalUnitTv = (TextView) findViewById(R.id.totalUnitTv);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        orderMoneyTv = (TextView) findViewById(R.id.orderMoneyTv);
        orderMoneyUnitTv = (TextView) findViewById(R.id.orderMoneyUnitTv);
        orderDetailTv = (TextView) findViewById(R.id.orderDetailTv);
        tvBeginDate = (TextView) findViewById(R.id.tv_begin_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tvTimeSpan = (TextView) findViewById(R.id.tv_time_span);
        tvTimeSpanCost = (TextView) findViewById(R.id.tv_time_span_cost);
        etContactMan = (EditText) findViewById(R.id.et_contact_man);
        etContactPhone = (EditText) findViewById(R.id.et_contact_phone);
        fileTv = (TextView) findViewById(R.id.fileTv);
        fileLinear = (LinearLayout) findViewById(R.id.fileLinear);
    }

    /**
     * On reapply, the "data" extra must parse into a root map with a "data" child holding
     * "formData". formData must contain advertisementId, contactMan and contactPhone, because
     * toString is called on each directly. Otherwise only the "id" extra is read.
     */
    @Override
    protected void initData() {
        isReapply = getIntent().getBooleanExtra("type", false);
        mData = getIntent().getStringExtra("data");
        if (isReapply) {
            //重新申请：从原申请数据中取出表单内容
            mRootDataMap = new Gson().fromJson(mData, Map.class);
            mDataMap = (Map<String, Object>) mRootDataMap.get("data");
            mFormDataMap = (Map<String, Object>) mDataMap.get("formData");
            mFileList = (List) mDataMap.get("list");
            // Restores the first previous attachment so validateSubmit passes without uploading
            // again.
            if (mFileList != null && mFileList.size() > 0) {
                mListMap = (Map) mFileList.get(0);
                fileName = (String) mListMap.get("attachmentName");
                fileUrl = (String) mListMap.get("url");
                fileTv.setText(fileName);
            }
            Log.d("AdvDetails", "initData : map1 = " + mRootDataMap.toString());
            Log.e("AdvDetails", "initData : advertisementId = " + mFormDataMap.get("advertisementId"));
            mAdvId = mFormDataMap.get("advertisementId").toString();
            mContactMan = mFormDataMap.get("contactMan").toString();
            mContactPhone = mFormDataMap.get("contactPhone").toString();
        } else {
            mAdvId = getIntent().getStringExtra("id");
        }
        // The start defaults to today, so after a week count is chosen validateSubmit's date check
        // passes without opening the picker.
        mStartDate = new Date();
        tvBeginDate.setText(DateUtils.toDayEn(new Date()));
        mTimeItemList = new TimeBarData().getList();

        // Contact fields stay null for a new order, so these fields are prefilled only on reapply.
        if (!TextUtils.isEmpty(mContactMan)) {
            etContactMan.setText(mContactMan);
        }
        if (!TextUtils.isEmpty(mContactPhone)) {
            etContactPhone.setText(mContactPhone);
        }
        mAddPhotoDialog = new AddPhotoDialog(this);

        // Must run after mAddPhotoDialog is created, because it registers this activity as that
        // dialog's action listener.
        initListener();

        initAdvWeekDialog();
        initNoticeAdapter();
        // Runs last: its callback notifies advDetailAdapter, which initNoticeAdapter has just
        // created.
        httpGetADInfoByIds();
    }

    private void initNoticeAdapter() {
        advDetailAdapter = new AdvDetailAdapter(this, advList);
        lv_advList.setAdapter(advDetailAdapter);
    }

    /**
     * 周数选择弹窗
     */
    private void initAdvWeekDialog() {
        // Builds 100 choices whose id and text are both "1" to "100". Because of this, tvEndDate
        // only ever holds a string that parses as an integer.
        ArrayList<OneLevelItem> advWeekList = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            OneLevelItem timeItem = new OneLevelItem();
            timeItem.setId(i+"");
            timeItem.setText(i + "");
            advWeekList.add(timeItem);
        }

        advWeekListAdapter = new AdvWeekListAdapter(mContext, advWeekList);
        advWeekDialog = new OneLevelSelectDialog(this, R.style.base_dialog);
        advWeekDialog.setAdapter(advWeekListAdapter);
        advWeekDialog.setOnItemSelectListener(new OneLevelSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(OneLevelItem timeItem) {
                // The picked week count goes into tvEndDate, then the end date and money are
                // recomputed.
                tvEndDate.setText(timeItem.getText());
                onOrderDateRangeChange();
            }
        });
        advWeekDialog.setDataList(advWeekList);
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
    protected int getContentView() {
        return R.layout.activity_adv_details;
    }

    /**
     * Start-date picks replace mStartDate and recompute. The week field opens the week dialog.
     * Confirm submits only after validateSubmit passes, choosing reapply or new order by
     * isReapply.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_date://选择开始日期
                DatePickerUtils.showYearMonthDay(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        mStartDate = date;
                        tvBeginDate.setText(DateUtils.toDayEn(date));
                        onOrderDateRangeChange();
                    }
                });
                break;
            case R.id.tv_end_date://选择周期
                advWeekDialog.show();
                break;
            case R.id.tv_confirm://提交订单
                if (validateSubmit()) {
                    if (isReapply){
                        httpReapplyAdvOrder();
                    }else {
                        httpSaveAdvOrderBatch();
                    }
                }
                break;
            case R.id.fileTv:
                mAddPhotoDialog.show();
                break;
            default:
                break;
        }
    }

    //提交订单前验证
    private boolean validateSubmit() {

        if (TextUtils.isEmpty(tvBeginDate.getText().toString())) {
            ToastUtils.show(mContext, "请选择预订日期");
            return false;
        }
        if (TextUtils.isEmpty(tvEndDate.getText().toString())) {
            ToastUtils.show(mContext, "请选择预订周期");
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

    //时间段改变
    private void onOrderDateRangeChange() {
        // Recomputes only when a start date and a week count both exist. The first week pick
        // therefore always triggers it, because the start is already set in initData.
        if (!TextUtils.isEmpty(tvEndDate.getText().toString()) && !TextUtils
                .isEmpty(tvBeginDate.getText().toString()) && mStartDate != null) {
            //计算截止日期

            updateOrder();
        }

    }


    private void updateOrder() {
        String beginDate = tvBeginDate.getText()
                .toString();
        String endDate = tvEndDate.getText().toString();//周数
        // Day offset is weeks times seven minus one; for example 2 weeks gives 13, which is passed
        // to TimeUtils.getOldDateByDay with mStartDate.
        int day = Integer.parseInt(tvEndDate.getText().toString()) * 7 - 1;
        mEndDate = TimeUtils.getOldDateByDay(mStartDate, day, "yyyy-MM-dd");
        // Displays "begin~end" on one line and the week count on the next.
        tvTimeSpan.setText(beginDate + "~" + mEndDate + "\n" + "共" + endDate + "周");

        // Money waits for respDetail, which the details request sets; before that only the date
        // span updates.
        if (respDetail != null) {
            calcOrderMoney();
            showMoney(respDetail.getPrice(), endDate);
        }
    }

    //获取广告位详情
    private void httpGetADInfoByIds() {
        RequestService requestService = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        AdvDetailsReq req = new AdvDetailsReq();
        req.setAdIds(mAdvId);
        requestService.getADInfoByIds(req)
                .enqueue(new MyCallback<Result<List<AdvDetailResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<AdvDetailResp.DataBean>> data) {
                        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
                            advList.clear();
                            advList.addAll(data.getData());
                            advDetailAdapter.notifyDataSetChanged();
                            double price = 0;
                            for (int i = 0; i < data.getData().size(); i++) {
                                respDetail = new AdvDetailsResp();
                                respDetail.setAdCode(data.getData().get(i).getAdCode());
                                respDetail.setAdName(data.getData().get(i).getAdName());
                                respDetail.setAdType(data.getData().get(i).getAdType());
                                respDetail.setId(data.getData().get(i).getId());
                                respDetail.setPeoplesStream(data.getData().get(i).getPeoplesStream());
                                respDetail.setPhone(data.getData().get(i).getCreatorPhone());
                                respDetail.setPhotos(data.getData().get(i).getPhotos());
                                respDetail.setPosition(data.getData().get(i).getPosition());
                                if (data.getData().get(i).getPrice() != null) {
                                    price = DoubleUtil.sum(price,
                                            Double.parseDouble(data.getData().get(i).getPrice()));
                                }else {
                                    price = DoubleUtil.sum(price,0);
                                }
                            }

                            respDetail.setPrice(String.valueOf(price));
                            // The discount text is taken from the first slot only.
                            if (!TextUtils.isEmpty(data.getData().get(0).getReduceInfo())) {
                                orderDetailTv.setText(data.getData().get(0).getReduceInfo());
                            }
                            calcOrderMoney();
                            // Week "0" makes showMoney leave every price view untouched, so no
                            // total is shown until a week count is chosen.
                            showMoney(String.valueOf(price), "0");
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {

                    }
                });
    }

    /**
     * Per slot, the total is price times weeks unless reducedPrice parses to a value above 0. In
     * that case reducedPrice replaces the whole slot total and is not multiplied. For example,
     * price 100 over 3 weeks gives 300; with reducedPrice "250" it gives 250; with "0" or
     * unparseable text it stays 300. Slot totals are summed into orderMoneyTv, or "0" is shown
     * when no week is chosen.
     */
    private void calcOrderMoney() {
        orderMoneyUnitTv.setVisibility(View.VISIBLE);
        String weekStr = tvEndDate.getText().toString();
        if (TextUtils.isEmpty(weekStr)) {
            orderMoneyTv.setText("0");
            return;
        }


        int week = Integer.parseInt(tvEndDate.getText().toString());
        double orderMoney = 0;
        for (int i = 0; i < advList.size(); i++) {
            double price = 0;
            double reducedPrice = 0;
            if (advList.get(i).getPrice() != null) {
                price=  DoubleUtil.sum(0,Double.parseDouble(advList.get(i).getPrice()));
            }else {
                price=  DoubleUtil.sum(0,0);
            }
            double weekTotalfee = DoubleUtil.mul(price, week);

            //有优惠价时以优惠价为准
            if (advList.get(i).getReducedPrice() != null) {
                try {
                    reducedPrice = Double.parseDouble(advList.get(i).getReducedPrice());
                    if (reducedPrice > 0) {
                        weekTotalfee = reducedPrice;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            orderMoney = DoubleUtil.sum(orderMoney, weekTotalfee);
        }
        orderMoneyTv.setText(orderMoney + "");
    }


    /**
     * Multiplies the price string by the week string and rounds to 2 decimals half-up; "150.5"
     * times "3" gives "451.50". Reduced prices are not used here. A product of 0 or less, or an
     * unparseable input, shows the negotiable-price text and hides the unit. Week "0" leaves all
     * views as they are.
     */
    private void showMoney(String price, String weekStr) {
        try {
            BigDecimal bigDecimal = new BigDecimal(price);
            BigDecimal weekBigDecimal = new BigDecimal(weekStr);
            price = bigDecimal.multiply(weekBigDecimal).setScale(2, BigDecimal.ROUND_HALF_UP).toString();

            if (Double.parseDouble(price.trim()) <= 0) {
                if (!TextUtils.equals(weekStr, "0")) {
                    tvTimeSpanCost.setText("价格面议");
                    tvTotalPrice.setText("价格面议");
                    totalUnitTv.setVisibility(View.GONE);
                }

            } else {
                if (!TextUtils.equals(weekStr, "0")) {
                    tvTimeSpanCost.setText(price);
                    tvTotalPrice.setText(price);
                    totalUnitTv.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.equals(weekStr, "0")) {
                tvTimeSpanCost.setText("价格面议");
                tvTotalPrice.setText("价格面议");
                totalUnitTv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 提交订单
     */
    void httpSaveAdvOrderBatch() {
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);
        RequestService requestService = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        SaveAdvBatchOrderReq params = new SaveAdvBatchOrderReq();
        List<String> s = new ArrayList<>();
        // Ids come from the current advList, so slots removed by events are not ordered.
        for (int i = 0; i < advList.size(); i++) {
            s.add(advList.get(i).getId());
        }
        params.setAdIdList(s);
        params.setAttachmentNames(fileName);
        params.setBeginDate(tvBeginDate.getText().toString());
        params.setContactMan(etContactMan.getText().toString().trim());
        params.setContactPhone(etContactPhone.getText().toString().trim());
        params.setEndDate(mEndDate);
        params.setTotalWeek(tvEndDate.getText().toString());
        // Park id is read from SPUtils under "park_id".
        params.setParkId(SPUtils.get("park_id"));
        params.setUrls(fileUrl);
        requestService.saveAdvBatchReserve(params)
                .enqueue(new MyCallback<Result<SaveAdvOrderResp>>(this) {
                    @Override
                    protected void onSuccess(Result<SaveAdvOrderResp> data) {
                        tvConfirm.setEnabled(true);
                        tvConfirm.setText(getString(R.string.confirm_submit));
                        ToastUtils.showLong(mContext, R.string.order_success);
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

    /**
     * 重新申请广告预定
     */
    private void httpReapplyAdvOrder() {
        // Updates the maps parsed in initData and sends mDataMap, the "data" child, rather than
        // the root. Button handling and the success result match httpSaveAdvOrderBatch.
        Log.d("AdvDetails", "httpReapplyAdvOrder start");
        tvConfirm.setText(getString(R.string.submitting));
        tvConfirm.setEnabled(false);
        RequestService requestService = RetrofitFactory.getInstance(this)
                .create(RequestService.class);

        // mFormDataMap is nested inside mDataMap, so these edits travel in the request body as
        // data.formData.
        mFormDataMap.put("beginDate", tvBeginDate.getText().toString());
        mFormDataMap.put("totalWeek", tvEndDate.getText().toString());
        mFormDataMap.put("endDate", mEndDate);
        mFormDataMap.put("contactMan", etContactMan.getText().toString().trim());
        mFormDataMap.put("contactPhone", etContactPhone.getText().toString().trim());

        mDataMap.put("isCoverFile", true);
        // Workflow identifiers are copied from the root map down into the sent map.
        mDataMap.put("taskId", mRootDataMap.get("taskId"));
        mDataMap.put("serviceNo", mRootDataMap.get("serviceNo"));
        mDataMap.put("processInstanceId", mRootDataMap.get("processInstanceId"));
        mDataMap.put("userId", null);
        // Guarantees a list to send and to hold the attachment below.
        if (mFileList == null) {
            mFileList = new ArrayList();
        }
        mDataMap.put("list", mFileList);
        mDataMap.put("title", null);

        // When an attachment was restored, mListMap is the first entry of mFileList itself, and
        // set(0) stores the same object. Otherwise the new map is added.
        mListMap.put("attachmentName", fileName);
        mListMap.put("url", fileUrl);
        if (mFileList.size() > 0) {
            mFileList.set(0, mListMap);
        } else {
            mFileList.add(mListMap);
        }

        requestService.reApplyAdvOrder(mDataMap)
                .enqueue(new MyCallback<Result<SaveAdvOrderResp>>(this) {
                    @Override
                    protected void onSuccess(Result<SaveAdvOrderResp> data) {
                        tvConfirm.setEnabled(true);
                        tvConfirm.setText(getString(R.string.confirm_submit));
                        ToastUtils.showLong(mContext, R.string.order_success);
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

    /**
     * Both choices close the dialog first, then launch the camera or the album for a result.
     */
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
     * Creates the photo directory if needed. If no camera app exists, a toast is shown. A
     * SecurityException leads to a camera permission request instead of a shot.
     */
    private void takePhoto() {

        try {
            Constants.PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);

        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            request4CameraPermission();
        }
    }

    /**
     * 用当前时间给文件命名
     */
    private String getPhotoFileName() {
        // The quoted OVU is a literal prefix followed by the date and time to the second; two
        // shots in the same second get the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    public Intent getTakePickIntent(File f) {
        // EXTRA_OUTPUT makes the camera write the full image to the given file, which
        // onActivityResult then reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is read only for the crop result. A cancelled shot is detected by the file
        // not existing, and a cancelled album pick by data being null.
        switch (requestCode) {
            // The camera image is rescaled and written back over the same file before cropping.
            case CODE_TAKE_PHOTO:
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                String filePathStr = mCurrentPhotoFile.getAbsolutePath();
                if (!TextUtils.isEmpty(filePathStr)) {
                    Uri fileUri = Uri.fromFile(new File(filePathStr));

                    Bitmap bitmap = ImageUtils.getScaledBitmap(this, fileUri);
                    ImageUtils.saveBmpToPath(bitmap, filePathStr);
                    cropPicture(new File(filePathStr));

                }

                break;
            case CODE_OPEN_PHOTO_ALBUM:
                if (data != null) {
                    Uri selectedPath = data.getData();
                    // Converts the album's content uri to a file path, because cropPicture takes a
                    // File.
                    String imgPath = ImageUtils.getRealFilePath(this, selectedPath);
                    cropPicture(new File(imgPath));
                }
                break;
            case REQUEST_IMAGE_CROP:
                // Only a successful crop leads on to naming and upload.
                if (resultCode == RESULT_OK && cropUri != null) {
                    String filePath = ImageUtils.getRealFilePath(this, cropUri);
                    LogUtils.LogE("AdvPhoto", "裁剪之后的图片====>" + filePath);
                    editNameDialog(filePath);
                }
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. The positive button closes it, so an
     * empty name shows a toast and ends the flow without uploading; the user has to pick an image
     * again.
     */
    private void editNameDialog(final String realPath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        final EditText editText = new EditText(this);
        editText.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.setPadding(DensityUtils.dip2px(this, 30.0f), DensityUtils.dip2px(this, 30.0f),
                DensityUtils.dip2px(this, 30.0f), DensityUtils.dip2px(this, 10.0f));
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setHintTextColor(Color.parseColor("#C4C4C4"));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        editText.setGravity(Gravity.CENTER);
        editText.setHint("请输入附件名称");
        builder.setView(editText);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtil.showToast(AdvDetailsActivity.this, "请输入附件名称");
                } else {
                    uploadUrl(editText.getText().toString().trim(), realPath);
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The listener is replaced on each call. fileName and fileUrl change only on success, so a
     * failed upload keeps the previous attachment.
     */
    private void uploadUrl(final String name, String realPath) {
        mUploader.setOnUploadListener(new Uploader.OnUploadImgListener() {
            @Override
            public void onUploadImgSuccess(String resultPath) {
                fileName = name;
                fileUrl = resultPath;
                fileTv.setText(fileName);
            }

            @Override
            public void onUploadImgFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
        mUploader.uploadImg3(this, realPath, 100);
    }

    public void cropPicture(File sourceFile) {
        LogUtils.LogE("AdvPhoto", "cropPicture");
        // Every crop writes to the same crop_image.jpg, overwriting the previous result.
        cropUri = Uri.fromFile(createImageFile(this));

        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri mediaUri;
        // From Android N, file uris may not be passed to other apps, so the source is turned into
        // a MediaStore content uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaUri = getImageContentUri(this, sourceFile);
        } else {
            mediaUri = Uri.fromFile(sourceFile);
        }

        intent.setDataAndType(mediaUri, "image/*");
        intent.putExtra("crop", "true");
        // Asks for a 2:3 crop written to cropUri as JPEG instead of returned as a bitmap extra.
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 3);
        intent.putExtra("return-data", false);
        intent.putExtra("output", cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // If no app handles the crop action, nothing is launched and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_IMAGE_CROP);
        }
    }

    private File createImageFile(Context context) {
        final String IMAGE_FILE_NAME = "crop_image.jpg";
        // From Android Q the crop target is in the public Pictures directory; below Q it is in the
        // app's external cache directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    IMAGE_FILE_NAME);
            return path;
        } else {
            File path = new File(getExternalCacheDir(), IMAGE_FILE_NAME);
            return path;
        }
    }

    /**
     * Returns the named subdirectory of the external cache. It falls back to the internal cache
     * dir when storage is not mounted, permission is missing, or the directory cannot be created.
     */
    private File getOwnCacheDirectory(Context context, String cacheDir) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(
                context)) {
            appCacheDir = new File(MyApplication.getgAppContext().getExternalCacheDir(), cacheDir);
        }
        if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * 检查 WRITE_EXTERNAL_STORAGE 读写权限
     */
    private boolean hasExternalStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Looks up the file's MediaStore row by its DATA path and builds a content uri from the row
     * id. If there is no row and the file exists, it inserts one and returns the new uri;
     * otherwise it returns null. The cursor is closed on both branches.
     */
    private Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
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
                return context.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Base handling runs first. An "event_adv_remove" event carries a CheckBoxBean whose position
     * indexes advList. The last remaining slot cannot be removed.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof BaseEvent) {
            BaseEvent baseEvent = (BaseEvent) event;
            if (TextUtils.equals(baseEvent.id, "event_adv_remove")) {
                CheckBoxBean bean = (CheckBoxBean) baseEvent.model;
                if (advList.size() <= 1) {
                    ToastUtil.showToast(mContext, "预定广告位不能为空");
                } else {
                    advList.remove(bean.getPosition());
                    advDetailAdapter.notifyDataSetChanged();
                    // Rebuilds respDetail from the remaining slots. price sums the raw prices.
                    // reduce adds reducedPrice when it is present, otherwise price times weeks
                    // rounded to 2 decimals. For example, with 3 weeks, slot A at price 100 with
                    // reduced "250" and slot B at price 50 with no reduced price give price 150
                    // and reduce 400.
                    double price = 0;
                    double reduce = 0;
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
                            price = DoubleUtil.sum(price,
                                    Double.parseDouble(advList.get(i).getPrice()));
                        } else {
                            price = DoubleUtil.sum(price, 0);
                        }
                        if (advList.get(i).getReducedPrice() != null) {
                            reduce = DoubleUtil.sum(reduce,
                                    Double.parseDouble(advList.get(i).getReducedPrice()));
                        } else {
                            double dd = advList.get(i).getPrice() != null
                                    ? Double.parseDouble(advList.get(i).getPrice()) : 0;
                            String week = TextUtils.isEmpty(tvEndDate.getText().toString()) ? "0" : tvEndDate.getText().toString();
                            BigDecimal bigPrice = BigDecimal.valueOf(dd);
                            BigDecimal weekPrice = new BigDecimal(week);
                            reduce = DoubleUtil.sum(reduce,
                                    Double.parseDouble(bigPrice.multiply(weekPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
                        }
                    }
                    respDetail.setPrice(String.valueOf(price));
                    respDetail.setReducedPrice(String.valueOf(reduce));
                    // Refreshes the date span and money for the smaller list; nothing happens if
                    // no week count is chosen yet.
                    onOrderDateRangeChange();
                }
            }
        }
    }
}
