/*
 * Loads one visitor appointment by the id passed in the intent and fills in its details. If it is
 * still pending, the owner can approve or reject it. initView shows a loading dialog, and initData
 * requests the detail. The request callback either calls updateView or shows the empty view, and
 * it dismisses the dialog in both cases. updateView stores the item and shows the action buttons
 * that match its approval status. A click then sends the new status through httpGetFieldList. On
 * success that method broadcasts an EventBus event and closes the screen.
 */
package com.sytavel.guard.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.base.baseview.http.BaseEvent;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.VisitorReq;
import com.sytavel.http.bean.response.VisitorListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class VisitorDetailAty extends BaseActivity implements View.OnClickListener {

    private ImageView mImgHead;
    private TextView mTxtName;
    private TextView mTxtPhone;
    private TextView mTxtDoorType;
    private TextView mTxtDoor;
    private TextView mTxtDate;
    private TextView mTxtTime;
    private TextView mTxtStop;
    private TextView mTxtAgree;
    private String mId;
    /**
     * This stays null until a detail response arrives. The click handlers read it, but they are
     * reachable only after updateView has made the buttons visible.
     */
    private VisitorListResp.VisitorItem mItem;
    private View mTvEmpty;
    private LoadingDialog mLoadingDialog;
    private TextView mTxtEndDate;

    @Override
    protected void initView() {
        mId = getIntent().getStringExtra("key_id");
        mImgHead = (ImageView) findViewById(R.id.id_visitor_head_img);
        mTxtName = (TextView) findViewById(R.id.id_visitor_name_txt);
        mTxtPhone = (TextView) findViewById(R.id.id_visitor_phone_txt);
        mTxtDoorType = (TextView) findViewById(R.id.id_visitor_type_txt);
        mTxtDoor = (TextView) findViewById(R.id.id_visitor_door_txt);
        mTxtDate = (TextView) findViewById(R.id.id_visitor_date_txt);
        mTxtEndDate = (TextView) findViewById(R.id.id_visitor_end_date_txt);
        mTxtTime = (TextView) findViewById(R.id.id_visitor_time_txt);
        mTxtStop = (TextView) findViewById(R.id.id_stop_txt);
        mTxtAgree = (TextView) findViewById(R.id.id_agree_txt);
        mTvEmpty = findViewById(R.id.tv_empty);

        // Both action views start hidden, so nothing can be tapped before the item is known.
        mTxtStop.setVisibility(View.GONE);
        mTxtAgree.setVisibility(View.GONE);
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setText("正在加载中...");
        mLoadingDialog.show();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("访客详情");
    }

    @Override
    protected void initData() {
        httpGetDetial();
        initListener();
    }

    private void updateView(VisitorListResp.VisitorItem item) {
        mItem = item;
        ImageUtils.displayImage(mItem.getHeadimgurl(), R.color.color_f5f5f5, mImgHead);
        mTxtName.setText("访客姓名：" + mItem.getVisitorName());
        mTxtPhone.setText("访客电话：" + mItem.getVisitorMobile());

        // Types 1, 2 and 3 show only the start time and keep the fixed duration of "20". Every
        // other value, including 0, is labelled face recognition. That branch also shows the
        // end-time row and computes the duration from the start and end strings.
        int type = mItem.getEntranceGuardType();
        String doorType;
        String time;
        String duration = "20";
        if (type == 1) {
            doorType = "二维码设备";
            time = "预约时间：" + mItem.getAppointmentDate() + " " + mItem.getAppointmentTime();
        } else if (type == 2) {
            doorType = "动态密码设备";
            time = "预约时间：" + mItem.getAppointmentDate() + " " + mItem.getAppointmentTime();
        } else if (type == 3) {
            doorType = "蓝牙设备";
            time = "预约时间：" + mItem.getAppointmentDate() + " " + mItem.getAppointmentTime();
        } else {
            doorType = "人脸识别";

            // The start string is date and time joined by a space. For example, date D and time T
            // give "D T", and that same string is passed to getDuration.
            String startTime = mItem.getAppointmentDate() + " " + mItem.getAppointmentTime();
            // A null end time becomes an empty string, both for display and for the duration call.
            String endTime = mItem.getAppointmentEndTime() == null ? "" : mItem.getAppointmentEndTime();
            time = "预约开始时间：" + startTime;

            String endTimeStr = "预约结束时间：" + endTime;
            mTxtEndDate.setVisibility(View.VISIBLE);
            mTxtEndDate.setText(endTimeStr);

            duration = DateUtils.getDuration(startTime, endTime);
        }
        mTxtDoorType.setText("预约门禁类型：" +   doorType);
        mTxtDoor.setText("预约门禁：" + mItem.getEntranceGuardName());
        mTxtDate.setText(time);
        // 通过时长
        mTxtTime.setText("访客授权时长为 " + duration + " 分钟");

        // Status 0 shows both buttons unchanged. Status 1 relabels only the agree view, status 2
        // relabels only the stop view, and status 4 marks the appointment expired. Any other
        // status, such as 3, leaves both hidden.
        if (mItem.getApproveStatus() == 0) {
            mTxtStop.setVisibility(View.VISIBLE);
            mTxtAgree.setVisibility(View.VISIBLE);
        } else if (mItem.getApproveStatus() == 1) {
            mTxtAgree.setText("已同意");
            mTxtAgree.setVisibility(View.VISIBLE);
        } else if (mItem.getApproveStatus() == 2) {
            mTxtStop.setText("已拒绝");
            mTxtStop.setVisibility(View.VISIBLE);
        }else if(mItem.getApproveStatus() == 4){
            mTxtStop.setText("该预约时间已过期");
            mTxtStop.setVisibility(View.VISIBLE);
        }
    }

    private void httpGetDetial() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        VisitorReq req = new VisitorReq();
        // The lookup key is the intent's "key_id" value read in initView.
        req.setId(mId);
        service.verifyDetail(req).enqueue(new MyCallback<Result<VisitorListResp.VisitorItem>>(mContext) {
            @Override
            protected void onSuccess(Result<VisitorListResp.VisitorItem> data) {
                // A null result or null data shows the empty view instead of filling the fields.
                if (data != null && data.getData() != null) {
                    updateView(data.getData());
                } else {
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
                // This dismiss runs on both the success and empty paths, just as onFail dismisses
                // before its toast.
                mLoadingDialog.dismiss();
            }

            @Override
            protected void onFail(String errorMessage, int resultCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, errorMessage);
                mTvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }


    private void initListener() {
        mTxtStop.setOnClickListener(this);
        mTxtAgree.setOnClickListener(this);
    }


    /**
     * The tag is sent as a string approval status, 1 or 2, together with the loaded item's own id.
     * A null result returns silently. A result that is not marked successful also does nothing,
     * and the screen stays open.
     */
    private void httpGetFieldList(final int tag) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        VisitorReq req = new VisitorReq();
        req.setApproveStatus(tag + "");
        req.setId(mItem.getId());
        service.verify(req).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result data) {
                if (data == null) {
                    return;
                }
                if (data.isSuccess()) {
                    // The event carries the string "审核" so that EventBus subscribers can tell a
                    // review happened. The screen is finished only after posting.
                    BaseEvent updataFieldListEvent = new BaseEvent();
                    updataFieldListEvent.data = "审核";
                    EventBus.getDefault().post(updataFieldListEvent);
                    finish();
                }
            }

            @Override
            protected void onFail(String errorMessage, int resultCode) {
                ToastUtils.show(mContext, errorMessage);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_stop_txt:
                // A relabeled button stays clickable after a decision. This status check makes
                // such taps do nothing, so a request goes out only while the item is pending. Stop
                // sends 2 and agree sends 1, the same codes updateView shows as rejected and
                // agreed.
                if (mItem.getApproveStatus() == 0) {
                    httpGetFieldList(2);
                }
                break;
            case R.id.id_agree_txt:
                if (mItem.getApproveStatus() == 0) {
                    httpGetFieldList(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_visitor_detail;
    }

}
