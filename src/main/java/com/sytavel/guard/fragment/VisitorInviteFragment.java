/*
 * Runs a visitor-invite screen with two invite types: a dynamic password tied to one chosen door
 * device, or a face photo plus a start and end time. Choosing an address stores its build id,
 * clears the chosen door, fetches that address's door devices, and uses the address's flag to
 * switch the form to one type. Pickers read lists that fill in asynchronously from network
 * callbacks, so they are re-fed each time they open. On submit, shared checks run first, then
 * type-specific ones. The password type sends one request; the face type uploads the photo first
 * and sends the invite with the returned id and URL. Either success shows a dialog whose confirm
 * button closes the host activity.
 */
package com.sytavel.guard.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;
import com.elvivia.lib_comview.utils.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is its own click listener, so one onClick switch on view id handles every control
 * registered in initListener.
 */
public class VisitorInviteFragment extends BaseFragment implements View.OnClickListener {

    private EditTextWithDel etName;
    private EditTextWithDel etTel;
    private ImageView ivTelBook;
    private TextView tvGuard;
    private TextView tvSubmit;
    private TextView tvSelectStartDate;
    private TextView tvSelectEndDate;
    private ImageView ivVisitorFace;
    private TextView tvGuardType;
    private LinearLayout llFace;
    private LinearLayout llDevice;

    /**
     * Filled only by the start-time picker, which splits the formatted time into date and time
     * parts. Only the password invite sends these two; the face invite reads the start text
     * directly.
     */
    private String mDate;
    private String mTime;


    /**
     * Used to hide the soft keyboard before a picker opens.
     */
    private InputMethodManager imm;
    /**
     * Success dialog shared by both invite paths; it is built once in initData and shown from
     * either request's success callback.
     */
    private ConfirmDialog mInviteResultDialog;

    private OptionsPickerView mGuardAddressOptions;

    private OptionsPickerView mChooseGuardOptions;
    //门禁设备列表
    private List<GetDoorEquiListResp> mDeviceList = new ArrayList<>();
    /**
     * Kept index-aligned with mBuildNames: row i in the address picker maps to mBuildsList.get(i).
     * Both lists are cleared and refilled together in httpGetAddressList.
     */
    private List<GetAddressListResp> mBuildsList = new ArrayList<>();
    /**
     * Stays null until an address is picked. valid() and the guard-type click both refuse to go on
     * without it, and httpGetEquipmentList reads it when the request is built.
     */
    private String mBuildId; // 选择的地址Id
    private String mBuildName; // 选择的地址name
    //地点名称列表
    private List<String> mBuildNames = new ArrayList<>();

    /**
     * Holds the selected door device's getDeviceBlueMac value, and mVisitorName holds its short
     * name. Both are cleared when the address changes and are sent as the entrance guard id and
     * name in httpInvite.
     */
    private String mVisitorId;
    private String mVisitorName;

    private TextView tvAddressName;
    private TextView tvHostName;
    /**
     * This picker is only given one entry, the type implied by the address flag. Its select
     * listener is empty, so the user cannot change the type here.
     */
    private OptionsPickerView mGuardTypeOptions;
    //门禁类型
    private String mCurrentGuardType;
    // 口令邀请还是人脸邀请
    private List<String> mDeviceTypeList = new ArrayList<String>() {
        {
            // Positions matter. onGuardTypeChanged uses the address flag as an index into this
            // list, so index 0 is the password type and index 1 is the face type, matching
            // GUARD_TYPE_0 and GUARD_TYPE_1.
            add("动态密码");
            add("人脸识别");
        }
    };

    //所有门禁的名称
    private List<String> mSimpleNameList = new ArrayList<>();

    /**
     * Offers shooting a photo or picking one from the album; its two actions are routed through
     * AddPhotoDialogImpl.
     */
    private AddPhotoDialog mAddFacePhotoDialog;

    //人脸图片的实体
    private PicItem mPicFaceItem = new PicItem();
    /**
     * Set from the upload response and read by httpInviteByFace.
     */
    private String mFaceUrlStr;
    /**
     * Target file for a camera capture. onActivityResult checks that it exists before using it.
     */
    private File mFacePhotoFile;

    // 口令还是人脸
    private int flag;

    /**
     * Request codes that tell the two photo sources apart in onActivityResult.
     */
    private final int CODE_OPEN_PHOTO_ALBUM = 3;
    private final int CODE_TAKE_PHOTO = 4;
    /**
     * Compared against mCurrentGuardType, which is String.valueOf of the picker index. "0" means
     * password and "1" means face.
     */
    private final String GUARD_TYPE_0 = "0";
    private final String GUARD_TYPE_1 = "1";
    /**
     * Shown only for the face path: from before the upload until the invite request finishes or
     * the upload fails.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Only binds layout views to fields. Listeners are attached later in initListener.
     */
    @Override
    protected void initView(View view) {
        etName = view.findViewById(R.id.et_name);
        etTel = view.findViewById(R.id.et_tel);
        ivTelBook = view.findViewById(R.id.iv_tel_book);
        tvGuard = view.findViewById(R.id.tv_guard);
        tvSubmit = view.findViewById(R.id.tv_submit);
        tvSelectStartDate = view.findViewById(R.id.tv_select_start_date);
        tvSelectEndDate = view.findViewById(R.id.tv_select_end_date);
        //人脸
        ivVisitorFace = view.findViewById(R.id.iv_visitor_face);
        tvGuardType = view.findViewById(R.id.tv_guard_type);
        llFace = view.findViewById(R.id.ll_face);
        llDevice = view.findViewById(R.id.ll_device);

        //选择地点
        tvAddressName = view.findViewById(R.id.tv_address_name);
        //当前用户的名字或公司
        tvHostName = view.findViewById(R.id.tv_host_name);
    }

    @Override
    protected void initData() {
        // Order matters here. Dialogs are built before initListener attaches a listener to
        // mAddFacePhotoDialog, and all pickers exist before any click can open them. The network
        // requests start last.
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mAddFacePhotoDialog = new AddPhotoDialog(getContext());
        initLoadingDialog();

        initConfirmDialog();

        // The host line shows only the stored company name when user_type is "2". Otherwise it
        // joins the company name and person name with no separator.
        if (SPUtils.get("user_type").equals("2")) { // 当前用户为公司
            tvHostName.setText(SPUtils.get("company_name"));
        } else { // 当前用户为个人
            tvHostName.setText(SPUtils.get("company_name") + SPUtils.get("person_name"));
        }

        //门禁地址弹出框
        initGuardAddressDialog("请选择地点");
        // 选择授权门禁
        initGuardChooseDialog("请选择授权门禁");
        initGuardTypeSelectDialog("请选择门禁类型");
        initListener();
        // The address list arrives asynchronously. Until it does, mBuildNames is empty and the
        // address picker has nothing to show.
        httpGetAddressList();
        httpIsShowFace();
    }

    /**
     * The cancel button is hidden, so confirm is the only button and it finishes the host
     * activity. Dismissing by back or by touching outside leaves the screen open.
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
     * Can be dismissed with back but not by touching outside the dialog.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setText("正在进行人脸识别...");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 弹出地点框
     */
    private void initGuardAddressDialog(String title) {
        // Picking an address resets every choice that depends on it.
        mGuardAddressOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores an index past the end of the list and keeps the previous selection.
                if (mBuildsList.size() <= options1) {
                    return;
                }
                GetAddressListResp itemAddressBean = mBuildsList.get(options1);
                mBuildId = itemAddressBean.getBuildId();
                mBuildName = itemAddressBean.getBuildName();
                tvAddressName.setText(mBuildName);
                // Devices belong to the old address, so the door choice is cleared. Clearing
                // tvGuard makes validateCodeForm fail until a new device is picked.
                mVisitorId = null;
                mVisitorName = null;
                tvGuard.setText("");

                // mBuildId must already be set because httpGetEquipmentList reads it. The flag is
                // used directly as an index into mDeviceTypeList, so it must be a valid position
                // there.
                flag = itemAddressBean.getFlag();
                httpGetEquipmentList();
                onGuardTypeChanged(flag);
            }
        })
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.color_62c7f6))
                .setSubmitText("确认")
                .setSubmitColor(getResources().getColor(R.color.color_62c7f6))
                .setTitleText(title)
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setOutSideCancelable(false)
                .setLabels("", "", "")
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setDividerColor(getResources().getColor(R.color.color_62c7f6))
                .setBgColor(getResources().getColor(R.color.white))
                .build();

    }

    /**
     * 弹出门禁类型选择框
     */
    private void initGuardTypeSelectDialog(String title) {
        // The empty listener means confirming this picker changes nothing; the type is set only
        // through onGuardTypeChanged.
        mGuardTypeOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

            }
        })
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.color_62c7f6))
                .setSubmitText("确认")
                .setSubmitColor(getResources().getColor(R.color.color_62c7f6))
                .setTitleText(title)
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setOutSideCancelable(false)
                .setLabels("", "", "")
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setDividerColor(getResources().getColor(R.color.color_62c7f6))
                .setBgColor(getResources().getColor(R.color.white))
                .build();
    }

    /**
     * Example: flag 1 sets the label and the single picker entry to the face type, sets
     * mCurrentGuardType to "1", hides the device row, shows the face row and the end-time field,
     * and changes the start hint. Flag 0 does the reverse and hides the end time. Any other index
     * in range sets mCurrentGuardType but leaves visibility unchanged, and preSubmit then matches
     * neither type.
     */
    private void onGuardTypeChanged(int currentItem) {
        tvGuardType.setText(mDeviceTypeList.get(currentItem));
        List<String> type = new ArrayList<>();
        type.add(mDeviceTypeList.get(currentItem));
        mGuardTypeOptions.setPicker(type);
        // 口令和人脸
        mCurrentGuardType = String.valueOf(currentItem);
        if (currentItem == 0) { // 口令
            llFace.setVisibility(View.GONE);
            llDevice.setVisibility(View.VISIBLE);
            tvSelectEndDate.setVisibility(View.GONE);
            tvSelectStartDate.setHint("预约时间");
        } else if (currentItem == 1) { // 人脸识别
            llDevice.setVisibility(View.GONE);
            llFace.setVisibility(View.VISIBLE);
            tvSelectEndDate.setVisibility(View.VISIBLE);
            tvSelectStartDate.setHint("开始时间");
        }
    }

    /**
     * 选择授权门
     */
    public void initGuardChooseDialog(String title) {
        // Device picker; its names come from mSimpleNameList, which is index-aligned with
        // mDeviceList.
        mChooseGuardOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores an out-of-range index, for example after the device list was refreshed
                // to a shorter one.
                if (mDeviceList.size() <= options1) {
                    return;
                }

                GetDoorEquiListResp doorGroupBean = mDeviceList.get(options1);
                // The MAC and short name are sent later by httpInvite; the name is also shown as
                // the selected door.
                mVisitorId = doorGroupBean.getDeviceBlueMac();
                mVisitorName = doorGroupBean.getEquipSimpleName();
                tvGuard.setText(mVisitorName);
            }
        })
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.color_62c7f6))
                .setSubmitText("确认")
                .setSubmitColor(getResources().getColor(R.color.color_62c7f6))
                .setTitleText(title)
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setOutSideCancelable(false)
                .setLabels("", "", "")
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setDividerColor(getResources().getColor(R.color.color_62c7f6))
                .setBgColor(getResources().getColor(R.color.white))
                .build();
    }

    /**
     * The photo dialog listener must be set before the face image is tapped, or its shoot and
     * album actions would do nothing.
     */
    private void initListener() {
        mAddFacePhotoDialog.setOnActionListener(new AddPhotoDialogImpl());
        ivVisitorFace.setOnClickListener(this);
        tvAddressName.setOnClickListener(this);
        tvGuardType.setOnClickListener(this);
        tvGuard.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSelectStartDate.setOnClickListener(this);
        tvSelectEndDate.setOnClickListener(this);
        // The watcher only swaps the contact-book icon: grey once the phone field has text, blue
        // when it is empty.
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivTelBook.setImageResource(R.drawable.tel_book_grey);
                } else {
                    ivTelBook.setImageResource(R.drawable.tel_book_blue);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for every control registered in initListener.
        switch (v.getId()) {
            case R.id.tv_submit:
                preSubmit();
                break;
            case R.id.tv_address_name:
                // Resetting the picker on every open picks up names that arrived after initData.
                mGuardAddressOptions.setPicker(mBuildNames);
                mGuardAddressOptions.show();
                break;
            case R.id.tv_guard_type:
                // Choosing a type requires an address. A null or empty mBuildId shows a toast and
                // stops.
                if (mBuildId == null || TextUtils.isEmpty(mBuildId) ||
                        mBuildId.equals("")) {
                    ToastUtils.show(getActivity(), "请选择地点");
                    return;
                }
                imm.hideSoftInputFromWindow(tvSelectStartDate.getWindowToken(), 0);
                mGuardTypeOptions.show();
                break;
            case R.id.tv_guard:
                // Before any address is picked, this list is empty. After each address pick, it is
                // replaced once the device request returns.
                mChooseGuardOptions.setPicker(mSimpleNameList);
                mChooseGuardOptions.show();
                break;
            // 选择人脸照片
            case R.id.iv_visitor_face:
                mAddFacePhotoDialog.show();
                break;
            case R.id.tv_select_start_date: // 选择时间
                imm.hideSoftInputFromWindow(tvSelectStartDate.getWindowToken(), 0);
                DatePickerUtils.showAll(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The formatted time is split at spaces: the first part becomes mDate and
                        // the second becomes mTime.
                        String aYMDHMD = DateUtils.toAllEn(date);
                        String[] split = aYMDHMD.split(" ");
                        mDate = split[0];
                        mTime = split[1];
                        tvSelectStartDate.setText(aYMDHMD);
                        //设置结束比开始时间默认大两个小时
                        if (tvSelectEndDate == null || TextUtils.isEmpty(tvSelectEndDate.getText().toString())) {
                            String endDate = DateUtils.add2Hour(date);
                            tvSelectEndDate.setText(endDate);
                        }
                    }
                });
                break;
            case R.id.tv_select_end_date: // 选择结束时间
                imm.hideSoftInputFromWindow(tvSelectEndDate.getWindowToken(), 0);
                // The end time is stored only as displayed text; httpInviteByFace reads it from
                // the view.
                DatePickerUtils.showAll(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String aYMDHMD = DateUtils.toAllEn(date);
                        tvSelectEndDate.setText(aYMDHMD);
                    }
                });
                break;
        }

    }

    /**
     * Checks shared by both types run in order. The first failure shows its toast and returns
     * false. The start text is compared with the current time, formatted the same way; a true
     * result from validateYMDHMDateRange blocks submission.
     */
    private boolean valid() {
        if (mBuildId == null ||
                TextUtils.isEmpty(mBuildId)
                || mBuildId.equals("")) {
            ToastUtils.show(getActivity(), "请选择地点");
            return false;
        }
        // The name is trimmed, so a name of only spaces fails. The phone is only checked for being
        // non-empty; it is neither trimmed nor format-checked.
        if (etName.getText().toString().trim().length() == 0) {
            ToastUtils.show(getActivity(), "请输入姓名");
            return false;
        }
        if (etTel.getText().length() == 0) {
            ToastUtils.show(getActivity(), "请输入手机号");
            return false;
        }
        if (tvSelectStartDate.getText().length() == 0) {
            ToastUtils.show(getActivity(), "请选择时间");
            return false;
        } else {
            boolean isT = DateUtils.validateYMDHMDateRange(tvSelectStartDate.getText().toString(),
                    DateUtils.toAllEn(new Date()));
            if (isT) {
                ToastUtils.show(getActivity(), "访客时间不能小于当前时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Repeats the name and phone checks from valid(), then also requires an end time. It passes
     * the end and then the start to validateYMDHMDateRange, and a true result is rejected with the
     * end-before-start message.
     */
    private boolean validateFaceForm() {
        if (etName.getText().toString().trim().length() == 0) {
            ToastUtils.show(getActivity(), "请输入姓名");
            return false;
        }
        if (etTel.getText().length() == 0) {
            ToastUtils.show(getActivity(), "请输入手机号");
            return false;
        }
        if (tvSelectStartDate.getText().length() == 0 || tvSelectEndDate.getText().length() == 0) {
            ToastUtils.show(getActivity(), "请选择时间");
            return false;
        } else {
            boolean isT = DateUtils.validateYMDHMDateRange(tvSelectEndDate.getText().toString(),
                    tvSelectStartDate.getText().toString());
            if (isT) {
                ToastUtils.show(getActivity(), "结束时间不能小于开始时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the displayed door name, not mVisitorId. Both are cleared together on an address
     * change, so an empty label means no device is chosen for the current address.
     */
    private boolean validateCodeForm() {
        if (tvGuard.getText().length() == 0) {
            ToastUtils.show(getActivity(), "请选择授权门禁");
            return false;
        }
        return true;
    }


    /**
     * 获取地点列表
     */
    private void httpGetAddressList() {
        // Each request builds a fresh RequestService from the shared Retrofit factory.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        GetAddressListReq req = new GetAddressListReq();
        // The park id comes from SPUtils and scopes the address list.
        req.setParkId(SPUtils.get("park_id"));
        service.getEnterBuilds(req)
                .enqueue(new MyCallback<Result<List<GetAddressListResp>>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<List<GetAddressListResp>> data) {
                        // A null response body keeps the previous lists unchanged.
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        // Both lists are cleared before refilling so picker indices keep matching
                        // mBuildsList.
                        mBuildsList.clear();
                        mBuildNames.clear();
                        mBuildsList.addAll(data.getData());
                        for (GetAddressListResp resp : data.getData()) {
                            String name = resp.getBuildName();
                            mBuildNames.add(name);
                        }
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(VisitorInviteFragment.this.getContext(), message);
                    }
                });
    }

    /**
     * 获取是否显示人脸识别
     */
    private void httpIsShowFace() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        JSONObject jsonObj = new JSONObject();
        // Sends an empty JSON object as the request body.
        service.isShowFace(jsonObj)
                .enqueue(new MyCallback<Result<Boolean>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<Boolean> data) {
                        // Adds an entry only when the server returns TRUE; null or false leaves
                        // the list as it was.
                        if (data != null && Boolean.TRUE.equals(data.getData())) {
                            mDeviceTypeList.add("人脸识别");
                        }
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(VisitorInviteFragment.this.getContext(), message);
                    }
                });
    }


    /**
     * 获取门禁设备列表
     */
    private void httpGetEquipmentList() {
        // The request uses mBuildId as it is at call time, which is the address just picked.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        GetDoorEquiListReq req = new GetDoorEquiListReq();
        req.setParkId(SPUtils.get("park_id"));
        req.setBuildId(mBuildId);
        service.getDoorEquipmentList(req)
                .enqueue(new MyCallback<Result<List<GetDoorEquiListResp>>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<List<GetDoorEquiListResp>> data) {
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        // Both lists are cleared together so device picker rows stay aligned with
                        // mDeviceList.
                        mDeviceList.clear();
                        mSimpleNameList.clear();
                        mDeviceList.addAll(data.getData());
                        for (GetDoorEquiListResp resp : data.getData()) {
                            String simpleName = resp.getEquipSimpleName();
                            mSimpleNameList.add(simpleName);
                        }
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(VisitorInviteFragment.this.getContext(), message);
                    }
                });

    }

    /**
     * Checks run in order: shared checks, then the checks for the current type, then the request.
     * mCurrentGuardType is null until an address is picked; in that case, or for any value other
     * than "0" or "1", only the type toast is shown.
     */
    private void preSubmit() {
        LogUtils.LogD("", "mCurrentGuardType = " + mCurrentGuardType);
        if (!valid()) return;
        if (GUARD_TYPE_0.equals(mCurrentGuardType)) { // 动态密码
            if (!validateCodeForm()) return;
            httpInvite();
        } else if (GUARD_TYPE_1.equals(mCurrentGuardType)) { // 人脸识别
            if (!validateFaceForm()) return;
            uploadFaceThenText();
        } else {
            ToastUtils.show(getContext(), "请选择门禁类型");
        }
    }

    /**
     * Becomes false once updateLogoPhoto has stored a Uri in mPicFaceItem.
     */
    private boolean emptyFacePic() {
        return mPicFaceItem.getPicUri() == null;
    }


    /**
     * 口令邀请
     */
    private void httpInvite() {
        // Builds the password invite. The door comes from the device picker, the date and time
        // from the start picker, the owner from SPUtils, and the floor id from the selected
        // address.
        RequestService service = RetrofitFactory.getInstance()
                .create(RequestService.class);
        InviteReq req = new InviteReq();
        req.setParkId(SPUtils.get("park_id"));
        req.setEntranceGuardId(mVisitorId);
        req.setEntranceGuardName(mVisitorName);
        req.setAppointmentDate(mDate);
        req.setAppointmentTime(mTime);
        req.setEntranceGuardType("2");
        req.setOwnerId(SPUtils.get("customer_user_id"));
        req.setOwnerName(SPUtils.get("login_name"));
        req.setVisitorMobile(etTel.getText().toString());
        req.setVisitorName(etName.getText().toString());
        req.setFloorId(mBuildId);
        service.invite(req)
                .enqueue(new MyCallback<Result<Void>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<Void> data) {
                        // This path shows no loading dialog; success goes straight to the result
                        // dialog.
                        mInviteResultDialog.show();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(VisitorInviteFragment.this.getContext(), message);
                    }
                });
    }


    /**
     * 1 先上传图片
     * 2 再提交人脸邀请
     */
    private void uploadFaceThenText() {
        // The photo is checked here rather than in validateFaceForm, so a missing photo is
        // reported only after every text field passes.
        if (emptyFacePic()) {
            ToastUtils.show(getContext(), "请选择人脸照片");
            return;
        }
        // Stays open through both requests. It is dismissed on upload failure, or in either
        // callback of httpInviteByFace.
        mLoadingDialog.show();
        // Turns the stored Uri into a file path for MyUploader; the original file is uploaded, not
        // the scaled preview bitmap.
        String realPath = AppUtils.getRealFilePath(getContext(), mPicFaceItem.getPicUri());
        MyUploader myUploader = new MyUploader();
        myUploader.emsFaceUpload(getContext()
                , realPath
                , new MyUploader.EmsFaceUploadCallback() {
                    @Override
                    public void onUploadSuccess(EmsPicUploadResp resp) {
                        // The URL goes through a field and the id through the argument;
                        // httpInviteByFace sends both.
                        mFaceUrlStr = resp.getUrl();
                        httpInviteByFace(resp.getId());
                    }

                    @Override
                    public void onUploadFail(String errorMsg, int errorCode) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(getContext(), errorMsg);
                    }
                });
    }


    /**
     * 人脸邀请
     */
    private void httpInviteByFace(String photoId) {
        // Sends the start and end times exactly as shown in the two text views.
        RequestService service = RetrofitFactory.getInstance()
                .create(RequestService.class);
        InviteByFaceReq req = new InviteByFaceReq();
        req.setMobile(etTel.getText().toString());
        req.setParkId(SPUtils.get("park_id"));
        req.setPersonName(etName.getText().toString());
        req.setPhotoId(photoId);
        req.setPhotoUrl(mFaceUrlStr);
        req.setBuildId(mBuildId);
        req.setStartTime(tvSelectStartDate.getText().toString());
        req.setEndTime(tvSelectEndDate.getText().toString());
        service.inviteByFace(req)
                .enqueue(new MyCallback<Result<Boolean>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<Boolean> data) {
                        mLoadingDialog.dismiss();
                        mInviteResultDialog.show();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(VisitorInviteFragment.this.getContext(), message);
                    }
                });
    }

    /**
     * Maps the photo dialog's two buttons to the camera and album request codes.
     */
    class AddPhotoDialogImpl implements AddPhotoDialog.OnActionListener {

        @Override
        public void onShootClick() {
            takePhoto(CODE_TAKE_PHOTO);
        }

        @Override
        public void onOpenPhotoAlbumClick() {
            // The picked image comes back in onActivityResult under CODE_OPEN_PHOTO_ALBUM.
            startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
        }
    }

    /*************************************开始拍照模块*******************************************************/


    public Intent getPhotoPickIntent() {
        // Asks the system to pick one image from external media; the chosen Uri comes back in the
        // result Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    /**
     * Only CODE_TAKE_PHOTO builds an Intent. A missing camera app gives the picker-error toast,
     * and a SecurityException gives the permission toast. The result of mkdirs is not checked.
     */
    private void takePhoto(int takePicCode) {
        try {
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            Intent intent = null;
            switch (takePicCode) {
                case CODE_TAKE_PHOTO:
                    // Kept in a field because the camera writes to this file rather than returning
                    // the image in the result Intent, so onActivityResult needs the file to find
                    // it.
                    mFacePhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
                    intent = getTakePickIntent(mFacePhotoFile);
                    break;
            }
            startActivityForResult(intent, takePicCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(getContext(), R.string.photo_picker_error);
        } catch (SecurityException se) {
            ToastUtils.show(getContext(), R.string.photo_picker_permission);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 跳转到照相程序
     *
     * @return Intent
     */
    public Intent getTakePickIntent(File f) {
        // EXTRA_OUTPUT tells the camera app to write the full image to the Uri that
        // AppUtils.file2Uri builds for the file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(getContext(), f));
        return intent;
    }


    @Override
    protected int getContentView() {
        return R.layout.frgament_visitor_invite;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddFacePhotoDialog.dismiss();
                if (data == null) {
                    return;
                }
                updateLogoPhoto(data.getData());
                break;
            case CODE_TAKE_PHOTO:
                if (!mFacePhotoFile.exists()) return;
                mAddFacePhotoDialog.dismiss();
                // Builds a file Uri from the captured file's path for the preview and for the
                // upload.
                updateLogoPhoto(Uri.fromFile(new File(mFacePhotoFile.toString())));
                break;
        }
    }

    /**
     * Storing the Uri is what makes emptyFacePic false. The image view gets a scaled bitmap, while
     * the upload later reads the full file through this Uri.
     */
    private void updateLogoPhoto(Uri uri) {
        mPicFaceItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(getContext(), uri);
        ivVisitorFace.setImageBitmap(bitmap);
    }
}
