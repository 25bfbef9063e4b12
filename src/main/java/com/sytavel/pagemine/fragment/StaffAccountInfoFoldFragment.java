/*
 * Shows the logged-in user's profile and lets them save it or apply for staff certification; the
 * boolean "isStaff" argument picks which of these two screens it becomes. The profile is fetched
 * from the server and copied into the views and into fields such as mList, cityCode, isMarry,
 * edulevel and mPhotosUrlStr, and these fields later build the outgoing request. The save and
 * apply actions both check whether a new avatar has been picked: if so, the avatar is uploaded
 * first, and onUploadImgSuccess continues to the save or apply request with the returned URL.
 * Typing an invite code schedules a delayed server check, which stores the matching company id and
 * name and sets isSuccess. Emergency contacts live in mList, which is shared with ContactAdapter
 * and changed by the add button and by EventBus events. The region is picked on three cascading
 * wheels, each filled from httpGetCity.
 */
package com.sytavel.pagemine.fragment;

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
import com.sytavel.base.BaseFoldFragment;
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
import com.sytavel.pagemine.activity.SystemSettingActivity;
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
import retrofit2.Retrofit;

/**
 * 个人信息（员工认证）
 */
public class StaffAccountInfoFoldFragment extends BaseFoldFragment implements View.OnClickListener,
        AddPhotoDialog.OnActionListener, Uploader.OnUploadImgListener, OnWheelScrollListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell an
     * album pick from a camera shot.
     */
    final static int CODE_OPEN_PHOTO_ALBUM = 1;// 开启系统相册
    final static int CODE_TAKE_PHOTO = 2; // 拍照
    /**
     * Message "what" value that mHandler answers by running the invite code check.
     */
    private static final int EDIT_OK = 1000;
    /**
     * Set in initTitle from the fragment arguments; true means staff certification mode.
     * onUploadImgSuccess also reads it to choose between applying and saving.
     */
    private boolean isStaff;
    /**
     * Shown while an avatar uploads and dismissed by each request's success or fail callback.
     */
    private LoadingDialog mLoadingDialog;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.view_foot)
    View viewFoot;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.applyBtn)
    Button applyBtn;
    /**
     * 照片
     */
    private PicItem mPicItem = new PicItem();
    /**
     * Uploads the picked avatar; results come back through onUploadImgSuccess and onUploadImgFail
     * once initListener has registered this fragment.
     */
    private Uploader mUploader = new Uploader();
    private ConfirmDialog mConfirmDialog;
    private AddPhotoDialog mAddPhotoDialog;
    /**
     * Avatar URL: first the server's userIcon, then replaced by an upload result. It is sent as
     * facePhoto when applying and as userIcon when saving.
     */
    private String mPhotosUrlStr;
    @BindView(R.id.et_username)
    EditTextWithDel tvUsername;
    @BindView(R.id.tv_job_nub)
    TextView tv_job_nub;
    @BindView(R.id.et_invite_code)
    EditTextWithDel et_invite_code;
    @BindView(R.id.et_car_num)
    EditTextWithDel et_car_num;
    @BindView(R.id.et_tel)
    EditTextWithDel et_tel;
    @BindView(R.id.tv_phone)
    TextView tv_tel;
    @BindView(R.id.tv_edu)
    TextView tv_edu;
    @BindView(R.id.et_passport_num)
    EditTextWithDel et_passport_num;
    @BindView(R.id.et_email)
    EditTextWithDel etEmail;
    /**
     * Birthday string built from a valid ID card number by the passport watcher.
     */
    private String birthDay;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_birth_add)
    TextView tv_birth_add;
    @BindView(R.id.tv_ismarry)
    TextView tv_ismarry;
    @BindView(R.id.tv_phone_sel)
    TextView tv_phone_sel;
    @BindView(R.id.et_live_add)
    EditTextWithDel et_live_add;
    @BindView(R.id.iv_add_contact_person)
    ImageView iv_add_contact_person;
    @BindView(R.id.lv_contact_list)
    NoScrollListView lv_contact_list;
    /**
     * The next five rows are shown or hidden by initTitle according to the mode.
     */
    @BindView(R.id.ll_staff_num) LinearLayout ll_staff_num;
    @BindView(R.id.ll_invi_code) LinearLayout ll_invi_code;
    @BindView(R.id.ll_staff_commit) LinearLayout ll_staff_commit;
    @BindView(R.id.ll_info_phone) LinearLayout ll_info_phone;
    @BindView(R.id.ll_auth_phone) LinearLayout ll_auth_phone;
    private ChoseIsSecretDialog mChoseIsSecretDialog;
    private ChoseSexDialog mChoseSexDialog;
    private ChoseMarryDialog mChoseMarryDialog;
    private ChoseEduDialog mChoseEduDialog;
    private View mPopupView;
    private WheelView mWheel1, mWheel2, mWheel3;
    private PopupWindow mPopupW;
    private Address1WheelAdp mTaskAdp1;
    private Address2WheelAdp mTaskAdp2;
    private Address3WheelAdp mTaskAdp3;
    /**
     * Only isMan is initialized, to 1. isSecret and isMarry are what gets submitted: the loaded
     * values, or what their chooser dialogs return.
     */
    private int isSecret, isMarry, isMan = 1;
    /**
     * Age derived from the ID card number; shown in tv_age.
     */
    private int ageByIdCard;
    /**
     * Region sent with save or apply, taken from the loaded profile or from the wheel confirm
     * button. Names are joined by spaces and codes by commas, so picks A, B, C with codes p, c, d
     * give "A B C" and "p,c,d".
     */
    private String cityCode, cityName;
    /**
     * Name and code last settled on each of the three wheels, recorded in onScrollingFinished.
     */
    private String city1sel, city1selCode, city2sel, city2selCode, city3sel, city3selCode;
    /**
     * Type tags that route a httpGetCity result to one wheel. The first tag is also passed as the
     * parent code when the top level is loaded.
     */
    private String CITY_TYPE0 = "0", CITY_TYPE1 = "1", CITY_TYPE2 = "2";
    /**
     * Backing lists for the province, city and district wheels. They are cleared and refilled in
     * place, then pushed to the adapters with notifyDataSetChanged.
     */
    private List<CityResp> city1 = new ArrayList<>(), city2 = new ArrayList<>(), city3 = new ArrayList<>();
    /**
     * Stays "" until the passport watcher sees text that passes StringUtils.isIdCard; this is the
     * value sent, not the raw field text.
     */
    private String idCard = "";
    /**
     * Education level code; onHttpGetPersonalInfoSuccess maps 1 to 5 onto labels and keeps the
     * previous label for other values.
     */
    private Integer edulevel = 1;
    /**
     * Filled only by a successful invite code check and sent with the staff application.
     */
    private String companyId;
    private String companyName;
    private String regionCode;
    @BindView(R.id.entry_time_tv) TextView entry_time_tv;
    @BindView(R.id.relationship_status_tv) TextView relationship_status_tv;
    @BindView(R.id.user_rank_tv) TextView user_rank_tv;
    @BindView(R.id.work_date_tv) TextView work_date_tv;
    @BindView(R.id.formal_date_tv) TextView formal_date_tv;
    @BindView(R.id.employee_info_layout) LinearLayout employee_info_layout;
    @BindView(R.id.root_ll_staff) LinearLayout root_ll_staff;
    /**
     * Adapter and list for the emergency contacts. The list is serialized with Gson into
     * contact_person when saving or applying.
     */
    private ContactAdapter mContactAdapter;
    private List<PersonalInfoResp.OwnerPersonExtendBean.contact_personBean> mList;
    /**
     * Set true only by httpCheckInvitCode and cleared on any invite code edit. While it is true,
     * apply submits directly; otherwise apply
     * re-runs the check and the user has to tap again.
     */
    private boolean isSuccess;
    /**
     * Runs on the main looper so the check can touch views. It reads the invite text when the
     * message arrives, so the newest text is the one checked.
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
     * Posted with a delay by the invite watcher. Removing it before reposting makes it a debounce:
     * typing "A", "AB", "ABC" within a second sends one check for "ABC" a second after the last
     * key.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };

    /**
     * Lets the editable fields raise the soft keyboard on focus and wires the settings entry. That
     * entry is looked up directly instead of through a bound field.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tvUsername.setShowSoftInputOnFocus(true);
        et_passport_num.setShowSoftInputOnFocus(true);
        et_tel.setShowSoftInputOnFocus(true);
        et_invite_code.setShowSoftInputOnFocus(true);
        et_car_num.setShowSoftInputOnFocus(true);
        et_live_add.setShowSoftInputOnFocus(true);
        etEmail.setShowSoftInputOnFocus(true);
        rootView.findViewById(R.id.system_setting).setOnClickListener(this);
    }

    /**
     * Must run after initData has created mAddPhotoDialog, because it registers a listener on it;
     * initData calls it in that order.
     */
    private void initListener() {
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
        // Each time the ID number changes to a valid one, fills idCard, age and birthday. Text set
        // by code, as in onHttpGetPersonalInfoSuccess, triggers this too.
        et_passport_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isIdCard(s.toString())) {
                    idCard = s.toString();
                    ageByIdCard = StringUtils.getAgeByIdCard(s.toString());
                    // Joins the year, month and day pieces from StringUtils with hyphens and shows
                    // the result in tv_birthday.
                    birthDay = StringUtils.getYearByIdCard(s.toString()) + "-"
                            + StringUtils.getMonthByIdCard(s.toString()) + "-" +
                            StringUtils.getDateByIdCard(s.toString());
                    tv_birthday.setText(birthDay);
                    tv_age.setText(ageByIdCard + "");
                }
            }
        });
        // Debounces the invite code check through mRunnable.
        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit voids an earlier successful check, so the next apply checks the code
                // again.
                isSuccess = false;
                if (!TextUtils.isEmpty(s)) {
                    mHandler.removeCallbacks(mRunnable);//需要先移除
                    mHandler.postDelayed(mRunnable, 1000);//延迟1000毫秒执行
                }
            }
        });
        // After wiring, name, phone, ID and address are made non-editable, and the click listeners
        // for gender, phone, education, birthday, region and marital status are cleared. Those
        // rows become displays; phone privacy, avatar, contacts, invite code, car number, email
        // and the save or apply buttons stay interactive.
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

    @Override
    protected void initTitle() {
        // Missing arguments give false, which selects account info mode.
        isStaff = getArguments() != null && getArguments().getBoolean("isStaff", false);
        // Account info mode shows the title "账户信息", a save button and the job number row, and
        // hides the invite code, apply button and certification phone row.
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
            // Staff certification mode shows the invite code row and apply button and hides the
            // right-hand button.
            tvTitle.setText("员工认证");
            tvUserType.setText("个人");
            tvRight.setVisibility(View.GONE);
            ll_staff_num.setVisibility(View.GONE);
            ll_staff_commit.setVisibility(View.VISIBLE);
            ll_invi_code.setVisibility(View.VISIBLE);
            applyBtn.setVisibility(View.VISIBLE);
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

    @Override
    protected void initData() {
        // Dialogs and the contact adapter are created before initListener, which registers on
        // them, and the profile fetch comes last so the views are ready for its result.
        mList = new ArrayList<>();
        mAddPhotoDialog = new AddPhotoDialog(getContext());
        mChoseSexDialog = new ChoseSexDialog(getContext());
        mChoseMarryDialog = new ChoseMarryDialog(getContext());
        mChoseIsSecretDialog = new ChoseIsSecretDialog(getContext());
        mChoseEduDialog = new ChoseEduDialog(getContext());
        mContactAdapter = new ContactAdapter(getContext(), mList);
        lv_contact_list.setAdapter(mContactAdapter);
        initLoadingDialog();
        initListener();
        httpGetPersonalInfo();//获取信息
    }

    /**
     * A string event with this name reloads the profile from the server.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String eventName) {
        switch (eventName) {
            case "EVENT_REFRESH_staffacount_activity":
                httpGetPersonalInfo();//获取信息
                break;
        }
    }

    /**
     * 初始化loading dialog
     */
    private void initLoadingDialog() {
        // Back can close the loading dialog, but a tap outside it cannot.
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void httpCheckInvitCode(String s) {
        // Sends the login name stored under "park_user_id" together with the code. On success it
        // keeps the company id and name for httpCompanyStaffApply.
        Retrofit retrofitFactory = RetrofitFactory.getInstance(getContext());
        RequestService requestService = retrofitFactory.create(RequestService.class);
        InviteCodeReq req = new InviteCodeReq();
        req.setLoginName(SPUtils.get("park_user_id"));
        req.setInviteCode(s);
        requestService.checkInviteCode(req).enqueue(new MyCallback<Result<InviteResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<InviteResp> resp) {
                companyId = resp.getData().getId();
                companyName = resp.getData().getCompanyName();
                ToastUtil.showToast(mContext, "验证码验证成功");
                isSuccess= true;
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                isSuccess = false;
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * 获取省市区的列表
     *
     * @param cityCode
     */
    private void httpGetCity(String cityCode, final String type) {
        // cityCode is the parent code to list children of, and type tells onHttpGetCitySuccess
        // which wheel receives them.
        Retrofit retrofitFactory = RetrofitFactory.getInstance(getContext());
        RequestService requestService = retrofitFactory.create(RequestService.class);
        requestService.getCity(cityCode).enqueue(new MyCallback<Result<List<CityResp>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<CityResp>> resp) {
                // A null response is ignored, so the wheels keep their current lists.
                if (resp == null) {
                    return;
                }
                onHttpGetCitySuccess(resp, type);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Routes a region list by type. Type "0" refills provinces and clears all lists below. Type
     * "1" refills cities and clears districts. Type "2" refills districts. For example, settling
     * the province wheel requests type "1", which fills city2 and moves wheel 2 back to its first
     * item.
     */
    private void onHttpGetCitySuccess(Result<List<CityResp>> resp, String type) {
        // Returns before any list is cleared when the server sends no entries, so the wheels keep
        // their previous contents.
        if (resp == null || resp.getData().size() <= 0) return;
        // 初始化省
        if (TextUtils.equals(type, CITY_TYPE0)) {
            List<CityResp> data = resp.getData();
            city1.clear();
            city2.clear();
            city3.clear();
            if (data.isEmpty()) {
                ToastUtils.showLong(getContext(), "暂无省信息");
                if (mPopupW != null)
                    mPopupW.dismiss();
            } else {
                city1.addAll(data);
                mTaskAdp1.notifyDataSetChanged(city1, mWheel1);
            }
        }
        // 初始化城市
        if (TextUtils.equals(type, CITY_TYPE1)) {
            List<CityResp> data = resp.getData();
            city2.clear();
            city3.clear();
            if (data.isEmpty()) {
                ToastUtils.showLong(getContext(), "暂无市信息");
            } else {
                city2.addAll(data);
                mTaskAdp2.notifyDataSetChanged(city2, mWheel2);
                mWheel2.setCurrentItem(0, true);
            }
        }
        // 初始化区
        if (TextUtils.equals(type, CITY_TYPE2)) {
            List<CityResp> data = resp.getData();
            city3.clear();
            // The district wheel is emptied and refreshed before new data is added, so an old
            // district list never stays visible alongside the new one.
            mTaskAdp3.notifyDataSetChanged(city3, mWheel3);
            if (data.isEmpty()) {
                ToastUtils.showLong(getContext(), "暂无区信息");
            } else {
                city3.addAll(data);
                mTaskAdp3.notifyDataSetChanged(city3, mWheel3);
                mWheel3.setCurrentItem(0, true);
            }
        }
    }

    /**
     * 获取当前登录用户信息
     */
    private void httpGetPersonalInfo() {
        // Identifies the user with "customer_user_id" and "token" from SPUtils.
        Retrofit retrofitFactory = RetrofitFactory.getInstance(getContext());
        RequestService requestService = retrofitFactory.create(RequestService.class);
        PersonalInfoReq req = new PersonalInfoReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setToken(SPUtils.get("token"));
        requestService.getPersonalInfo(req).enqueue(new MyCallback<Result<PersonalInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<PersonalInfoResp> resp) {
                if (resp == null) {
                    return;
                }
                // Makes the right-hand button visible after any successful load, in either mode.
                tvRight.setVisibility(View.VISIBLE);
                onHttpGetPersonalInfoSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetPersonalInfoSuccess(PersonalInfoResp resp) {
        // Clears contacts first so a reload triggered by the refresh event does not duplicate
        // them.
        mList.clear();
        // Only a profile with isSync "1" shows the employee details block.
        if (!TextUtils.isEmpty(resp.getIsSync()) && resp.getIsSync().equals("1")) {
            employee_info_layout.setVisibility(View.VISIBLE);
            PersonalInfoResp.OwnerPersonExtendBean ownerPersonExtend = resp.getOwnerPersonExtend();
            if (ownerPersonExtend != null) {
                entry_time_tv.setText(ownerPersonExtend.getEntryTime());
                relationship_status_tv.setText(ownerPersonExtend.getRelationship_status());
                user_rank_tv.setText(ownerPersonExtend.getUser_rank());
                work_date_tv.setText(ownerPersonExtend.getWork_date());
                formal_date_tv.setText(ownerPersonExtend.getFormal_date());
            }
        } else {
            employee_info_layout.setVisibility(View.GONE);
        }

        if (resp.getOwnerPersonExtend() != null && !TextUtils.isEmpty(resp.getOwnerPersonExtend().getContact_person())) {
            // Contacts arrive as a JSON string inside the extend bean and are parsed into beans
            // with Gson.
            List<PersonalInfoResp.OwnerPersonExtendBean.contact_personBean> contact_person = new Gson().fromJson(resp.getOwnerPersonExtend().getContact_person(),
                    new TypeToken<List<PersonalInfoResp.OwnerPersonExtendBean.contact_personBean>>() {
                    }.getType());
            if (contact_person.size() > 0) {
                mList.addAll(contact_person);
                mContactAdapter.notifyDataSetChanged();
            }
        }
        // Keeping the server icon URL means a save without a new photo resends the existing
        // avatar.
        mPhotosUrlStr = resp.getUserIcon();
        ImageUtils.displayImage(resp.getUserIcon(), ivHead, ImageUtils.getUserIconOptions());
        tvUsername.setText(resp.getName());
        tv_job_nub.setText(resp.getJobCode());
        if (resp.getOwnerPersonExtend() != null && resp.getOwnerPersonExtend().getRegion_name() != null)
            tv_birth_add.setText(cityName = resp.getOwnerPersonExtend().getRegion_name());
        if (resp.getOwnerPersonExtend() != null && resp.getOwnerPersonExtend().getRegion_code() != null)
            cityCode = resp.getOwnerPersonExtend().getRegion_code();
        // This setText fires the passport watcher, so a valid loaded ID also fills idCard,
        // birthday and age.
        et_passport_num.setText(resp.getIdCard());
        et_tel.setText(resp.getPhone());
        tv_tel.setText(resp.getPhone());
        if (!TextUtils.isEmpty(resp.getCarNumber())) {
            et_car_num.setText(resp.getCarNumber());
        } else {
            if (resp.getOwnerPersonExtend() != null) {
                if (!TextUtils.isEmpty(resp.getOwnerPersonExtend().getCarNumber())) {
                    et_car_num.setText(resp.getOwnerPersonExtend().getCarNumber());
                }
            }
        }
        if (resp.getOwnerPersonExtend() != null && resp.getOwnerPersonExtend().getAddress() != null)
            et_live_add.setText(resp.getOwnerPersonExtend().getAddress());
        // 0 is shown as public ("公开"); any other value as secret ("保密").
        isSecret = resp.getIsSecret();
        if (resp.getIsSecret() == 0) {
            tv_phone_sel.setText("公开");
        } else {
            tv_phone_sel.setText("保密");
        }
        // Without an extend bean, isMarry keeps its earlier value and the label shows "已婚"; only
        // marital status 0 shows "未婚".
        isMarry = resp.getOwnerPersonExtend() != null ? resp.getOwnerPersonExtend().getMarital_status() : isMarry;
        if (resp.getOwnerPersonExtend() != null && resp.getOwnerPersonExtend().getMarital_status() == 0)
            tv_ismarry.setText("未婚");
        else
            tv_ismarry.setText("已婚");
        // httpSavePersonal reads this staff_id back as the record id.
        SPUtils.save("staff_id", resp.getStaffId());
        etEmail.setText(resp.getEmail());
        tvAccount.setText(resp.getLoginName());
        edulevel = resp.getEduLevel();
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
        // Compared through string concatenation, so sex codes 1 and 2 map to 男 and 女. Any other
        // value leaves isMan and the label unchanged.
        if ("1".equals(resp.getSex() + "")) {
            tvGender.setText("男");
            isMan = 1;
        } else if ("2".equals(resp.getSex() + "")) {
            tvGender.setText("女");
            isMan = 2;
        }
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_setting:
                startActivity(new Intent(mContext, SystemSettingActivity.class));
                break;
            // With no new avatar, a verified code submits and an unverified one is checked again,
            // which needs another tap. With a new avatar, the upload runs first and
            // onUploadImgSuccess decides the rest.
            case R.id.applyBtn:
                if (validateFaceForm()) {
                    if (mPicItem.getPicUri() == null) {
                        if (isSuccess)
                            httpCompanyStaffApply();
                        else
                        httpCheckInvitCode(et_invite_code.getText().toString());
                    } else {
                        httpUploadImg();
                    }
                }
                break;
            case R.id.iv_head:
                mAddPhotoDialog.show();
                break;
            // Same upload-first rule as apply; onUploadImgSuccess calls httpSavePersonal in
            // account mode.
            case R.id.tv_right:
                if (mPicItem.getPicUri() == null) {
                    httpSavePersonal();
                } else {
                    httpUploadImg();
                }
                break;
            case R.id.tv_gender:
                // The listener is set again on each tap. Integer.valueOf needs the dialog to hand
                // back a numeric string, or it throws NumberFormatException.
                mChoseSexDialog.setOnSelectedListener(new ChoseSexDialog.OnSelectedListener() {
                    @Override
                    public void setChoseTextString(String text, String sex) {
                        tvGender.setText(text);
                        isMan = Integer.valueOf(sex);
                    }
                });
                mChoseSexDialog.show();
                break;
            case R.id.tv_phone_sel:
                mChoseIsSecretDialog.setOnSelectedListener(new ChoseIsSecretDialog.OnSelectedListener(){
                    @Override
                    public void setChoseTextString(String text, String sex) {
                        tv_phone_sel.setText(text);
                        isSecret = Integer.valueOf(sex);
                    }
                });
                mChoseIsSecretDialog.show();
                break;
            case R.id.tv_ismarry:
                mChoseMarryDialog.setOnSelectedListener(new ChoseMarryDialog.OnSelectedListener(){
                    @Override
                    public void setChoseTextString(String text, String sex) {
                        tv_ismarry.setText(text);
                        isMarry = Integer.valueOf(sex);
                    }
                });
                mChoseMarryDialog.show();
                break;
            case R.id.tv_birth_add:
                // 地址
                mPopupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_wheel, null);
                mPopupView.findViewById(R.id.id_dismiss_view).setOnClickListener(this);
                mPopupView.findViewById(R.id.id_wheel_cancel_txt).setOnClickListener(this);
                mPopupView.findViewById(R.id.id_wheel_sure_txt).setOnClickListener(this);

                mWheel1 = (WheelView) mPopupView.findViewById(R.id.id_wheel_1);
                mWheel1.setVisibleItems(5);
                mWheel1.setCyclic(false);
                if (mTaskAdp1 != null)
                    mTaskAdp1 = null;
                mTaskAdp1 = new Address1WheelAdp(city1, 7);
                mWheel1.setAdapter(mTaskAdp1);
                mWheel1.addScrollingListener(this);

                mWheel2 = (WheelView) mPopupView.findViewById(R.id.id_wheel_2);
                mWheel2.setVisibleItems(5);
                mWheel2.setCyclic(false);
                if (mTaskAdp2 != null)
                    mTaskAdp2 = null;
                mTaskAdp2 = new Address2WheelAdp(city2, 7);
                mWheel2.setAdapter(mTaskAdp2);
                mWheel2.addScrollingListener(this);

                mWheel3 = (WheelView) mPopupView.findViewById(R.id.id_wheel_3);
                mWheel3.setVisibleItems(5);
                mWheel3.setCyclic(false);
                if (mTaskAdp3 != null)
                    mTaskAdp3 = null;
                mTaskAdp3 = new Address3WheelAdp(city3, 7);
                mWheel3.setAdapter(mTaskAdp3);
                mWheel3.addScrollingListener(this);

                if (mPopupW != null)
                    mPopupW = null;
                mPopupW = DialogUtils.showPopByLocation(mPopupW, root_ll_staff, mPopupView, -1, 0);
                //获取省市区三级
                httpGetCity(CITY_TYPE0, CITY_TYPE0);
                break;
            case R.id.tv_birthday:
                DatePickerUtils.showYearMonthDayBefore150Years(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) { //选中事件回调
                        // Only the label and age change; birthDay is left alone, and submission
                        // reads the label text.
                        tv_birthday.setText(DateUtils.toDayEn(date));//输出选中时间
                        Calendar c=Calendar.getInstance();
                        int nowYear=c.get(Calendar.YEAR);
                        int selectYear=Integer.valueOf(DateUtils.toYear(date));
                        // Age is the difference of years only; month and day are not considered.
                        tv_age.setText((nowYear-selectYear)+"");
                    }
                });
                break;
            case R.id.tv_edu:
                mChoseEduDialog.setOnSelectedListener(new ChoseEduDialog.OnSelectedListener() {
                    @Override
                    public void setChoseTextString(String text, String edu) {//设置所选的内容和具体的值
                        tv_edu.setText(text);
                        edulevel = Integer.valueOf(edu);
                    }
                });
                mChoseEduDialog.show();
                break;
            case R.id.tv_phone:
                Log.e(TAG, "onClick: 手机号修改...<员工认证>");
                // Opens an in-app web page titled "更换手机号" where the phone number is changed.
                CommH5WithTitleAty.startCommonH5(
                        mContext,
                        "/app-web-h5/appUserInfo/dist/index.html#/phoneInput",
                        "更换手机号");
                break;
            case R.id.iv_add_contact_person:
                // Appends a blank contact whose index is its position as a string; with two
                // contacts present, the new one gets "2".
                PersonalInfoResp.OwnerPersonExtendBean.contact_personBean bean = new PersonalInfoResp.OwnerPersonExtendBean.contact_personBean();
                mList.add(bean);
                mList.get(mList.size() - 1).setIndex((mList.size() - 1) + "");
                mContactAdapter.notifyDataSetChanged();
                break;
            case R.id.id_wheel_cancel_txt:
                mPopupW.dismiss();
                break;
            case R.id.id_wheel_sure_txt:
                // Confirm needs a loaded district list; otherwise it shows a toast and keeps the
                // popup open.
                if (city3.isEmpty()) {
                    ToastUtils.showLong(getContext(), "请选择省市区");
                    return;
                }
                cityName = city1sel + " " + city2sel + " " + city3sel;
                cityCode = city1selCode + "," + city2selCode + "," + city3selCode;
                mPopupW.dismiss();
                tv_birth_add.setText(cityName);
                break;
        }
    }

    /**
     * An empty list passes. Each contact needs a name and a phone, and the phone must be exactly
     * 11 characters, so a 10-digit number stops the submit with a toast.
     */
    private boolean validateContact() {
        if (mList != null && mList.size() > 0) {
            for (PersonalInfoResp.OwnerPersonExtendBean.contact_personBean contact : mList) {
                if (TextUtils.isEmpty(contact.getName()) || TextUtils.isEmpty(contact.getPhone())) {
                    ToastUtils.show(mContext, "请填写完整紧急联系人信息");
                    return false;
                }
                if (contact.getPhone().length() != 11) {
                    ToastUtils.show(mContext, "请填写11位手机号");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks only name, gender and invite code for non-blank trimmed text; contacts are checked
     * later in httpCompanyStaffApply.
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

    private void httpCompanyStaffApply() {
        // Invalid contacts stop the request before anything is built.
        if (!validateContact()) return;
        // The extend bean is sent as JSON in personExtendStr, alongside the same values as flat
        // request fields.
        PersonalInfoResp.OwnerPersonExtendBean extendBean = new PersonalInfoResp.OwnerPersonExtendBean();
        extendBean.setContact_person(new Gson().toJson(mList));
        extendBean.setRegion_code(cityCode);
        extendBean.setRegion_name(cityName);
        extendBean.setCarNumber(et_car_num.getText().toString());
        extendBean.setPhone(et_tel.getText().toString());
        extendBean.setAddress(et_live_add.getText().toString());
        StaffApplyReq req = new StaffApplyReq();
        req.setName(tvUsername.getText().toString().trim());
        req.setSex(isMan);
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
        req.setLoginName(SPUtils.get("park_user_id"));
        req.setFacePhoto(mPhotosUrlStr);
        req.setCompanyId(companyId);
        req.setCompanyName(companyName);
        req.setContact_person(new Gson().toJson(mList));
        req.setRegion_code(cityCode);
        req.setRegion_name(cityName);
        req.setCarNumber(et_car_num.getText().toString());
        req.setAddress(et_live_add.getText().toString());
        req.setPersonExtendStr(new Gson().toJson(extendBean));
        Retrofit retrofitFactory = RetrofitFactory.getInstance(getContext());
        RequestService requestService = retrofitFactory.create(RequestService.class);
        // Success returns to the previous screen by popping the back stack; both outcomes dismiss
        // the loading dialog.
        requestService.companyStaffApply(req).enqueue(new MyCallback<Result>(getContext()) {
            @Override
            protected void onSuccess(Result resp) {
                mLoadingDialog.dismiss();
                ToastUtil.showToast(mContext, "提交员工申请成功");
                requireActivity().getSupportFragmentManager().popBackStack();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * 上传照片，获取照片地址
     */
    private void httpUploadImg() {
        // Resolves the picked Uri to a file path for the uploader; the result arrives in
        // onUploadImgSuccess or onUploadImgFail.
        mLoadingDialog.setText("正在上传");
        mLoadingDialog.show();
        String realPath = AppUtils.getRealFilePath(getContext(), mPicItem.getPicUri());
        mUploader.uploadImg3(getContext(), realPath, 80);
    }

    // 照片 区域
    // 选择头像区域
    @Override
    public void onShootClick() {
        // Camera choice from the add photo dialog.
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        // Album choice; the result returns with CODE_OPEN_PHOTO_ALBUM.
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    @Override
    public void onPreviewClick() {

    }

    /**
     * 保存个人信息
     */
    private void httpSavePersonal() {
        // Also dismisses the loading dialog, since this runs after an upload while it is showing.
        if (!validateContact()) {
            mLoadingDialog.dismiss();
            return;
        }
        // Contacts, region, car number, phone, address and marital status travel as this bean's
        // JSON in personExtendStr.
        PersonalInfoResp.OwnerPersonExtendBean extendBean = new PersonalInfoResp.OwnerPersonExtendBean();
        extendBean.setContact_person(new Gson().toJson(mList));
        extendBean.setRegion_code(cityCode);
        extendBean.setRegion_name(cityName);
        extendBean.setCarNumber(et_car_num.getText().toString());
        extendBean.setPhone(tv_tel.getText().toString());
        extendBean.setAddress(et_live_add.getText().toString());
        extendBean.setMarital_status(isMarry);
        PersonalInfoResp req = new PersonalInfoResp();
        req.setOwnerPersonExtend(extendBean);
        req.setId(SPUtils.get("staff_id"));
        req.setIdCard(idCard);
        req.setEmail(etEmail.getText().toString());
        req.setNickname(tvUsername.getText().toString().trim());
        req.setEduLevel(edulevel);
        req.setPhone(tv_tel.getText().toString());
        req.setUserIcon(mPhotosUrlStr);
        req.setSex(isMan);
        req.setUserType(SPUtils.get("user_type"));
        req.setUserTypeLevel(SPUtils.get("user_type_level"));

        // This map is the body sent to editStaffInfo. userIcon is added only when a URL is known,
        // so a null avatar is left out of the map.
        Map<String,Object> map = new HashMap<>();
        map.put("birthday",tv_birthday.getText().toString());
        map.put("isSecret",isSecret);
        map.put("id",SPUtils.get("staff_id"));
        map.put("idCard",idCard);
        map.put("email",etEmail.getText().toString());
        map.put("name",tvUsername.getText().toString().trim());
        map.put("personExtendStr",new Gson().toJson(extendBean));
        map.put("phone",tv_tel.getText().toString());
        map.put("eduLevel",edulevel);
        if(mPhotosUrlStr != null)
            map.put("userIcon",mPhotosUrlStr);
        map.put("sex",isMan);
        map.put("userType", SPUtils.get("user_type"));
        map.put("userTypeLevel",SPUtils.get("user_type_level"));
        map.put("carNumber",et_car_num.getText().toString());

        Retrofit retrofitFactory = RetrofitFactory.getInstance(getContext());
        RequestService requestService = retrofitFactory.create(RequestService.class);
        requestService.editStaffInfo(map).enqueue(new MyCallback<Result>(getContext()) {
            @Override
            protected void onSuccess(Result resp) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, "保存成功");
                //跳转上一页
                requireActivity().getSupportFragmentManager().popBackStack();

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    // 照片
    @Override
    public void onUploadImgSuccess(String resp) {
        // Stores the uploaded URL and continues. Account mode saves. Staff mode applies if the
        // code is verified; otherwise it hides the loading dialog, clears the picked Uri and
        // re-runs the check.
        mPhotosUrlStr = resp;
        if (!isStaff) {
            httpSavePersonal();
        } else {
            if (isSuccess) {
                httpCompanyStaffApply();
            } else {
                mLoadingDialog.dismiss();
                // With the Uri cleared, the next apply tap goes straight to httpCompanyStaffApply
                // with the URL just uploaded.
                mPicItem.setPicUri(null);
                httpCheckInvitCode(et_invite_code.getText().toString());
            }
        }
    }

    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        // A failed upload sends nothing further; the picked Uri stays, so the next tap uploads
        // again.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    /**
     * Target file for the camera, set by takePhoto and checked when the shot returns.
     */
    private File mCurrentPhotoFile;

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent intent) {
        super.onActivityResult(reqCode, resCode, intent);
        // Only the request code is examined. An album cancel is recognised by a null intent and a
        // camera cancel by a missing file.
        switch (reqCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                if (intent != null) {
                    updatePhoto(intent.getData());
                }
                break;
            case CODE_TAKE_PHOTO:
                LogUtils.LogE("camtag", "已拍照");
                // Returns without dismissing the photo dialog when no file was written.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                Uri fileUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                LogUtils.LogE("camtag", "已拍照，" + fileUri.getPath());
                updatePhoto(fileUri);
                break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        try {
            // Creates the photo directory and a timestamped file, then asks the camera to write to
            // it. A SecurityException leads to a camera permission request.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
            LogUtils.LogE("camtag", "准备拍照");
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) { // 没有相机权限时调用拍照会抛异常
            request4CameraPermission();
        }
    }

    /**
     * 打开图库
     *
     * @return 返回图库
     */
    public static Intent getPhotoPickIntent() {
        // Picks an image from the shared external images collection.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted part is a literal prefix, followed by date and time; the name therefore
        // contains a space and colons.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT makes the camera write the full image to the file instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * 更新头像
     *
     * @param uri 头像文件的Uri
     */
    private void updatePhoto(Uri uri) {
        // Storing the Uri marks a pending upload for save and apply; the preview is scaled to 60
        // dp square.
        mPicItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri, AppUtils.dp2px(mContext, 60.0F),
                AppUtils.dp2px(mContext, 60.0F));
        ivHead.setImageBitmap(bitmap);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        // BaseEvent flag is the contact's position in mList: delete removes it and the change
        // events update name or phone in place.
        super.onEventMainThread(event);
        if (event instanceof BaseEvent) {
            BaseEvent event1 = (BaseEvent) event;
            if (TextUtils.equals(event1.id, "event_del_contact")) {
                mList.remove(event1.flag);
                Log.e("devuser:del ", mList.toString());
                mContactAdapter.notifyDataSetChanged();
            }
            if (TextUtils.equals(event1.id, "event_change_contact")) {
                mList.get(event1.flag).setName(event1.desc);
            }
            if (TextUtils.equals(event1.id, "event_change_phone")) {
                // Phone edits shorter or longer than 11 characters are rejected with a toast and
                // not stored.
                if (event1.desc.length() != 11) {
                    ToastUtil.showToast(mContext, "请输入11位手机号");
                } else
                    mList.get(event1.flag).setPhone(event1.desc);
            }
        }

        if (event instanceof GridsBaseEvent) {
            // Choosing a role elsewhere closes this screen.
            if (TextUtils.equals(((GridsBaseEvent) event).id, "event_chose_role")) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * flag 3 clears provinces, cities and districts; flag 2 clears cities and districts; any other
     * flag clears districts only. For example, settling the city wheel passes 1 and empties only
     * the district wheel.
     */
    public void clearPop(int flag) {
        // 省市区-》省
        if (flag == 3) {
            city1.clear();
            city2.clear();
            if (mTaskAdp1 != null)
                mTaskAdp1.notifyDataSetChanged(city1, mWheel1);
            if (mTaskAdp2 != null)
                mTaskAdp2.notifyDataSetChanged(city2, mWheel2);
        } else if (flag == 2) { // 省市区-》市
            city2.clear();
            if (mTaskAdp2 != null)
                mTaskAdp2.notifyDataSetChanged(city2, mWheel2);
        }
        // 省市区-》区
        city3.clear();
        if (mTaskAdp3 != null)
            mTaskAdp3.notifyDataSetChanged(city3, mWheel3);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // A settled province loads its cities and a settled city loads its districts, each after
        // clearing the lists below; a settled district is only recorded.
        int cur = wheel.getCurrentItem();
        switch (wheel.getId()) {
            case R.id.id_wheel_1: // 省
                clearPop(2);
                httpGetCity(city1.get(cur).getCode(), CITY_TYPE1);
                city1sel = city1.get(cur).getName();
                city1selCode = city1.get(cur).getCode();
                break;
            case R.id.id_wheel_2: // 市
                clearPop(1);
                httpGetCity(city2.get(cur).getCode(), CITY_TYPE2);
                city2sel = city2.get(cur).getName();
                city2selCode = city2.get(cur).getCode();
                break;
            case R.id.id_wheel_3: // 区
                city3sel = city3.get(cur).getName();
                city3selCode = city3.get(cur).getCode();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a showing loading dialog and clears the static context held by RetrofitFactory.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
        RetrofitFactory.sContext = null;
    }
}
