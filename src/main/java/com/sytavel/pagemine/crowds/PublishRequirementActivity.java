/*
 * Collects a requirement form (title, one optional picture, industry, solution methods, budget,
 * two dates, free text, contact details) and posts it to the server either as a draft or as a
 * publish, chosen by the demand status value. initData first fires two asynchronous lookups, one
 * to prefill the contact fields and one to build the two-level industry tree, then creates the
 * dialogs and wires the listeners. A publish click runs validateForm, sets mDemandStatus, and then
 * either uploads the picture through Uploader, whose success callback posts the form with the
 * returned file URL, or posts the form directly without one. The chosen industry arrives as a
 * TwoLevelBean through an EventBus subscriber rather than a dialog callback. The form's state
 * lives mostly in the views themselves (selected flags, text), plus mPicItem for the picture and
 * mIndustryId for the industry.
 */
package com.sytavel.pagemine.crowds;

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
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.adapter.CompIndustryAdapter;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.dialog.SaveDemandSuccessDialog;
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

/**
 * The activity is its own listener for every click, for the add-photo dialog actions and for
 * upload results, so all of these flows arrive as methods on this one object.
 */
public class PublishRequirementActivity extends BaseActivity implements View.OnClickListener,
        AddPhotoDialog.OnActionListener, Uploader.OnUploadImgListener {

    //“文本框”布局
    private EditText etReqName;//需求名称；
    private ImageView ivAddPic;//添加图片;
    private TextView tvIndustry;//所属行业；
    private TextView tvSolution1;//需求解决方式 1
    private TextView tvSolution2;//需求解决方式 2
    private TextView tvSolution3;//需求解决方式 3
    private TextView tvSolution4;//需求解决方式 4
    private TextView tvSolution5;//需求解决方式 5
    private TextView tvSolution6;//需求解决方式 6
    private TextView tvBudget1;//投入预算
    private TextView tvBudget2;//投入预算
    private TextView tvBudget3;//投入预算
    private TextView tvBudget4;//投入预算
    private TextView tvBudget5;//投入预算
    private TextView tvBidEndTime;//投标截止时间；
    private TextView tvExpectFinishTime;//期望完成时间；
    private EditText etExpectContent;//想得到最终效果
    private EditText etReasonContent;//提出需求的原因；
    private EditText etContacts;//联系人；
    private EditText etTel;//联系电话；
    private TextView tvPublish;//发布；
    private RadioButton radioYes;
    private RadioButton radioNo;
    private ImageView ivDelPic;
    private TextView tvReasonRemain;
    private TextView tvExpectRemain;

    /**
     * The draft and publish values sent as the demand status. onHttpPublishDemandSuccess switches
     * on these constants to decide what happens after a successful request.
     */
    private static final String SAVE = "1";//1暂存 2发布
    private static final String SUBMIT = "2";//1暂存 2发布
    /**
     * Assigned right before every request (in saveDemand or in the publish branch of onClick) so
     * that the asynchronous success handler can tell the two flows apart. It is null until the
     * first request.
     */
    private String mDemandStatus;//1暂存 2发布


    /**
     * Shown only on the picture path, before the upload. It is dismissed by the request callbacks
     * and by an upload failure.
     */
    private LoadingDialog mLoadingDialog;
    private TwoLevelSelectDialog mIndustryDialog;

    /**
     * Holds the industry code taken from the selected TwoLevelBean, not its id. It stays null
     * until an industry is chosen, and validateForm rejects that.
     */
    private String mIndustryId;//所属行业；


    private List<IndustryInfoResp.Item> mIndustryList = new ArrayList<IndustryInfoResp.Item>();
    private CompIndustryAdapter mCompIndustryAdapter;
    private AddPhotoDialog mAddPhotoDialog;
    /**
     * The activity registers itself on this uploader in initListener. Upload results therefore
     * come back through onUploadImgSuccess and onUploadImgFail.
     */
    private Uploader mUploader = new Uploader();
    /**
     * Camera output target, created in takePhoto. On request code 2, the file's existence decides
     * whether a photo was taken.
     */
    private File mCurrentPhotoFile;
    /**
     * A non-null URI here means a picture is attached. hasAddPic reads it to choose between the
     * upload path and the text-only path.
     */
    private PicItem mPicItem = new PicItem();
    /**
     * Shown on back navigation. Its confirm button saves a draft and its cancel button closes the
     * screen.
     */
    private ConfirmDialog mSaveDemandDialog;
    /**
     * Shown after a draft is saved. Dismissing it finishes the activity.
     */
    private SaveDemandSuccessDialog mSaveDemandSuccessDialog;
    @Override
    protected void initView() {
        //“文本框”布局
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
    @Override
    protected int getContentView() {
        return R.layout.activity_publish_requirement;
    }

    @Override
    public void onDestroy() {
        if (mAddPhotoDialog!=null && mAddPhotoDialog.isShowing()){
            mAddPhotoDialog.dismiss();
        }
        if (mSaveDemandDialog!=null &&mSaveDemandDialog.isShowing()){
            mSaveDemandDialog.dismiss();
        }
        if (mSaveDemandSuccessDialog!=null&&mSaveDemandSuccessDialog.isShowing()){
            mSaveDemandSuccessDialog.dismiss();
        }
        if (mIndustryDialog!=null&&mIndustryDialog.isShowing()){
            mIndustryDialog.dismiss();
        }
        // The loading dialog is dismissed without an isShowing check, unlike the others.
        if (mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        mSaveDemandDialog.show();
    }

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
    private void initSaveDemandDialog(){
        mSaveDemandDialog=new ConfirmDialog(this);
        mSaveDemandDialog.setContent("是否保存编辑内容？")
                .setConfirmText("保存")
                .setCancelText("退出");
        mSaveDemandDialog.setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        mSaveDemandDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Dismissed before saving so that, on the picture path, the loading dialog is the
                // only one visible.
                mSaveDemandDialog.dismiss();
                saveDemand();
            }
        });
    }

    /**
     * 暂存需求
     */
    private void saveDemand() {
        mDemandStatus=SAVE;
        if (hasAddPic()){
            httpPublishRequirementPic();
        }else {
            httpPublishRequirementText(null);
        }
    }

    private void initSaveDemandSuccessDialog(){
        mSaveDemandSuccessDialog=new SaveDemandSuccessDialog(this);
        // Ending the screen on dismiss means that after a draft is saved, closing this dialog in
        // any way leaves the activity.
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
        mLoadingDialog=new LoadingDialog(mContext);
        // The text describes the image upload because the dialog is only shown on the picture
        // path.
        mLoadingDialog.setText("正在上传图片，请稍等");
    }
    private void initIndustryDialog() {
        mCompIndustryAdapter = new CompIndustryAdapter(mContext,mIndustryList);
        mIndustryDialog=new TwoLevelSelectDialog(this, R.style.base_dialog);
    }
    /**
     * Every clickable view shares this activity as listener. onClick dispatches on the view id.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, e.g. 37 typed characters display "37/200".
                // Only the counter is updated here; no limit is applied.
                tvExpectRemain.setText(s.length()+"/200");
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
                tvReasonRemain.setText(s.length()+"/200");
            }
        });

    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.publish_requirement);
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_bid_end_time:
                DatePickerUtils.showYearMonthDay(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is stored only as the label text. validateForm later
                        // parses that text with the pattern yyyy-MM-dd, so the two formats must
                        // agree or the date ordering check is silently skipped.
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
            case R.id.iv_back:
                // Same behaviour as the system back button: ask whether to save before leaving.
                mSaveDemandDialog.show();
                break;
            case R.id.tv_right:
                //暂存
                saveDemand();
                break;
            case R.id.tv_industry://选择所属行业
                if (!mIndustryDialog.isShowing()){
                    mIndustryDialog.show();
                    // levelItems is filled asynchronously by httpIndustryList, so opening the
                    // dialog before that response arrives shows whatever has been added so far,
                    // possibly nothing. The pick comes back through onEventMainThread.
                    mIndustryDialog.setLevelBeans(levelItems);
                }
                break;
            case R.id.tv_publish:
                //检验
                if (!validateForm()){
                    return;
                }
                //发布
                mDemandStatus=SUBMIT;
                if (hasAddPic()){
                    httpPublishRequirementPic();
                }else {
                    httpPublishRequirementText(null);
                }
                break;
            case R.id.tv_solution1:
                // Solution methods are multi-select. Each view's selected flag is the only record
                // of the choice, and getSelectedSolution and validateForm read it back.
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
            case R.id.iv_add_pic://点击添加图片
                if (!mAddPhotoDialog.isShowing()) {
                    mAddPhotoDialog.show();//展示dialog
                }
                break;
            case R.id.iv_del_pic://删除图片
                // Clearing the URI makes hasAddPic false, so the next save or publish goes the
                // text-only route with a null file path.
                mPicItem.setPicUri(null);
                ivAddPic.setImageResource(R.drawable.default_add_pic);//默认add添加图片；
                ivDelPic.setVisibility(View.GONE);
                break;
            case R.id.tv_budget1:
                // Budget is single-choice. Because the tapped view has just been cleared, the
                // toggle always ends selected; e.g. tapping an already selected budget 2 clears
                // it, then sets it again. A budget cannot be deselected, only replaced.
                clearAllBudget();//清空预算；
                tvBudget1.setSelected(!tvBudget1.isSelected());//选中预算；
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
        }

    }

    /**
     * Returns true only when a picture URI is present.
     */
    private boolean hasAddPic() {
        if (mPicItem == null){
            return false;
        }
        return mPicItem.getPicUri()!=null;
    }

    private void httpPublishRequirementPic() {
            // The loading dialog stays up through the upload and the following form request, and
            // only the request callbacks or an upload failure dismiss it.
            mLoadingDialog.show();
        // The content URI is resolved to a file path because the uploader takes a path.
        String realFilePath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        // The file URL comes back in onUploadImgSuccess, which continues into
        // httpPublishRequirementText.
        mUploader.uploadImg3(this, realFilePath, 100);//传图；获取fileUrl
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: //相册返回结果
                mAddPhotoDialog.dismiss();
                if (data != null) {
                    //调用updatePhoto(),添加变成删除状态（表示已有图片）
                    updatePhoto(data.getData());
                }
                break;

            case 2: //拍照返回结果
                // The camera writes into mCurrentPhotoFile through EXTRA_OUTPUT, so a missing file
                // is treated as no photo taken. In that case the add-photo dialog is left open.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) return;
                mAddPhotoDialog.dismiss();
                Uri puri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(puri);
                break;

            default:
                break;
        }
    }

    /**
     * 显示所选图片，添加变成删除状态（表示已有图片）
     */
    private void updatePhoto(Uri picUri) {
        // Revealing the delete icon marks that a picture is attached. The URI saved here is what
        // hasAddPic and httpPublishRequirementPic read later.
        ivDelPic.setVisibility(View.VISIBLE);
        mPicItem.setPicUri(picUri);
        Bitmap bitmap = ImageUtils.getScaledBitmap(mContext, picUri);
        ivAddPic.setImageBitmap(bitmap);
    }
    /**
     * Source for the industry dialog. It is only ever appended to by httpIndustryList and is never
     * cleared.
     */
    private List<TwoLevelBean> levelItems=new ArrayList<TwoLevelBean>();
    /**
     * 所属行业
     */
    private void httpIndustryList() {
        // Converts the flat server response into TwoLevelBean parents, each holding a list of
        // Child entries. A null data list leaves levelItems empty and is silent.
        RequestService api = RetrofitFactory.getInstance(this).
                create(RequestService.class);
        IndustryInfoReq1 req = new IndustryInfoReq1();
        api.getIndustryInfo(req).enqueue(new MyCallback<Result<List<IndustryInfoResp1>>>(this) {
            @Override
            protected void onSuccess(Result<List<IndustryInfoResp1>> result) {

              List<IndustryInfoResp1> ret =  result.getData();
              if (ret==null){
                  return;
              }
                for (int i = 0; i <ret.size() ; i++) {
                    IndustryInfoResp1 item = ret.get(i);
                    TwoLevelBean bean=new TwoLevelBean();
                    bean.setId(item.getId());
                    bean.setIndustryCode(item.getIndustryCode());
                    bean.setName(item.getIndustryName());
                    ArrayList<TwoLevelBean.Child> children=new ArrayList<TwoLevelBean.Child>();
                    // Each node becomes a child that records its parent's id. E.g. a parent with
                    // three nodes yields one bean with three children, all with parentId set to
                    // that parent's id.
                    for (int j = 0; j <item.getNode().size() ; j++) {
                        TwoLevelBean.Child child=new TwoLevelBean.Child();
                        IndustryInfoResp1.NodeBean nodeBean= item.getNode().get(j);
                        child.setId(nodeBean.getId());
                        child.setIndustryCode(nodeBean.getIndustryCode());
                        child.setName(nodeBean.getIndustryName());
                        child.setParentId(item.getId());
                        children.add(child);
                    }
                    bean.setChildren(children);
                    levelItems.add(bean);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext,msg);
            }
        });
    }

    /**
     * 清空投入预算
     */
    private void clearAllBudget() {
        tvBudget1.setSelected(false);
        tvBudget2.setSelected(false);
        tvBudget3.setSelected(false);
        tvBudget4.setSelected(false);
        tvBudget5.setSelected(false);
    }
    private String getSelectedSolution() {
        // Joins the selected method numbers in fixed order 1 to 6, regardless of tap order. E.g.
        // selecting 6, 1 and 3 builds "1,3,6," and the trailing comma is dropped, giving "1,3,6".
        // With nothing selected it returns "".
        StringBuilder sb = new StringBuilder();
        if (tvSolution1.isSelected()){
            sb.append("1,");
        }
        if (tvSolution2.isSelected()){
            sb.append("2,");
        }
        if (tvSolution3.isSelected()){
            sb.append("3,");
        }
        if (tvSolution4.isSelected()){
            sb.append("4,");
        }
        if (tvSolution5.isSelected()){
            sb.append("5,");
        }
        if (tvSolution6.isSelected()){
            sb.append("6,");
        }
        if (sb.length()>0){
            return sb.deleteCharAt(sb.length()-1).toString();
        }else {
            return sb.toString();
        }
    }
    private String getSelectedBudget() {
        // Returns the number of the first selected budget, checked in order 1 to 5. Since
        // clearAllBudget keeps at most one selected, this is the selected one; it is null when
        // none is, which only drafts can send.
        return tvBudget1.isSelected()?"1":tvBudget2.isSelected()?"2":
                tvBudget3.isSelected()?"3":tvBudget4.isSelected()?"4":
                        tvBudget5.isSelected()?"5":null;
    }
    /**
     * 发布需求
     */
    private void httpPublishRequirementText(String fileUrl) {
        // Builds the request entirely from the current view state, so anything the user changed
        // after tapping publish but before an upload finished is what gets sent. fileUrl is null
        // on the text-only path.
        RequestService api = RetrofitFactory.getInstance(this).
                create(RequestService.class);
        PublishRequirementReq req = new PublishRequirementReq();
        req.setBudget(getSelectedBudget());
        req.setContactPeople(etContacts.getText().toString());//联系人
        req.setContactWay(etTel.getText().toString());//联系方式
        // The creator is read from the "park_user_id" preference, while the contact lookups use
        // "customer_user_id".
        String customer_user_id = SPUtils.get("park_user_id");
        req.setCreatorId(customer_user_id);
        req.setDemandStatus(mDemandStatus);
        req.setEstimatedTime(tvExpectFinishTime.getText().toString());//预计完成时间
        req.setExpectation(etExpectContent.getText().toString());//期望
        req.setExpiryDate(tvBidEndTime.getText().toString());//投标截止日期
        req.setFilePath(fileUrl);//图片
        req.setDescribeStatus(etReasonContent.getText().toString());//描述背景原因
        req.setIndustry(mIndustryId);//所属行业
        // If neither radio button is checked, the open status is never set on the request.
        if (radioNo.isChecked()) {
            req.setOpenStatus("0");
        }else if (radioYes.isChecked()){
            req.setOpenStatus("1");
        }//0:不公开 1:公开

        String park_id = SPUtils.get("park_id");
        req.setParkId(park_id);
        req.setSolution(getSelectedSolution());//拼接  1,2,3
        req.setTitle(etReqName.getText().toString());//名称

        api.publishRequirement(req).enqueue(new MyCallback<Result<PublishRequirementResp>>(this) {
            @Override
            protected void onSuccess(Result<PublishRequirementResp> result) {
                // Dismissed on both paths. On the text-only path the dialog was never shown, so
                // this has no visible effect.
                mLoadingDialog.dismiss();
                onHttpPublishDemandSuccess();
            }


            @Override
            protected void onFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext,msg);
            }
        });
    }

    private void onHttpPublishDemandSuccess() {
        // A publish broadcasts a string event to refresh the demand hall list, opens the success
        // screen and closes this one. A draft shows the success dialog, whose dismissal closes the
        // screen.
        switch (mDemandStatus){
            case SUBMIT:
                EventBus.getDefault().post("event_refresh_demand_hall_list");
                startActivity(new Intent(mContext, PublishRequirementSuccessActivity.class));
                finish();
                break;
            case SAVE:
                mSaveDemandSuccessDialog.show();
                break;
        }

    }

    private boolean validateForm() {
        // Checks run in form order and stop at the first failure, which is reported by a toast.
        // The title check only tests for length, so whitespace counts as input, while the contact
        // name is trimmed first.
        if (etReqName.getText().length() == 0){
            ToastUtils.show(this,"请输入需求名称");
            return false;
        }

        if (TextUtils.isEmpty(mIndustryId)){
            ToastUtils.show(this,"请选择行业");
            return false;
        }

        if (!tvSolution1.isSelected()
                &&!tvSolution2.isSelected()
                &&!tvSolution3.isSelected()
                &&!tvSolution4.isSelected()
                &&!tvSolution5.isSelected()
                &&!tvSolution6.isSelected()){
            ToastUtils.show(this,"请选择需求解决方式");
            return false;
        }

        if (!tvBudget1.isSelected()
                &&!tvBudget2.isSelected()
                &&!tvBudget3.isSelected()
                &&!tvBudget4.isSelected()
                &&!tvBudget5.isSelected()){
            ToastUtils.show(this,"请选择投入预算");
            return false;
        }

        if (tvBidEndTime.getText().length() == 0){
            ToastUtils.show(this,"请选择投标截止时间");
            return false;
        }
        if (tvExpectFinishTime.getText().length() == 0){
            ToastUtils.show(this,"请选择期望完成时间");
            return false;
        }

        if (etContacts.getText().toString().trim().length() == 0){
            ToastUtils.show(this,"请输入联系人名称");
            return false;
        }

        // The phone number must pass AppUtils.isMobile; a prefilled number is validated the same
        // way as a typed one.
        if (!AppUtils.isMobile(etTel.getText().toString())){
            ToastUtils.show(this,"请输入正确的联系电话");
            return false;
        }
        String timeBiding = tvBidEndTime.getText().toString();//投标截止时间
        String timeExpected = tvExpectFinishTime.getText().toString();//期望完成时间

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date timeBidingDate = format.parse(timeBiding);
            Date timeExpectedDate = format.parse(timeExpected);
            // after() is strict, so a bid deadline on the same day as the expected finish passes.
            // The rejection message asks for the finish to be later than the deadline.
            if (timeBidingDate.after(timeExpectedDate)){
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
        // Uses request code 1, which onActivityResult treats as an album pick.
        startActivityForResult(getPhotoPickIntent(), 1);
    }

    @Override
    public void onPreviewClick() {

    }

    @Override
    public void onUploadImgSuccess(String fileUrl) {
        httpPublishRequirementText(fileUrl);
    }

    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        // No form request is sent when the upload fails. The picture stays attached, so a retry
        // uploads it again.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext,msg);
    }

    private void takePhoto() {
        // Creates the photo directory if needed and names a fresh file for the camera to fill.
        // Request code 2 ties the result back here. A missing camera app or a denied permission is
        // reported by a toast instead of crashing.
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

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The camera app receives a URI produced by AppUtils.file2Uri for the target file, and
        // writes the image there rather than returning it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /** 选择图片 */
    public static Intent getPhotoPickIntent() {
        // Picks from the shared external image store. The chosen image URI returns as
        // data.getData() under request code 1.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private void echoContactsInfo() {
        // A "2" user type loads company contact details; any other value loads personal details.
        // Either way, the fields are only prefilled and stay editable.
        String user_type = SPUtils.get("user_type");
        switch (user_type){
            case "2":
                httpGetCompyInfo();
                break;
            default:
                httpGetPersonalInfo();
                break;
        }
    }
    /** 发布者回显：个人基本信息 */
    private void httpGetPersonalInfo() {
        // On success, fills the contact name and phone from the personal profile. A null result or
        // null data leaves the fields empty.
        RequestService api = RetrofitFactory.getInstance(this).
                create(RequestService.class);
        PersonalInfoReq req = new PersonalInfoReq();
        String customer_user_id = SPUtils.get("customer_user_id");

        req.setCustomerUserId(customer_user_id);
        api.getPersonalInfo(req).enqueue(new MyCallback<Result<PersonalInfoResp>>(this) {
            @Override
            protected void onSuccess(Result<PersonalInfoResp> result) {
                if (result==null){
                    return;
                }
                PersonalInfoResp ret = result.getData();

                if (ret==null){
                    return;
                }
                etContacts.setText(ret.getName());

                etTel.setText(ret.getPhone());

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext,msg);
            }
        });
    }

    /** 发布者回显：企业基本信息 */
    private void httpGetCompyInfo() {
        // Looks up the company by user id and park id. On success, fills the contact fields from
        // the company's contact person and mobile.
        RequestService api = RetrofitFactory.getInstance(this).
                create(RequestService.class);
        CompyInfoReq req = new CompyInfoReq();
        String customer_user_id = SPUtils.get("customer_user_id");
        req.setCustomerUserId(customer_user_id);
        String park_id = SPUtils.get("park_id");
        req.setParkId(park_id);
        api.getCompyInfo(req).enqueue(new MyCallback<Result<CompyInfoResp>>(this) {
            @Override
            protected void onSuccess(Result<CompyInfoResp> result) {
                if (result==null){
                    return;
                }
                CompyInfoResp ret = result.getData();

                if (ret==null){
                    return;
                }
                etContacts.setText(ret.getLinkMan());
                etTel.setText(ret.getMobile());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext,msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object obj) {
        if (TwoLevelBean.class.isInstance(obj)) {
            TwoLevelBean industryItem = (TwoLevelBean) obj;
            mIndustryId= industryItem.getIndustryCode();
            tvIndustry.setText(industryItem.getName());
        }
    }

}
