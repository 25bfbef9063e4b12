/*
 * Collects a title, a body and up to six photos and publishes them as a topic post. Photos are
 * held in mPicList, which ends in a placeholder item that acts as the add button while fewer than
 * six are chosen. Picking from the album or the camera turns that placeholder into a photo and
 * appends a new one, and closing a photo can bring the placeholder back. Publishing validates the
 * form first; with photos, the Uploader sends the files and its success callback passes the
 * returned URL string to the same text request used when there are no photos. A successful post
 * sends a refresh event on EventBus and closes the screen.
 */
package com.sytavel.topic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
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
import com.sytavel.enterprise.adapter.AddPicAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PublishTopicReq;
import com.sytavel.http.bean.response.PublishTopicResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.Uploader;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublishTopicActivity extends BaseActivity implements View.OnClickListener,
        AddPicAdapter.OnCloseClickListener, AddPhotoDialog.OnActionListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        Uploader.OnUploadImgListener {

    /**
     * The request codes tell the album result apart from the camera result in onActivityResult.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 1; // 从相册选取图片
    static final int CODE_TAKE_PHOTO = 2; // 使用相机拍摄

    /**
     * Folder for camera shots, resolved once when the class loads.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    static final int NUM_MAX = 6; // gv最多能展示6张图片
    static final int NUM_COLUMNS = 3; // gv的列数

    private EditText etTopicTheme;
    private EditText etContent;
    private TextView tvInputNum;
    private GridView gvAddPic;

    private List<PicItem> mPicList = new ArrayList<>();
    private AddPicAdapter mAdapter;
    private AddPhotoDialog mAddPhotoDialog;
    private File mCurrentPhotoFile;
    /**
     * Set only by a successful upload, so it stays null for posts without photos.
     */
    private String mPhotosUrlStr;

    private Uploader mUploader = new Uploader();
    LoadingDialog mLoadingDialog;

    @Override
    protected void initView() {
        etTopicTheme = (EditText) findViewById(R.id.et_topic_theme);
        etContent = (EditText) findViewById(R.id.et_content);
        tvInputNum = (TextView) findViewById(R.id.tv_input_num);
        gvAddPic = (GridView) findViewById(R.id.gv_add_pic);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("发布新鲜事");
        tvRight.setText("发布");
        tvRight.setTextColor(getResources().getColor(R.color.text1896ff));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mAddPhotoDialog = new AddPhotoDialog(this);
        initLoadingDialog();
        initGridView();
        initListener();
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        String text = getString(R.string.publishing);
        mLoadingDialog.setText(text);
        // The back key can cancel the dialog, but a touch outside it cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initGridView() {
        // 添加默认按钮
        PicItem defaultPic = new PicItem();
        defaultPic.setAddBtn(true);
        // The list starts with only the placeholder, so the grid first shows a single add cell.
        mPicList.add(defaultPic);

        mAdapter = new AddPicAdapter(mContext, mPicList);
        gvAddPic.setAdapter(mAdapter);
    }

    private void initListener() {
        mUploader.setOnUploadListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        gvAddPic.setOnItemClickListener(this);
        gvAddPic.setOnItemLongClickListener(this);
        mAdapter.setOnCloseClickListener(this);
        tvRight.setOnClickListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter after every edit, showing the typed length over 500.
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
        }
    }

    /**
     * 发布新鲜事
     */
    private void publish() {
        if (!validateForm()) {
            return;
        }

        // With photos, the post is sent from the upload callback after the files are uploaded.
        // Without photos it is sent directly.
        if (hasAddedPic()) {
            httpPublishTopicImgs();
        } else {
            httpPublishTopicText();
        }
    }

    /**
     * 是否有选择过图片
     */
    private boolean hasAddedPic() {
        // The placeholder only ever sits at the end, so a first item that is not the placeholder
        // means at least one photo has been picked.
        return mPicList == null || mPicList.isEmpty() ? false : !mPicList.get(0).isAddBtn();
    }

    /**
     * 有图片发布新鲜事
     */
    private void httpPublishTopicImgs() {
        // The dialog stays up through both the upload and the post. Every failure path and the
        // success path dismiss it.
        mLoadingDialog.show();
        List<String> filePathList = new ArrayList<>();
        for (PicItem item : mPicList) {
            if (item.isAddBtn()) {
                continue;
            }
            // The placeholder is skipped, and each photo URI is turned into a file path for the
            // uploader.
            filePathList.add(AppUtils.getRealFilePath(this, item.getPicUri()));
        }
        mUploader.uploadImg(this, filePathList);
    }

    /**
     * 简单验证表单
     */
    private boolean validateForm() {
        if (etTopicTheme.getText().toString().length() == 0) {
            ToastUtils.show(mContext, "请填写标题");
            return false;
        }
        if (etContent.getText().toString().length() == 0) {
            ToastUtils.show(mContext, "请填写内容");
            return false;
        }
        return true;
    }

    /**
     * GridView条目关闭按钮的点击事件
     */
    @Override
    public void onCloseClick(int pos) {
        mPicList.remove(pos);
        // A placeholder is added back only when the list has just gone from six photos to five.
        // For example, closing one of six photos leaves five; there is no placeholder and five
        // plus one equals six, so the add cell returns at the end.
        if (!hasDefault() && (mPicList.size() + 1) == NUM_MAX) {
            PicItem addItem = new PicItem();
            addItem.setAddBtn(true);
            mPicList.add(addItem);
        }
        // The grid height is recomputed for three columns after each change to the list.
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShootClick() {
        takePhoto();
    }

    @Override
    public void onOpenPhotoAlbumClick() {
        Intent intent = getPhotoPickIntent();
        startActivityForResult(intent, CODE_OPEN_PHOTO_ALBUM);
    }

    /**
     * 调用相机App拍摄
     */
    private void takePhoto() {
        try {
            // The photo file is kept in a field because the camera result is read from this file,
            // not from the returned intent.
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            // EXTRA_OUTPUT tells the camera app to write the image to that file. An
            // ActivityNotFoundException here means no app handles the capture intent.
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (final ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (final SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * 生成拍摄照片意图
     */
    public Intent getTakePickIntent(File file) {
        // 启动拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // 指定调用相机拍照后照片的存储路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, file));
        return intent;
    }

    /**
     * 生成一个相片命名：OVU_yyyy-MM-dd HH:mm:ss
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'OVU' is a literal prefix, followed by the formatted date and time and then a
        // .jpg suffix.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_" + "yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 相册
            case CODE_OPEN_PHOTO_ALBUM:
                mAddPhotoDialog.dismiss();
                // A null intent, such as when the picker returns nothing, leaves the list
                // unchanged.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                updatePhoto(uri);
                break;

            // 相机
            case CODE_TAKE_PHOTO:
                // The camera writes to mCurrentPhotoFile instead of returning data, so the file's
                // existence decides whether a photo was taken. If it is missing, the dialog stays
                // open.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                Uri fileUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                updatePhoto(fileUri);
                break;
        }
    }

    /**
     * 更新具体照片
     */
    private void updatePhoto(Uri uri) {
        // When this runs, the last item is the placeholder, because only the add cell opens the
        // dialog. For example, [add] becomes [photo, add]. With five photos plus the add cell
        // (size six), the last item becomes the sixth photo and no new placeholder is added, since
        // the size is not below six.
        PicItem item = mPicList.get(mPicList.size() - 1);
        item.setAddBtn(false);
        item.setPicUri(uri);
        if (mPicList.size() < NUM_MAX) {
            item = new PicItem();
            item.setAddBtn(true);
            mPicList.add(item);
        }
        ViewUtils.setGridViewHeight(gvAddPic, NUM_COLUMNS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 携带照片数据的意图对象
     */
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * 是否存在添加按钮
     */
    boolean hasDefault() {
        boolean b = false;
        for (PicItem item : mPicList) {
            if (item.isAddBtn()) {
                b = true;
                break;
            }
        }
        return b;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击了添加图片按钮
        if (mPicList.size() <= position) {
            return;
        }
        if (mPicList.get(position).isAddBtn()) {
            mAddPhotoDialog.show();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (mPicList.size() <= position) {
            return true;
        }

        PicItem item = mPicList.get(position);
        // A long press marks a photo so its close button shows; placeholders are ignored.
        // Returning true consumes the press, so no item click follows.
        if (!item.isAddBtn() && !item.isShowDel()) {
            item.setShowDel(true);
            mAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public void onUploadImgSuccess(String photosUrl) {
        this.mPhotosUrlStr = photosUrl;
        // A successful upload goes on to the text post, carrying the returned URL string.
        httpPublishTopicText();
    }

    @Override
    public void onUploadImgFail(String msg, int code) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }

    /**
     * 发布新鲜事
     */
    private void httpPublishTopicText() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PublishTopicReq req = new PublishTopicReq();
        req.setContent(etContent.getText().toString());
        req.setTitle(etTopicTheme.getText().toString());
        // Null when publishing without photos.
        req.setImageUrls(mPhotosUrlStr);
        req.setCreatorId(SPUtils.get("customer_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        service.publishTopic(req).enqueue(new MyCallback<Result<PublishTopicResp>>(this) {
            @Override
            protected void onSuccess(Result<PublishTopicResp> data) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, R.string.publish_success);
                // 发布成功，发送消息给留言板
                EventBus.getDefault().post("event_msg_board_refresh");
                finish();
            }

            @Override
            protected void onFail(String msg, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_topic;
    }
}
