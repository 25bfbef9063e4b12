/*
 * Loads an existing requirement by the id passed in the launching intent, fills a form with its
 * fields, and sends the edited form back to the server either as a draft save or as a publish.
 * initData starts two asynchronous calls: one builds the two-level industry tree for the picker
 * dialog, and the other fills the views from the stored details. Saving and publishing share one
 * path. If a new picture was picked, it is uploaded first through Uploader, whose success callback
 * stores the returned URL and then sends the text request; otherwise the text request goes out
 * directly. mDemandStatus is set before either path starts and later decides whether the screen
 * just closes or opens the success screen.
 */
package com.sytavel.mine.crowds;

import android.content.ActivityNotFoundException;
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
import com.sytavel.http.bean.request.IndustryInfoReq1;
import com.sytavel.http.bean.request.PublishRequirementReq;
import com.sytavel.http.bean.request.RequirementDetailsReq;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.bean.response.IndustryInfoResp1;
import com.sytavel.http.bean.response.PublishRequirementResp;
import com.sytavel.http.bean.response.RequirementDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.Uploader;
import com.sytavel.mine.adapter.CompIndustryAdapter;
import com.sytavel.mine.dialog.LoadingDialog;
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
 * The activity is its own click listener, photo-dialog listener and upload listener, so button
 * taps, the camera or album choice and upload results all arrive in methods of this class.
 */
public class EditRequirementActivity extends BaseActivity
        implements View.OnClickListener, AddPhotoDialog.OnActionListener, Uploader.OnUploadImgListener {

    private LoadingDialog mLoadingDialog;

    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    private TwoLevelSelectDialog mIndustryDialog;
    private CompIndustryAdapter mCompIndustryAdapter;
    private ConfirmDialog mSaveDemandDialog;

    /**
     * Uploader reports back through onUploadImgSuccess and onUploadImgFail once initListener
     * registers this activity with it.
     */
    private Uploader mUploader = new Uploader();
    /**
     * Camera output file. takePhoto sets it before launching the camera, and onActivityResult
     * reads it again for request 2, so it must still refer to the same file when the result comes
     * back.
     */
    private File mCurrentPhotoFile;
    /**
     * Holds the Uri of a picture newly picked or shot on this screen. A non-null Uri is what makes
     * hasAddPic require an upload before the text request. A picture shown from the server details
     * does not set it.
     */
    private PicItem mPicItem = new PicItem();
    private AddPhotoDialog mAddPhotoDialog;
    /**
     * Industry tree filled asynchronously by httpIndustryList and handed to the industry dialog on
     * every open, so opening the dialog before the response arrives shows an empty list.
     */
    private List<TwoLevelBean> levelItems = new ArrayList<>();

    private EditText etReqName;
    private ImageView ivAddPic;
    private TextView tvIndustry;
    private TextView tvSolution1;
    private TextView tvSolution2;
    private TextView tvSolution3;
    private TextView tvSolution4;
    private TextView tvSolution5;
    private TextView tvSolution6;
    private TextView tvBudget1;
    private TextView tvBudget2;
    private TextView tvBudget3;
    private TextView tvBudget4;
    private TextView tvBudget5;
    private EditText etExpectContent;
    private EditText etReasonContent;
    private TextView tvBidEndTime;
    private TextView tvExpectFinishTime;
    private EditText etContacts;
    private EditText etTel;
    private TextView tvPublish;
    private RadioButton radioYes;
    private RadioButton radioNo;
    private ImageView ivDelPic;
    private TextView tvReasonRemain;
    private TextView tvExpectRemain;

    /**
     * URL sent as filePath. It is null until an upload succeeds and then holds the returned URL.
     * The delete button sets it to an empty string.
     */
    private String mPhotosUrlStr;
    /**
     * Set to SAVE or SUBMIT before any publish request starts; onHttpPublishDemandSuccess switches
     * on it afterwards, so it must be assigned first.
     */
    private String mDemandStatus;
    /**
     * Requirement id taken from the intent extra "id". It is used both to fetch the details and as
     * the id of the record sent back on save or publish.
     */
    private String mDemandId;

    private static final String SAVE = "1"; // 2-发布   1-保存
    private static final String SUBMIT = "2";

    /**
     * Industry value sent with the request. It starts as the details' industry field and is
     * replaced by the industryCode of a TwoLevelBean picked in the dialog; validateForm requires
     * it to be non-empty.
     */
    private String mIndustryId;
    private Date mBidEndTime;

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
        etExpectContent = (EditText) findViewById(R.id.et_expect_content);
        etReasonContent = (EditText) findViewById(R.id.et_reason_content);
        tvBidEndTime = (TextView) findViewById(R.id.tv_bid_end_time);
        tvExpectFinishTime = (TextView) findViewById(R.id.tv_expect_finish_time);
        etContacts = (EditText) findViewById(R.id.et_contacts);
        etTel = (EditText) findViewById(R.id.et_tel);
        tvPublish = (TextView) findViewById(R.id.tv_publish);
        radioYes = findViewById(R.id.radio_yes);
        radioNo = findViewById(R.id.radio_no);
        ivDelPic = findViewById(R.id.iv_del_pic);
        tvReasonRemain = findViewById(R.id.tv_reason_remain);
        tvExpectRemain = findViewById(R.id.tv_expect_remain);
    }

    /**
     * The dialogs are built before initListener because initListener registers this activity on
     * mAddPhotoDialog. Both HTTP calls are only enqueued here, so their callbacks run after this
     * method returns.
     */
    @Override
    protected void initData() {
        mDemandId = getIntent().getStringExtra("id");
        // 行业
        httpIndustryList();
        initIndustryDialog();
        initLoadingDialog();
        initAddPhotoDialog();
        initSaveDemandDialog();
        // 获取编辑详情
        httpGetRequirementDetails();
        initListener();
    }

    /**
     * Super is not called, so the system back key never closes the screen directly. The screen
     * leaves only through the dialog's cancel button or after a successful save or publish.
     */
    @Override
    public void onBackPressed() {
        mSaveDemandDialog.show();
    }

    /**
     * Confirm dismisses the dialog and saves as a draft; cancel finishes without sending anything.
     */
    private void initSaveDemandDialog() {
        mSaveDemandDialog = new ConfirmDialog(EditRequirementActivity.this);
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
                mSaveDemandDialog.dismiss();
                saveDemand();
            }
        });
    }

    /**
     * A draft save skips validateForm, so an incomplete form can still be saved. A newly picked
     * picture is uploaded first, and the text request then follows from onUploadImgSuccess.
     */
    private void saveDemand() {
        mDemandStatus = SAVE;
        if (hasAddPic()) {
            httpPublishRequirementPic();
        } else {
            httpPublishRequirementText();
        }
    }

    private void initAddPhotoDialog() {
        mAddPhotoDialog = new AddPhotoDialog(EditRequirementActivity.this);
    }

    private void initLoadingDialog() {
        // Shown only when an upload starts. Both text-request callbacks dismiss it, including on
        // the path that never showed it.
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setText("正在上传图片，请稍等");
    }

    private void initIndustryDialog() {
        mCompIndustryAdapter = new CompIndustryAdapter(mContext, mIndustryList);
        mIndustryDialog = new TwoLevelSelectDialog(this, R.style.base_dialog);
    }


    private void initListener(){
        // ivBack and tvRight are title views not declared here; tvRight is the save button made
        // visible in initTitle.
        ivBack.setOnClickListener(this);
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
        tvBidEndTime.setOnClickListener(this); // 选择投标截止时间
        tvExpectFinishTime.setOnClickListener(this); // 选择期望完成时间
        tvPublish.setOnClickListener(this);
        mUploader.setOnUploadListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        ivDelPic.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // The counter shows the current length against 200; for example, 37 characters display
        // "37/200". It also updates when the details response fills the field through setText.
        // This code only displays the count and does not cut the text.
        etExpectContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvExpectRemain.setText( s.length() + "/200");
            }
        });
        // Same counter as above, for the description field.
        etReasonContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvReasonRemain.setText( s.length() + "/200");
            }
        });
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑需求");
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
            case R.id.iv_add_pic:
                if (!mAddPhotoDialog.isShowing()) {
                    mAddPhotoDialog.show();
                }
                break;
            // Deleting clears both the pending local Uri and the URL, so hasAddPic becomes false
            // and the next request carries an empty filePath.
            case R.id.iv_del_pic:
                mPhotosUrlStr = "";
                mPicItem.setPicUri(null);
                ivAddPic.setImageResource(R.drawable.default_add_pic);
                ivDelPic.setVisibility(View.GONE);
                break;
            case R.id.tv_industry:
                // The levels are set after show on each open, using whatever httpIndustryList has
                // added to levelItems by then. The picked item comes back through
                // onEventMainThread.
                if (!mIndustryDialog.isShowing()) {
                    mIndustryDialog.show();
                    mIndustryDialog.setLevelBeans(levelItems);
                }
                break;
            // Solutions are independent multi-select toggles; getSelectedSolution later joins the
            // selected ones into one string.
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
            // Budgets act as a single choice. clearAllBudget deselects all five first, so the
            // toggle always ends selected, and tapping the budget that is already selected leaves
            // it selected.
            case R.id.tv_budget1:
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
            case R.id.tv_bid_end_time:
                // The chosen date is stored only as TextView text. The request, validateForm and
                // JudgeExpectedFinishTime all read the dates back from that text.
                DatePickerUtils.showYearMonthDay(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvBidEndTime.setText(DateUtils.toDayEn(date));
                    }
                });
                break;
            case R.id.tv_expect_finish_time:
                DatePickerUtils.showYearMonthDay(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvExpectFinishTime.setText(DateUtils.toDayEn(date));
                    }
                });
                break;
            case R.id.tv_publish:
                // Only publishing is validated; when a check fails, validateForm has already shown
                // its toast.
                if (!validateForm()) {
                    return;
                }
                mDemandStatus = SUBMIT;
                if (hasAddPic()) {
                    httpPublishRequirementPic();
                } else {
                    httpPublishRequirementText();
                }
                break;
        }
    }

    /**
     * Returns true only for a picture picked during this session. mPicItem is created when the
     * field is initialised, so the null branch is not reached through the code shown here.
     */
    private boolean hasAddPic() {
        if (mPicItem == null) {
            return false;
        }
        return mPicItem.getPicUri() != null;
    }

    /**
     * Shows the loading dialog and starts the upload from the file path resolved from the picked
     * Uri. onUploadImgSuccess later sends the text request; after onUploadImgFail nothing is sent.
     */
    private void httpPublishRequirementPic() {
        mLoadingDialog.show();
        String realFilePath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        mUploader.uploadImg(EditRequirementActivity.this, realFilePath);
    }

    /**
     * The request codes match those used in onOpenPhotoAlbumClick (1) and takePhoto (2); other
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // An album result carries the picked image Uri in the intent. A null intent dismisses
            // the dialog and leaves the current picture unchanged.
            case 1: // 相册
                mAddPhotoDialog.dismiss();
                if (intent != null) {
                    updatePhoto(intent.getData());
                }
                break;
            case 2: // 拍照
                // The camera writes to mCurrentPhotoFile through EXTRA_OUTPUT, so the file's
                // existence shows that a photo was taken. If the file is missing, the method
                // returns early and the photo dialog stays open.
                if (!mCurrentPhotoFile.exists()) return;
                mAddPhotoDialog.dismiss();
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
        }
    }

    /**
     * Makes the delete button visible, records the Uri and shows a scaled bitmap preview; the
     * upload path is resolved from this Uri later.
     */
    private void updatePhoto(Uri photoUri) {
        ivDelPic.setVisibility(View.VISIBLE);
        mPicItem.setPicUri(photoUri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, photoUri);
        ivAddPic.setImageBitmap(bitmap);
    }

    /**
     * Both branches post the same two string events to the default EventBus, in swapped order,
     * before finishing. A publish also opens PublishRequirementSuccessActivity first.
     */
    private void onHttpPublishDemandSuccess() {
        switch (mDemandStatus) {
            case SAVE: // 保存
                EventBus.getDefault().post("event_close_check_fail");
                EventBus.getDefault().post("event_refresh_crowds_mgt_company_list");
                ToastUtils.show(getApplicationContext(), "保存成功");
                finish();
                break;
            case SUBMIT: // 发布成功
                EventBus.getDefault().post("event_refresh_crowds_mgt_company_list");
                EventBus.getDefault().post("event_close_check_fail");
                Intent intent = new Intent(mContext, PublishRequirementSuccessActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Converts each parent industry and its node list into a TwoLevelBean whose Child entries
     * carry the parent's id as parentId. Results are appended to levelItems, so each call adds to
     * what is already there.
     */
    private void httpIndustryList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        IndustryInfoReq1 industryInfoReq = new IndustryInfoReq1();
        requestService.getIndustryInfo(industryInfoReq).enqueue(new MyCallback<Result<List<IndustryInfoResp1>>>(EditRequirementActivity.this) {
            @Override
            protected void onSuccess(Result<List<IndustryInfoResp1>> result) {
                List<IndustryInfoResp1> parentNodeResps = result.getData();
                // A null data list leaves levelItems as it was.
                if (parentNodeResps == null)
                    return;

                for (int i = 0; i < parentNodeResps.size(); i++) {
                    IndustryInfoResp1 parent = parentNodeResps.get(i);
                    TwoLevelBean twoLevelBean = new TwoLevelBean();
                    twoLevelBean.setId(parent.getId());
                    twoLevelBean.setIndustryCode(parent.getIndustryCode());
                    twoLevelBean.setName(parent.getIndustryName());

                    ArrayList<TwoLevelBean.Child> children = new ArrayList<>();

                    for (int j = 0; j < parent.getNode().size(); j++) {
                        TwoLevelBean.Child child = new TwoLevelBean.Child();
                        IndustryInfoResp1.NodeBean children1 = parent.getNode().get(j);
                        child.setId(children1.getId());
                        child.setIndustryCode(children1.getIndustryCode());
                        child.setName(children1.getIndustryName());
                        child.setParentId(parent.getId());
                        children.add(child);
                    }
                    twoLevelBean.setChildren(children);
                    levelItems.add(twoLevelBean);

                }
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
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
     * Joins the selected solution indices in order with commas and removes the trailing comma. For
     * example, selecting 2 and 5 builds "2,5," and returns "2,5"; with none selected it returns an
     * empty string. fillSolutions parses the same format.
     */
    private String getSelectedSolution() {
        StringBuilder solutionBuilder = new StringBuilder();
        if (tvSolution1.isSelected()) {
            solutionBuilder.append("1,");
        }
        if (tvSolution2.isSelected()) {
            solutionBuilder.append("2,");
        }
        if (tvSolution3.isSelected()) {
            solutionBuilder.append("3,");
        }
        if (tvSolution4.isSelected()) {
            solutionBuilder.append("4,");
        }
        if (tvSolution5.isSelected()) {
            solutionBuilder.append("5,");
        }
        if (tvSolution6.isSelected()) {
            solutionBuilder.append("6,");
        }
        if (solutionBuilder.length() > 0)
            return solutionBuilder.deleteCharAt(solutionBuilder.length() - 1).toString();
        else
            return solutionBuilder.toString();
    }

    /**
     * Returns the lowest selected budget index, or null when none is selected. Taps keep only one
     * budget selected, but fillBudget can select several from the server value, and then the
     * lowest one wins.
     */
    private String getSelectedBudget() {
        String budget = null;

        if (tvBudget1.isSelected()) {
            budget = "1";
        } else if (tvBudget2.isSelected()) {
            budget = "2";
        } else if (tvBudget3.isSelected()) {
            budget = "3";
        } else if (tvBudget4.isSelected()) {
            budget = "4";
        } else if (tvBudget5.isSelected()) {
            budget = "5";
        }

        return budget;
    }

    /**
     * Sends the requirement id together with the stored customer_user_id.
     */
    private void httpGetRequirementDetails() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        RequirementDetailsReq req = new RequirementDetailsReq();
        req.setId(mDemandId);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        // A null wrapper or a result with null data is ignored.
        service.getRequirementDetails(req).enqueue(new MyCallback<Result<RequirementDetailsResp>>(this) {
            @Override
            protected void onSuccess(Result<RequirementDetailsResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpGetRequirementDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * Only a filePath with non-blank content makes the delete button visible. displayImage is
     * called either way, with the default add-picture image passed as the fallback.
     */
    private void onHttpGetRequirementDetailsSuccess(RequirementDetailsResp detailsResp) {
        if (!TextUtils.isEmpty(detailsResp.getFilePath()) && !TextUtils.isEmpty(detailsResp.getFilePath().trim())) {
            ivDelPic.setVisibility(View.VISIBLE);
        }
        ImageUtils.displayImage(detailsResp.getFilePath(), ivAddPic, ImageUtils.getDefaultAddPic());
        etReqName.setText(detailsResp.getTitle());
        tvIndustry.setText(detailsResp.getIndustryName());
        mIndustryId = detailsResp.getIndustry();
        fillSolutions(detailsResp.getSolution());
        fillBudget(detailsResp.getBudget());
        tvBidEndTime.setText(detailsResp.getExpiryDate());
        tvExpectFinishTime.setText(detailsResp.getEstimatedTime());
        etExpectContent.setText(detailsResp.getExpectation());
        etReasonContent.setText(detailsResp.getDescribeStatus()); // 问题描述
        etContacts.setText(detailsResp.getContactPeople());
        etTel.setText(detailsResp.getContactWay());
        // Any open status other than "0", including null, checks the yes radio.
        if ("0".equals(detailsResp.getOpenStatus())) {
            radioNo.setChecked(true);
        } else {
            radioYes.setChecked(true);
        }
    }

    /**
     * Accepts a comma-separated value such as "2" or "1,3". Unknown tokens are ignored, and
     * several known tokens select several budgets at once. An empty or null value leaves every
     * budget as it was.
     */
    private void fillBudget(String budget) {
        if (TextUtils.isEmpty(budget)) return;

        String[] budgets = budget.split(",");
        for (String b : budgets) {
            if ("1".equals(b)) {
                tvBudget1.setSelected(true);
            } else if ("2".equals(b)) {
                tvBudget2.setSelected(true);
            } else if ("3".equals(b)) {
                tvBudget3.setSelected(true);
            } else if ("4".equals(b)) {
                tvBudget4.setSelected(true);
            } else if ("5".equals(b)) {
                tvBudget5.setSelected(true);
            }
        }
    }

    /**
     * Same parsing as fillBudget, for indices 1 to 6; the resulting selection is what
     * getSelectedSolution joins back into a string.
     */
    private void fillSolutions(String solution) {
        if (TextUtils.isEmpty(solution)) return;

        String[] solutions = solution.split(",");
        for (String s : solutions) {
            if ("1".equals(s)) {
                tvSolution1.setSelected(true);
            } else if ("2".equals(s)) {
                tvSolution2.setSelected(true);
            } else if ("3".equals(s)) {
                tvSolution3.setSelected(true);
            } else if ("4".equals(s)) {
                tvSolution4.setSelected(true);
            } else if ("5".equals(s)) {
                tvSolution5.setSelected(true);
            } else if ("6".equals(s)) {
                tvSolution6.setSelected(true);
            }
        }
    }

    /**
     * Builds the request from the current view state. mLoadingDialog is dismissed in both
     * callbacks because this method is also the second step of the upload path.
     */
    private void httpPublishRequirementText() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PublishRequirementReq req = new PublishRequirementReq();
        req.setBudget(getSelectedBudget());
        req.setContactPeople(etContacts.getText().toString());
        req.setContactWay(etTel.getText().toString());
        req.setCreatorId(SPUtils.get("customer_user_id"));
        req.setDemandStatus(mDemandStatus);
        req.setEstimatedTime(tvExpectFinishTime.getText().toString());
        req.setExpiryDate(tvBidEndTime.getText().toString());
        req.setFilePath(mPhotosUrlStr);
        req.setExpectation(etExpectContent.getText().toString());
        req.setDescribeStatus(etReasonContent.getText().toString());
        req.setId(mDemandId);
        req.setIndustry(mIndustryId);
        // If neither radio is checked, openStatus is left unset on the request.
        if (radioNo.isChecked()) {
            req.setOpenStatus("0");
        } else if (radioYes.isChecked()) {
            req.setOpenStatus("1");
        }
        // The park id and creator id come from stored preferences, not from the form.
        req.setParkId(SPUtils.get("park_id"));
        req.setSolution(getSelectedSolution());
        req.setTitle(etReqName.getText().toString());

        service.publishRequirement(req).enqueue(new MyCallback<Result<PublishRequirementResp>>(this) {
            @Override
            protected void onSuccess(Result<PublishRequirementResp> result) {
                mLoadingDialog.dismiss();
                onHttpPublishDemandSuccess();
            }

            @Override
            protected void onFail(String message, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure, which shows its toast. The date-order
     * check runs last, so both date texts are known to be non-empty when it runs.
     */
    private boolean validateForm() {
        if (etReqName.getText().toString().trim().length() == 0) {
            ToastUtils.show(EditRequirementActivity.this, "请输入需求名称");
            return false;
        }
        if (TextUtils.isEmpty(mIndustryId)) {
            ToastUtils.show(EditRequirementActivity.this, "请选择行业");
            return false;
        }
        if (!(tvSolution1.isSelected() || tvSolution2.isSelected() || tvSolution3.isSelected()
                || tvSolution4.isSelected() || tvSolution5.isSelected() || tvSolution6.isSelected())) {
            ToastUtils.show(EditRequirementActivity.this, "请选择需求解决方式");
            return false;
        }
        if (!(tvBudget1.isSelected() || tvBudget2.isSelected() || tvBudget3.isSelected()
                || tvBudget4.isSelected() || tvBudget5.isSelected())) {
            ToastUtils.show(EditRequirementActivity.this, "请选择投入预算");
            return false;
        }
        if (tvBidEndTime.getText().length() == 0) {
            ToastUtils.show(EditRequirementActivity.this, "请选择投标截止时间");
            return false;
        }
        if (tvExpectFinishTime.getText().length() == 0) {
            ToastUtils.show(EditRequirementActivity.this, "请选择期望完成时间");
            return false;
        }
        if (etContacts.getText().toString().trim().length() == 0) {
            ToastUtils.show(EditRequirementActivity.this, "请输入联系人名称");
            return false;
        }
        // The phone check uses AppUtils.isMobile on the raw text without trimming.
        if (!AppUtils.isMobile(etTel.getText().toString())) {
            ToastUtils.show(EditRequirementActivity.this, "请输入正确的联系电话");
            return false;
        }
        if (!JudgeExpectedFinishTime()) {
            ToastUtils.show(mContext, "期望完成时间必须大于投标截止时间");
            return false;
        }
        return true;
    }

    @Override
    public void onShootClick() {
        takePhoto(); // 跳转到系统拍照
    }

    @Override
    public void onOpenPhotoAlbumClick() { // 打开系统相册
        Intent intent = getPhotoPickIntent();
        startActivityForResult(intent, 1);
    }

    @Override
    public void onUploadImgSuccess(String imageUrl) {
        mPhotosUrlStr = imageUrl;
        httpPublishRequirementText();
    }

    @Override
    public void onUploadImgFail(String message, int code) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, message);
    }

    /**
     * Creates the photo directory if needed and a new target file named by
     * AppUtils.getPhotoFileName. Launching the camera can fail because no camera app exists or
     * because permission is denied, and each case shows its own toast.
     */
    private void takePhoto() {
        try {
            Constants.PHOTO_DIR.mkdirs();        // Ensure that the directory exists
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, AppUtils.getPhotoFileName());
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * Album picker over external images. It is static because it needs no activity state.
     */
    public static Intent getPhotoPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    /**
     * EXTRA_OUTPUT tells the camera to write to the given file, converted to a Uri by
     * AppUtils.file2Uri. That is why onActivityResult checks the file rather than the returned
     * intent.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * Only TwoLevelBean events are handled. The bean's industryCode, not its id, becomes
     * mIndustryId, and its name is shown in tvIndustry.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (TwoLevelBean.class.isInstance(event)) { // 行业选择事件
            TwoLevelBean bean = (TwoLevelBean) event;
            mIndustryId = bean.getIndustryCode();
            tvIndustry.setText(bean.getName());
        }
    }


    // 投标截止时间不晚于期望完成时间；日期无法解析时视为通过
    private boolean JudgeExpectedFinishTime() {
        // Both texts are parsed with the pattern yyyy-MM-dd. Equal days pass because after() is
        // strict, and only a bid end strictly later than the expected finish returns false.
        boolean flag = true;
        String bidEndTime = tvBidEndTime.getText().toString();
        String expectFinishTime = tvExpectFinishTime.getText().toString();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date bidEnd = format.parse(bidEndTime);
            Date expectFinish = format.parse(expectFinishTime);
            if (bidEnd.after(expectFinish)) {
                flag = false;
            } else {
                flag = true;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }


}
