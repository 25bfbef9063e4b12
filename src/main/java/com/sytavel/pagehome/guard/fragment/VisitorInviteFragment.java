/*
 * Lets the user invite a visitor to a chosen building, either by a dynamic-password door pass or
 * by a face-recognition pass. Picking a building loads its door devices and uses the building's
 * flag to pick the guard type, which switches the visible form rows. On submit, valid() runs
 * first, then the form check for the current type. The password path posts one invite request. The
 * face path uploads the chosen photo and then posts a face invite with the returned id and url.
 * Success opens a dialog whose confirm button closes the host activity.
 */
package com.sytavel.pagehome.guard.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.base.MyUploader;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GetAddressListReq;
import com.sytavel.http.bean.request.GetDoorEquiListReq;
import com.sytavel.http.bean.request.InviteByFaceReq;
import com.sytavel.http.bean.request.InviteReq;
import com.sytavel.http.bean.response.EmsPicUploadResp;
import com.sytavel.http.bean.response.GetAddressListResp;
import com.sytavel.http.bean.response.GetDoorEquiListResp;
import com.sytavel.http.bean.response.SessionInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class VisitorInviteFragment extends BaseFragment implements View.OnClickListener {
    private EditTextWithDel etName;
    private EditTextWithDel etTel;
    private TextView tvGuard;
    private TextView tvSubmit;
    private TextView tvSelectStartDate;
    private TextView tvSelectEndDate;
    /**
     * The three option pickers are built once in initData; their item lists are supplied later (at
     * click time, or in onGuardTypeChanged) so that data arriving asynchronously is picked up.
     */
    private OptionsPickerView mChooseGuardOptions;
    private OptionsPickerView mGuardTypeOptions;
    private OptionsPickerView mGuardAddressOptions;
    private InputMethodManager imm;
    /**
     * Filled only by the start-date picker, by splitting the formatted start time at its first
     * space; httpInvite sends them as the appointment date and time.
     */
    private String mTime;
    private String mDate;
    /**
     * Flag of the selected building, used directly as an index into mDeviceTypeList and so as the
     * guard type.
     */
    private int flag;
    /**
     * Despite the name, holds the selected door device's Bluetooth MAC, sent as the entrance guard
     * id.
     */
    private String mVisitorId;
    private String mVisitorName;
    private AddPhotoDialog mAddFacePhotoDialog;
    private ImageView ivVisitorFace;
    /**
     * Either "0" or "1" once a building is picked (the string form of the type index); null before
     * that, which sends preSubmit to its "choose a type" branch.
     */
    private String mCurrentGuardType;
    private LinearLayout llFace;
    private LinearLayout llDevice;
    private TextView tvAddressName;
    private TextView tvHostName;
    private View lineFace;
    private View lineGuard;
    /**
     * Empty or null means no building is chosen; valid() and the guard-type click both refuse to
     * go on in that case.
     */
    private String mBuildId;
    private String mBuildName;
    private ConfirmDialog mInviteResultDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * Kept index-aligned with mSimpleNameList, so that a picker index maps straight back to a
     * device.
     */
    private List<GetDoorEquiListResp> mDeviceList = new ArrayList<>();
    /**
     * Kept index-aligned with mBuildNames, so the address picker's options1 indexes this list.
     */
    private List<GetAddressListResp> mBuildsList = new ArrayList<>();
    private List<String> mBuildNames = new ArrayList<>();
    /**
     * Index 0 is the password type and index 1 the face type, matching GUARD_TYPE_0/1 and the
     * branches in onGuardTypeChanged.
     */
    private List<String> mDeviceTypeList = new ArrayList<String>() {
        {
            add("动态密码");
            add("人脸识别");
        }
    };
    private List<String> mSimpleNameList = new ArrayList<>();
    /**
     * Its picture Uri is set by updateLogoPhoto; a null Uri means no face photo has been chosen
     * yet.
     */
    private PicItem mPicFaceItem = new PicItem();
    /**
     * Set just before the camera intent starts and read back in onActivityResult, because the
     * camera writes into this file instead of returning image data.
     */
    private File mFacePhotoFile;
    /**
     * Request codes that onActivityResult uses to tell an album pick from a camera shot.
     */
    private final int CODE_OPEN_PHOTO_ALBUM = 3;
    private final int CODE_TAKE_PHOTO = 4;
    /**
     * Compared with mCurrentGuardType in preSubmit to choose the invite flow.
     */
    private final String GUARD_TYPE_0 = "0";
    private final String GUARD_TYPE_1 = "1";
    /**
     * Url returned by the face upload, kept so that httpInviteByFace can send it together with the
     * photo id.
     */
    private String mFaceUrlStr;

    @Override
    protected void initView(View rootView) {
        etName = rootView.findViewById(R.id.et_name);
        etTel = rootView.findViewById(R.id.et_tel);
        tvGuard = rootView.findViewById(R.id.tv_guard);
        tvSubmit = rootView.findViewById(R.id.tv_submit);
        tvSelectStartDate = rootView.findViewById(R.id.tv_select_start_date);
        tvSelectEndDate = rootView.findViewById(R.id.tv_select_end_date);
        ivVisitorFace = rootView.findViewById(R.id.iv_visitor_face);
        tvGuardType = rootView.findViewById(R.id.tv_guard_type);
        llFace = rootView.findViewById(R.id.ll_face);
        llDevice = rootView.findViewById(R.id.ll_device);
        tvAddressName = rootView.findViewById(R.id.tv_address_name);
        tvHostName = rootView.findViewById(R.id.tv_host_name);
        lineGuard = rootView.findViewById(R.id.line_guard);
        lineFace = rootView.findViewById(R.id.line_face);
        // Both divider lines stay hidden until onGuardTypeChanged shows the one that goes with the
        // chosen type.
        lineGuard.setVisibility(View.GONE);
        lineFace.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must exist before initListener runs below, because initListener attaches the action
        // listener to this dialog.
        mAddFacePhotoDialog = new AddPhotoDialog(getContext());
        initLoadingDialog();
        initConfirmDialog();
        httpUserInfo();
        initGuardAddressDialog("请选择地点");
        initGuardChooseDialog("请选择授权门禁");
        initGuardTypeSelectDialog("请选择门禁类型");
        initListener();
        // These requests are asynchronous and only fill lists; the pickers read those lists when
        // clicked, so late results still appear.
        httpGetAddressList();
        httpIsShowFace();
    }

    /**
     * Loads the session user to show the host's name. When the response is null or the request
     * fails, the stored merchant_id is cleared.
     */
    private void httpUserInfo() {
        RequestService requestService =
                RetrofitFactory.getInstance(mContext).create(RequestService.class);
        requestService.getSessionInfo()
                .enqueue(new MyCallback<Result<SessionInfoResp>>(getActivity()) {
                    @Override
                    protected void onSuccess(Result<SessionInfoResp> resp) {
                        if (resp == null) {
                            SPUtils.save("merchant_id", null);
                        } else {
                            onHttpUserInfoSuccess(resp.getData());
                        }

                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(getContext(), msg);
                        SPUtils.save("merchant_id", null);
                    }
                });
    }

    /**
     * Uses the first non-empty name in this order: nickname, then person name, then login name. If
     * the first two are empty, the login name is shown as is.
     */
    private void onHttpUserInfoSuccess(SessionInfoResp data) {
        if (!TextUtils.isEmpty(data.getNickName())) {
            tvHostName.setText(data.getNickName());
        } else if (!TextUtils.isEmpty(data.getPersonName())) {
            tvHostName.setText(data.getPersonName());
        } else {
            tvHostName.setText(data.getLoginName());
        }
    }

    /**
     * The result dialog has only a confirm button; confirming ends the host activity, so a
     * successful invite leaves the screen.
     */
    private void initConfirmDialog() {
        mInviteResultDialog = new ConfirmDialog(getContext());
        mInviteResultDialog.setContent("邀请成功");
        mInviteResultDialog.setCancelable(true);
        mInviteResultDialog.setCanceledOnTouchOutside(true);
        mInviteResultDialog.setCancelVisible(View.GONE);
        mInviteResultDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                getActivity().finish();
            }
        });
    }

    /**
     * Shown for the whole face path, covering both the photo upload and the face invite; each
     * success or failure callback there dismisses it.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setText("正在进行人脸识别...");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Choosing a building records its id, name and flag, reloads that building's door devices and
     * switches the form to the type given by the flag.
     */
    private void initGuardAddressDialog(String title) {
        mGuardAddressOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against an index past the end of the list, for example when the picker is
                // opened before the address list has loaded.
                if (mBuildsList.size() <= options1) {
                    return;
                }
                GetAddressListResp addressListResp = mBuildsList.get(options1);
                mBuildId = addressListResp.getBuildId();
                mBuildName = addressListResp.getBuildName();
                tvAddressName.setText(mBuildName);
                // The flag must be a valid index into mDeviceTypeList; a value like 5 would make
                // onGuardTypeChanged throw IndexOutOfBoundsException.
                flag = addressListResp.getFlag();
                httpGetEquipmentList();
                onGuardTypeChanged(flag);
            }
        }).setCancelText("取消").setCancelColor(Color.parseColor("#AFAFAF"))
                .setSubmitText("确认").setSubmitColor(Color.parseColor("#141414"))
                .setTitleText(title).setSubCalSize(14).setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setOutSideCancelable(false).setLabels("", "", "")
                .setCyclic(false, false, false).setSelectOptions(0).setBgColor(getResources().getColor(R.color.white))
                .build();
    }

    /**
     * Its only item is set by onGuardTypeChanged, so this picker just shows the type that the
     * building decided.
     */
    private void initGuardTypeSelectDialog(String title) {
        mGuardTypeOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

            }
        }).setCancelText("取消").setCancelColor(Color.parseColor("#AFAFAF"))
                .setSubmitText("确认").setSubmitColor(Color.parseColor("#141414"))
                .setTitleText(title).setSubCalSize(14).setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setOutSideCancelable(false).setLabels("", "", "")
                .setCyclic(false, false, false).setSelectOptions(0).setBgColor(getResources().getColor(R.color.white))
                .build();
    }

    /**
     * 门禁弹框选择
     */
    public void initGuardChooseDialog(String title) {
        mChooseGuardOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Log.e(TAG, "onOptionsSelect: " + options1);
                // Rejects an empty list and any negative or too-large index before reading
                // mDeviceList, since the picker may hold names from a previous list.
                if (mDeviceList.size() == 0) {
                    return;
                }
                if (options1 < 0) {
                    return;
                }
                if (mDeviceList.size() <= options1) {
                    return;
                }
                GetDoorEquiListResp doorEquiListResp = mDeviceList.get(options1);
                // The device's MAC and short name become the invite's entrance guard id and name.
                mVisitorId = doorEquiListResp.getDeviceBlueMac();
                mVisitorName = doorEquiListResp.getEquipSimpleName();
                tvGuard.setText(mVisitorName);
            }
        }).setCancelText("取消").setCancelColor(Color.parseColor("#AFAFAF"))
                .setSubmitText("确认").setSubmitColor(Color.parseColor("#141414"))
                .setTitleText(title).setSubCalSize(14).setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setOutSideCancelable(false).setLabels("", "", "")
                .setCyclic(false, false, false).setSelectOptions(0).setBgColor(getResources().getColor(R.color.white))
                .build();
    }

    /**
     * Bound in initView; it shows the current type and opens the type picker only after a building
     * is chosen.
     */
    private TextView tvGuardType;

    /**
     * Takes the building flag as the type index, shows its label and records it as
     * mCurrentGuardType. Type 0 shows the device row with a single appointment time; type 1 shows
     * the face row with start and end times. Any other in-range index changes the label but no
     * rows.
     */
    private void onGuardTypeChanged(int position) {
        String type = mDeviceTypeList.get(position);
        tvGuardType.setText(type);

        List<String> deviceLists = new ArrayList<>();
        deviceLists.add(mDeviceTypeList.get(position));
        // The type picker is reset to just the one current type each time the building changes.
        mGuardTypeOptions.setPicker(deviceLists);
        mCurrentGuardType = String.valueOf(position);
        if (position == 0) {
            llFace.setVisibility(View.GONE);
            lineFace.setVisibility(View.GONE);
            llDevice.setVisibility(View.VISIBLE);
            lineGuard.setVisibility(View.VISIBLE);
            tvSelectEndDate.setVisibility(View.GONE);
            tvSelectStartDate.setHint("预约时间");
        } else if (position == 1) {
            llDevice.setVisibility(View.GONE);
            lineGuard.setVisibility(View.GONE);
            llFace.setVisibility(View.VISIBLE);
            lineFace.setVisibility(View.VISIBLE);
            tvSelectEndDate.setVisibility(View.VISIBLE);
            tvSelectStartDate.setHint("开始时间");
        }
    }

    private void initListener() {
        mAddFacePhotoDialog.setOnActionListener(new AddPhotoDialogImpl());
        ivVisitorFace.setOnClickListener(this);
        tvAddressName.setOnClickListener(this);
        tvGuardType.setOnClickListener(this);
        tvGuard.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSelectStartDate.setOnClickListener(this);
        tvSelectEndDate.setOnClickListener(this);
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    class AddPhotoDialogImpl implements AddPhotoDialog.OnActionListener {
        @Override
        public void onShootClick() {
            takePhoto(CODE_TAKE_PHOTO);
        }

        @Override
        public void onOpenPhotoAlbumClick() {
            startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
        }

        @Override
        public void onPreviewClick() {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_visitor_face:
                mAddFacePhotoDialog.show();
                break;
            case R.id.tv_address_name:
                // The list is set on every open, so addresses that loaded after initData are
                // offered.
                mGuardAddressOptions.setPicker(mBuildNames);
                mGuardAddressOptions.show();
                break;
            case R.id.tv_guard:
                mChooseGuardOptions.setPicker(mSimpleNameList);
                mChooseGuardOptions.show();
                break;
            case R.id.tv_guard_type:
                // The guard type comes from the chosen building, so the picker is blocked until
                // one is selected.
                if (mBuildId == null || TextUtils.isEmpty(mBuildId) || mBuildId.equals("")) {
                    ToastUtils.show(getActivity(), "请选择地点");
                    break;
                }
                imm.hideSoftInputFromWindow(tvSelectStartDate.getWindowToken(), 0);
                mGuardTypeOptions.show();
                break;
            case R.id.tv_submit:
                preSubmit();
                break;
            case R.id.tv_select_start_date:
                // 选择日期
                imm.hideSoftInputFromWindow(tvSelectStartDate.getWindowToken(), 0);
                DatePickerUtils.showAll(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils.toAllEn(date);
                        // Expects the formatted time to hold a date and a time separated by a
                        // space; with no space, timeArray[1] would throw
                        // ArrayIndexOutOfBoundsException.
                        String[] timeArray = time.split(" ");
                        mDate = timeArray[0];
                        mTime = timeArray[1];
                        tvSelectStartDate.setText(time);
                        // Fills a default end time two hours after the chosen start, but only when
                        // no end time is set yet, so an end chosen by the user is kept.
                        if (tvSelectEndDate == null || TextUtils.isEmpty(tvSelectEndDate.getText().toString())) {
                            String end = DateUtils.add2Hour(date);
                            tvSelectEndDate.setText(end);
                        }
                    }
                });
                break;
            case R.id.tv_select_end_date:
                // 选择日期
                imm.hideSoftInputFromWindow(tvSelectEndDate.getWindowToken(), 0);
                DatePickerUtils.showAll(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils.toAllEn(date);
                        tvSelectEndDate.setText(time);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Checks shared by both flows, in order: building, trimmed name, phone, start time, then the
     * start time against the current time. The first failure shows its message and returns false.
     */
    private boolean valid() {
        if (mBuildId == null || TextUtils.isEmpty(mBuildId) || mBuildId.equals("")) {
            ToastUtils.show(getActivity(), "请选择地点");
            return false;
        } else if (etName.getText().toString().trim().length() == 0) {
            ToastUtils.show(getActivity(), "请输入姓名");
            return false;
        } else if (etTel.getText().length() == 0) {
            ToastUtils.show(getActivity(), "请输入手机号");
            return false;
        } else if (tvSelectStartDate.getText().length() == 0) {
            ToastUtils.show(getActivity(), "请选择时间");
            return false;
        } else {
            // The current time is formatted the same way as the start text, so the helper compares
            // two strings in one format; a true result rejects the form.
            String nowTime = DateUtils.toAllEn(new Date());
            boolean isBefore = DateUtils.validateYMDHMDateRange(tvSelectStartDate.getText().toString(), nowTime);
            if (isBefore) {
                ToastUtils.show(getActivity(), "访客时间不能小于当前时间");
                return false;
            }
            return true;
        }
    }

    /**
     * Face-path checks: both start and end times are required, and a true result from the range
     * helper for end against start rejects the form. Name and phone are checked again here,
     * although valid() has already passed them.
     */
    private boolean validateFaceForm() {
        if (etName.getText().toString().trim().length() == 0) {
            ToastUtils.show(getActivity(), "请输入姓名");
            return false;
        } else if (etTel.getText().length() == 0) {
            ToastUtils.show(getActivity(), "请输入手机号");
            return false;
        } else if (tvSelectStartDate.getText().length() == 0 || tvSelectEndDate.getText().length() == 0) {
            ToastUtils.show(getActivity(), "请选择时间");
            return false;
        } else {
            boolean isBefore = DateUtils.validateYMDHMDateRange(tvSelectEndDate.getText().toString(), tvSelectStartDate.getText().toString());
            if (isBefore) {
                ToastUtils.show(getActivity(), "结束时间不能小于开始时间");
                return false;
            }
            return true;
        }
    }

    /**
     * Password-path check: a door device must be chosen; tvGuard is emptied whenever a new device
     * list loads.
     */
    private boolean validateCodeForm() {
        if (tvGuard.getText().length() == 0) {
            ToastUtils.show(getActivity(), "请选择授权门禁");
            return false;
        }
        return true;
    }

    /**
     * Fetches the buildings for the stored park id and replaces both aligned lists together. On a
     * null response or null data, the lists keep their old contents.
     */
    private void httpGetAddressList() {
        RequestService requestService =
                RetrofitFactory.getInstance(mContext).create(RequestService.class);
        GetAddressListReq req = new GetAddressListReq();
        req.setParkId(SPUtils.get("park_id"));
        requestService.getEnterBuilds(req)
                .enqueue(new MyCallback<Result<List<GetAddressListResp>>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<List<GetAddressListResp>> resp) {
                        if (resp != null && resp.getData() != null) {
                            mBuildsList.clear();
                            mBuildNames.clear();
                            mBuildsList.addAll(resp.getData());
                            for (GetAddressListResp data : resp.getData()) {
                                mBuildNames.add(data.getBuildName());
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }

    /**
     * Asks the server whether face invites are enabled and, on a true result, appends a face entry
     * to mDeviceTypeList.
     */
    private void httpIsShowFace() {
        RequestService requestService =
                RetrofitFactory.getInstance(mContext).create(RequestService.class);
        requestService.isShowFace(new JSONObject())
                .enqueue(new MyCallback<Result<Boolean>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<Boolean> resp) {
                        if (resp != null && Boolean.TRUE.equals(resp.getData())) {
                            mDeviceTypeList.add("人脸识别");
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }

    /**
     * Loads the door devices for the building that is selected at call time.
     */
    private void httpGetEquipmentList() {
        RequestService requestService =
                RetrofitFactory.getInstance(mContext).create(RequestService.class);
        GetDoorEquiListReq req = new GetDoorEquiListReq();
        req.setParkId(SPUtils.get("park_id"));
        // Captured so that the callback can tell whether the user switched buildings while the
        // request was in flight.
        final String buildId = mBuildId;
        req.setBuildId(buildId);
        requestService.getDoorEquipmentList(req)
                .enqueue(new MyCallback<Result<List<GetDoorEquiListResp>>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<List<GetDoorEquiListResp>> resp) {
                        // A stale reply is dropped. For example, if building A is picked and then
                        // B, and A's list arrives last, it is ignored because mBuildId is now B.
                        if (resp != null && resp.getData() != null && TextUtils.equals(buildId, mBuildId)) {
                            mDeviceList.clear();
                            mSimpleNameList.clear();
                            mDeviceList.addAll(resp.getData());
                            for (GetDoorEquiListResp data : resp.getData()) {
                                mSimpleNameList.add(data.getEquipSimpleName());
                            }
                            // Clears the previous device choice, so validateCodeForm requires a
                            // device from the new building.
                            mVisitorId = "";
                            mVisitorName = "";
                            tvGuard.setText(mVisitorName);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }

    /**
     * Runs valid() first, then branches on the guard type. Type "0" checks for a device and
     * invites by password; type "1" checks the face form and uploads the photo. Any other value,
     * including null, asks the user to choose a type.
     */
    private void preSubmit() {

        LogUtils.LogD("", "mCurrentGuardType = " + mCurrentGuardType);
        if (!valid()) {
            return;
        }

        if (GUARD_TYPE_0.equals(mCurrentGuardType)) {
            // 动态密码邀请
            if (validateCodeForm()) {
                httpInvite();
            }

        } else if (GUARD_TYPE_1.equals(mCurrentGuardType)) {
            // 人脸识别邀请
            if (validateFaceForm()) {
                uploadFaceThenText();
            }
        } else {
            ToastUtils.show(getContext(), "请选择门禁类型");
        }
    }

    /**
     * True until a photo has been taken or picked and stored by updateLogoPhoto.
     */
    private boolean emptyFacePic() {
        return mPicFaceItem.getPicUri() == null;
    }

    /**
     * Builds the password invite from the stored park and user, the chosen device, the date and
     * time split from the start picker, the visitor's name and phone, and the building id as the
     * floor id.
     */
    private void httpInvite() {
        RequestService requestService =
                RetrofitFactory.getInstance(mContext).create(RequestService.class);
        InviteReq req = new InviteReq();
        req.setParkId(SPUtils.get("park_id"));
        req.setEntranceGuardId(mVisitorId);
        req.setEntranceGuardName(mVisitorName);
        req.setAppointmentDate(mDate);
        req.setAppointmentTime(mTime);
        // The guard type sent to the server here is the fixed string "2", not mCurrentGuardType.
        req.setEntranceGuardType("2");
        req.setOwnerId(SPUtils.get("park_user_id"));
        req.setOwnerName(SPUtils.get("login_name", "sp_login_name"));
        req.setVisitorMobile(etTel.getText().toString());
        req.setVisitorName(etName.getText().toString());
        req.setFloorId(mBuildId);
        requestService.invite(req)
                .enqueue(new MyCallback<Result<Void>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<Void> resp) {
                        // 邀请成功
                        mInviteResultDialog.show();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }

    /**
     * First of two chained requests. It needs a chosen photo, shows the loading dialog, and
     * uploads the photo file. On success it passes the upload id to httpInviteByFace; on failure
     * it ends the chain.
     */
    private void uploadFaceThenText() {
        if (emptyFacePic()) {
            ToastUtils.show(getContext(), "请选择人脸照片");
            return;
        } else {
            mLoadingDialog.show();
        }
        MyUploader uploader = new MyUploader();
        // The picture Uri is turned into a file path for the uploader.
        uploader.emsFaceUpload(getContext(), AppUtils.getRealFilePath(getContext(), mPicFaceItem.getPicUri()),
                new MyUploader.EmsFaceUploadCallback() {
                    @Override
                    public void onUploadSuccess(EmsPicUploadResp emsPicUploadResp) {
                        // Stored in a field because httpInviteByFace reads the url from there,
                        // while the id is passed as an argument.
                        mFaceUrlStr = emsPicUploadResp.getUrl();
                        httpInviteByFace(emsPicUploadResp.getId());
                    }

                    @Override
                    public void onUploadFail(String msg, int errorCode) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }

    /**
     * Second step of the face path. It sends the start and end texts as shown on screen, together
     * with the uploaded photo's id and url, and ends the loading dialog on either outcome.
     */
    private void httpInviteByFace(String photoId) {
        RequestService requestService =
                RetrofitFactory.getInstance(mContext).create(RequestService.class);
        InviteByFaceReq req = new InviteByFaceReq();
        req.setMobile(etTel.getText().toString());
        req.setParkId(SPUtils.get("park_id"));
        req.setPersonName(etName.getText().toString());
        req.setPhotoId(photoId);
        req.setPhotoUrl(mFaceUrlStr);
        req.setBuildId(mBuildId);
        req.setStartTime(tvSelectStartDate.getText().toString());
        req.setEndTime(tvSelectEndDate.getText().toString());
        requestService.inviteByFace(req)
                .enqueue(new MyCallback<Result<Boolean>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<Boolean> resp) {
                        mLoadingDialog.dismiss();
                        mInviteResultDialog.show();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }

    /**
     * Opens the system picker on external images; the chosen image comes back in onActivityResult
     * as the result's data Uri.
     */
    public Intent getPhotoPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    /**
     * Fixed prefix for the names of captured photo files.
     */
    private static final String OVU = "OVU";

    /**
     * Creates the photo directory, builds a camera intent that writes to a new file, and starts it
     * for a result. A missing camera activity or a refused permission is reported with a toast and
     * nothing starts.
     */
    private void takePhoto(int requestCode) {
        try {
            // mkdirs does nothing if the directory already exists.
            Constants.PHOTO_DIR.mkdirs();
            Intent intent = null;
            switch (requestCode) {
                case CODE_TAKE_PHOTO:
                    mFacePhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                    intent = getTakePickIntent(mFacePhotoFile);
                    break;
            }
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(getContext(), R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(getContext(), R.string.photo_picker_permission);
        }
    }

    /**
     * The name is the literal prefix, an underscore, the current date and time to the second, then
     * ".jpg", so shots taken in different seconds get different files.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'" + OVU + "'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * EXTRA_OUTPUT makes the camera save the full image into the given file, which is why
     * onActivityResult reads mFacePhotoFile and not the returned data.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(getContext(), f));
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: an album result needs non-null data, and a camera result
        // needs the output file to exist.
        Uri uri = null;
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                // 从相册选择
                mAddFacePhotoDialog.dismiss();
                if (data != null) {
                    uri = data.getData();
                    updateLogoPhoto(uri);
                }
                break;
            case CODE_TAKE_PHOTO:
                // 拍摄
                if (mFacePhotoFile == null || !mFacePhotoFile.exists()) {
                    return;
                }
                mAddFacePhotoDialog.dismiss();
                // Builds a file Uri from the saved path; this Uri is what the upload step later
                // turns back into a file path.
                uri = Uri.fromFile(new File(mFacePhotoFile.toString()));
                updateLogoPhoto(uri);
                break;

        }
    }

    /**
     * 从相册选择或照相后显示相应照片
     *
     * @param uri
     */
    private void updateLogoPhoto(Uri uri) {
        // The stored Uri is what emptyFacePic checks and what uploadFaceThenText uploads; the
        // preview shows a scaled bitmap of the same image.
        mPicFaceItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(getContext(), uri);
        ivVisitorFace.setImageBitmap(bitmap);
    }

    @Override
    protected int getContentView() {
        // Layout that initView reads its views from.
        return R.layout.frgament_visitor_invite;
    }
}
