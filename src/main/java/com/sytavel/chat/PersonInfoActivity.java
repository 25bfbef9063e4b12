/*
 * Shows a colleague's profile card and offers chat, voice and video calls plus phone actions on
 * that person. onCreate binds the views and fills them from intent extras, then starts two
 * asynchronous requests, request4Phone and request4Info, both keyed by userId. Responses are
 * merged into the shared userInfo field: whichever arrives first becomes userInfo, the later one
 * copies only its own fields into it, and each response repaints every view. The bottom sheet, the
 * chat and call buttons and the permission callback all act on userInfo or on the number text
 * those requests fill in.
 */
package com.sytavel.chat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sytavel.R;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.section.av.VideoCallActivity;
import com.sytavel.chat.section.base.BaseActivity;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.util.IMUtil;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageEngine.GlideImageEngine;
import com.sytavel.utils.PhoneInfoUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.xylink.uisdk.utils.TextUtils;
import com.xylink.uisdk.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Made visible only when the loaded phone passes isElevenDigitNumber, and hidden otherwise.
     */
    private ImageView more;//转拨
    private RoundedImageView icon;//icon
    /**
     * Starts disabled in onCreate and is enabled only once a loaded phone is exactly eleven
     * digits, so its click listener cannot open the phone sheet before then.
     */
    private View mobile;//电话
    /**
     * Its view tag holds the personnel-info URL from a response, and its click handler reads that
     * tag back.
     */
    private View renshi;//人事信息
    /**
     * Opens the URL stored in its tag when clicked. Both responses that touch it set it to GONE.
     */
    private ImageView person;//员工小卡


    private TextView name;//name
    private TextView info;//info
    private TextView number;//number
    private TextView sextxt;//性别
    private TextView groupNumber;//工号
    /**
     * Holds the chat, voice and video buttons. Its visibility follows the canOperate flag of the
     * loaded user, and in requestData also the tag extra.
     */
    private LinearLayout buttonGroup;//buttonGroup
    private View chat_msg;//chat_msg
    private View chat_voice;//chat_voice
    private View chat_video;//chat_video
    /**
     * Created lazily on the first showDialog call and reused after that, so the phone and
     * permission callbacks can cancel the same instance.
     */
    private BottomSheetDialog bottomSheetDialog;
    //工号
    private String userId = "";
    /**
     * Read from the "tag" extra with a default of 0. A value of 1 makes requestData hide
     * buttonGroup even when the user can be operated on.
     */
    private int tag;
    /**
     * Shared by both network callbacks and the click handlers. It stays null until a response with
     * non-null data arrives, and the chat and call buttons do nothing while it is null.
     */
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("PersonInfoActivity", "onCreate");
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersiveStatusBar(this);
        setContentView(R.layout.chat_personal_info);
        // userId is the key for both requests and is shown as the work number. When it is missing,
        // request4Phone shows a toast and neither request is sent.
        userId = getIntent().getStringExtra("userId");
        tag = getIntent().getIntExtra("tag", 0);
        initStatusBar();

        initTitleback();
        more = findViewById(R.id.more);
        icon = findViewById(R.id.icon);
        mobile = findViewById(R.id.mobile);
        renshi = findViewById(R.id.renshi);
        // Disabled until a response proves the number usable; see the eleven-digit check in the
        // callbacks.
        mobile.setEnabled(false);
        person = findViewById(R.id.person);
        name = findViewById(R.id.name);
        info = findViewById(R.id.info);
        number = findViewById(R.id.number);
        sextxt = findViewById(R.id.sextxt);
        groupNumber = findViewById(R.id.groupNumber);

        initTitle(getResources().getString(R.string.chat_personal_title));

        buttonGroup = findViewById(R.id.bottom);
        chat_msg = findViewById(R.id.chat_msg);
        chat_voice = findViewById(R.id.chat_voice);
        chat_video = findViewById(R.id.chat_video);
        chat_msg.setOnClickListener(this);
        chat_voice.setOnClickListener(this);
        chat_video.setOnClickListener(this);


        // These extras give an immediate display before any response. A later response overwrites
        // every field it covers.
        String icon_ = getIntent().getStringExtra("icon");
        String name_ = getIntent().getStringExtra("name");
        String dept_ = getIntent().getStringExtra("dept");
        String phone_ = getIntent().getStringExtra("phone");
        int sex_ = getIntent().getIntExtra("sex", 0);

        Log.e("PersonInfoActivity", "icon_: " + icon_);
        Log.e("PersonInfoActivity", "name_: " + name_);

        Log.e("PersonInfoActivity", "dept_: " + dept_);
        Log.e("PersonInfoActivity", "phone_: " + phone_);
        Log.e("PersonInfoActivity", "sex_: " + sex_);


        // The URL is kept as the view tag because the icon click handler reads the tag, not the
        // extra, to open the image browser.
        if (!TextUtils.isEmpty(icon_)) {
            icon.setTag(icon_);
            Glide.with(getApplicationContext())
                    .load(icon_)
                    .placeholder(R.drawable.chat_personal_icon_holder_shape)
                    .error(R.drawable.chat_icon_min_avater)
                    .into(icon);
        } else {
            // An empty icon still goes through Glide so the same placeholder and error drawables
            // apply.
            Glide.with(getApplicationContext())
                    .load("")
                    .placeholder(R.drawable.chat_personal_icon_holder_shape)
                    .error(R.drawable.chat_icon_min_avater)
                    .into(icon);
        }
        if (!TextUtils.isEmpty(name_)) {
            name.setText(name_);
        }
        if (!TextUtils.isEmpty(dept_)) {
            info.setText(dept_);
        }
        // Only an exactly eleven-digit number is passed to hidePhoneNumber. Any other value leaves
        // the number text as the layout defines it.
        if (!TextUtils.isEmpty(phone_) && isElevenDigitNumber(phone_)) {
            number.setText(PhoneInfoUtil.hidePhoneNumber(phone_));
        }
        // Codes 1 and 2 map to the two labels. Any other value, including the default 0, leaves
        // the text unchanged.
        if (sex_ == 1 || sex_ == 2) {
            if (sex_ == 1) {
                sextxt.setText("男");
            } else if (sex_ == 2) {
                sextxt.setText("女");
            }
        }
        if (!TextUtils.isEmpty(userId)) {
            groupNumber.setText(userId);
        }

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is null until a URL has been stored on it, and the empty check then
                // skips the browser. The list always has one entry, opened at position 0.
                String iconUrl = (String) v.getTag();
                Log.d("icon", "onClick: " + iconUrl);
                if (!TextUtils.isEmpty(iconUrl)) {
                    ArrayList<String> mlist = new ArrayList<>();
                    mlist.add(iconUrl);
                    MNImageBrowser.with(mContext)
                            .setCurrentPosition(0)
                            .setImageEngine(new GlideImageEngine())
                            .setImageList(mlist)
                            .show(v);
                }
            }
        });
        renshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the personnel page only after a response has stored a non-empty URL in the
                // tag.
                String personUrl = (String) v.getTag();
                Log.d("person", "onClick: " + personUrl);
                if (!TextUtils.isEmpty(personUrl)) {
                    CommH5WithTitleAty.startCommonH5(mContext, personUrl,"人事信息");
                }
            }
        });
        // Finds the same view as mobile, so this listener is subject to the enabled state set
        // above.
        findViewById(R.id.mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        }
        );


        person.setOnClickListener(v -> {
            String personUrl = (String) v.getTag();
            Log.d("person", "onClick: " + personUrl);
            if (!TextUtils.isEmpty(personUrl)) {
                CommH5WithTitleAty.startCommonH5(mContext, personUrl,"人事信息");
            }
        });

        // Both requests are started back to back and complete in any order. The merge logic in
        // each callback does not depend on which finishes first.
        request4Phone();
        request4Info();
    }

    /**
     * Loads the full profile in one request and shows a loading indicator until it either succeeds
     * or fails.
     */
    void requestData() {
        showLoadingIOS();
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        Call<Result<UserInfo>> call;
        // Sends userId only when it is non-empty and differs from the stored "userName". Otherwise
        // it sends an empty id, for example when the profile shown is the logged-in user's own.
        if (!TextUtils.isEmpty(userId) && !userId.equals(SPUtils.get("userName"))) {
            call = service.getUserInfo(userId);
        } else {
            call = service.getUserInfo("");
        }
        call.enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                hideLoadingIOS();
                if (response.body() != null) {
                    // Replaces any userInfo already merged from the other requests.
                    userInfo = response.body().getData();
                    if (userInfo != null) {
                        Glide.with(getApplicationContext())
                                .load(userInfo.getUserIcon())
                                .placeholder(R.drawable.chat_personal_icon_holder_shape)
                                .error(R.drawable.chat_icon_min_avater)
                                .into(icon);
                        name.setText(userInfo.getUserName());
                        info.setText(userInfo.getOrganLongName());
                        number.setText(userInfo.getPhone());
                        groupNumber.setText(userInfo.getWorkNumber());
                        if (userInfo.getSex() == 1) {
                            sextxt.setText("男");
                        } else if (userInfo.getSex() == 2) {
                            sextxt.setText("女");
                        }
                        // A phone such as an eleven-digit string passes. A twelve-digit string or
                        // one with a leading plus fails, which disables the phone row and hides
                        // the more icon.
                        if (isElevenDigitNumber(userInfo.getPhone())) {
                            mobile.setEnabled(true);
                            more.setVisibility(View.VISIBLE);
                        } else {
                            mobile.setEnabled(false);
                            more.setVisibility(View.GONE);
                        }
                        if (userInfo.isPersonnelInfo()) {
                            renshi.setVisibility(View.VISIBLE);
                        } else {
                            renshi.setVisibility(View.GONE);
                        }
                        // The URL tag is set even when the row is hidden, so it may be null.
                        renshi.setTag(userInfo.getPersonnelInfoUrl());
                        person.setVisibility(View.GONE);
                        // Buttons are hidden when the server disallows operation or when the
                        // caller passed tag 1.
                        if (!userInfo.isCanOperate() || tag == 1) {
                            buttonGroup.setVisibility(View.GONE);
                        } else {
                            buttonGroup.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                hideLoadingIOS();
            }
        });
    }

    /**
     * Fetches the phone number and canOperate flag for userId.
     */
    private void request4Phone() {
        Log.e("PersonInfoActivity", "request4Phone: " + userId);
        // An empty work number stops here with a toast, so userInfo stays null unless another
        // request fills it.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.show(mContext, "工号为空");
            return;
        }
        RequestService requestService =
                RetrofitFactory.getInstance(this).create(RequestService.class);
        Call<Result<UserInfo>> call = requestService.getUserPhone4IM(userId);
        call.enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (response.body() != null) {
                    // Arriving first, the whole response object becomes userInfo. Arriving after
                    // request4Info, only phone and canOperate are copied, which keeps the
                    // personnel fields that request4Info has already merged.
                    if (userInfo == null) {
                        userInfo = response.body().getData();
                    } else {
                        UserInfo userInfo2 = response.body().getData();
                        if (userInfo2 != null) {
                            userInfo.setPhone(userInfo2.getPhone());
                            userInfo.setCanOperate(userInfo2.isCanOperate());
                        }
                    }
                    if (userInfo != null) {
                        Glide.with(getApplicationContext())
                                .load(userInfo.getUserIcon())
                                .placeholder(R.drawable.chat_personal_icon_holder_shape)
                                .error(R.drawable.chat_icon_min_avater)
                                .into(icon);
                        name.setText(userInfo.getUserName());
                        info.setText(userInfo.getOrganLongName());
                        number.setText(userInfo.getPhone());
                        groupNumber.setText(userInfo.getWorkNumber());
                        if (userInfo.getSex() == 1) {
                            sextxt.setText("男");
                        } else if (userInfo.getSex() == 2) {
                            sextxt.setText("女");
                        }
                        if (isElevenDigitNumber(userInfo.getPhone())) {
                            mobile.setEnabled(true);
                            more.setVisibility(View.VISIBLE);
                        } else {
                            mobile.setEnabled(false);
                            more.setVisibility(View.GONE);
                        }
                        // Unlike requestData, the tag extra is not checked here, so tag 1 does not
                        // hide the buttons on this path.
                        if (!userInfo.isCanOperate()) {
                            buttonGroup.setVisibility(View.GONE);
                        } else {
                            buttonGroup.setVisibility(View.VISIBLE);
                        }
                        // The icon tag is updated only for a non-empty URL, so an empty response
                        // icon keeps the URL from the intent for the image browser.
                        if (!TextUtils.isEmpty(userInfo.getUserIcon())) {
                            icon.setTag(userInfo.getUserIcon());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the personnel-info flag and URL for userId, and returns silently when userId is
     * empty.
     */
    private void request4Info() {
        Log.e("PersonInfoActivity", "request4Info: " + userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        RequestService requestService =
                RetrofitFactory.getInstance(this).create(RequestService.class);
        Call<Result<UserInfo>> call = requestService.getPersonInfo4IM(userId);
        call.enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (response.body() != null) {
                    // Same first-arrival rule as request4Phone: it either adopts the response or
                    // copies only personnelInfo and its URL into the existing object.
                    if (userInfo == null) {
                        userInfo = response.body().getData();
                    } else {
                        UserInfo userInfo2 = response.body().getData();
                        if (userInfo2 != null) {
                            userInfo.setPersonnelInfo(userInfo2.isPersonnelInfo());
                            userInfo.setPersonnelInfoUrl(userInfo2.getPersonnelInfoUrl());
                        }
                    }
                    if (userInfo != null) {
                        Glide.with(getApplicationContext())
                                .load(userInfo.getUserIcon())
                                .placeholder(R.drawable.chat_personal_icon_holder_shape)
                                .error(R.drawable.chat_icon_min_avater)
                                .into(icon);
                        name.setText(userInfo.getUserName());
                        info.setText(userInfo.getOrganLongName());
                        number.setText(userInfo.getPhone());
                        groupNumber.setText(userInfo.getWorkNumber());
                        if (userInfo.getSex() == 1) {
                            sextxt.setText("男");
                        } else if (userInfo.getSex() == 2) {
                            sextxt.setText("女");
                        }
                        if (userInfo.isPersonnelInfo()) {
                            renshi.setVisibility(View.VISIBLE);
                        } else {
                            renshi.setVisibility(View.GONE);
                        }
                        // The personnel URL tag is refreshed on every response, even when the row
                        // is hidden.
                        renshi.setTag(userInfo.getPersonnelInfoUrl());
                        person.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(userInfo.getUserIcon())) {
                            icon.setTag(userInfo.getUserIcon());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
            }
        });
    }

    /**
     * String.matches needs the whole string to match, so exactly eleven ASCII digits pass. Null,
     * or any other length, or any other character, returns false.
     */
    public boolean isElevenDigitNumber(String str) {
        String regex = "\\d{11}";
        return str != null && str.matches(regex);
    }

    /**
     * Shows copy, call, SMS and cancel actions for the number currently on screen.
     */
    public void showDialog() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialogTheme);
        }

        // A fresh layout is inflated on each call and set on the reused dialog, so its listeners
        // are attached anew every time.
        View inflate = getLayoutInflater().inflate(R.layout.chat_dialog_bottom, null); //加载我们的布局
        bottomSheetDialog.setContentView(inflate); //将布局设置给BottomSheetDialog

        inflate.findViewById(R.id.copy).setOnClickListener(v1 -> {
            // Copies the on-screen text, which may be the hidePhoneNumber result from the extras
            // until a response replaces it with the full phone.
            ChatUtils.copyToClipboard(this, "label", number.getText().toString());
            ToastUtil.showToast(this, "复制成功");
        });
        inflate.findViewById(R.id.phone).setOnClickListener(v1 -> {
            // The call is placed here only when applyPermissions returns true. Otherwise
            // onRequestPermissionsResult places it after a grant with REQUEST_CODE_CONTACT.
            if (ChatUtils.applyPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CONTACT)) {
                ChatUtils.makePhoneCall(this, number.getText().toString());
                bottomSheetDialog.cancel();
            }
        });
        inflate.findViewById(R.id.msg).setOnClickListener(v1 -> {
            ChatUtils.sendSMS(this, number.getText().toString());
        });
        inflate.findViewById(R.id.cancel).setOnClickListener(v1 -> {
            bottomSheetDialog.cancel();
        });
        bottomSheetDialog.show(); //展示BottomSheetDialog
    }

    /**
     * Request code shared by the call action in showDialog and onRequestPermissionsResult.
     */
    private int REQUEST_CODE_CONTACT = 101;
    private List<String> filterWorkNumberList = new ArrayList<>();

    /**
     * Handles the three buttons in buttonGroup. Each uses the loaded work number as the chat and
     * call target.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_msg:
                //聊天页
                if (userInfo != null) {
                    // Opens the chat page with the work number and mode 1. Nothing happens until
                    // some response has set userInfo.
                    ChatActivity.actionStart(mContext, userInfo.getWorkNumber(), 1);
                }

                break;
            case R.id.chat_video:
                if (userInfo == null) {
                    break;
                }
                // The video call starts only from the success callback of the IM user lookup.
                // userInfo is read again inside that callback when the call is started.
                IMUtil.INSTANCE().getIMUserInfo(userInfo.getWorkNumber(), new IMUtil.OnIMUserInfoSuccess() {
                    @Override
                    public void onIMUserInfoSuccess(EMUserInfo info) {
                        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VIDEO_CALL, userInfo.getWorkNumber(), null, VideoCallActivity.class);
                    }
                });
                break;
            case R.id.chat_voice:
                if (userInfo == null) {
                    break;
                }
                // Same flow as the video case, but with the voice call type and the same call
                // screen.
                IMUtil.INSTANCE().getIMUserInfo(userInfo.getWorkNumber(), new IMUtil.OnIMUserInfoSuccess() {
                    @Override
                    public void onIMUserInfoSuccess(EMUserInfo info) {
                        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, userInfo.getWorkNumber(), null, VideoCallActivity.class);
                    }
                });
                break;
        }
    }


    /**
     * Completes the phone call that showDialog deferred while the CALL_PHONE permission was
     * requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CONTACT) {
            // Each granted entry places a call with the current number text and closes the sheet
            // if it exists. When every entry is denied, nothing happens.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    ChatUtils.makePhoneCall(this, number.getText().toString());
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                }
            }
        }
    }
}
