/*
 * Lets the user edit an existing requirement, loaded by the id passed in the intent, and then
 * either save it as a draft or publish it. initData starts two requests, one for the two-level
 * industry tree and one for the requirement details, and fills the form from the details when they
 * arrive. The solution and budget choices are kept only as the selected state of their views.
 * Saving or publishing first sets mDemandStatus. If a new local picture was chosen, it is uploaded
 * and onUploadImgSuccess continues into the same text request used when there is no new picture.
 * That request's success handler reads mDemandStatus to choose between the draft and publish
 * follow-ups.
 */
package com.sytavel.pagemine.crowds;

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
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.adapter.CompIndustryAdapter;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*编辑需求*/
public class EditRequirementActivity extends BaseActivity implements
        View.OnClickListener, AddPhotoDialog.OnActionListener,
        Uploader.OnUploadImgListener {
    /**
     * Values of mDemandStatus matched in onHttpPublishDemandSuccess; the click and save paths
     * assign the same literals directly, so these must stay equal to them.
     */
    private static final String SUBMIT = "2"; //提交
    private static final String SAVE = "1"; //保存

    private EditText etReqName; //需求名称
    private ImageView ivAddPic; //添加图片
    private TextView tvIndustry; //行业
    private TextView tvSolution1; //解决方案1
    private TextView tvSolution2; //解决方案2
    private TextView tvSolution3; //解决方案3
    private TextView tvSolution4; //解决方案4
    private TextView tvSolution5; //解决方案5
    private TextView tvSolution6; //解决方案6
    private TextView tvBudget1; //投入预算1
    private TextView tvBudget2; //投入预算2
    private TextView tvBudget3; //投入预算3
    private TextView tvBudget4; //投入预算4
    private TextView tvBudget5; //投入预算5
    private EditText etExpectContent; //期望内容
    private EditText etReasonContent; //原因描述
    private TextView tvBidEndTime; //投标截止时间
    private TextView tvExpectFinishTime; //期望完成时间
    private EditText etContacts; //联系人
    private EditText etTel; //联系电话
    private TextView tvPublish; //发布
    private RadioButton radioYes; //仅对认证企业开放
    private RadioButton radioNo; //不限

    /**
     * Character counters beside the two long text fields, updated by the text watchers registered
     * in initListener.
     */
    private TextView tvExpectRemain, tvReasonRemain;

    private ImageView ivDelPic; //删除图片
    private AddPhotoDialog mAddPhotoDialog; //选择照片对话框
    private CompIndustryAdapter mCompIndustryAdapter;
    /**
     * Target file handed to the camera app; set in takePhoto, and its existence is checked in
     * onActivityResult to decide whether a capture happened.
     */
    private File mCurrentPhotoFile; //照片文件
    private TwoLevelSelectDialog mIndustryDialog; //行业级联对话框
    private LoadingDialog mLoadingDialog; //加载对话框
    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<>();
    private String mIndustryId; //行业id
    private Uploader mUploader = new Uploader();
    /**
     * Holds only a newly picked local image URI; hasAddPic tests it to choose the upload path,
     * while an image already on the server is represented by mPhotosUrlStr alone.
     */
    private PicItem mPicItem = new PicItem();
    /**
     * Server URL of the picture, sent as filePath: loaded from the details, replaced by the upload
     * result, or emptied when the picture is deleted.
     */
    private String mPhotosUrlStr; //图片
    private Date mBidEndTime; //投标截止时间
    /**
     * Taken from the "id" intent extra; used to fetch the details and sent back as the id of the
     * publish request.
     */
    private String mDemandId;
    private ConfirmDialog mSaveDemandDialog;
    /**
     * "1" for draft or "2" for publish, assigned just before each request so the shared success
     * handler knows which follow-up to run.
     */
    private String mDemandStatus;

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

        radioYes = (RadioButton) findViewById(R.id.radio_yes);
        radioNo = (RadioButton) findViewById(R.id.radio_no);

        ivDelPic = (ImageView) findViewById(R.id.iv_del_pic);

        tvReasonRemain = (TextView) findViewById(R.id.tv_reason_remain);
        tvExpectRemain = (TextView) findViewById(R.id.tv_expect_remain);
    }

    @Override
    protected void initData() {
        // Must be read before httpGetRequirementDetails below, which puts it into the request.
        mDemandId = getIntent().getStringExtra("id");

        // Both network calls run asynchronously, so the industry tree may still be empty when the
        // user first opens the industry dialog.
        httpIndustryList();
        initIndustryDialog();
        initLoadingDialog();
        initAddPhotoDialog();
        initSaveDemandDialog();
        httpGetRequirementDetails();
        // Runs after the dialogs are created because it registers a listener on mAddPhotoDialog,
        // which would still be null if this call moved earlier.
        initListener();
    }

    /**
     * Back never finishes directly; the confirm dialog either exits without saving or saves, and
     * after a save the activity closes only once the request succeeds.
     */
    @Override
    public void onBackPressed() {
        mSaveDemandDialog.show();
    }

    private void initSaveDemandDialog() {
        mSaveDemandDialog = new ConfirmDialog(EditRequirementActivity.this);
        mSaveDemandDialog.setContent("是否保存编辑内容？")
                .setConfirmText("保存")
                .setCancelText("退出");
        mSaveDemandDialog.setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                // The exit button discards all edits and closes the screen without any request.
                finish();
            }
        });
        mSaveDemandDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // The dialog is dismissed before saving so that a failed save leaves the form
                // usable; finish happens only from onHttpPublishDemandSuccess.
                mSaveDemandDialog.dismiss();
                saveDemand();
            }
        });
    }

    private void saveDemand() {
        // Draft saving skips validateForm, so incomplete or empty fields are sent as they stand.
        mDemandStatus = "1"; //存为草稿
        if (hasAddPic()) {
            httpPublishRequirementPic();
        } else {
            httpPublishRequirementText();
        }
    }

    //照片对话框
    private void initAddPhotoDialog() {
        mAddPhotoDialog = new AddPhotoDialog(this);
    }

    //加载页面
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(mContext);
        // Only the picture path shows this dialog, but the text request's callbacks dismiss it
        // whichever path started them.
        mLoadingDialog.setText("正在上传图片，请稍等");
    }

    //级联对话框
    private void initIndustryDialog() {
        mCompIndustryAdapter = new CompIndustryAdapter(mContext, mIndustryList);
        mIndustryDialog = new TwoLevelSelectDialog(this, R.style.base_dialog);
    }

    private void initListener() {
        // ivBack and tvRight are inherited title views; every registered click is routed through
        // onClick by view id.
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
        tvBidEndTime.setOnClickListener(this);
        tvExpectFinishTime.setOnClickListener(this);
        tvPublish.setOnClickListener(this);

        mUploader.setOnUploadListener(this);
        mAddPhotoDialog.setOnActionListener(this);

        ivDelPic.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        etExpectContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher also fires when onHttpGetRequirementDetailsSuccess calls setText, so
                // the counter shows the loaded length; for example, 45 characters gives "45/200".
                // The limit itself is not enforced here.
                tvExpectRemain.setText(s.length() + "/200");
            }
        });

        etReasonContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvReasonRemain.setText(s.length() + "/200");
            }
        });
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑需求");
        // The right title button acts as a save-draft shortcut, handled by the tv_right case in
        // onClick.
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_add_pic:
            // 选择添加图片
            if (!mAddPhotoDialog.isShowing()) {
                mAddPhotoDialog.show();
            }
            break;

        case R.id.iv_back:
            mSaveDemandDialog.show();
            break;

        case R.id.iv_del_pic:
            // Clears both the server URL and the local URI so that neither path re-sends the old
            // image; filePath then goes out as an empty string.
            mPhotosUrlStr = "";
            mPicItem.setPicUri(null);
            ivAddPic.setImageResource(R.drawable.default_add_pic);
            ivDelPic.setVisibility(View.GONE);
            break;

        case R.id.tv_bid_end_time:
            DatePickerUtils.showYearMonthDay(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked date is shown using DateUtils.toDayEn, and this displayed text is
                    // what validateForm parses and what the request sends.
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

        case R.id.tv_industry:
            //行业对话框
            if (!mIndustryDialog.isShowing()) {
                mIndustryDialog.show();
                // Passes levelItems after show, so the dialog receives whatever httpIndustryList
                // has appended up to this moment.
                mIndustryDialog.setLevelBeans(levelItems);
            }
            break;

        case R.id.tv_budget1:
            // clearAllBudget runs before the toggle, so isSelected is already false and the tapped
            // option always ends up selected. Budget is therefore single choice, and a second tap
            // on the same option keeps it selected.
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

        case R.id.tv_solution1:
            // Solutions are multiple choice, so each tap flips only its own view.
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


        case R.id.tv_publish:
            // Publishing requires a complete form, unlike saving a draft.
            if (!validateForm()) {
                return;
            }
            mDemandStatus = "2"; //发布
            if (hasAddPic()) {
                httpPublishRequirementPic();
            } else {
                httpPublishRequirementText();
            }
            break;

        case R.id.tv_right:
            saveDemand();
            break;
        }
    }

    //是否添加图片
    private boolean hasAddPic() {
        // Returns true only when updatePhoto has stored a new local URI; an image loaded from the
        // server alone does not trigger an upload.
        if (mPicItem == null) {
            return false;
        }
        return mPicItem.getPicUri() != null;
    }

    //上传照片
    private void httpPublishRequirementPic() {
        // The loading dialog stays up through the upload and the text request that follows it.
        mLoadingDialog.show();
        // The picked URI is resolved to a file path only now, at upload time; the result comes
        // back through onUploadImgSuccess or onUploadImgFail.
        String filePath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        mUploader.uploadImg3(this, filePath, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read: code 1 relies on data being null when the picker returns
        // nothing, and code 2 relies on the camera file existing.
        switch (requestCode) {
        case 1: //从相册添加
            mAddPhotoDialog.dismiss();
            if (data != null) {
                updatePhoto(data.getData());
            }
            break;

        case 2: //拍照
            // If nothing was captured, the photo dialog stays open, because the dismiss below is
            // skipped.
            if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                break;
            }
            mAddPhotoDialog.dismiss();
            updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
            break;
        }
    }

    //更新图片
    private void updatePhoto(Uri uri) {
        // The bitmap is only a scaled preview; the URI kept in mPicItem is what gets uploaded
        // later.
        ivDelPic.setVisibility(View.VISIBLE);
        mPicItem.setPicUri(uri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, uri);
        ivAddPic.setImageBitmap(bitmap);
    }



    //发布/保存
    private void onHttpPublishDemandSuccess() {
        // A status other than "1" or "2" matches no case and the activity stays open. Both
        // branches post string events to refresh the company management list and close the
        // review-failed screen; only publishing opens the success screen.
        switch (mDemandStatus) {
        case SUBMIT: //提交
            EventBus.getDefault().post("event_refresh_crowds_mgt_company_list"); //刷新管理模块企业列表
            EventBus.getDefault().post("event_close_check_fail"); // 关闭需求审核失败activity
            startActivity(new Intent(mContext, PublishRequirementSuccessActivity.class));
            finish();
            break;
        case SAVE: //存为草稿
            EventBus.getDefault().post("event_close_check_fail"); // 关闭需求审核失败activity
            EventBus.getDefault().post("event_refresh_crowds_mgt_company_list"); //刷新管理模块企业列表
            ToastUtils.show(getApplicationContext(), "保存成功");
            finish();
            break;
        }
    }

    /**
     * Two-level industry tree built from the industry response and handed to mIndustryDialog.
     * Entries are appended and never cleared, so the list relies on httpIndustryList running only
     * once, from initData.
     */
    private List<TwoLevelBean> levelItems = new ArrayList<>();

    //获取行业列表
    private void httpIndustryList() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.getIndustryInfo(new IndustryInfoReq1())
                .enqueue(new MyCallback<Result<List<IndustryInfoResp1>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<IndustryInfoResp1>> resp) {
                        List<IndustryInfoResp1> data = resp.getData();
                        // A null data list leaves levelItems empty, and the industry dialog then
                        // has nothing to show.
                        if (data == null) {
                            return;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            IndustryInfoResp1 level1Item = data.get(i);
                            TwoLevelBean twoLevelBean = new TwoLevelBean();
                            twoLevelBean.setId(level1Item.getId());
                            twoLevelBean.setIndustryCode(level1Item.getIndustryCode());
                            twoLevelBean.setName(level1Item.getIndustryName());
                            List<TwoLevelBean.Child> twoLevelBeans = new ArrayList<>();
                            for (int j = 0; j < level1Item.getNode().size(); j++) {
                                TwoLevelBean.Child child = new TwoLevelBean.Child();
                                IndustryInfoResp1.NodeBean nodeBean = level1Item.getNode().get(j);
                                child.setId(nodeBean.getId());
                                child.setIndustryCode(nodeBean.getIndustryCode());
                                child.setName(nodeBean.getIndustryName());
                                // Each child keeps its parent's id so that a selection can be tied
                                // back to its first-level industry.
                                child.setParentId(level1Item.getId());
                                twoLevelBeans.add(child);
                            }
                            twoLevelBean.setChildren(twoLevelBeans);
                            levelItems.add(twoLevelBean);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }


    //获取选中的投入预算
    private String getSelectedBudget() {
        // Returns the number of the first selected option, checked in order 1 to 5, or null when
        // none is selected. Clicks keep at most one option selected, so the order matters only for
        // state restored by fillBudget.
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

    //获取所有解决方案
    private String getSelectedSolution() {
        // Builds a comma-separated list in ascending order. With options 1 and 3 selected, the
        // builder holds "1,3,", and the trailing comma is removed to give "1,3"; with none
        // selected, the result is an empty string.
        StringBuilder builder = new StringBuilder();
        if (tvSolution1.isSelected()) {
            builder.append("1").append(",");
        }
        if (tvSolution2.isSelected()) {
            builder.append("2").append(",");
        }
        if (tvSolution3.isSelected()) {
            builder.append("3").append(",");
        }
        if (tvSolution4.isSelected()) {
            builder.append("4").append(",");
        }
        if (tvSolution5.isSelected()) {
            builder.append("5").append(",");
        }
        if (tvSolution6.isSelected()) {
            builder.append("6").append(",");
        }
        if (builder.length() > 0) {
            return builder.deleteCharAt(builder.length() - 1).toString();
        }
        return builder.toString();
    }


    //清除所有投入预算
    private void clearAllBudget() {
        tvBudget1.setSelected(false);
        tvBudget2.setSelected(false);
        tvBudget3.setSelected(false);
        tvBudget4.setSelected(false);
        tvBudget5.setSelected(false);
    }


    private void httpGetRequirementDetails() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        RequirementDetailsReq req = new RequirementDetailsReq();
        req.setId(mDemandId);
        // The user id comes from SPUtils under "park_user_id", the same key used as the creator id
        // when publishing.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        service.getRequirementDetails(req).enqueue(new MyCallback<Result<RequirementDetailsResp>>(this) {
            @Override
            protected void onSuccess(Result<RequirementDetailsResp> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }
                onHttpGetRequirementDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    //获取需求信息成功
    private void onHttpGetRequirementDetailsSuccess(RequirementDetailsResp resp) {
        // The delete button appears only for a non-blank path; a path made only of spaces leaves
        // it hidden, though displayImage below is still called with it.
        if (!TextUtils.isEmpty(resp.getFilePath()) && !TextUtils.isEmpty(resp.getFilePath().trim())) {
            ivDelPic.setVisibility(View.VISIBLE);
        }

        ImageUtils.displayImage(resp.getFilePath(), ivAddPic, ImageUtils.getDefaultAddPic());
        // Keeping the existing URL here means a draft or publish without a new picture resends the
        // same image.
        mPhotosUrlStr = resp.getFilePath();
        etReqName.setText(resp.getTitle());
        tvIndustry.setText(resp.getIndustryName());
        // Industry value from the details; it is replaced by the industry code of a TwoLevelBean
        // chosen later through onEventMainThread.
        mIndustryId = resp.getIndustry();

        fillSolutions(resp.getSolution());
        fillBudget(resp.getBudget());

        tvBidEndTime.setText(resp.getExpiryDate());
        tvExpectFinishTime.setText(resp.getEstimatedTime());
        etExpectContent.setText(resp.getExpectation());
        etReasonContent.setText(resp.getDescribeStatus());
        etContacts.setText(resp.getContactPeople());
        etTel.setText(resp.getContactWay());

        // Only "0" selects the unrestricted option; any other value, including null, selects the
        // certified-only option.
        if ("0".equals(resp.getOpenStatus())) {
            radioNo.setChecked(true);
        } else {
            radioYes.setChecked(true);
        }
    }

    /**
     * Parses the server's comma list: "3" selects tvBudget3, and unknown tokens such as "7" are
     * ignored. Every matching token selects its view, so for several tokens the request sends only
     * the first, through getSelectedBudget.
     */
    private void fillBudget(String budget) {
        if (TextUtils.isEmpty(budget)) {
            return;
        }
        String[] tmp = budget.split(",");
        for (String budgetStr : tmp) {
            if ("1".equals(budgetStr)) {
                tvBudget1.setSelected(true);
            } else if ("2".equals(budgetStr)) {
                tvBudget2.setSelected(true);
            } else if ("3".equals(budgetStr)) {
                tvBudget3.setSelected(true);
            } else if ("4".equals(budgetStr)) {
                tvBudget4.setSelected(true);
            } else if ("5".equals(budgetStr)) {
                tvBudget5.setSelected(true);
            }
        }
    }

    /**
     * Same parsing for solutions: "4,1" selects tvSolution1 and tvSolution4, and the order of the
     * tokens does not matter.
     */
    private void fillSolutions(String solution) {
        if (TextUtils.isEmpty(solution)) {
            return;
        }
        String[] tmp = solution.split(",");
        for (String solutionStr : tmp) {
            if ("1".equals(solutionStr)) {
                tvSolution1.setSelected(true);
            } else if ("2".equals(solutionStr)) {
                tvSolution2.setSelected(true);
            } else if ("3".equals(solutionStr)) {
                tvSolution3.setSelected(true);
            } else if ("4".equals(solutionStr)) {
                tvSolution4.setSelected(true);
            } else if ("5".equals(solutionStr)) {
                tvSolution5.setSelected(true);
            } else if ("6".equals(solutionStr)) {
                tvSolution6.setSelected(true);
            }
        }
    }


    //发布/保存需求
    private void httpPublishRequirementText() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        PublishRequirementReq req = new PublishRequirementReq();
        // Every field is read from the views at send time, so on the picture path it reflects the
        // form as it stands when the upload finishes.
        req.setBudget(getSelectedBudget());
        req.setContactPeople(etContacts.getText().toString());
        req.setContactWay(etTel.getText().toString());
        req.setCreatorId(SPUtils.get("park_user_id"));
        req.setDemandStatus(mDemandStatus);
        req.setEstimatedTime(tvExpectFinishTime.getText().toString());

        req.setExpiryDate(tvBidEndTime.getText().toString());
        req.setFilePath(mPhotosUrlStr);
        req.setExpectation(etExpectContent.getText().toString());
        req.setDescribeStatus(etReasonContent.getText().toString());
        req.setId(mDemandId);
        req.setIndustry(mIndustryId);
        // If neither radio button is checked, openStatus is left unset on the request.
        if (radioNo.isChecked()) {
            req.setOpenStatus("0"); //不限
        } else if (radioYes.isChecked()) {
            req.setOpenStatus("1"); //对受认证企业开放
        }
        // The park id is read from SPUtils under "park_id".
        req.setParkId(SPUtils.get("park_id"));
        req.setSolution(getSelectedSolution());
        req.setTitle(etReqName.getText().toString());

        service.publishRequirement(req).enqueue(new MyCallback<
                Result<PublishRequirementResp>>(this) {
            @Override
            protected void onSuccess(Result<PublishRequirementResp> resp) {
                // This success ends both the picture and the text paths: the loading dialog is
                // closed and mDemandStatus decides what follows.
                mLoadingDialog.dismiss();
                onHttpPublishDemandSuccess();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    //校验表单
    private boolean validateForm() {
        // Checks run in form order and stop at the first failure, which is reported with a toast
        // naming the missing field.
        if (etReqName.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入需求名称");
            return false;
        }

        if (TextUtils.isEmpty(mIndustryId)) {
            ToastUtils.show(this, "请选择行业");
            return false;
        }

        if (!tvSolution1.isSelected() && !tvSolution2.isSelected()
                && !tvSolution3.isSelected() && !tvSolution4.isSelected()
                && !tvSolution5.isSelected() && !tvSolution6.isSelected()) {
            ToastUtils.show(this, "请选择需求解决方式");
            return false;
        }

        if (!tvBudget1.isSelected() && !tvBudget2.isSelected()
                && !tvBudget3.isSelected() && !tvBudget4.isSelected()
                && !tvBudget5.isSelected()) {
            ToastUtils.show(this, "请选择投入预算");
            return false;
        }

        if (tvBidEndTime.getText().length() == 0) {
            ToastUtils.show(this, "请选择投标截止时间");
            return false;
        }

        if (tvExpectFinishTime.getText().length() == 0) {
            ToastUtils.show(this, "请选择期望完成时间");
            return false;
        }

        if (etContacts.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入联系人名称");
            return false;
        }

        // The phone number must satisfy AppUtils.isMobile, so a blank field also fails here.
        if (!AppUtils.isMobile(etTel.getText().toString())) {
            ToastUtils.show(this, "请输入正确的联系电话");
            return false;
        }

        //投标截止时间不能晚于期望完成时间
        String bidEndTimeStr = tvBidEndTime.getText().toString();
        String expectFinishTimeStr = tvExpectFinishTime.getText().toString();
        // Compares the two displayed date texts as yyyy-MM-dd. Because after is strict, the same
        // day for both passes. If either text does not parse, the exception is printed, the
        // comparison is skipped, and the form still passes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date bidEndDate = dateFormat.parse(bidEndTimeStr);
            Date expectFinishDate = dateFormat.parse(expectFinishTimeStr);
            if(bidEndDate.after(expectFinishDate)){
                ToastUtils.show(mContext,"期望完成时间必须大于投标截止时间");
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
        Intent photoPicker = getPhotoPickIntent();
        // Request code 1 matches the album case in onActivityResult.
        startActivityForResult(photoPicker, 1);
    }

    @Override
    public void onPreviewClick() {

    }

    @Override
    public void onUploadImgSuccess(String imgUrl) {
        // The uploaded URL replaces the old one before the text request reads mPhotosUrlStr.
        mPhotosUrlStr = imgUrl;
        httpPublishRequirementText();
    }

    @Override
    public void onUploadImgFail(String msg, int code) {
        // An upload failure stops the chain before the text request; mDemandStatus stays set and
        // the user can try again.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    private void takePhoto() {
        try {
            // The photo directory is created if needed, and a new file name is generated for each
            // capture. Request code 2 matches the camera case in onActivityResult.
            Constants.PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, AppUtils.getPhotoFileName());
            Intent takePhotoIntent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(takePhotoIntent, 2);
        } catch (ActivityNotFoundException e) {
            // If no app can handle the intent or permission is refused, only a toast is shown and
            // no result arrives.
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public static Intent getPhotoPickIntent() {
        // Static album picker over external images; the chosen item's URI comes back as the result
        // intent's data.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public Intent getTakePickIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT asks the camera app to write the image into the given file, which is why
        // onActivityResult reads mCurrentPhotoFile rather than the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, file));
        return intent;
    }


    /**
     * Receives any object posted on the main-thread bus and acts only on a TwoLevelBean, the
     * chosen industry. Its industry code, not its id, becomes mIndustryId, which is what
     * validateForm checks and the request sends.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        //行业
        if (TwoLevelBean.class.isInstance(event)) {
            TwoLevelBean bean = (TwoLevelBean) event;
            mIndustryId = bean.getIndustryCode();
            tvIndustry.setText(bean.getName());
        }
    }
}
