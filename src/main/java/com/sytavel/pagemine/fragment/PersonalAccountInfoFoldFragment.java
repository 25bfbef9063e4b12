/*
 * Shows and edits the signed-in user's own account details: name, nickname, email, phone, sex,
 * industry and head picture. On setup it builds the photo, industry and loading dialogs and wires
 * the click listeners. It then queues the industry-tree request and the profile request without
 * waiting for either. Saving from the title bar posts the form directly, or, when a new picture
 * was picked, uploads it through Uploader first and posts the form from the upload callback using
 * the returned URL. Pictures arrive from the album or the camera through activity results. An
 * industry choice arrives as a TwoLevelBean event that replaces mIndustryId and its label.
 */
package com.sytavel.pagemine.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFoldFragment;
import com.sytavel.bean.PicItem;
import com.sytavel.bean.TwoLevelBean;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.TwoLevelSelectDialog;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.IndustryInfoReq1;
import com.sytavel.http.bean.request.PersonalInfoReq;
import com.sytavel.http.bean.request.SavePersonalReq;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.bean.response.IndustryInfoResp1;
import com.sytavel.http.bean.response.PersonalInfoResp;
import com.sytavel.http.bean.response.SavePersonalResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.activity.EditCompAuthActivity;
import com.sytavel.pagemine.activity.StaffAccountInfoActivity;
import com.sytavel.pagemine.adapter.CompIndustryAdapter;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 个人-个人账号信息
 */

public class PersonalAccountInfoFoldFragment extends BaseFoldFragment implements View.OnClickListener, AddPhotoDialog.OnActionListener, Uploader.OnUploadImgListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell an
     * album pick from a camera shot.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1;
    static final int CODE_TAKE_PHOTO = 2;

    private CircleImageView ivHead;
    private EditTextWithDel etName, etEmail, etNickname;
    private TextView tvIndustry, tvAccount, tvTel;
    private RadioButton radioMale, radioFemale;
    private Button applyBtn;
    private Button applyBtn2;

    private CompIndustryAdapter mCompIndustryAdapter;
    private AddPhotoDialog mAddPhotoDialog;
    /**
     * Output file handed to the camera in takePhoto; onActivityResult uses it only if the file
     * exists by then.
     */
    private File mCurrentPhotoFile;

    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    /**
     * Holds an industry code, not an id: it is filled from getIndustryCode on load and from the
     * chosen TwoLevelBean's code, and is sent as both industryId and industryCode on save.
     */
    private String mIndustryId;
    private TwoLevelSelectDialog mIndustryDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * Keeps the URI of a newly picked head picture; while that URI is null, saving posts the form
     * without uploading anything.
     */
    private PicItem mPicItem = new PicItem();
    /**
     * Remote URL of the head picture sent on save; it starts as the loaded userIcon and is
     * replaced by the upload result.
     */
    private String mPhotosUrlStr;
    private Uploader mUploader = new Uploader();
    private String phone;
    /**
     * Industry tree built by httpIndustryList and handed to the industry dialog each time it
     * opens; it stays empty until that request succeeds.
     */
    private List<TwoLevelBean> levelItems = new ArrayList<>();

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ivHead = rootView.findViewById(R.id.iv_head);
        etName = rootView.findViewById(R.id.et_name);
        tvIndustry = rootView.findViewById(R.id.tv_industry);
        tvTel = rootView.findViewById(R.id.tv_phone);
        etEmail = rootView.findViewById(R.id.et_email);
        etNickname = rootView.findViewById(R.id.et_nickname);
        tvAccount = rootView.findViewById(R.id.tv_account);
        radioMale = rootView.findViewById(R.id.radio_male);
        radioFemale = rootView.findViewById(R.id.radio_female);
        applyBtn = rootView.findViewById(R.id.applyBtn);
        applyBtn2 = rootView.findViewById(R.id.applyBtn2);
    }

    /**
     * Must run after initData has created mAddPhotoDialog, because it registers this fragment on
     * that dialog; every view registered here is handled by the single onClick, keyed by view id.
     */
    private void initListener() {
        ivHead.setOnClickListener(this);
        tvIndustry.setOnClickListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        mUploader.setOnUploadListener(this);
        tvRight.setOnClickListener(this);
        applyBtn.setOnClickListener(this);
        applyBtn2.setOnClickListener(this);
        tvTel.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("账户信息");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The photo dialog has to exist before initListener runs, and the listeners are wired
        // before the requests go out.
        mAddPhotoDialog = new AddPhotoDialog(getContext());
        initIndustryDialog();
        initLoadingDialog();
        initListener();
        httpIndustryList();
        httpGetPersonalInfo();
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setText("正在保存");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initIndustryDialog() {
        mIndustryDialog = new TwoLevelSelectDialog(getContext(), R.style.base_dialog);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_account_info;
    }

    /**
     * Loads the stored profile for the customer_user_id kept in SPUtils; a null Result is ignored
     * and a failure shows the server message.
     */
    private void httpGetPersonalInfo() {
        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);
        PersonalInfoReq req = new PersonalInfoReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        service.getPersonalInfo(req).enqueue(new MyCallback<Result<PersonalInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<PersonalInfoResp> resp) {
                if (resp == null) {
                    return;
                }
                onHttpGetPersonalInfoSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Copies the loaded profile into the form and keeps the icon URL, so that a save without a new
     * picture resends the current icon.
     */
    private void onHttpGetPersonalInfoSuccess(PersonalInfoResp resp) {
        mPhotosUrlStr = resp.getUserIcon();
        ImageUtils.displayImage(resp.getUserIcon(), ivHead, ImageUtils.getUserIconOptions());
        etName.setText(resp.getName());
        this.phone = resp.getPhone();
        tvTel.setText(resp.getPhone());
        etEmail.setText(resp.getEmail());
        tvAccount.setText(resp.getLoginName());
        mIndustryId = resp.getIndustryCode();
        tvIndustry.setText(resp.getIndustryName());
        // The sex value is compared through its string form, so an Integer 1 becomes "1" and null
        // becomes "null"; any value other than "1" or "2" leaves both radios as they were.
        if ("1".equals(resp.getSex() + "")) {
            radioMale.setChecked(true);
        } else if ("2".equals(resp.getSex() + "")) {
            radioFemale.setChecked(true);
        }
        etNickname.setText(resp.getNickname());
    }

    /**
     * Turns the server's list into TwoLevelBean parents, each carrying Child entries that record
     * the parent's id; the results are appended to levelItems, which is never cleared here.
     */
    private void httpIndustryList() {
        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);
        service.getIndustryInfo(new IndustryInfoReq1()).enqueue(new MyCallback<Result<List<IndustryInfoResp1>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<IndustryInfoResp1>> resp) {
                List<IndustryInfoResp1> respData = resp.getData();
                if (respData == null) {
                    return;
                } else {
                    //二级行业
                    for (int i = 0; i < respData.size(); i++) {
                        IndustryInfoResp1 indurtyResp = respData.get(i);
                        TwoLevelBean levelBean = new TwoLevelBean();
                        levelBean.setId(indurtyResp.getId());
                        levelBean.setIndustryCode(indurtyResp.getIndustryCode());
                        levelBean.setName(indurtyResp.getIndustryName());
                        //三级行业
                        ArrayList<TwoLevelBean.Child> mChildBeanList = new ArrayList<>();
                        for (int j = 0; j < indurtyResp.getNode().size(); j++) {
                            TwoLevelBean.Child mChild = new TwoLevelBean.Child();
                            IndustryInfoResp1.NodeBean mNodeBean = indurtyResp.getNode().get(j);
                            mChild.setId(mNodeBean.getId());
                            mChild.setIndustryCode(mNodeBean.getIndustryCode());
                            mChild.setName(mNodeBean.getIndustryName());
                            mChild.setParentId(indurtyResp.getId());
                            mChildBeanList.add(mChild);
                        }
                        levelBean.setChildren(mChildBeanList);
                        levelItems.add(levelBean);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onPreviewClick() {

    }

    @Override
    public void onClick(View v) {
        // Every registered view routes through this switch by id; an unlisted id falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.iv_head:
                mAddPhotoDialog.show();
                break;
            case R.id.applyBtn:
                httppersonCompanyCheck();
                break;
            case R.id.applyBtn2:
                Intent intent = new Intent(getContext(), StaffAccountInfoActivity.class);
                intent.putExtra("isStaff", true);
                startActivity(intent);
                break;
            case R.id.tv_industry:
                // The levels are set after show() on every open, so the dialog gets whatever
                // levelItems holds at that moment, including data that arrived after setup.
                mIndustryDialog.show();
                mIndustryDialog.setLevelBeans(levelItems);
                break;
            case R.id.tv_right:
                // Without a new picture the form is saved at once; otherwise the upload runs first
                // and onUploadImgSuccess triggers the save.
                if (mPicItem.getPicUri() == null) {
                    httpSavePersonal();
                } else {
                    httpUploadImg();
                }
                break;
            case R.id.tv_phone:
                Log.e(TAG, "onClick: 手机号修改...<员工认证>");
                CommH5WithTitleAty.startCommonH5(mContext, "/app-web-h5/appUserInfo/dist/index.html#/phoneInput", "更换手机号");
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether the park user may start company certification, reading the response
     * data as a Boolean; a null Result is ignored.
     */
    private void httppersonCompanyCheck() {
        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);

        service.personCompanyCheck(SPUtils.get("park_user_id")).enqueue(new MyCallback<Result>(getContext()) {
            @Override
            protected void onSuccess(Result resp) {
                if (resp == null) {
                    return;
                }
                // A true result means the user may start company certification. A false result
                // shows the "already certified or under review" message.
                Boolean isAuth = (Boolean) resp.getData();
                if (isAuth) {
                    startActivity(new Intent(mContext, EditCompAuthActivity.class));
                } else {
                    ToastUtil.showToast(mContext, "当前用户已认证企业（或者认证正在审核中)，不能再次认证");
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * Shows the loading dialog, resolves the picked URI to a file path and starts the upload; the
     * dialog is closed by onUploadImgFail or by the save callbacks.
     */
    private void httpUploadImg() {
        mLoadingDialog.show();
        String filePath = AppUtils.getRealFilePath(getContext(), mPicItem.getPicUri());
        mUploader.uploadImg3(getContext(), filePath, 100);
    }

    @Override
    public void onShootClick() {
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
    }

    /**
     * Builds the save request from the current form state; sex is left unset when neither radio is
     * checked. On success it closes the loading dialog, shows a toast and pops this fragment off
     * the back stack. On failure it closes the dialog and shows the server message.
     */
    private void httpSavePersonal() {
        SavePersonalReq req = new SavePersonalReq();
        req.setId(SPUtils.get("park_user_id"));
        req.setEmail(etEmail.getText().toString());
        req.setIndustryId(mIndustryId);
        req.setIndustryCode(mIndustryId);
        req.setName(etName.getText().toString());
        req.setNickname(etNickname.getText().toString());
        req.setPhone(tvTel.getText().toString());
        if (radioMale.isChecked()) {
            req.setSex("1");
        } else if (radioFemale.isChecked()) {
            req.setSex("2");
        }
        // This is the loaded icon URL, or the URL from a finished upload when the save came
        // through onUploadImgSuccess.
        req.setUserIcon(mPhotosUrlStr);
        req.setUserType(SPUtils.get("user_type"));
        req.setUserTypeLevel(SPUtils.get("user_type_level"));
        RetrofitFactory.getInstance(getContext()).create(RequestService.class).savePersonalInfo(req)
                .enqueue(new MyCallback<Result<SavePersonalResp>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<SavePersonalResp> resp) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, "保存成功");
                        requireActivity().getSupportFragmentManager().popBackStack();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Second step of a save that includes a picture: store the uploaded URL, then post the profile
     * with it.
     */
    @Override
    public void onUploadImgSuccess(String url) {
        mPhotosUrlStr = url;
        httpSavePersonal();
    }

    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    /**
     * resultCode is not examined. An album result closes the dialog and uses the returned data
     * URI, if there is one. A camera result carries no data, so success is judged by whether the
     * target file exists; when it doesn't, the method returns and the photo dialog stays open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                if (data != null) {
                    updatePhoto(data.getData());
                }
                break;
            case CODE_TAKE_PHOTO:
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
            default:
                break;
        }
    }

    /**
     * Creates the photo directory if needed, names the file by the current time and launches the
     * camera with that file as its output. A missing camera app gives a toast, and a
     * SecurityException leads to the camera-permission request.
     */
    private void takePhoto() {
        try {
            // Launch camera to take photo
            Constants.PHOTO_DIR.mkdirs(); // Create folder if it does not exist.
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            request4CameraPermission();
        }
    }

    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * 照片的命名，目前以时间作为照片名称
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Quoted text in the pattern is copied literally, so the name is that prefix, an
        // underscore, then the date and the time to the second; two shots taken within one second
        // get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    public Intent getTakePickIntent(File f) {
        // The file is wrapped as a URI and passed as EXTRA_OUTPUT, so the camera writes the image
        // to that file instead of returning it in the result intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * Records the URI so the next save uploads it, and previews a copy scaled to 60dp square in
     * the head view; a null URI changes nothing.
     */
    private void updatePhoto(Uri uri) {
        if (uri == null) {
            return;
        }
        mPicItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri, AppUtils.dp2px(mContext, 60), AppUtils.dp2px(mContext, 60));
        ivHead.setImageBitmap(bitmap);
    }

    /**
     * Handled on the main thread. Only TwoLevelBean events are acted on: they supply the chosen
     * industry's code and its display name, and any other event type is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (TwoLevelBean.class.isInstance(event)) {
            TwoLevelBean twoLevelBean = (TwoLevelBean) event;
            mIndustryId = twoLevelBean.getIndustryCode();
            tvIndustry.setText(twoLevelBean.getName());
        }
    }
}
