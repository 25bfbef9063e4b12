/*
 * Edits an existing product: it loads the product's current values by the id extra, fills the text
 * fields and two photo grids, and then sends everything back as a publish request carrying the
 * same id. The category is changed through a separate picker screen whose choice arrives as an
 * EventBus event, not as an activity result. Photos come from the camera or the album, and one of
 * four request codes tells onActivityResult which grid to update and where the image is. A camera
 * shot is written to mCurrentPhotoFile, which is kept in the instance state so the result can
 * still find it after the activity is recreated.
 */
package com.sytavel.pageservice.elecbusiness;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.base.DecimalInputFilter;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EditGoodsEchoReq;
import com.sytavel.http.bean.request.PublishGoodsReq;
import com.sytavel.http.bean.response.EditGoodsEchoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.view.TakePhotoGridView;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑商品
 */
public class EditGoodsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvGoodsTypeSelect;
    private EditText etGoodsTitle;
    private EditText etBrandName;
    private EditText etSpec;
    private EditText etPrice;
    private TextView tvSubmit;
    private TakePhotoGridView mIntroducePhotoView;
    private TakePhotoGridView mPicPhotoView;


    /**
     * One code per grid and source. Camera codes read the image from mCurrentPhotoFile; album
     * codes read it from the returned intent.
     */
    public final int CODE_INTRODUCE_TAKE_PHOTO = 1;               // 点击拍照按钮发布(在商品介绍)

    public final int CODE_INTRODUCE_OPEN_ALBUM = 2;               // 点击打开相册按钮发布(在商品介绍)

    public final int CODE_PIC_TAKE_PHOTO = 3;               // 点击拍照按钮发布(商品图片)

    public final int CODE_PIC_OPEN_ALBUM = 4;               // 点击打开相册按钮发布(商品图片)

    private ConfirmDialog mConfirmDialog;
    /**
     * Product being edited. It keys both the detail load and the save request.
     */
    private String mProdId;
    /**
     * Category id sent on save. It is set by the loaded product and replaced by any later picker
     * event.
     */
    private String mGoodsTypeId;
    /**
     * Set in takePhoto just before the camera starts, and read back when the camera result
     * arrives.
     */
    private File mCurrentPhotoFile;   //照相机拍照得到的图片


    @Override
    protected int getContentView() {
        return R.layout.activity_publish_goods;
    }

    @Override
    protected void initView() {
        tvGoodsTypeSelect = (TextView) findViewById(R.id.tv_goods_type_select);
        etGoodsTitle = (EditText) findViewById(R.id.et_goods_title);
        etBrandName = (EditText) findViewById(R.id.et_brand_name);
        etSpec = (EditText) findViewById(R.id.et_spec);
        etPrice = (EditText) findViewById(R.id.et_price);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        mPicPhotoView = (TakePhotoGridView) findViewById(R.id.take_photo_pic);
        mIntroducePhotoView = (TakePhotoGridView) findViewById(R.id.take_photo_introduce);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑商品");
    }

    @Override
    protected void initData() {
        mProdId = getIntent().getStringExtra("id");
        // The layout is shared with publishing, so the button label is changed to the save text
        // here.
        tvSubmit.setText("保存");

        initDialog();
        initListener();
        httpGetGoodsDetailEcho();
    }

    private void initDialog() {
        initConfirmDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branching is on the request code alone. For camera codes, whether the file exists
        // decides if a photo was taken; if not, the add dialog stays open.
        switch (requestCode) {
            case CODE_INTRODUCE_TAKE_PHOTO:
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mIntroducePhotoView.getAddPhotoDialog().dismiss();
                // The stored file becomes a file Uri for the grid.
                mIntroducePhotoView.updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
            case CODE_INTRODUCE_OPEN_ALBUM:
                // The dialog is closed even when the pick was cancelled and data is null; nothing
                // is then added.
                mIntroducePhotoView.getAddPhotoDialog().dismiss();
                if (data != null) {
                    mIntroducePhotoView.updatePhoto(data.getData());
                }
                break;
            case CODE_PIC_TAKE_PHOTO:
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mPicPhotoView.getAddPhotoDialog().dismiss();
                mPicPhotoView.updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
            case CODE_PIC_OPEN_ALBUM:
                mPicPhotoView.getAddPhotoDialog().dismiss();
                if (data != null) {
                    mPicPhotoView.updatePhoto(data.getData());
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only once a capture has started; on restore a missing key leaves the
        // field as it is.
        if (mCurrentPhotoFile != null) {
            outState.putString("current_photo_file", mCurrentPhotoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("current_photo_file");
        if (path != null) {
            mCurrentPhotoFile = new File(path);
        }
    }

    @Override
    public void onBackPressed() {
        mConfirmDialog.show();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.setConfirmTextColor(R.color.red_fe4b30);

        // Confirming discards the edits by finishing without a save request.
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    /**
     * 监听事件
     */
    private void initListener() {
        tvSubmit.setOnClickListener(this);
        tvGoodsTypeSelect.setOnClickListener(this);

        etPrice.setFilters(new InputFilter[]{new DecimalInputFilter(2)});

        // Each grid gets its own listener, so the request code it passes identifies the grid in
        // onActivityResult.
        mIntroducePhotoView.setTakePhotoActionListener(new TakePhotoGridView.TakePhotoActionListener() {
            @Override
            public void onShootClick() {
                takePhoto(CODE_INTRODUCE_TAKE_PHOTO);
            }

            @Override
            public void onOpenPhotoAlbumClick() {
                startActivityForResult(getPhotoPickIntent(), CODE_INTRODUCE_OPEN_ALBUM);
            }
        });

        mPicPhotoView.setTakePhotoActionListener(new TakePhotoGridView.TakePhotoActionListener() {
            @Override
            public void onShootClick() {
                takePhoto(CODE_PIC_TAKE_PHOTO);
            }

            @Override
            public void onOpenPhotoAlbumClick() {
                startActivityForResult(getPhotoPickIntent(), CODE_PIC_OPEN_ALBUM);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goods_type_select:
                // The chosen category returns through onEventMainThread, so a plain startActivity
                // is enough here.
                startActivity(new Intent(mContext, GoodsTypeSelectStep1Activity.class));
                break;
            case R.id.tv_submit:
                if (validateForm()) {
                    httpPublishGoods();
                }
                break;
        }
    }

    private boolean validateForm() {
        // The category check tests the displayed label, which is filled by the loaded product or a
        // picker event. Fields are checked top to bottom and the first empty one stops with its
        // toast.
        if (tvGoodsTypeSelect.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择商品分类");
            return false;
        }
        if (etGoodsTitle.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写商品标题");
            return false;
        }
        if (etBrandName.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写商品品牌");
            return false;
        }
        if (etSpec.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写商品规格");
            return false;
        }
        if (etPrice.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写商品价格");
            return false;
        }
        return true;
    }


    private void httpGetGoodsDetailEcho() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        EditGoodsEchoReq req = new EditGoodsEchoReq();
        req.setId(mProdId);

        service.getGoodsDetailEcho(req).enqueue(new MyCallback<Result<EditGoodsEchoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<EditGoodsEchoResp> resp) {
                // A null result does nothing; the form keeps any values already entered.
                if (resp == null) {
                    return;
                }
                onHttpGetGoodsDetailEchoSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetGoodsDetailEchoSuccess(EditGoodsEchoResp resp) {
        if (resp == null) {
            return;
        }
        // The id and the label are set together, so the label shown always matches the id saved.
        mGoodsTypeId = resp.getCateId();
        tvGoodsTypeSelect.setText(resp.getCateName());
        etGoodsTitle.setText(resp.getProdName());
        etBrandName.setText(resp.getBrandName());
        etSpec.setText(resp.getProdSpec());
        etPrice.setText(resp.getPrice());
        // Image URLs go to the picture grid and the content to the introduction grid;
        // httpPublishGoods reads them back the same way.
        mPicPhotoView.fillPic(resp.getImageUrl());
        mIntroducePhotoView.fillPic(resp.getContent());
    }

    private void httpPublishGoods() {
        // The button is disabled while the request runs so repeated taps cannot send it twice;
        // both callbacks enable it again.
        tvSubmit.setEnabled(false);
        tvSubmit.setText("正在发布商品...");

        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        PublishGoodsReq req = new PublishGoodsReq();
        req.setId(mProdId);
        // Each grid's edit-mode list is joined by convertListToDotString, the picture grid into
        // imageUrl and the introduction grid into content.
        req.setImageUrl(convertListToDotString(mPicPhotoView.getEditModePicList()));
        req.setContent(convertListToDotString(mIntroducePhotoView.getEditModePicList()));
        req.setCateId(mGoodsTypeId);
        // The seller is the signed-in user from preferences, under the same key used elsewhere as
        // the buyer id.
        req.setSellerId(SPUtils.get("park_user_id"));
        req.setPrice(etPrice.getText().toString());
        req.setProdName(etGoodsTitle.getText().toString());
        req.setBrandName(etBrandName.getText().toString());
        req.setProdSpec(etSpec.getText().toString());

        service.publishGoods(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                tvSubmit.setText("保存");
                tvSubmit.setEnabled(true);
                ToastUtils.show(mContext, "编辑成功");
                // The label is reset before finishing, in the same way as in the failure path.
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the form stays filled so the user can retry after reading the server
                // message.
                tvSubmit.setEnabled(true);
                tvSubmit.setText("保存");
                ToastUtils.show(mContext, msg);
            }
        });
    }


    /**
     * 使用年月日时分秒，做为拍照图片的名字
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted prefix is literal and the rest is the time to the second, so two shots in the
        // same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 拍照得到图片
     **/
    private void takePhoto(int requestCode) {
        try {
            // Creates the photo directory if it is absent, so the camera has a place to write.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            // The file is assigned before the camera starts, so onActivityResult and
            // onSaveInstanceState can both see it.
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * 获取调用相机拍照的Intent，照片保存到指定文件
     *
     * @param f 文件
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT asks the camera to write the full image to this Uri, which
        // AppUtils.file2Uri builds from the file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    /**
     * 获取从相册选择图片的Intent
     */
    public Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * 商品分类选择结果回调
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        // Other event types are ignored. A GoodsTypeSelection updates both the label that
        // validateForm checks and the id sent on save.
        if (GoodsTypeSelection.class.isInstance(object)) {
            GoodsTypeSelection selection = (GoodsTypeSelection) object;
            tvGoodsTypeSelect.setText(selection.getText());
            mGoodsTypeId = selection.getId();
        }
    }
}
