/*
 * Lets the user write a titled post with up to six optional pictures and send it to the server.
 * Pictures live in mPicList, which backs the grid adapter and keeps an add-button item at its end
 * while there is room; camera and album results turn that item into a picture and append a fresh
 * one. Publishing first validates both text fields. With pictures, it uploads them through
 * mUploader, whose success callback stores the returned URL string and then sends the post;
 * without pictures, it sends the text-only post directly. A successful post broadcasts a refresh
 * string on EventBus and closes the screen.
 */
package com.sytavel.pagetopic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PublishTopicReq;
import com.sytavel.http.bean.response.PublishTopicResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.enterprise.adapter.AddPicAdapter;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.ViewUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 发布新鲜事
 */
public class PublishTopicActivity extends BaseActivity implements View.OnClickListener,
        AddPicAdapter.OnCloseClickListener, AddPhotoDialog.OnActionListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, Uploader.OnUploadImgListener {
	
    /**
     * Grid items in display order; the add-button item, when present, is kept last, which
     * hasAddedPic and updatePhoto rely on.
     */
    private List<PicItem> mPicList = new ArrayList<>();
    private TextView tvInputNum;
    private GridView gvAddPic;
    private EditText etTopicTheme;//标题
    private EditText etContent;//内容
    private AddPicAdapter mAdapter;

    //< ----------------------- 上传图片 ----------------------->
    /** 上传后返回的图片地址 */
    private String mPhotosUrlStr;
    private Uploader mUploader = new Uploader();
    LoadingDialog mLoadingDialog;


    //< ----------------------- 选择图片 ----------------------->
    static final int NUM_COLUMNS = 3;//GridView每行显示的个数
    /**
     * Cap on grid items, counting the add button; updatePhoto appends a new add button only while
     * the list is below this size, so at most six pictures can be chosen.
     */
    static final int NUM_MAX = 6;// 总个数
    static final int CODE_OPEN_PHOTO_ALBUM = 1;//打开相册标记
    static final int CODE_TAKE_PHOTO = 2;//拍照标记
    /**
     * Target file handed to the camera by takePhoto and read back in onActivityResult, so it must
     * be set before a camera result arrives.
     */
    private File mCurrentPhotoFile;
    private AddPhotoDialog mAddPhotoDialog;


    @Override
    protected void initView() {
        etTopicTheme = findViewById(R.id.et_topic_theme);
        etContent = findViewById(R.id.et_content);
        tvInputNum = findViewById(R.id.tv_input_num);
        gvAddPic = findViewById(R.id.gv_add_pic);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("发布新鲜事");
        tvRight.setText("发布");
        tvRight.setTextColor(getResources().getColor(R.color.text1896ff));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentView() {
    	return R.layout.activity_publish_topic;
    }

    @Override
    protected void initData() {
        // Order matters: the dialog and the grid adapter must exist before initListener attaches
        // listeners to them.
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initGridView();
        initListener();
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.publishing));
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initGridView() {
        // The grid starts with a single add-button item, so hasAddedPic reports false until a
        // picture replaces it.
        PicItem item = new PicItem();
        item.setAddBtn(true);
        mPicList.add(item);
        mAdapter = new AddPicAdapter(mContext, mPicList);
        gvAddPic.setAdapter(mAdapter);
    }

    private void initListener() {
        mUploader.setOnUploadListener(this);//上传图片监听
        mAddPhotoDialog.setOnActionListener(this);//添加照片对话框监听
        gvAddPic.setOnItemClickListener(this);//添加照片监听
        gvAddPic.setOnItemLongClickListener(this);//长按显示删除按钮监听

        mAdapter.setOnCloseClickListener(this);//删除图片监听

        tvRight.setOnClickListener(this);

        //输入监听
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over a fixed 500, for example 12 typed
                // characters show 12/500.
                tvInputNum.setText(s.length() + "/500");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                publish();
                break;
            default:
        }
    }

    //发布
    private void publish() {
        //验证表单
        if(!validateForm()){
        	return;
        }
        
        // Pictures are uploaded first, and the post is sent from the upload success callback;
        // without pictures, the post goes out at once.
        if(hasAddedPic()){
        	httpPublishTopicImgs();
        } else {
        	httpPublishTopicText();
        }
    }

    //判断是否添加了照片
    private boolean hasAddedPic() {
	// Only the first item is checked because the add button is kept last: a list of just [add
	// button] means no picture, while [picture, add button] means at least one.
	return (mPicList != null && !mPicList.isEmpty()) ? 
			!mPicList.get(0).isAddBtn() :  
			false ;
    }

    //发布图片
    private void httpPublishTopicImgs() {
	mLoadingDialog.show();
	
	// Collects a file path for every picture item in grid order, skipping the add button.
	List<String> picUriList = new ArrayList<>();
	for(PicItem picItem : mPicList){
		if(picItem.isAddBtn()){
			continue;
		}
		picUriList.add(AppUtils.getRealFilePath(this, picItem.getPicUri()));
	}
	
        // The result arrives in onUploadImgSuccess or onUploadImgFail; the loading dialog shown
        // above is closed by the failure callback or by the publish request's callbacks.
        mUploader.uploadQiniu(PublishTopicActivity.this, picUriList, 100);
    }
    
    //验证表单
    private boolean validateForm() {
    		
	// Both fields are required; only an empty field fails, so text made of spaces has non-zero
	// length and passes.
	if(etTopicTheme.getText().toString().length() == 0) {
		ToastUtils.show(mContext, "请填写标题");
		return false;
	}
	
	if(etContent.getText().toString().length() == 0) {
		ToastUtils.show(mContext, "请填写内容");
		return false;
	}
	
	return true;
    }

    @Override
    public void onCloseClick(int position) {//移除
        mPicList.remove(position);
        // When the grid held six pictures and no add button, removing one leaves five, and 5 + 1
        // == NUM_MAX, so an item is appended to restore the sixth grid cell.
        if (!hasDefault() && mPicList.size() + 1 == NUM_MAX) {
            mPicList.add(new PicItem());
        }
        // Grid height is recomputed for the new row count before the adapter redraws.
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    //--------------------------选择照片
    @Override
    public void onShootClick() {//拍照获取
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {//相册获取
        startActivityForResult(
            getPhotoPickIntent(),
            CODE_OPEN_PHOTO_ALBUM);
    }

    @Override
    public void onPreviewClick() {

    }

    private void takePhoto() {//拍照
        try {
            // Ensures the storage directory exists before the camera is asked to write into it.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());//给新照的照片文件命名
            startActivityForResult(
                getTakePickIntent(mCurrentPhotoFile),
                CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            // Thrown when no app can handle the capture intent.
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            // Raised when the system refuses the camera request, for example without the needed
            // permission.
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File f) {//打开相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE,null);
        // EXTRA_OUTPUT makes the camera app write the full image to this file rather than return
        // it in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    private String getPhotoFileName() {//根据时间戳生成的照片名
        Date date = new Date(System.currentTimeMillis());
        // The quoted part is copied literally and the rest comes from the current time, so shots
        // taken in different seconds get different names.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:// 相册
                mAddPhotoDialog.dismiss();
                // data is null when the user leaves the picker without choosing, so nothing is
                // added.
                if(data !=null){
                    updatePhoto(data.getData());
                }
                break;
            case CODE_TAKE_PHOTO:// 拍照
                // The file exists only if the camera wrote it; otherwise this returns before
                // dismissing the dialog.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
            default:
        }
    }

    private void updatePhoto(Uri uri) {//显示预览照片的GridView
        // The trailing add-button item is turned into the picture in place.
        PicItem item = mPicList.get(mPicList.size()-1);// 最后一个(加号)
        item.setAddBtn(false);
        item.setPicUri(uri);
        // A new add button is appended only while room remains: with 3 items the list grows to 4,
        // but at 6 items the converted cell was the last slot and no button is added.
        if(mPicList.size() < NUM_MAX){
            PicItem picItem = new PicItem();
            picItem.setAddBtn(true);
            mPicList.add(picItem);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }


    public static Intent getPhotoPickIntent() {//根据相册/本地Gallery获取照片
        return new Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Linear scan that is true if any item is the add button; onCloseClick uses it to tell whether
     * the grid was full.
     */
    boolean hasDefault(){//是否有加号图片
        for(PicItem item : mPicList){
            if(item.isAddBtn()){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击图片
        // Ignores positions outside mPicList; only the add-button cell opens the photo dialog, and
        // taps on picture cells do nothing.
        if (mPicList.size() <= position) {
            return;
        }
        PicItem item = mPicList.get(position);
        if (item.isAddBtn()) {
            mAddPhotoDialog.show();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {//长按显示删除小图标
        if (mPicList.size() <= position) {
            return true;
        }
        PicItem item = mPicList.get(position);
        // Only picture items get a delete badge, and the adapter redraws only when the flag
        // actually changes; returning true consumes every long press.
        if (!item.isAddBtn() && !item.isShowDel()) {
            item.setShowDel(true);
            mAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public void onUploadImgSuccess(String photosUrl) { // 上传图片成功
        // Stores the uploader's URL string so that the request built next includes it.
        mPhotosUrlStr = photosUrl;
        httpPublishTopicText();
    }

    @Override
    public void onUploadImgFail(String msg, int code) { // 上传图片失败
        // On failure no post is sent; the loading dialog closes and the uploader's message is
        // shown.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }


	/**
	 * Builds the post from both text fields, the uploaded image URLs, and the user and park IDs
	 * read from SPUtils, then sends it asynchronously.
	 */
	private void httpPublishTopicText() {
	 //创建接口对象
	 RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
	 //构建参数对象
	 PublishTopicReq req = new PublishTopicReq();
	 //内容
	 req.setContent(etContent.getText().toString()); 
	 //标题
	 req.setTitle(etTopicTheme.getText().toString());
	 //图片集
	 req.setImageUrls(mPhotosUrlStr);
	 //创建人用户ID
	 req.setCreatorId(SPUtils.get("park_user_id"));
	 //园区ID
	 req.setParkId(SPUtils.get("park_id"));
	 //enqueue异步请求
	 service.publishTopic(req).enqueue(new MyCallback<Result<PublishTopicResp>>(this){
	        @Override
	    	protected void onSuccess(Result<PublishTopicResp> resp) {
	        	mLoadingDialog.dismiss();
	        	ToastUtils.show(mContext, R.string.publish_success);
	        	// TopicListActivity and TopicListFragment compare incoming events against this
	        	// exact string before refreshing.
	        	EventBus.getDefault().post("event_msg_board_refresh");
	        	finish();
	    	}
	    
	     @Override
	     protected void onFail(String msg, int errorCode) {
	         mLoadingDialog.dismiss();
	         ToastUtils.show(mContext, msg);
	     }
	 });
    }
}
