/*
 * Collects a requirement form (title, an optional picture, industry, solution choices, one budget
 * choice, bid end and expected finish dates, two text fields, contact name and phone, and a public
 * flag) and sends it to the server either as a saved draft or as a submission. On start, initData
 * pre-fills the contact fields from the server, loads the two-level industry tree into levelItems,
 * builds the dialogs and wires the listeners. Saving or publishing first sets mDemandStatus. If a
 * picture is chosen, it is uploaded through mUploader, and onUploadImgSuccess passes the returned
 * URL to httpPublishRequirementText. Otherwise that method is called directly, and its success
 * path branches on mDemandStatus. The industry choice arrives as a TwoLevelBean in
 * onEventMainThread.
 */
package com.sytavel.mine.crowds;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.bean.TwoLevelBean;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.dialog.TwoLevelSelectDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompyInfoReq;
import com.sytavel.http.bean.request.IndustryInfoReq1;
import com.sytavel.http.bean.request.PersonalInfoReq;
import com.sytavel.http.bean.request.PublishRequirementReq;
import com.sytavel.http.bean.response.CompyInfoResp;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.bean.response.IndustryInfoResp1;
import com.sytavel.http.bean.response.PersonalInfoResp;
import com.sytavel.http.bean.response.PublishRequirementResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.Uploader;
import com.sytavel.mine.adapter.CompIndustryAdapter;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.mine.dialog.SaveDemandSuccessDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发布需求
 */
public class PublishRequirementActivity extends BaseActivity implements
        View.OnClickListener, AddPhotoDialog.OnActionListener, Uploader.OnUploadImgListener {

    private EditText etReqName;
    private ImageView ivAddPic;
    /**
     * The six solution views work as independent toggles and the five budget views as a
     * single-choice group; each choice lives only in the view's selected state, which is read back
     * when the request is built.
     */
    private TextView tvIndustry, tvSolution1, tvSolution2, tvSolution3,
            tvSolution4, tvSolution5, tvSolution6,
            tvBudget1, tvBudget2, tvBudget3, tvBudget4, tvBudget5,
            tvBidEndTime, tvExpectFinishTime;
    private EditText etExpectContent, etReasonContent;
    private EditText etContacts, etTel;
    private TextView tvPublish;

    private ImageView ivDelPic;
    // 公开
    private RadioButton radioYes;
    // 不公开
    private RadioButton radioNo;


    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    private TwoLevelSelectDialog mIndustryDialog;// 行业列表dialog
    private CompIndustryAdapter mCompIndustryAdapter;
    /**
     * Holds the industry code of the last TwoLevelBean received in onEventMainThread, not its id;
     * it stays null until then, which validateForm rejects, while a draft save sends it as it is.
     */
    private String mIndustryId;

    // 上传图片
    private Uploader mUploader = new Uploader();
    /**
     * Shown before an image upload and kept open through the following text request; it is
     * dismissed on upload failure or when the text request finishes either way.
     */
    private LoadingDialog mLoadingDialog; // 上传图片时显示
    private AddPhotoDialog mAddPhotoDialog;
    /**
     * The form's single picture; a null Uri means no picture, which is what hasAddPic tests to
     * choose between the upload path and the text-only path.
     */
    private PicItem mPicItem = new PicItem();
    /**
     * 照相并返回图片时用到
     */
    private File mCurrentPhotoFile;

    // 保存
    private ConfirmDialog mSaveDemandDialog;
    private TextView tvReasonRemain,tvExpectRemain;

    /** 保存状态 */
    private static final String SAVE = "1";
    /** 提交状态 */
    private static final String SUBMIT = "2";
    /**
     * Set to SAVE or SUBMIT just before each send; it is written into the request and read again
     * in onHttpPublishDemandSuccess, so it must be assigned before httpPublishRequirementText
     * runs.
     */
    private String mDemandStatus;
    /**
     * Industry tree built by httpIndustryList and handed to the industry dialog each time it
     * opens; it is only appended to, never cleared.
     */
    private List<TwoLevelBean> levelItems = new ArrayList<>();
    /**
     * Its dismiss listener finishes the activity, so closing it in any way ends the page after a
     * draft save.
     */
    private SaveDemandSuccessDialog mSaveDemandSuccessDialog;

    /**
     * Dismisses any dialog still showing, since each was created with this activity and would
     * otherwise outlive its window; the loading dialog is dismissed without an isShowing check.
     */
    @Override
    public void onDestroy() {
        if (mAddPhotoDialog != null && mAddPhotoDialog.isShowing()) {
            mAddPhotoDialog.dismiss();
        }
        if (mSaveDemandDialog != null && mSaveDemandDialog.isShowing()) {
            mSaveDemandDialog.dismiss();
        }
        if (mSaveDemandSuccessDialog != null && mSaveDemandSuccessDialog.isShowing()) {
            mSaveDemandSuccessDialog.dismiss();
        }
        if (mIndustryDialog != null && mIndustryDialog.isShowing()) {
            mIndustryDialog.dismiss();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The back key never finishes directly; it asks whether to save, and the dialog's buttons
     * decide. This relies on initData having created mSaveDemandDialog.
     */
    @Override
    public void onBackPressed() {
        mSaveDemandDialog.show();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_requirement;
    }

    @Override
    protected void initView() {
        etReqName = (EditText) findViewById(R.id.et_req_name);
        ivAddPic = (ImageView) findViewById(R.id.iv_add_pic);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvSolution1 = (TextView) findViewById(R.id.tv_solution1);
        tvSolution2 = (TextView) findViewById(R.id.tv_solution2);
        tvSolution3 = (TextView) findViewById(R.id.tv_solution3);
        tvSolution4 = (TextView) findViewById(R.id.tv_solution4);
        tvSolution5 = (TextView) findViewById(R.id.tv_solution5);
        tvSolution6 = (TextView) findViewById(R.id.tv_solution6);
        tvBudget1 = (TextView) findViewById(R.id.tv_budget1);
        tvBudget2 = (TextView) findViewById(R.id.tv_budget2);
        tvBudget3 = (TextView) findViewById(R.id.tv_budget3);
        tvBudget4 = (TextView) findViewById(R.id.tv_budget4);
        tvBudget5 = (TextView) findViewById(R.id.tv_budget5);
        tvBidEndTime = (TextView) findViewById(R.id.tv_bid_end_time);
        tvExpectFinishTime = (TextView) findViewById(R.id.tv_expect_finish_time);
        etExpectContent = (EditText) findViewById(R.id.et_expect_content);
        etReasonContent = (EditText) findViewById(R.id.et_reason_content);
        etContacts = (EditText) findViewById(R.id.et_contacts);
        etTel = (EditText) findViewById(R.id.et_tel);
        tvPublish = (TextView) findViewById(R.id.tv_publish);
        radioYes = (RadioButton) findViewById(R.id.radio_yes);
        radioNo = (RadioButton) findViewById(R.id.radio_no);
        ivDelPic = (ImageView) findViewById(R.id.iv_del_pic);
        tvReasonRemain = (TextView) findViewById(R.id.tv_reason_remain);
        tvExpectRemain = (TextView) findViewById(R.id.tv_expect_remain);
    }

    /**
     * The two network requests run asynchronously, so the dialogs can be built after them;
     * initListener comes last because it registers this activity on mUploader and mAddPhotoDialog,
     * which must already exist.
     */
    @Override
    protected void initData() {
        echoContactsInfo();
        httpIndustryList();
        initIndustryDialog();
        initLoadingDialog();
        initAddPhotoDialog();
        initSaveDemandDialog();
        initSaveDemandSuccessDialog();
        initListener();
    }

    private void initSaveDemandDialog() {
        mSaveDemandDialog = new ConfirmDialog(this);
        // Confirm ("保存") saves a draft and Cancel ("退出") leaves without saving.
        mSaveDemandDialog.setContent("是否保存编辑内容？").setConfirmText("保存").setCancelText("退出");
        mSaveDemandDialog.setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        mSaveDemandDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // The dialog is dismissed before saving; the page closes only after the save
                // succeeds and the success dialog is dismissed, so a failed save leaves the user
                // on the form.
                mSaveDemandDialog.dismiss();
                saveDemand();
            }
        });
    }

    /**
     * Draft save skips validateForm, so empty fields go out as they are: empty strings for texts,
     * null for an unselected budget and industry, and "" for no solutions.
     */
    private void saveDemand() {
        mDemandStatus = SAVE;
        if (hasAddPic()) {
            httpPublishRequirementPic();
        } else {
            httpPublishRequirementText(null);
        }
    }

    private void initSaveDemandSuccessDialog() {
        mSaveDemandSuccessDialog = new SaveDemandSuccessDialog(this);
        mSaveDemandSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    private void initAddPhotoDialog() {
        mAddPhotoDialog = new AddPhotoDialog(this);
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setText("正在上传图片，请稍等");
    }

    private void initIndustryDialog() {
        mCompIndustryAdapter = new CompIndustryAdapter(mContext, mIndustryList);
        mIndustryDialog = new TwoLevelSelectDialog(this, R.style.base_dialog);
    }

    /**
     * Both text watchers only refresh a counter after every edit, e.g. 37 characters gives
     * "37/200"; nothing here caps the length.
     */
    private void initListener() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivAddPic.setOnClickListener(this);
        tvIndustry.setOnClickListener(this);
        tvSolution1.setOnClickListener(this);
        tvSolution2.setOnClickListener(this);
        tvSolution3.setOnClickListener(this);
        tvSolution4.setOnClickListener(this);
        tvSolution5.setOnClickListener(this);
        tvSolution6.setOnClickListener(this);
        tvBudget1.setOnClickListener(this);
        tvBudget2.setOnClickListener(this);
        tvBudget3.setOnClickListener(this);
        tvBudget4.setOnClickListener(this);
        tvBudget5.setOnClickListener(this);
        tvBidEndTime.setOnClickListener(this);
        tvExpectFinishTime.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        mUploader.setOnUploadListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        ivDelPic.setOnClickListener(this);
        etExpectContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvExpectRemain.setText(editable.length() + "/200");
            }
        });
        etReasonContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvReasonRemain.setText(editable.length() + "/200");
            }
        });
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.publish_requirement);
        // Makes the title bar's right button visible; onClick maps it to a draft save.
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mSaveDemandDialog.show();
                break;
            case R.id.tv_right:
                saveDemand();
                break;
            case R.id.iv_add_pic: // 添加图片
                if (!mAddPhotoDialog.isShowing()) {
                    mAddPhotoDialog.show();
                }
                break;
            case R.id.tv_industry: // 行业
                // levelItems is handed over on every opening, so if the industry request has not
                // returned yet the dialog gets an empty or partial list, and reopening it later
                // shows the loaded tree.
                if(!mIndustryDialog.isShowing()){
                    mIndustryDialog.show();
                    mIndustryDialog.setLevelBeans(levelItems);
                }
                break;
            case R.id.tv_solution1:
                tvSolution1.setSelected(!tvSolution1.isSelected());
                break;
            case R.id.tv_solution2:
                tvSolution2.setSelected(!tvSolution2.isSelected());
                break;
            case R.id.tv_solution3:
                tvSolution3.setSelected(!tvSolution3.isSelected());
                break;
            case R.id.tv_solution4:
                tvSolution4.setSelected(!tvSolution4.isSelected());
                break;
            case R.id.tv_solution5:
                tvSolution5.setSelected(!tvSolution5.isSelected());
                break;
            case R.id.tv_solution6:
                tvSolution6.setSelected(!tvSolution6.isSelected());
                break;
            case R.id.tv_budget1:
                // Clearing first makes the toggle always end selected: with tvBudget2 selected, a
                // second click clears it to false and then flips it to true. Exactly one budget
                // stays chosen once any is picked, and a choice can only be changed, never
                // removed.
                clearAllBudget();
                tvBudget1.setSelected(!tvBudget1.isSelected());
                break;
            case R.id.tv_budget2:
                clearAllBudget();
                tvBudget2.setSelected(!tvBudget2.isSelected());
                break;
            case R.id.tv_budget3:
                clearAllBudget();
                tvBudget3.setSelected(!tvBudget3.isSelected());
                break;
            case R.id.tv_budget4:
                clearAllBudget();
                tvBudget4.setSelected(!tvBudget4.isSelected());
                break;
            case R.id.tv_budget5:
                clearAllBudget();
                tvBudget5.setSelected(!tvBudget5.isSelected());
                break;
            case R.id.tv_bid_end_time: // 投标截止日期
                // The picked date is written as text, and validateForm later parses that text as
                // yyyy-MM-dd; text that fails to parse skips the date order check.
                DatePickerUtils.showYearMonthDay(PublishRequirementActivity.this,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                tvBidEndTime.setText(DateUtils.toDayEn(date));
                            }
                        });
                break;
            case R.id.tv_expect_finish_time: // 期望完成时间
                DatePickerUtils.showYearMonthDay(PublishRequirementActivity.this,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                tvExpectFinishTime.setText(DateUtils.toDayEn(date));
                            }
                        });
                break;
            case R.id.tv_publish:
                // Only publishing validates, and the form stops at the first failing check; the
                // status is set only after validation passes.
                if (!validateForm()) {
                    return;
                }
                mDemandStatus = SUBMIT;
                if (hasAddPic()) {
                    httpPublishRequirementPic();
                } else {
                    httpPublishRequirementText(null);
                }
                break;
            case R.id.iv_del_pic:
                // Clearing the Uri makes hasAddPic false, so the next send skips the upload and
                // sends a null file path.
                mPicItem.setPicUri(null);
                ivAddPic.setImageResource(R.drawable.default_add_pic);
                ivDelPic.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true only when a picture Uri has been stored by updatePhoto and not cleared by the
     * delete button.
     */
    private boolean hasAddPic() {
        if (mPicItem == null) {
            return false;
        }
        return mPicItem.getPicUri() != null;
    }

    /**
     * Resolves the picked or shot Uri to a file path for the uploader. The outcome comes back
     * through onUploadImgSuccess or onUploadImgFail, and the loading dialog stays up across both
     * steps.
     */
    private void httpPublishRequirementPic() {
        mLoadingDialog.show();
        // 将Uri转为文件路径
        String path = AppUtils.getRealFilePath(PublishRequirementActivity.this, mPicItem.getPicUri());
        mUploader.uploadImg(this, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from onOpenPhotoAlbumClick and 2 from takePhoto. resultCode is not
        // checked; a null Intent from the album, or a missing photo file from the camera, is taken
        // as no picture.
        switch (requestCode) {
            case 1:// 相册选图返回后
                mAddPhotoDialog.dismiss();
                if (data == null) {
                    return;
                }
                updatePhoto(data.getData());
                break;
            case 2:// 拍照返回后
                // The camera writes to the file given in EXTRA_OUTPUT and returns no image data,
                // so the file's existence decides success; when it is missing, the add-photo
                // dialog stays open.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(uri);
                break;
        }
    }

    /**
     * Shows the delete button, stores the Uri for the later upload and previews a scaled bitmap
     * instead of the full-size image.
     */
    private void updatePhoto(Uri uri) {
        ivDelPic.setVisibility(View.VISIBLE);
        mPicItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        ivAddPic.setImageBitmap(bitmap);
    }

    /** 获取所有行业 */
    private void httpIndustryList() {
        // Each top-level IndustryInfoResp1 becomes a TwoLevelBean, and each of its nodes becomes a
        // Child whose parentId is the parent's id. For example, a parent with two nodes yields one
        // bean with two children. A null data list adds nothing, and failures only show a toast.
        RequestService mRequestService = RetrofitFactory.getInstance().create(RequestService.class);
        mRequestService.getIndustryInfo(new IndustryInfoReq1())
                .enqueue(new MyCallback<Result<List<IndustryInfoResp1>>>(PublishRequirementActivity.this) {
            @Override
            protected void onSuccess(Result<List<IndustryInfoResp1>> result) {
                List<IndustryInfoResp1> data = result.getData();
                if(data==null)return;
                for(int i=0;i<data.size();i++){
                    IndustryInfoResp1 resp1 = data.get(i);
                    TwoLevelBean bean = new TwoLevelBean();
                    bean.setId(resp1.getId());
                    bean.setIndustryCode(resp1.getIndustryCode());
                    bean.setName(resp1.getIndustryName());
                    ArrayList<TwoLevelBean.Child> children = new ArrayList<>();
                    for(int j=0;j<resp1.getNode().size();j++){
                        TwoLevelBean.Child child = new TwoLevelBean.Child();
                        IndustryInfoResp1.NodeBean nodeBean = (IndustryInfoResp1.NodeBean) resp1.getNode().get(j);
                        child.setId(nodeBean.getId());
                        child.setIndustryCode(nodeBean.getIndustryCode());
                        child.setName(nodeBean.getIndustryName());
                        child.setParentId(resp1.getId());
                        children.add(child);
                    }
                    bean.setChildren(children);
                    levelItems.add(bean);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void clearAllBudget() {
        tvBudget1.setSelected(false);
        tvBudget2.setSelected(false);
        tvBudget3.setSelected(false);
        tvBudget4.setSelected(false);
        tvBudget5.setSelected(false);
    }

    /**
     * Joins the numbers of the selected solutions in view order. With views 1, 3 and 6 selected
     * the builder holds "1,3,6," and the trailing comma is removed to give "1,3,6"; with none
     * selected it returns "".
     */
    private String getSelectedSolution() {
        StringBuilder sb = new StringBuilder();
        if (tvSolution1.isSelected()) {
            sb.append("1").append(",");
        }
        if (tvSolution2.isSelected()) {
            sb.append("2").append(",");
        }
        if (tvSolution3.isSelected()) {
            sb.append("3").append(",");
        }
        if (tvSolution4.isSelected()) {
            sb.append("4").append(",");
        }
        if (tvSolution5.isSelected()) {
            sb.append("5").append(",");
        }
        if (tvSolution6.isSelected()) {
            sb.append("6").append(",");
        }
        // Only drops the last character when something was appended, so an empty builder is left
        // untouched.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Returns the number of the first selected budget view, or null when none is selected, which
     * only a draft save can send.
     */
    private String getSelectedBudget() {
        String result = null;
        if (tvBudget1.isSelected()) {
            result = "1";
        } else if (tvBudget2.isSelected()) {
            result = "2";
        } else if (tvBudget3.isSelected()) {
            result = "3";
        } else if (tvBudget4.isSelected()) {
            result = "4";
        } else if (tvBudget5.isSelected()) {
            result = "5";
        }
        return result;
    }

    /**
     * 发布 提交文字内容
     */
    private void httpPublishRequirementText(String imgUrl) {
        // Every field is read from the views at send time, so edits made during an image upload
        // are included. imgUrl is null on the text-only path.
        RequestService mRequestService = RetrofitFactory.getInstance().create(RequestService.class);
        PublishRequirementReq req = new PublishRequirementReq();
        req.setBudget(getSelectedBudget());
        req.setContactPeople(etContacts.getText().toString());
        req.setContactWay(etTel.getText().toString());
        req.setCreatorId(SPUtils.get("customer_user_id"));
        req.setDemandStatus(mDemandStatus);
        req.setEstimatedTime(tvExpectFinishTime.getText().toString());
        req.setExpectation(etExpectContent.getText().toString());
        req.setExpiryDate(tvBidEndTime.getText().toString());
        req.setFilePath(imgUrl);
        req.setDescribeStatus(etReasonContent.getText().toString());
        req.setIndustry(mIndustryId);
        // When neither radio button is checked the open status is left unset in the request.
        if (radioNo.isChecked()) {
            req.setOpenStatus("0");
        } else if (radioYes.isChecked()) {
            req.setOpenStatus("1");
        }
        req.setParkId(SPUtils.get("park_id"));
        req.setSolution(getSelectedSolution());
        req.setTitle(etReqName.getText().toString());
        mRequestService.publishRequirement(req)
                .enqueue(new MyCallback<Result<PublishRequirementResp>>(PublishRequirementActivity.this) {
            @Override
            protected void onSuccess(Result<PublishRequirementResp> result) {
                // Dismissing is safe here even on the text-only path where the loading dialog was
                // never shown.
                mLoadingDialog.dismiss();
                onHttpPublishDemandSuccess();
            }

            @Override
            protected void onFail(String msg, int exceptionCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpPublishDemandSuccess() {
        // A draft shows the success dialog, whose dismissal finishes the page. A submission posts
        // the refresh string through EventBus, opens the success screen and finishes this one.
        switch (mDemandStatus) {
            case SAVE:
                mSaveDemandSuccessDialog.show();
                break;
            case SUBMIT:
                EventBus.getDefault().post("event_refresh_demand_hall_list");
                Intent intent = new Intent(mContext, PublishRequirementSuccessActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    private boolean validateForm() {
        if (etReqName.getText().length() == 0) {
            ToastUtils.show(PublishRequirementActivity.this, "请输入需求名称");
            return false;
        }

        if (TextUtils.isEmpty(mIndustryId)) {
            ToastUtils.show(PublishRequirementActivity.this, "请选择行业");
            return false;
        }

        if (!tvSolution1.isSelected() && !tvSolution2.isSelected() &&
                !tvSolution3.isSelected() && !tvSolution4.isSelected() &&
                !tvSolution5.isSelected() && !tvSolution6.isSelected()) {
            ToastUtils.show(PublishRequirementActivity.this, "请选择需求解决方式");
            return false;
        }

        if (!tvBudget1.isSelected() && !tvBudget2.isSelected() &&
                !tvBudget3.isSelected() && !tvBudget4.isSelected() && !tvBudget5.isSelected()) {
            ToastUtils.show(PublishRequirementActivity.this, "请选择投入预算");
            return false;
        }

        if (tvBidEndTime.getText().length() == 0) {
            ToastUtils.show(PublishRequirementActivity.this, "请选择投标截止时间");
            return false;
        }
        if (tvExpectFinishTime.getText().length() == 0) {
            ToastUtils.show(PublishRequirementActivity.this, "请选择期望完成时间");
            return false;
        }
        // Only the contact name is trimmed before its empty check, so a title of spaces passes;
        // the phone must satisfy AppUtils.isMobile.
        if (etContacts.getText().toString().trim().length() == 0) {
            ToastUtils.show(PublishRequirementActivity.this, "请输入联系人名称");
            return false;
        }
        if (!AppUtils.isMobile(etTel.getText().toString())) {
            ToastUtils.show(PublishRequirementActivity.this, "请输入正确的联系电话");
            return false;
        }

        // startDate holds the bid end text and endDate the expected finish text, matching the
        // comments below rather than the names.
        String startDate = tvBidEndTime.getText().toString();
        String endDate = tvExpectFinishTime.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 投标截止时间
            Date edDate = sdf.parse(startDate);
            // 期望完成时间
            Date stDate = sdf.parse(endDate);
            // 投标截止时间晚于期望完成时间
            if (edDate.after(stDate)) {
                ToastUtils.show(mContext, "期望完成时间必须大于投标截止时间");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onShootClick() {
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        startActivityForResult(getPhotoPickIntent(), 1);
    }

    /**
     * Chains the uploaded image URL into the text request; the loading dialog stays open until
     * that request returns.
     */
    @Override
    public void onUploadImgSuccess(String imgUrl) {
        httpPublishRequirementText(imgUrl);
    }

    /**
     * The requirement is not sent at all when the upload fails; the user sees the message and can
     * retry.
     */
    @Override
    public void onUploadImgFail(String msg, int exceptionCode) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    /**
     * The directory is created and a fresh file name is chosen on each shot, then kept in
     * mCurrentPhotoFile for onActivityResult code 2. A missing camera app or a denied permission
     * only produces a toast.
     */
    private void takePhoto() {
        try {
            Constants.PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, AppUtils.getPhotoFileName());
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), 2);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * EXTRA_OUTPUT makes the camera write the full image to this file's Uri, which is why the
     * result is read from the file rather than from the returned Intent.
     */
    public Intent getTakePickIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, file));
        return intent;
    }

    /**
     * Picks from external image storage; the chosen image's Uri comes back as the result Intent's
     * data.
     */
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * A user_type of "2" loads company contact details; any other value loads personal details.
     */
    private void echoContactsInfo() {
        String usType = SPUtils.get("user_type");
        switch (usType) {
            case "2": // 企业
                httpGetCompyInfo();
                break;
            default:
                httpGetPersonalInfo();
                break;
        }
    }

    /**
     * Fills the contact name and phone from the personal profile when the response arrives; it
     * overwrites anything typed before then, and the user can still edit afterwards.
     */
    private void httpGetPersonalInfo() {
        RequestService mRequestService = RetrofitFactory.getInstance().create(RequestService.class);
        PersonalInfoReq req = new PersonalInfoReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        mRequestService.getPersonalInfo(req)
                .enqueue(new MyCallback<Result<PersonalInfoResp>>(PublishRequirementActivity.this) {
            @Override
            protected void onSuccess(Result<PersonalInfoResp> result) {
                if (result == null) {
                    return;
                }
                PersonalInfoResp data = result.getData();
                if (data == null) {
                    return;
                }
                etContacts.setText(data.getName());
                etTel.setText(data.getPhone());
            }

            @Override
            protected void onFail(String msg, int exceptionCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Same as the personal prefill, but it also sends the park id and takes the company's contact
     * person and mobile number.
     */
    private void httpGetCompyInfo() {
        RequestService mRequestService = RetrofitFactory.getInstance().create(RequestService.class);
        CompyInfoReq req = new CompyInfoReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        mRequestService.getCompyInfo(req)
                .enqueue(new MyCallback<Result<CompyInfoResp>>(PublishRequirementActivity.this) {
            @Override
            protected void onSuccess(Result<CompyInfoResp> result) {
                if (result == null) {
                    return;
                }
                CompyInfoResp data = result.getData();
                if (data == null) {
                    return;
                }
                etContacts.setText(data.getLinkMan());
                etTel.setText(data.getMobile());
            }

            @Override
            protected void onFail(String msg, int exceptionCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Receives EventBus events on the main thread and ignores anything that is not a TwoLevelBean.
     * For an industry choice it stores the code for the request and shows the name.
     */
    @Override
    public void onEventMainThread(Object object) {
        if (TwoLevelBean.class.isInstance(object)) {
            TwoLevelBean event = (TwoLevelBean) object;
            mIndustryId = event.getIndustryCode();
            tvIndustry.setText(event.getName());
        }
    }
}
