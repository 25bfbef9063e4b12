/*
 * Loads one visitor appointment by the "key_id" extra and lets the owner approve or reject it.
 * initView reads the id and shows a loading dialog, and initData sends the detail request. Its
 * callback either fills the screen through updateView or shows the empty view, and it dismisses
 * the dialog in both cases. updateView stores the record in mItem, which the approve and reject
 * handlers later read. A successful approval call posts an event with data "审核" on the default
 * EventBus and closes the screen.
 */
package com.sytavel.pagehome.guard.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.VisitorReq;
import com.sytavel.http.bean.response.VisitorListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 访客详情
 */

public class VisitorDetailAty extends BaseActivity implements View.OnClickListener{



    private VisitorListResp.VisitorItem mItem;//访客数据
    private ImageView mImgHead;
    private TextView mTxtName;
    private TextView mTxtPhone;
    private TextView mTxtDoorType;
    private TextView mTxtDoor;
    private TextView mTxtDate;
    private TextView mTxtTime;
    private TextView mTxtStop;
    private TextView mTxtAgree;
    private View mTvEmpty;
    private LoadingDialog mLoadingDialog;
    private TextView mTxtEndDate;
    /**
     * Id sent with the detail request; it is null if the extra is absent and is passed on as is.
     */
    private String mId;

    @Override
    protected void initView() {
        mId = getIntent().getStringExtra("key_id");
        mImgHead = findViewById(R.id.id_visitor_head_img);
        mTxtName = findViewById(R.id.id_visitor_name_txt);
        mTxtPhone = findViewById(R.id.id_visitor_phone_txt);
        mTxtDoorType = findViewById(R.id.id_visitor_type_txt);
        mTxtDoor = findViewById(R.id.id_visitor_door_txt);
        mTxtDate = findViewById(R.id.id_visitor_date_txt);
        mTxtEndDate = findViewById(R.id.id_visitor_end_date_txt);
        mTxtTime = findViewById(R.id.id_visitor_time_txt);
        mTxtStop = findViewById(R.id.id_stop_txt);
        mTxtAgree = findViewById(R.id.id_agree_txt);
        mTvEmpty = findViewById(R.id.tv_empty);
        // Both action buttons stay hidden until updateView has set mItem, so onClick never runs
        // while mItem is still null.
        mTxtStop.setVisibility(View.GONE);
        mTxtAgree.setVisibility(View.GONE);

        // The dialog is shown before any request starts and is dismissed only by the detail
        // callbacks.
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setText("正在加载中...");
        mLoadingDialog.show();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_visitor_detail;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("访客详情");
    }

    @Override
    protected void initData() {
        httpGetDetail();
        initListener();
    }

    private void updateView(VisitorListResp.VisitorItem resp){
        mItem = resp;
        mTxtName.setText("访客姓名：" + mItem.getVisitorName());
        mTxtPhone.setText("访客电话：" + mItem.getVisitorMobile());
        if (resp.getHeadimgurl() == null || resp.getHeadimgurl().length() <= 0){
            mImgHead.setImageResource(R.drawable.img_pic_empty);
        } else {
            ImageUtils.displayImage(resp.getHeadimgurl(), mImgHead);
        }
        String dateTxt;
        String doorTypeTxt;
        String endTimeValue;//结束时间
        String duration;
        // Types 1, 2 and 3 differ only in the device label, and each shows a fixed 20-minute
        // authorisation; any other value is treated as face recognition with an explicit end time.
        if (mItem.getEntranceGuardType() == 1) {
            dateTxt = "预约时间：" + mItem.getAppointmentDate() + " " + mItem.getAppointmentTime();
            duration = "20";
            doorTypeTxt = "二维码设备";
        } else if (mItem.getEntranceGuardType() == 2) {
            dateTxt = "预约时间：" + mItem.getAppointmentDate() + " " + mItem.getAppointmentTime();
            duration = "20";
            doorTypeTxt = "动态密码设备";
        } else if (mItem.getEntranceGuardType() == 3) {
            dateTxt = "预约时间：" + mItem.getAppointmentDate() + " " + mItem.getAppointmentTime();
            duration = "20";
            doorTypeTxt = "蓝牙设备";
        } else {
            String startTimeValue = mItem.getAppointmentDate() + " " + mItem.getAppointmentTime();
            // A null end time becomes an empty string, so the end-time row shows only its label,
            // and that empty value is what DateUtils.getDuration receives.
            endTimeValue = mItem.getAppointmentEndTime() == null ? "" : mItem.getAppointmentEndTime();
            String dateTxtEnd = "预约结束时间：" + endTimeValue;
            dateTxt = "预约开始时间：" + startTimeValue;
            mTxtEndDate.setVisibility(View.VISIBLE);
            mTxtEndDate.setText(dateTxtEnd);
            // Unlike the other branches, the minutes shown here come from DateUtils.getDuration on
            // the start and end text rather than from a constant.
            duration = DateUtils.getDuration(startTimeValue, endTimeValue);
            doorTypeTxt = "人脸识别";
        }
        mTxtDoorType.setText("预约门禁类型：" + doorTypeTxt);
        mTxtDoor.setText("预约门禁：" + mItem.getEntranceGuardName());
        mTxtDate.setText(dateTxt);
        mTxtTime.setText("访客授权时长为 " + duration + " 分钟");
        // Status 0 (pending) shows both buttons; 1 shows only the relabelled agree text; 2 and 4
        // show only the relabelled stop text; any other status leaves both hidden.
        if (mItem.getApproveStatus() == 0) {
            mTxtStop.setVisibility(View.VISIBLE);
            mTxtAgree.setVisibility(View.VISIBLE);
        } else if (mItem.getApproveStatus() == 1) {
            mTxtAgree.setText("已同意");
            mTxtAgree.setVisibility(View.VISIBLE);
        } else if (mItem.getApproveStatus() == 2) {
            mTxtStop.setText("已拒绝");
            mTxtStop.setVisibility(View.VISIBLE);
        } else if (mItem.getApproveStatus() == 4) {
            mTxtStop.setText("该预约时间已过期");
            mTxtStop.setVisibility(View.VISIBLE);
        }
    }

    private void httpGetDetail(){
        VisitorReq request = new VisitorReq();
        request.setId(mId);
        RetrofitFactory.getInstance(this).create(RequestService.class).verifyDetail(request)
                .enqueue(new MyCallback<Result<VisitorListResp.VisitorItem>>(mContext) {
                    @Override
                    protected void onSuccess(Result<VisitorListResp.VisitorItem> resp) {

                        // A null Result or null data shows the empty view; otherwise the data
                        // goes to updateView.
                        if (resp != null && resp.getData() != null){
                            updateView(resp.getData());
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        // Dismissed after either branch, so the dialog does not outlive a response
                        // that has no data.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext,msg);
                        mTvEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void initListener(){
        mTxtStop.setOnClickListener(this);
        mTxtAgree.setOnClickListener(this);
    }

    //审核1已同意 2已拒绝
    private void httpGetFieldList(int key){
        VisitorReq request = new VisitorReq();
        request.setApproveStatus(key + "");
        request.setId(mItem.getId());
        RetrofitFactory.getInstance(this).create(RequestService.class).verify(request)
                .enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result resp) {

                        // A null body, or one not marked successful, ends quietly: no toast is
                        // shown and the screen stays open.
                        if (resp == null){
                            return;
                        }
                        if (resp.isSuccess()) {
                            GridsBaseEvent msg = new GridsBaseEvent();
                            msg.data = "审核";
                            // Any subscriber to GridsBaseEvent on the default bus receives the
                            // decision before this screen finishes.
                            EventBus.getDefault().post(msg);
                            finish();
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext,msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_agree_txt://已同意
                // Re-checked because the agree text stays visible and clickable after status 1
                // relabels it; only a pending record (status 0) sends approval 1.
                if (mItem.getApproveStatus() == 0) {
                    httpGetFieldList(1);
                }
                break;
            case R.id.id_stop_txt://已拒绝
                // Likewise the stop text is shown for statuses 2 and 4, but only status 0 sends
                // rejection 2.
                if (mItem.getApproveStatus() == 0) {
                    httpGetFieldList(2);
                }
                break;
        }
    }
}
