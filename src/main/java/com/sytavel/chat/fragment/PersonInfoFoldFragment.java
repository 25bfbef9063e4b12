/*
 * Shows a contact's profile card (avatar, name, department, phone, gender, work number), first
 * filled from the fragment arguments and then refreshed by two parallel lookups keyed by userId
 * that both write into the shared userInfo field. request4Phone supplies the phone and the
 * canOperate flag that shows or hides the message, voice and video buttons. request4Info supplies
 * the personnel-info flag and URL, kept as the tag of the renshi row. Whichever response lands
 * first becomes userInfo, and the later one only copies its own fields into it, so arrival order
 * does not matter. Tapping the enabled phone row opens a bottom sheet to copy, dial or text the
 * shown number.
 */
package com.sytavel.chat.fragment;

import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.base.BaseFoldFragment;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.section.av.VideoCallActivity;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.section.chat.fragment.ChatFoldFragment;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.h5.fragment.CommH5WithTitleFragment;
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
import com.elvivia.lib_comview.utils.ToastUtil;
import com.xylink.uisdk.utils.TextUtils;
import com.xylink.uisdk.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonInfoFoldFragment extends BaseFoldFragment implements View.OnClickListener{

    private static final String TAG = "PersonInfoActivity";

    private RoundedImageView icon;
    private View mobile;
    private View renshi;
    private ImageView person;
    private ImageView more;
    private TextView name;
    private TextView info;
    private TextView number;
    private TextView groupNumber;
    private TextView sextxt;
    /**
     * Read from the "tag" argument; in requestData a value of 1 keeps the button group hidden even
     * when the user can be operated on, while request4Phone does not consult it.
     */
    private int tag;
    private LinearLayout buttonGroup;
    private View chat_msg;
    private View chat_voice;
    private View chat_video;
    /**
     * Work number from the arguments and the key for both lookups; when empty, request4Phone shows
     * a toast and neither lookup is sent.
     */
    private String userId = "";
    /**
     * Null until the first lookup response carrying data arrives; later responses merge into this
     * same object instead of replacing it.
     */
    UserInfo userInfo;
    /**
     * Passed when asking for CALL_PHONE and matched again in onRequestPermissionsResult to resume
     * dialing.
     */
    private int REQUEST_CODE_CONTACT = 101;
    private List<String> filterWorkNumberList = new ArrayList<>();

    @Override
    protected void initTitle() {
        ivBack = rootView.findViewById(R.id.back);
        tvTitle = rootView.findViewById(R.id.title);
        tvRight = rootView.findViewById(R.id.rightTxt);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the host activity's back stack rather than finishing it, since this screen
                // is a fragment inside that activity.
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        });
        tvTitle.setText(getResources().getString(R.string.chat_personal_title));
    }

    @Override
    protected int getContentView() {
        return R.layout.chat_personal_info;
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // 初始化控件
        userId = getArguments().getString("userId");
        // Defaults to 0, which leaves the buttons governed only by canOperate.
        tag = getArguments().getInt("tag",0);
        more = rootView.findViewById(R.id.more);
        icon = rootView.findViewById(R.id.icon);
        mobile = rootView.findViewById(R.id.mobile);
        renshi = rootView.findViewById(R.id.renshi);
        // Stays disabled until a lookup returns an 11-digit phone, so the bottom sheet cannot open
        // for a missing or malformed number.
        mobile.setEnabled(false);
        person = rootView.findViewById(R.id.person);
        name = rootView.findViewById(R.id.name);
        info = rootView.findViewById(R.id.info);
        number = rootView.findViewById(R.id.number);
        sextxt = rootView.findViewById(R.id.sextxt);
        groupNumber = rootView.findViewById(R.id.groupNumber);
        buttonGroup = rootView.findViewById(R.id.bottom);
        chat_msg = rootView.findViewById(R.id.chat_msg);
        chat_voice = rootView.findViewById(R.id.chat_voice);
        chat_video = rootView.findViewById(R.id.chat_video);
        chat_msg.setOnClickListener(this);
        chat_voice.setOnClickListener(this);
        chat_video.setOnClickListener(this);

        // Missing keys default to empty strings, so the TextUtils checks below treat absent and
        // blank values alike and leave the layout text in place.
        String icon_ = getArguments().getString("icon","");
        String name_ = getArguments().getString("name","");
        String dept_ = getArguments().getString("dept","");
        String phone_ = getArguments().getString("phone","");
        int sex = getArguments().getInt("sex",0);
        Log.e(TAG, "icon_: " + icon_);
        Log.e(TAG, "name_: " + name_);
        Log.e(TAG, "dept_: " + dept_);
        Log.e(TAG, "phone_: " + phone_);
        Log.e(TAG, "sex_: " + sex);

        if(!TextUtils.isEmpty(icon_)){
            // The view tag keeps the full image URL for the preview handler; it is set only for a
            // non-empty URL, so tapping the placeholder opens nothing.
            icon.setTag(icon_);
            Glide.with(getContext()).load(icon_).placeholder(R.drawable.chat_personal_icon_holder_shape).error(R.drawable.chat_icon_min_avater).into(icon);
        }else {
            Glide.with(getContext()).load("").placeholder(R.drawable.chat_personal_icon_holder_shape).error(R.drawable.chat_icon_min_avater).into(icon);
        }
        if(!TextUtils.isEmpty(name_)){
            name.setText(name_);
        }
        if(!TextUtils.isEmpty(dept_)){
            info.setText(dept_);
        }
        if(!TextUtils.isEmpty(phone_)){
            // A phone number is shown only when it is exactly 11 digits, and then in the form
            // returned by PhoneInfoUtil.hidePhoneNumber; any other value leaves the field
            // untouched.
            if(isElevenDigitNumber(phone_)){
                number.setText(PhoneInfoUtil.hidePhoneNumber(phone_));
            }
        }
        // Only codes 1 and 2 produce a label; any other value keeps the layout's default text.
        if (sex == 1 || sex == 2){

            if (sex == 1){
                sextxt.setText("男");
            }else if (sex == 2){
                sextxt.setText("女");
            }
        }
        if(!TextUtils.isEmpty(userId)){
            groupNumber.setText(userId);
        }


        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the URL stored as the tag here or by a lookup response; a null or empty
                // tag makes the tap do nothing.
                String url = (String)v.getTag();

                Log.d("icon", "onClick: "+url);
                if(!TextUtils.isEmpty(url)){
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(url);
                    MNImageBrowser.with(mContext)
                            .setCurrentPosition(0)
                            .setImageEngine(new GlideImageEngine())
                            .setImageList(imageList)
                            .show(v);
                }
            }
        });

        renshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag holds the personnel URL set by requestData or request4Info, so the row
                // does nothing until one of them has answered.
                String url = (String) v.getTag();
                Log.d("person", "onClick: "+url);
                if(!TextUtils.isEmpty(url)){
                    // Inside HomeActivity with isExpanded set, the page is opened as a fragment in
                    // the fold layout through foldStartFragment; in every other case a standalone
                    // page activity is started.
                    if (getContext() instanceof HomeActivity){
                        if (HomeActivity.isExpanded){
                            ((HomeActivity)getContext()).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mContext,url,"人事信息"),true);
                        }else {
                            CommH5WithTitleAty.startCommonH5(mContext,url,"人事信息");
                        }
                    }else {
                        CommH5WithTitleAty.startCommonH5(mContext,url,"人事信息");
                    }
                }
            }
        });

        // This is the same view as mobile, so the handler fires only after a lookup has enabled
        // it.
        rootView.findViewById(R.id.mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        person.setOnClickListener(v -> {
            // Uses the same routing as the renshi handler; both lookup responses hide this view.
            String url = (String) v.getTag();
            Log.d("person", "onClick: "+url);
            if(!TextUtils.isEmpty(url)){
                if (getContext() instanceof HomeActivity){
                    if (HomeActivity.isExpanded){
                        ((HomeActivity)getContext()).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mContext,url,"人事信息"),true);
                    }else {
                        CommH5WithTitleAty.startCommonH5(mContext,url,"人事信息");
                    }
                }else {
                    CommH5WithTitleAty.startCommonH5(mContext,url,"人事信息");
                }
            }
        });
        // Both requests are enqueued at once, so their callbacks may run in either order.
        request4Phone();
        request4Info();

    }

    /**
     * Single-call variant that fills every field from one response and shows a loading indicator;
     * an empty id, or the id equal to the stored "userName", is sent as an empty id.
     */
    void requestData() {
        showLoadingIOS();
        RequestService requestService = RetrofitFactory.getInstance(getContext()).create(RequestService.class);
        Call<Result<UserInfo>> call;
        if(!TextUtils.isEmpty(userId) && !userId.equals(SPUtils.get("userName"))){
             call = requestService.getUserInfo(userId);
        }else {
             call = requestService.getUserInfo("");
        }
        call.enqueue(new Callback<Result<UserInfo>>() {

            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                hideLoadingIOS();
                // The loading indicator is hidden before this guard, so it is dismissed even when
                // the fragment is gone and the views are left alone.
                if(getContext()==null || isDetached()) return;
                if (response.body() != null){
                    userInfo = response.body().getData();
                    if(userInfo!=null){
                        Glide.with(getContext()).load(userInfo.getUserIcon()).placeholder(R.drawable.chat_personal_icon_holder_shape).error(R.drawable.chat_icon_min_avater).into(icon);
                        name.setText(userInfo.getUserName());
                        info.setText(userInfo.getOrganLongName());
                        number.setText(userInfo.getPhone());
                        groupNumber.setText(userInfo.getWorkNumber());
                        if (userInfo.getSex() == 1){
                            sextxt.setText("男");
                        }else if (userInfo.getSex() == 2){
                            sextxt.setText("女");
                        }

                        // Enables the phone sheet and its arrow only for an 11-digit phone, the
                        // same rule used for the argument value.
                        if (isElevenDigitNumber(userInfo.getPhone())){
                            mobile.setEnabled(true);
                            more.setVisibility(View.VISIBLE);
                        }else {
                            mobile.setEnabled(false);
                            more.setVisibility(View.GONE);
                        }
                        if (userInfo.isPersonnelInfo()){
                            renshi.setVisibility(View.VISIBLE);
                        }else {
                            renshi.setVisibility(View.GONE);
                        }
                        // The URL is stored even when the row is hidden, and may be null, which
                        // the click handler ignores.
                        renshi.setTag(userInfo.getPersonnelInfoUrl());
                        person.setVisibility(View.GONE);
                        // Buttons appear only when the server allows operation and the fragment
                        // was not opened with tag 1.
                        if (userInfo.isCanOperate()&&tag!=1){
                            buttonGroup.setVisibility(View.VISIBLE);
                        }else {
                            buttonGroup.setVisibility(View.GONE);
                        }

                    }


                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                // On failure the fields keep the argument values and the phone row stays disabled.
                hideLoadingIOS();
            }

        });
    }

    private void request4Phone() {
        Log.e(TAG, "request4Phone: " + userId);
        // Without a work number nothing can be looked up, so the user gets a toast and the phone
        // row stays disabled.
        if (TextUtils.isEmpty(userId)){
            ToastUtils.show(mContext,"工号为空");
            return;
        }

        RetrofitFactory.getInstance(getContext()).create(RequestService.class).getUserPhone4IM(userId)
                .enqueue(new Callback<Result<UserInfo>>() {
                    @Override
                    public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {

                        if(getContext()==null || isDetached()) return;
                        if (response.body() != null){
                            // The first response adopts the whole object; otherwise only phone and
                            // canOperate are copied. For example, if request4Info answered first
                            // with a personnel URL, that URL survives this merge.
                            if(userInfo==null){
                                userInfo = response.body().getData();
                            }else {
                                UserInfo _userInfo = response.body().getData();
                                if (_userInfo != null) {
                                    userInfo.setPhone(_userInfo.getPhone());
                                    userInfo.setCanOperate(_userInfo.isCanOperate());
                                }
                            }

                            if(userInfo!=null){
                                Glide.with(getContext()).load(userInfo.getUserIcon()).placeholder(R.drawable.chat_personal_icon_holder_shape).error(R.drawable.chat_icon_min_avater).into(icon);
                                name.setText(userInfo.getUserName());
                                info.setText(userInfo.getOrganLongName());
                                // This replaces the masked argument value with the phone string as
                                // returned by the server.
                                number.setText(userInfo.getPhone());
                                groupNumber.setText(userInfo.getWorkNumber());
                                if (userInfo.getSex() == 1){
                                    sextxt.setText("男");
                                }else if (userInfo.getSex() == 2){
                                    sextxt.setText("女");
                                }

                                if (isElevenDigitNumber(userInfo.getPhone())){
                                    mobile.setEnabled(true);
                                    more.setVisibility(View.VISIBLE);
                                }else {
                                    mobile.setEnabled(false);
                                    more.setVisibility(View.GONE);
                                }

                                // Unlike requestData, this check ignores tag, so a fragment opened
                                // with tag 1 still shows the buttons when canOperate is true.
                                if (!userInfo.isCanOperate()){
                                    buttonGroup.setVisibility(View.GONE);
                                }else {
                                    buttonGroup.setVisibility(View.VISIBLE);
                                }

                                // An empty icon URL leaves the earlier tag in place, so a preview
                                // from the arguments is still possible.
                                if(!TextUtils.isEmpty(userInfo.getUserIcon())){
                                    icon.setTag(userInfo.getUserIcon());
                                }

                            }


                        }
                    }

                    // Failures are ignored, leaving the argument values on screen and the phone
                    // row disabled.
                    @Override
                    public void onFailure(Call<Result<UserInfo>> call, Throwable t) {

                    }

                });
    }


    private void request4Info() {
        Log.e(TAG, "request4Info: " + userId);
        // Returns silently on an empty id, since request4Phone has already shown the toast for
        // that case.
        if (TextUtils.isEmpty(userId))return;
        RetrofitFactory.getInstance(getContext()).create(RequestService.class).getPersonInfo4IM(userId)
                .enqueue(new Callback<Result<UserInfo>>() {
                    @Override
                    public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {

                        if(getContext()==null || isDetached()) return;
                        if (response.body() != null){
                            // Mirrors the merge in request4Phone but copies only the personnel
                            // flag and URL, so a phone and canOperate already stored are kept.
                            if(userInfo==null){
                                userInfo = response.body().getData();
                            }else {
                                UserInfo _userInfo = response.body().getData();
                                if (_userInfo != null) {
                                    userInfo.setPersonnelInfo(_userInfo.isPersonnelInfo());
                                    userInfo.setPersonnelInfoUrl(_userInfo.getPersonnelInfoUrl());
                                }
                            }
                            if(userInfo!=null){
                                Glide.with(getContext()).load(userInfo.getUserIcon()).placeholder(R.drawable.chat_personal_icon_holder_shape).error(R.drawable.chat_icon_min_avater).into(icon);
                                name.setText(userInfo.getUserName());
                                info.setText(userInfo.getOrganLongName());
                                number.setText(userInfo.getPhone());
                                groupNumber.setText(userInfo.getWorkNumber());
                                if (userInfo.getSex() == 1){
                                    sextxt.setText("男");
                                }else if (userInfo.getSex() == 2){
                                    sextxt.setText("女");
                                }

                                if (userInfo.isPersonnelInfo()){
                                    renshi.setVisibility(View.VISIBLE);
                                }else {
                                    renshi.setVisibility(View.GONE);
                                }
                                renshi.setTag(userInfo.getPersonnelInfoUrl());
                                person.setVisibility(View.GONE);

                                if(!TextUtils.isEmpty(userInfo.getUserIcon())){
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
     * Matches exactly eleven digits with nothing else: "12345678901" passes, while "1234567890"
     * (ten digits), "123-4567-8901" and null fail.
     */
    public boolean isElevenDigitNumber(String number) {
        return number != null && number.matches("\\d{11}");
    }


    /**
     * Created once on first use and reused; its content view is replaced on every showDialog call.
     */
    private BottomSheetDialog bottomSheetDialog;

    public void showDialog(){
        if(bottomSheetDialog==null){
            bottomSheetDialog = new BottomSheetDialog(getContext(),
                    R.style.TransparentBottomSheetDialogTheme);
        }

        // A fresh layout is inflated each time, and its listeners read the number field when
        // tapped, so they use whatever text it holds then.
        View root = getLayoutInflater().inflate(R.layout.chat_dialog_bottom, null);
        bottomSheetDialog.setContentView(root);

        root.findViewById(R.id.copy).setOnClickListener( view -> {
            // Copies the visible text, which after a lookup is the phone string the server
            // returned.
            ChatUtils.copyToClipboard(getContext(),"label",number.getText().toString());
            ToastUtil.showToast(getContext(), "复制成功");
        });
        root.findViewById(R.id.phone).setOnClickListener( view -> {
            String[] ps = {"android.permission.CALL_PHONE"};
            // When this returns true, the call is placed and the sheet closed right away; the same
            // request code is checked in onRequestPermissionsResult, which dials once the
            // permission is granted.
            if(ChatUtils.applyPermissions(getActivity(), ps, REQUEST_CODE_CONTACT)){
                ChatUtils.makePhoneCall(getActivity(), number.getText().toString());
                bottomSheetDialog.cancel();
            }


        });
        root.findViewById(R.id.msg).setOnClickListener( view -> {
            // Unlike dialing, sending a message leaves the sheet open.
            ChatUtils.sendSMS(getActivity(), number.getText().toString());
        });

        root.findViewById(R.id.cancel).setOnClickListener( view -> {
            bottomSheetDialog.cancel();
        });
        bottomSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chat_msg:
                // Before any lookup has stored userInfo, this button does nothing.
                if(userInfo!=null){
                    if (getContext() instanceof HomeActivity){
                        if (HomeActivity.isExpanded){
                            ((HomeActivity)getContext()).foldStartFragment(ChatFoldFragment.actionStart(mContext,userInfo.getWorkNumber(),1),true);
                        }else {
                            ChatActivity.actionStart(mContext,userInfo.getWorkNumber(),1);
                        }
                    }else {
                        ChatActivity.actionStart(mContext,userInfo.getWorkNumber(),1);
                    }

                }
                break;
            case R.id.chat_voice:
                if(userInfo==null) break;
                // The IM user info is fetched first, and the call is started only from its success
                // callback.
                IMUtil.INSTANCE().getIMUserInfo(userInfo.getWorkNumber(),  new IMUtil.OnIMUserInfoSuccess() {
                    @Override
                    public void onIMUserInfoSuccess(EMUserInfo info) {
                        // The work number is used as the call target, the same value used to open
                        // the chat.
                        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, userInfo.getWorkNumber(), null, VideoCallActivity.class);
                    }
                });
                break;
            case R.id.chat_video:
                if(userInfo==null) break;
                IMUtil.INSTANCE().getIMUserInfo(userInfo.getWorkNumber(), new IMUtil.OnIMUserInfoSuccess() {
                    @Override
                    public void onIMUserInfoSuccess(EMUserInfo info) {
                        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VIDEO_CALL, userInfo.getWorkNumber(), null, VideoCallActivity.class);

                    }
                });
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted entry dials the number on screen and then closes the sheet if it was
        // created; a denial leaves the sheet open and places no call.
        if(requestCode==REQUEST_CODE_CONTACT){
            // 遍历权限列表，检查每个权限是否被授予
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // 权限已被授予
                    ChatUtils.makePhoneCall(getActivity(), number.getText().toString());

                    if(bottomSheetDialog!=null)bottomSheetDialog.cancel();
                }
            }
        }
    }

}
