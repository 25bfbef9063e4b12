/*
 * Shows the signed-in user's profile and sends it back in one of two ways, chosen by the "isStaff"
 * extra: as a profile save or as a staff application. initData builds the dialogs and the contact
 * adapter, wires the listeners and then loads the profile. The loaded profile fills the views and
 * the shared fields that both submit paths read: cityName, cityCode, isMan, edulevel, isMarry,
 * isSecret and mPhotosUrlStr. A newly picked avatar is uploaded first, and onUploadImgSuccess
 * resumes the save or apply that asked for it. The region picker chains three wheel lists through
 * getCity requests, and event bus events edit the emergency contact list.
 */
package com.sytavel.pagemine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.R;
import com.sytavel.adapter.ContactAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.CityResp;
import com.sytavel.bean.InviteCodeReq;
import com.sytavel.bean.InviteResp;
import com.sytavel.bean.PicItem;
import com.sytavel.bean.StaffApplyReq;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.ChoseEduDialog;
import com.sytavel.dialog.ChoseIsSecretDialog;
import com.sytavel.dialog.ChoseMarryDialog;
import com.sytavel.dialog.ChoseSexDialog;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.ems.adapter.Address1WheelAdp;
import com.sytavel.ems.adapter.Address2WheelAdp;
import com.sytavel.ems.adapter.Address3WheelAdp;
import com.sytavel.ems.inteface.OnWheelScrollListener;
import com.sytavel.ems.view.WheelView;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PersonalInfoReq;
import com.sytavel.http.bean.response.PersonalInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;
import com.sytavel.view.NoScrollListView;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.utils.StringUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 账号信息界面
 */
public class StaffAccountInfoActivity extends BaseActivity implements
        View.OnClickListener,
        AddPhotoDialog.OnActionListener,
        Uploader.OnUploadImgListener,
        OnWheelScrollListener {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_phone)
    TextView tv_tel;
    @BindView(R.id.tv_edu)
    TextView tv_edu;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.et_username)
    EditTextWithDel tvUsername;
    @BindView(R.id.et_email)
    EditTextWithDel etEmail;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_car_num)
    EditTextWithDel et_car_num;
    @BindView(R.id.tv_phone_sel)
    TextView tv_phone_sel;
    @BindView(R.id.applyBtn)
    Button applyBtn;
    @BindView(R.id.tv_birth_add)
    TextView tv_birth_add;
    @BindView(R.id.et_passport_num)
    EditTextWithDel et_passport_num;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.et_tel)
    EditTextWithDel et_tel;
    @BindView(R.id.et_invite_code)
    EditTextWithDel et_invite_code;
    @BindView(R.id.tv_ismarry)
    TextView tv_ismarry;
    @BindView(R.id.et_live_add)
    EditTextWithDel et_live_add;
    @BindView(R.id.tv_job_nub)
    TextView tv_job_nub;
    @BindView(R.id.ll_staff_commit)
    LinearLayout ll_staff_commit;
    @BindView(R.id.ll_invi_code)
    LinearLayout ll_invi_code;
    @BindView(R.id.ll_auth_phone)
    LinearLayout ll_auth_phone;
    @BindView(R.id.ll_info_phone)
    LinearLayout ll_info_phone;
    @BindView(R.id.ll_staff_num)
    LinearLayout ll_staff_num;
    @BindView(R.id.view_foot)
    View viewFoot;
    @BindView(R.id.iv_add_contact_person)
    ImageView iv_add_contact_person;
    @BindView(R.id.lv_contact_list)
    NoScrollListView lv_contact_list;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult: 1 for
     * the gallery pick and 2 for the camera shot.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;
    @BindView(R.id.root_ll_staff)
    LinearLayout root_ll_staff;
    private Button cancelBtn;
    private WheelView mWheel1;
    private WheelView mWheel2;
    private WheelView mWheel3;
    private Address1WheelAdp mTaskAdp1;
    private Address2WheelAdp mTaskAdp2;
    private Address3WheelAdp mTaskAdp3;
    private View mPopupView;// 弹出层内容
    private PopupWindow mPopupW;// 弹出层
    private ConfirmDialog mConfirmDialog;
    /**
     * Its URI stays null until updatePhoto stores a picked or shot image. Save and apply test that
     * URI for null to decide whether an upload must come first.
     */
    private PicItem mPicItem = new PicItem();           //头像信息
    private Uploader mUploader = new Uploader(); //图片上传
    private AddPhotoDialog mAddPhotoDialog;            //选择头像Dialog
    /**
     * Starts as the icon URL from the loaded profile and is replaced by the URL an upload returns.
     * Save sends it as userIcon and apply sends it as the face photo.
     */
    private String mPhotosUrlStr;                        //上传之后返回的默认头像地址
    /**
     * Set by takePhoto before the camera starts. onActivityResult checks that the file exists to
     * tell a taken shot from a cancelled one.
     */
    private File mCurrentPhotoFile;                     //拍照照片信息
    private LoadingDialog mLoadingDialog;               //进度对话框
    /**
     * Loading a sex of 1 or 2 overwrites it. Any other loaded value keeps the previous value,
     * which is 1 on the first load.
     */
    private int isMan = 1;//默认是男，1是男。2是女
    private ChoseSexDialog mChoseSexDialog;
    private ChoseIsSecretDialog mChoseIsSecretDialog;
    private ChoseMarryDialog mChoseMarryDialog;
    private ChoseEduDialog mChoseEduDialog;
    /**
     * Names and codes recorded when each wheel finishes scrolling. The sure button joins the three
     * pairs into cityName and cityCode.
     */
    private String city1sel, city1selCode;
    private String city2sel, city2selCode;
    private String city3sel, city3selCode;
    /**
     * The region text and code list that both submit paths send. The loaded record fills them when
     * it carries a region, and the picker's sure button replaces them.
     */
    private String cityName, cityCode;
    /**
     * Passed to httpGetCity as the level tag of a request, so onHttpGetCitySuccess knows which
     * wheel list the response fills: "0" for the first wheel, "1" for the second and "2" for the
     * third.
     */
    private String CITY_TYPE0 = "0", CITY_TYPE1 = "1", CITY_TYPE2 = "2";
    /**
     * Backing lists shared with the three wheel adapters. Each list is cleared and refilled in
     * place and then its adapter is notified, so the wheels, the scroll handler and the sure
     * button all read the same objects.
     */
    private List<CityResp> city1 = new ArrayList<>();
    private List<CityResp> city2 = new ArrayList<>();
    private List<CityResp> city3 = new ArrayList<>();
    /**
     * Only the ID watcher fills this, and only when the text passes StringUtils.isIdCard; that
     * includes the setText from loaded data. An invalid number leaves it at its previous value,
     * which is empty at first, and that value is what both submit paths send.
     */
    private String idCard = "";
    /**
     * Set from the loaded record or from the education picker, then submitted. Only codes 1 to 5
     * get a label in onHttpGetPersonalInfoSuccess.
     */
    private Integer edulevel = 1;
    /**
     * Derived from the ID number in the watcher and shown in tv_birthday and tv_age. The apply
     * request reads those views, not these fields.
     */
    private String birthDay;
    private int ageByIdCard;
    /**
     * isSecret and isMarry are what gets submitted: the loaded values, or what their picker returns.
     */
    private int isSecret;
    private int isMarry;
    /**
     * Set once in initTitle from the "isStaff" extra. True means the staff application screen and
     * false means the settings screen; the visible save and apply controls follow it.
     */
    private boolean isStaff;
    /**
     * True when apply started the pending upload, false when save did.
     */
    private boolean uploadForApply;
    /**
     * Filled by a successful invite code check and sent with the staff application.
     */
    private String companyName;
    private String companyId;

    private boolean ifResp;

    private String regionCode;

    @Override
    protected void initView() {
        tvUsername.setShowSoftInputOnFocus(true);
        et_passport_num.setShowSoftInputOnFocus(true);
        et_tel.setShowSoftInputOnFocus(true);
        et_invite_code.setShowSoftInputOnFocus(true);
        et_car_num.setShowSoftInputOnFocus(true);
        et_live_add.setShowSoftInputOnFocus(true);
        etEmail.setShowSoftInputOnFocus(true);

    }

    /**
     * Must run after initData creates mAddPhotoDialog, because it registers this activity as that
     * dialog's action listener. It first points every control at onClick and adds the two text
     * watchers.
     */
    private void initListener() {
        findViewById(R.id.system_setting).setOnClickListener(this);
        ivHead.setOnClickListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        mUploader.setOnUploadListener(this);
        tvRight.setOnClickListener(this);
        applyBtn.setOnClickListener(this);
        tvGender.setOnClickListener(this);
        et_tel.setOnClickListener(this);
        tv_tel.setOnClickListener(this);
        tv_edu.setOnClickListener(this);
        iv_add_contact_person.setOnClickListener(this);
        tv_birth_add.setOnClickListener(this);
        tv_ismarry.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        tv_phone_sel.setOnClickListener(this);
        // Fires on every change, including the setText done with the loaded profile. That is how
        // idCard, the birthday and the age get filled without any typing.
        et_passport_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Partial or invalid input fails this test and leaves idCard, the birthday and the
                // age as they were.
                if (StringUtils.isIdCard(s.toString())) {
                    idCard = s.toString();
                    ageByIdCard = StringUtils.getAgeByIdCard(s.toString());
                    // Joins the year, month and day helpers with hyphens, in that order. The
                    // result goes into tv_birthday, the view the apply request reads.
                    birthDay = StringUtils.getYearByIdCard(s.toString()) + "-" +
                            StringUtils.getMonthByIdCard(s.toString()) + "-" +
                            StringUtils.getDateByIdCard(s.toString());
                    tv_birthday.setText(birthDay);
                    tv_age.setText(ageByIdCard + "");
                }
            }
        });
        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit cancels an earlier successful check, so apply cannot submit a code that
                // was never verified in its current form.
                isSuccess = false;
                if (!TextUtils.isEmpty(s)) {
                    //延时验证邀请码
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
        });
        // These calls run after the listeners above, so they win. The name, phone, ID and address
        // fields are disabled, and the gender, phone, education, birthday, region and marital
        // views lose their click listeners, so they only show loaded values.
        tvUsername.setIsSetting(false);
        tvUsername.setEnabled(false);
        tvUsername.setClickable(false);
        tvGender.setOnClickListener(null);
        et_tel.setIsSetting(false);
        et_tel.setEnabled(false);
        et_tel.setClickable(false);
        et_tel.setOnClickListener(null);
        tv_tel.setOnClickListener(null);
        tv_edu.setOnClickListener(null);
        et_passport_num.setIsSetting(false);
        et_passport_num.setEnabled(false);
        et_passport_num.setClickable(false);
        tv_birthday.setOnClickListener(null);
        tv_birth_add.setOnClickListener(null);
        et_live_add.setIsSetting(false);
        et_live_add.setEnabled(false);
        et_live_add.setClickable(false);
        tv_ismarry.setOnClickListener(null);
    }

    /**
     * Reads the mode once and switches which blocks are shown. Settings mode shows the save text,
     * the staff number and the info phone row. Staff mode shows the apply button, the invite code,
     * the commit block and the auth phone row.
     */
    @Override
    protected void initTitle() {
        //true 是申请,或者是认证;false是设置
        isStaff = getIntent().getBooleanExtra("isStaff", false);
        if (!isStaff) {
            tvTitle.setText("账户信息");
            tvRight.setText("保存");
            tvUserType.setText("员工");
            tvRight.setVisibility(View.VISIBLE);
            ll_staff_num.setVisibility(View.VISIBLE);
            ll_staff_commit.setVisibility(View.GONE);
            ll_invi_code.setVisibility(View.GONE);
            applyBtn.setVisibility(View.GONE);
            ll_info_phone.setVisibility(View.VISIBLE);
            ll_auth_phone.setVisibility(View.GONE);
        } else {
            tvTitle.setText("员工认证");
            tvUserType.setText("个人");
            tvRight.setVisibility(View.GONE);
            ll_staff_num.setVisibility(View.GONE);
            ll_staff_commit.setVisibility(View.VISIBLE);
            ll_invi_code.setVisibility(View.VISIBLE);
            applyBtn.setVisibility(View.VISIBLE);
            // In staff mode the phone field is disabled here, and initListener disables it as
            // well.
            et_tel.setIsSetting(false);
            et_tel.setEnabled(false);
            et_tel.setClickable(false);
            ll_info_phone.setVisibility(View.GONE);
            ll_auth_phone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_staff_account_info;
    }

    /**
     * Order matters here. mList and the adapter must exist before httpGetPersonalInfo fills them,
     * and the dialogs must exist before initListener wires them.
     */
    @Override
    protected void initData() {
        mList = new ArrayList<PersonalInfoResp.OwnerPersonExtendBean.contact_personBean>();
        mAddPhotoDialog = new AddPhotoDialog(this);
        mChoseSexDialog = new ChoseSexDialog(this);
        mChoseMarryDialog = new ChoseMarryDialog(this);
        mChoseIsSecretDialog = new ChoseIsSecretDialog(this);
        mChoseEduDialog = new ChoseEduDialog(this);
        mContactAdapter = new ContactAdapter(this, mList);
        lv_contact_list.setAdapter(mContactAdapter);
        initLoadingDialog();
        initListener();
        httpGetPersonalInfo();
    }

    /**
     * Reloads the profile when another screen posts this refresh string on the event bus.
     * onHttpGetPersonalInfoSuccess clears mList first, so the contacts are not doubled.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        switch (event) {
            case "EVENT_REFRESH_staffacount_activity":
                httpGetPersonalInfo();
                break;
        }
    }


    /**
     * The back key can cancel it, but touches outside cannot, so a stray tap does not hide it
     * during an upload or a save.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Message code that the debounce runnable sends. The handler starts the invite code check only
     * for this code.
     */
    private static final int EDIT_OK = 1000;
    /**
     * Bound to the main looper, so the check starts on the main thread. The code is read from the
     * field when the message arrives, not when it was typed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (EDIT_OK == msg.what) {
                httpCheckInvitCode(et_invite_code.getText().toString());
            }
        }
    };
    /**
     * The invite code watcher posts this with a one-second delay and removes it again on each new
     * edit.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };
    /**
     * Set by the invite code callbacks and cleared by any edit of the code. Apply and the upload
     * follow-up submit only when it is true.
     */
    private boolean isSuccess;

    /**
     * Sends the stored login name with the code. On success it records the company id and name
     * that httpCompanyStaffApply sends and sets isSuccess, but it does not submit; a later tap on
     * apply does. On failure it clears isSuccess and shows the server message.
     */
    private void httpCheckInvitCode(String InvitCode) {
        RequestService service = RetrofitFactory
                .getInstance(this).create(RequestService.class);
        InviteCodeReq req = new InviteCodeReq();
        req.setLoginName(SPUtils.get("park_user_id"));
        req.setInviteCode(InvitCode);
        Call<Result<InviteResp>> call = service.checkInviteCode(req);
        call.enqueue(new MyCallback<Result<InviteResp>>(this) {
            @Override
            protected void onSuccess(Result<InviteResp> data) {
                companyId = data.getData().getId();
                companyName = data.getData().getCompanyName();
                ToastUtil.showToast(mContext, "验证码验证成功");
                isSuccess = true;
            }

            @Override
            protected void onFail(String info, int status) {
                isSuccess = false;
                ToastUtil.showToast(mContext, info);
            }
        });
    }

    /**
     * 获取省市区
     *
     * @param code
     */
    private void httpGetCity(String code, final String type) {
        // The type argument passes through unchanged so the shared success handler can route the
        // list to the right wheel. A null body is ignored, and a failure only shows the message.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.getCity(code).enqueue(new MyCallback<Result<List<CityResp>>>(this) {
            @Override
            protected void onSuccess(Result<List<CityResp>> resp) {
                if (resp == null) {
                    return;
                }
                onHttpGetCitySuccess(resp, type);
            }

            @Override
            protected void onFail(String info, int status) {
                ToastUtils.show(mContext, info);
            }
        });
    }

    private List<PersonalInfoResp.OwnerPersonExtendBean.contact_personBean> mList;
    private ContactAdapter mContactAdapter;

    /**
     * A response with no entries returns at once. Level 0 resets all three lists and fills the
     * first wheel. Level 1 clears cities and districts and fills the second wheel. Level 2 clears
     * and refills the third wheel.
     */
    private void onHttpGetCitySuccess(Result<List<CityResp>> resp, String type) {
        if (resp == null || resp.getData().size() <= 0) {
            return;
        }

        if (TextUtils.equals(type, CITY_TYPE0)) {
            List<CityResp> cityRespList = resp.getData();
            city1.clear();
            city2.clear();
            city3.clear();
            if (cityRespList.isEmpty()) {
                ToastUtils.showLong(this, "暂无省信息");
                if (mPopupW != null) {
                    mPopupW.dismiss();
                }
            } else {
                city1.addAll(cityRespList);
                mTaskAdp1.notifyDataSetChanged(city1, mWheel1);
            }
        }

        if (TextUtils.equals(type, CITY_TYPE1)) {
            List<CityResp> cityRespList = resp.getData();
            city2.clear();
            city3.clear();
            if (cityRespList.isEmpty()) {
                ToastUtils.showLong(this, "暂无市信息");
            } else {
                city2.addAll(cityRespList);
                mTaskAdp2.notifyDataSetChanged(city2, mWheel2);
                // Returns the second wheel to its first row for the new list.
                mWheel2.setCurrentItem(0, true);
            }
        }

        if (TextUtils.equals(type, CITY_TYPE2)) {
            List<CityResp> cityRespList = resp.getData();
            city3.clear();
            mTaskAdp3.notifyDataSetChanged(city3, mWheel3);
            if (cityRespList.isEmpty()) {
                ToastUtils.showLong(this, "暂无区信息");
            } else {
                city3.addAll(cityRespList);
                mTaskAdp3.notifyDataSetChanged(city3, mWheel3);
                mWheel3.setCurrentItem(0, true);
            }
        }
    }

    /**
     * 获取个人资料信息
     */
    private void httpGetPersonalInfo() {
        // Identifies the user by the stored customer user id and token. A null result is ignored.
        // Otherwise tvRight is made visible, whatever the mode, and the data goes to
        // onHttpGetPersonalInfoSuccess.
        RequestService service = RetrofitFactory
                .getInstance(this).create(RequestService.class);
        PersonalInfoReq req = new PersonalInfoReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setToken(SPUtils.get("token"));
        Call<Result<PersonalInfoResp>> call = service.getPersonalInfo(req);
        call.enqueue(new MyCallback<Result<PersonalInfoResp>>(this) {
            @Override
            protected void onSuccess(Result<PersonalInfoResp> data) {
                if (data == null) {
                    return;
                }
                tvRight.setVisibility(View.VISIBLE);
                onHttpGetPersonalInfoSuccess(data.getData());
            }

            @Override
            protected void onFail(String info, int status) {
                ToastUtils.show(mContext, info);
            }
        });
    }

    /**
     * Read-only employee details, shown only when the loaded record's isSync is "1".
     */
    @BindView(R.id.entry_time_tv)
    TextView entry_time_tv;
    @BindView(R.id.user_rank_tv)
    TextView user_rank_tv;
    @BindView(R.id.relationship_status_tv)
    TextView relationship_status_tv;
    @BindView(R.id.work_date_tv)
    TextView work_date_tv;
    @BindView(R.id.formal_date_tv)
    TextView formal_date_tv;
    @BindView(R.id.employee_info_layout)
    LinearLayout employee_info_layout;

    /**
     * Rebuilds the views and the shared fields from one record. mList is cleared first, so a
     * repeated load replaces the contacts instead of appending them. Parts that need the extension
     * object are skipped when it is null.
     */
    private void onHttpGetPersonalInfoSuccess(PersonalInfoResp info) {
        mList.clear();
        if (!TextUtils.isEmpty(info.getIsSync()) && info.getIsSync().equals("1")) {
            // 显示员工信息
            employee_info_layout.setVisibility(View.VISIBLE);
            if (info.getOwnerPersonExtend() != null) {
                entry_time_tv.setText(info.getOwnerPersonExtend().getEntryTime());
                relationship_status_tv.setText(info.getOwnerPersonExtend().getRelationship_status());
                user_rank_tv.setText(info.getOwnerPersonExtend().getUser_rank());
                work_date_tv.setText(info.getOwnerPersonExtend().getWork_date());
                formal_date_tv.setText(info.getOwnerPersonExtend().getFormal_date());
            }
        } else {
            // 隐藏员工信息
            employee_info_layout.setVisibility(View.GONE);
        }

        // Contacts arrive as a JSON string inside the extension and are parsed with Gson. Both
        // submit paths write them back in the same form with toJson(mList).
        if (info.getOwnerPersonExtend() != null && !TextUtils.isEmpty(info.getOwnerPersonExtend().getContact_person())) {
            List<PersonalInfoResp.OwnerPersonExtendBean.contact_personBean> list = new Gson().fromJson(info.getOwnerPersonExtend().getContact_person(),
                    new TypeToken<List<PersonalInfoResp.OwnerPersonExtendBean.contact_personBean>>() {
                    }.getType());
            if (list.size() > 0) {
                mList.addAll(list);
                mContactAdapter.notifyDataSetChanged();
            }
        }
        // Keeps the loaded icon URL, so a save without a new photo sends it again.
        mPhotosUrlStr = info.getUserIcon();
        ImageUtils.displayImage(info.getUserIcon(), ivHead, ImageUtils.getUserIconOptions());
        tvUsername.setText(info.getName());
        tv_job_nub.setText(info.getJobCode());
        // The region name and code are read separately. cityName is set by the assignment inside
        // setText.
        if (info.getOwnerPersonExtend() != null && info.getOwnerPersonExtend().getRegion_name() != null)
            tv_birth_add.setText(cityName = info.getOwnerPersonExtend().getRegion_name());
        if (info.getOwnerPersonExtend() != null && info.getOwnerPersonExtend().getRegion_code() != null) {
            cityCode = info.getOwnerPersonExtend().getRegion_code();
        }
        // Triggers the ID watcher, which fills idCard, the birthday and the age when the number is
        // valid.
        et_passport_num.setText(info.getIdCard());
        // Both phone views get the loaded phone, because apply reads et_tel and save reads tv_tel.
        et_tel.setText(info.getPhone());
        tv_tel.setText(info.getPhone());
        // The top-level car number wins. The extension's car number is used only when the
        // top-level one is empty.
        if (TextUtils.isEmpty(info.getCarNumber()) != true) {
            et_car_num.setText(info.getCarNumber());
        } else {
            if (info.getOwnerPersonExtend() != null && TextUtils.isEmpty(info.getOwnerPersonExtend().getCarNumber()) != true)
                et_car_num.setText(info.getOwnerPersonExtend().getCarNumber());
        }
        if (info.getOwnerPersonExtend() != null && info.getOwnerPersonExtend().getAddress() != null)
            et_live_add.setText(info.getOwnerPersonExtend().getAddress());
        // A value of 0 shows the public label; any other value shows the secret label.
        isSecret = info.getIsSecret();
        if (info.getIsSecret() == 0)
            tv_phone_sel.setText("公开");
        else
            tv_phone_sel.setText("保密");
        // Without an extension, isMarry keeps its previous value and the label falls back to the
        // married text. A status of 0 shows the unmarried text, and any other status the married
        // text.
        isMarry = info.getOwnerPersonExtend() != null ? info.getOwnerPersonExtend().getMarital_status() : isMarry;
        if (info.getOwnerPersonExtend() != null && info.getOwnerPersonExtend().getMarital_status() == 0) {
            tv_ismarry.setText("未婚");
        } else {
            tv_ismarry.setText("已婚");
        }
        // httpSavePersonal later sends this stored staff id as the record id.
        SPUtils.save("staff_id", info.getStaffId());
        etEmail.setText(info.getEmail());
        tvAccount.setText(info.getLoginName());
        // A value outside 1 to 5 is still stored in edulevel, but the label is left as it was.
        edulevel = info.getEduLevel();
        switch (edulevel) {
            case 1:
                tv_edu.setText("高中及以下");
                break;
            case 2:
                tv_edu.setText("专科");
                break;
            case 3:
                tv_edu.setText("本科");
                break;
            case 4:
                tv_edu.setText("研究生");
                break;
            case 5:
                tv_edu.setText("博士");
                break;
        }
        // Concatenating with "" lets this compare whether sex is a number or a string. The field
        // isMan is set from it as well.
        if ("1".equals(info.getSex() + "")) {
            tvGender.setText("男");
            isMan = 1;
        } else if ("2".equals(info.getSex() + "")) {
            tvGender.setText("女");
            isMan = 2;
        }
    }

    /**
     * Handles both the page controls and the region popup's buttons, because the popup views are
     * wired to this same listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_setting:// 系统设置
                startActivity(new Intent(mContext, SystemSettingActivity.class));
                break;
            case R.id.tv_right://保存
                // A non-null picked URI means the avatar must be uploaded first.
                // onUploadImgSuccess then calls httpSavePersonal.
                if (mPicItem.getPicUri() == null) {
                    // Without a new photo the save runs at once and sends mPhotosUrlStr, the
                    // loaded icon URL.
                    httpSavePersonal();
                } else {
                    uploadForApply = false;
                    httpUploadImg();
                }
                break;
            case R.id.applyBtn://申请
                // After the form check, submitting needs an uploaded photo, if one was picked, and
                // a verified invite code. An unverified code starts a check instead of a submit.
                if (validateFaceForm()) {
                    if (mPicItem.getPicUri() == null) {
                        if (isSuccess) {
                            httpCompanyStaffApply();
                        } else {
                            httpCheckInvitCode(et_invite_code.getText().toString());
                        }
                    } else {
                        uploadForApply = true;
                        httpUploadImg();
                    }
                }
                break;
            case R.id.iv_head://头像
                mAddPhotoDialog.show();
                break;
            case R.id.tv_gender:
                // Each tap installs a fresh listener before showing the dialog. The picked type
                // string is parsed with Integer.valueOf, so the dialog has to return digits.
                mChoseSexDialog.setOnSelectedListener(new ChoseSexDialog.OnSelectedListener() {
                    @Override
                    public void setChoseTextString(String str, String type) {
                        tvGender.setText(str);
                        isMan = Integer.valueOf(type);
                    }
                });
                mChoseSexDialog.show();
                break;
            case R.id.tv_edu:
                mChoseEduDialog.setOnSelectedListener(new ChoseEduDialog.OnSelectedListener() {
                    @Override
                    public void setChoseTextString(String str, String type) {
                        tv_edu.setText(str);
                        edulevel = Integer.valueOf(type);
                    }
                });
                mChoseEduDialog.show();
                break;
            case R.id.tv_ismarry:
                mChoseMarryDialog.setOnSelectedListener(new ChoseMarryDialog.OnSelectedListener() {
                    @Override
                    public void setChoseTextString(String str, String type) {
                        tv_ismarry.setText(str);
                        isMarry = Integer.valueOf(type);
                    }
                });
                mChoseMarryDialog.show();
                break;
            case R.id.tv_phone_sel:
                mChoseIsSecretDialog.setOnSelectedListener(new ChoseIsSecretDialog.OnSelectedListener() {
                    @Override
                    public void setChoseTextString(String str, String type) {
                        tv_phone_sel.setText(str);
                        isSecret = Integer.valueOf(type);
                    }
                });
                mChoseIsSecretDialog.show();
                break;
            case R.id.tv_birthday:
                // The age is the current year minus the picked year, ignoring month and day. A
                // date 30 years back shows 30 even before this year's birthday has passed.
                DatePickerUtils.showYearMonthDayBefore150Years(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String dateStr = DateUtils.toDayEn(date);
                        tv_birthday.setText(dateStr);
                        Calendar calendar = Calendar.getInstance();
                        int thisYearAge = calendar.get(Calendar.YEAR);
                        String year = DateUtils.toYear(date);
                        int currentAge = thisYearAge - Integer.valueOf(year);
                        tv_age.setText(currentAge + "");
                    }
                });
                break;
            case R.id.tv_birth_add:
                // A new popup view and three new adapters are built on each open, but they wrap
                // the same city lists. Entries from an earlier open stay visible until the level 0
                // response resets them.
                mPopupView = LayoutInflater.from(aty).inflate(R.layout.layout_wheel, null);
                mPopupView.findViewById(R.id.id_dismiss_view).setOnClickListener(this);
                mPopupView.findViewById(R.id.id_wheel_cancel_txt).setOnClickListener(this);
                mPopupView.findViewById(R.id.id_wheel_sure_txt).setOnClickListener(this);

                mWheel1 = (WheelView) mPopupView.findViewById(R.id.id_wheel_1);
                mWheel1.setVisibleItems(5);
                mWheel1.setCyclic(false);
                mTaskAdp1 = null;
                mTaskAdp1 = new Address1WheelAdp(city1, 7);
                mWheel1.setAdapter(mTaskAdp1);
                mWheel1.addScrollingListener(this);

                mWheel2 = (WheelView) mPopupView.findViewById(R.id.id_wheel_2);
                mWheel2.setVisibleItems(5);
                mWheel2.setCyclic(false);
                mTaskAdp2 = null;
                mTaskAdp2 = new Address2WheelAdp(city2, 7);
                mWheel2.setAdapter(mTaskAdp2);
                mWheel2.addScrollingListener(this);

                mWheel3 = (WheelView) mPopupView.findViewById(R.id.id_wheel_3);
                mWheel3.setVisibleItems(5);
                mWheel3.setCyclic(false);
                mTaskAdp3 = null;
                mTaskAdp3 = new Address3WheelAdp(city3, 7);
                mWheel3.setAdapter(mTaskAdp3);
                mWheel3.addScrollingListener(this);
                mPopupW = null;
                // The popup is anchored on the root layout. Then the top level is requested, using
                // "0" as both the code and the type.
                mPopupW = DialogUtils.showPopByLocation(mPopupW, root_ll_staff, mPopupView,
                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                httpGetCity(CITY_TYPE0, CITY_TYPE0);
                break;

            case R.id.iv_add_contact_person:
                // 添加联系人
                PersonalInfoResp.OwnerPersonExtendBean.contact_personBean bean =
                        new PersonalInfoResp.OwnerPersonExtendBean.contact_personBean();
                mList.add(bean);
                // The new contact's index is its position as a string. With two contacts already
                // in the list, the new one gets "2".
                mList.get(mList.size() - 1).setIndex((mList.size() - 1) + "");
                mContactAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_phone:
                Log.e(TAG, "onClick: 手机号修改...<员工认证>");
                CommH5WithTitleAty.startCommonH5(mContext, "/app-web-h5/appUserInfo/dist/index.html#/phoneInput", "更换手机号");
                break;
            case R.id.id_wheel_sure_txt:
                // city3 only gets entries from a district response, and that response is requested
                // when wheel 2 finishes a scroll. A non-empty list therefore means a district
                // level has loaded.
                if (city3.isEmpty()) {
                    ToastUtils.showLong(this, "请选择省市区");
                    return;
                }
                // Names are joined with spaces and codes with commas, for example "A B C" and
                // "a,b,c". The loaded record sets them too.
                cityName = city1sel + " " + city2sel + " " + city3sel;
                cityCode = city1selCode + "," + city2selCode + "," + city3selCode;

                mPopupW.dismiss();
                tv_birth_add.setText(cityName);
                break;
            case R.id.id_wheel_cancel_txt:
                mPopupW.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * An empty list passes. Each contact needs a name and a phone, and the phone must be exactly
     * 11 characters, so a 10-character phone fails. The first contact that fails ends the check
     * with a toast.
     */
    private boolean validateContact() {
        //验证联系人/联系电话
        if (mList != null && mList.size() > 0) {
            for (PersonalInfoResp.OwnerPersonExtendBean.contact_personBean bean : mList) {
                if (TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(bean.getPhone())) {
                    ToastUtils.show(mContext, "请填写完整紧急联系人信息");
                    return false;
                } else {
                    if (bean.getPhone().length() != 11) {
                        ToastUtils.show(mContext, "请填写11位手机号");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Checks only that the name, the gender label and the invite code are non-blank after
     * trimming. Whether the code is valid is left to httpCheckInvitCode.
     */
    private boolean validateFaceForm() {
        if (tvUsername.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入姓名");
            return false;
        }
        if (tvGender.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请选择性别");
            return false;
        }
        if (et_invite_code.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请输入正确的邀请码");
            return false;
        }

        return true;
    }


    /**
     * 提交员工申请
     */
    private void httpCompanyStaffApply() {
        // A failed contact check returns without sending a request. The region, car number, phone,
        // address and contacts go both as top-level fields and inside the extension, which is sent
        // as a JSON string in personExtendStr. The birthday and the age are read from their views.
        if (!validateContact()) {
            return;
        }
        PersonalInfoResp.OwnerPersonExtendBean ownerPerson = new PersonalInfoResp.OwnerPersonExtendBean();
        ownerPerson.setContact_person(new Gson().toJson(mList));
        ownerPerson.setRegion_code(cityCode);
        ownerPerson.setRegion_name(cityName);
        ownerPerson.setCarNumber(et_car_num.getText().toString());
        ownerPerson.setPhone(et_tel.getText().toString());
        ownerPerson.setAddress(et_live_add.getText().toString());

        StaffApplyReq req = new StaffApplyReq();
        req.setName(tvUsername.getText().toString().trim());
        req.setSex(isMan);//默认是男，1是男。2是女
        req.setPhone(et_tel.getText().toString());
        req.setInviteCode(et_invite_code.getText().toString());
        req.setEduLevel(edulevel);
        req.setIdCard(idCard);
        req.setBirthday(tv_birthday.getText().toString());
        req.setAge(tv_age.getText().toString());
        req.setRegionCode(cityCode);
        req.setRegionName(cityName);
        req.setAddress(et_live_add.getText().toString());
        req.setMaritalStatus(isMarry);
        req.setEmail(etEmail.getText().toString());
        req.setCarNumber(et_car_num.getText().toString());
        // The login name comes from the stored park_user_id, the same key the invite check sends.
        req.setLoginName(SPUtils.get("park_user_id"));
        req.setFacePhoto(mPhotosUrlStr);
        req.setCompanyId(companyId);
        req.setCompanyName(companyName);
        req.setContact_person(new Gson().toJson(mList));
        req.setRegion_code(cityCode);
        req.setRegion_name(cityName);
        req.setCarNumber(et_car_num.getText().toString());
        req.setAddress(et_live_add.getText().toString());
        req.setPersonExtendStr(new Gson().toJson(ownerPerson));
        RequestService requestService = RetrofitFactory
                .getInstance(this)
                .create(RequestService.class);
        Call<Result> call = requestService.companyStaffApply(req);
        call.enqueue(new MyCallback<Result>(this) {
            @Override
            protected void onSuccess(Result data) {
                if (TextUtils.isEmpty(companyName) != true) {
                    ToastUtil.showToast(mContext, "提交员工申请成功");
                    finish();
                } else {
                    ToastUtil.showToast(mContext, "提交员工申请成功");
                    finish();
                }
            }

            @Override
            protected void onFail(String info, int status) {
                ToastUtil.showToast(mContext, info);
            }
        });
    }


    private void httpUploadImg() {
        // The dialog shown here is dismissed by an upload failure, by httpSavePersonal, or before
        // the apply follow-up in onUploadImgSuccess.
        mLoadingDialog.setText("正在上传");
        mLoadingDialog.show();
        // Turns the picked URI into a file path and hands it to the uploader. The result arrives
        // in onUploadImgSuccess or onUploadImgFail.
        String sdCardPath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        mUploader.uploadImg3(this, sdCardPath, 80);
    }

    /**
     * This continues the action that started the upload: save after the save button, or submit or
     * re-check after the apply button.
     */
    @Override
    public void onUploadImgSuccess(String url) {

        // The URL is replaced before branching, so both the save path and the apply path send the
        // new photo.
        mPhotosUrlStr = url;
        if (!uploadForApply) {
            //设置
            httpSavePersonal();
        } else {
            //申请员工认证
            mLoadingDialog.dismiss();
            if (isSuccess) {
                httpCompanyStaffApply();
            } else {
                httpCheckInvitCode(et_invite_code.getText().toString());
            }
        }
    }

    @Override
    public void onUploadImgFail(String info, int status) {
        // mPicItem keeps its URI, so the next save or apply tries the upload again.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, info);
    }

    @Override
    public void onShootClick() {
        // Called by AddPhotoDialog's shoot action. The result comes back under CODE_TAKE_PHOTO.
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        // The pick result comes back in onActivityResult under CODE_OPEN_PHOTO_ALBUM.
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    @Override
    public void onPreviewClick() {

    }

    /**
     * 设置人员基本信息
     */
    private void httpSavePersonal() {
        // A failed contact check dismisses a loading dialog opened by an upload and returns.
        if (!validateContact()) {
            mLoadingDialog.dismiss();
            return;
        }
        // The extension is built first because it is sent, serialized, as personExtendStr inside
        // the parameter map.
        PersonalInfoResp.OwnerPersonExtendBean ownerPerson = new PersonalInfoResp.OwnerPersonExtendBean();
        ownerPerson.setContact_person(new Gson().toJson(mList));
        ownerPerson.setRegion_code(cityCode);
        ownerPerson.setRegion_name(cityName);
        ownerPerson.setCarNumber(et_car_num.getText().toString());
        ownerPerson.setPhone(tv_tel.getText().toString());
        ownerPerson.setAddress(et_live_add.getText().toString());
        ownerPerson.setMarital_status(isMarry);
        PersonalInfoResp personalInfo = new PersonalInfoResp();
        personalInfo.setOwnerPersonExtend(ownerPerson);
        personalInfo.setId(SPUtils.get("staff_id"));
        personalInfo.setIdCard(idCard);
        personalInfo.setEmail(etEmail.getText().toString());
        personalInfo.setNickname(tvUsername.getText().toString().trim());
        personalInfo.setEduLevel(edulevel);
        personalInfo.setPhone(tv_tel.getText().toString());
        personalInfo.setUserIcon(mPhotosUrlStr);
        personalInfo.setSex(isMan);
        personalInfo.setUserType(SPUtils.get("user_type"));
        personalInfo.setUserTypeLevel(SPUtils.get("user_type_level"));
        // This map is what editStaffInfo receives. The phone comes from tv_tel, the settings-mode
        // view, and the id is the staff id stored when the profile loaded.
        Map<String, Object> params = new HashMap<>();
        params.put("birthday", tv_birthday.getText().toString());
        params.put("isSecret", isSecret);
        params.put("id", SPUtils.get("staff_id"));
        params.put("idCard", idCard);
        params.put("email", etEmail.getText().toString());
        params.put("name", tvUsername.getText().toString().trim());
        params.put("personExtendStr", new Gson().toJson(ownerPerson));
        params.put("phone", tv_tel.getText().toString());
        params.put("eduLevel", edulevel);
        // When there is no URL, userIcon is left out instead of being sent as null.
        if (mPhotosUrlStr != null) {
            params.put("userIcon", mPhotosUrlStr);
        }
        params.put("sex", isMan);
        params.put("userType", SPUtils.get("user_type"));
        params.put("userTypeLevel", SPUtils.get("user_type_level"));
        params.put("carNumber", et_car_num.getText().toString());
        RetrofitFactory
                .getInstance(this)
                .create(RequestService.class)
                .editStaffInfo(params)
                .enqueue(new MyCallback<Result>(this) {
                    @Override
                    protected void onSuccess(Result data) {
                        // This dismiss covers both the upload path, where the dialog is showing,
                        // and the direct save path, where it is not.
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, "保存成功");
                        finish();
                    }

                    @Override
                    protected void onFail(String info, int status) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, info);

                    }
                });
    }

    /**
     * Branches on the request code only; the result code is not read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:  //打开相册
                mAddPhotoDialog.dismiss();
                // A null intent leaves the photo unchanged and the dialog dismissed.
                if (data != null) {
                    updatePhoto(data.getData());
                }
                break;
            case CODE_TAKE_PHOTO:   //拍照
                LogUtils.LogE("photo_dev", "已拍照");
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) { // 防止用户放弃拍照后 导致没有图片
                    return;
                }
                mAddPhotoDialog.dismiss();
                // The camera wrote into mCurrentPhotoFile through EXTRA_OUTPUT, so the preview is
                // built from that file.
                Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                LogUtils.LogE("photo_dev", "已拍照，" + uri.getPath());
                updatePhoto(uri);
                break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The directory is created before the file is named, so the camera has a place to write. A
        // missing camera app shows a toast, and a SecurityException asks for the camera permission
        // instead.
        try {
            Constants.PHOTO_DIR.mkdirs(); // 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName()); // 给新照的照片文件命名
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), CODE_TAKE_PHOTO);
            LogUtils.LogE("photo_dev", "准备拍照");
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            request4CameraPermission();
        }
    }

    /**
     * 相册图片选择
     *
     * @return 处理过的意图
     */
    public static Intent getPhotoPickIntent() {
        // Picks from the shared external image collection; the chosen image's URI comes back in
        // the result intent's data.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * 按当前时间生成照片名
     *
     * @return 生成的名字
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted prefix is literal text, followed by an underscore and the date and time down
        // to the second. Then .jpg is appended.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 拍照
     *
     * @return 意图， 处理过Uri
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // AppUtils.file2Uri turns the file into the URI the camera app writes to.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    private void updatePhoto(Uri uri) {
        // Only the URI is stored here; the upload waits for save or apply. The preview is scaled
        // to 60dp by 60dp bounds.
        mPicItem.setPicUri(uri);
        Bitmap bm = ImageUtils.getScaledBitmap(mContext, uri,
                AppUtils.dp2px(mContext, 60), AppUtils.dp2px(mContext, 60));
        ivHead.setImageBitmap(bm);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        // Calls the base handler first, then acts on contact events sent from the list rows.
        // event.flag is the row position and event.desc the new text.
        super.onEventMainThread(object);
        if (object instanceof BaseEvent) {
            BaseEvent event = (BaseEvent) object;
            if (TextUtils.equals(event.id, "event_del_contact")) {
                mList.remove(event.flag);
                Log.e("contact_dev:del ", mList.toString());
                mContactAdapter.notifyDataSetChanged();
            }
            if (TextUtils.equals(event.id, "event_change_contact")) {
                mList.get(event.flag).setName(event.desc);
            }
            if (TextUtils.equals(event.id, "event_change_phone")) {
                // A phone that is not 11 characters is rejected with a toast, and the contact
                // keeps its old phone.
                if (event.desc.length() != 11) {
                    ToastUtil.showToast(mContext, "请输入11位手机号");
                } else
                    mList.get(event.flag).setPhone(event.desc);
            }

        }

        if (object instanceof GridsBaseEvent) {
            GridsBaseEvent event = (GridsBaseEvent) object;
            // The role choice event closes this screen.
            if (TextUtils.equals(event.id, "event_chose_role")) {
                finish();
            }
        }
    }


    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * Clears the wheel levels below a change. Type 3 clears all three lists, type 2 clears cities
     * and districts, and any other value clears only districts. Each adapter is notified only if
     * it exists.
     */
    public void clearPop(int type) {
        if (type == 3) {
            city1.clear();
            city2.clear();
            if (null != mTaskAdp1) {
                mTaskAdp1.notifyDataSetChanged(city1, mWheel1);
            }
            if (null != mTaskAdp2) {
                mTaskAdp2.notifyDataSetChanged(city2, mWheel2);
            }
        } else if (type == 2) {
            city2.clear();
            if (null != mTaskAdp2) {
                mTaskAdp2.notifyDataSetChanged(city2, mWheel2);
            }
        }
        city3.clear();
        if (null != mTaskAdp3) {
            mTaskAdp3.notifyDataSetChanged(city3, mWheel3);
        }
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // type holds the wheel's current row index, not a level.
        int type = wheel.getCurrentItem();
        switch (wheel.getId()) {
            case R.id.id_wheel_1:
                // The lower lists are cleared before the request, so a new province is never shown
                // with the old cities or districts.
                clearPop(2);
                // The chosen province's code is sent as the parent code, and CITY_TYPE1 routes the
                // answer to the second wheel.
                httpGetCity(city1.get(type).getCode(), CITY_TYPE1);
                city1sel = city1.get(type).getName();
                city1selCode = city1.get(type).getCode();
                break;
            case R.id.id_wheel_2:
                clearPop(1);
                // Same pattern one level down: the city's code fetches districts for the third
                // wheel.
                httpGetCity(city2.get(type).getCode(), CITY_TYPE2);
                city2sel = city2.get(type).getName();
                city2selCode = city2.get(type).getCode();
                break;
            case R.id.id_wheel_3:
                // The district pick needs no request. The sure button joins the three recorded
                // picks.
                city3sel = city3.get(type).getName();
                city3selCode = city3.get(type).getCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the activity goes away avoids a leaked
        // window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Drops the static context kept by RetrofitFactory.
        RetrofitFactory.sContext = null;
    }
}
