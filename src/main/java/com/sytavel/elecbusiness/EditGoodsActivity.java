/*
 * Edits an existing product whose id arrives as the "id" extra. The form and both photo grids are
 * prefilled from a detail request. The product is saved through publishGoods with that same id.
 * The category is picked in GoodsTypeSelectStep1Activity, and the choice returns as a
 * GoodsTypeSelection event rather than an activity result. Photos come from the camera or the
 * gallery, and one of four request codes routes each result to the right grid. The camera output
 * file is kept in mCurrentPhotoFile between takePhoto and onActivityResult, and it is saved in
 * instance state so it survives recreation while the camera is open.
 */
package com.sytavel.elecbusiness;

import android.annotation.SuppressLint;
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
import com.sytavel.elecbusiness.view.TakePhotoGridView;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EditGoodsEchoReq;
import com.sytavel.http.bean.request.PublishGoodsReq;
import com.sytavel.http.bean.response.EditGoodsEchoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditGoodsActivity extends BaseActivity implements View.OnClickListener {

    //--------------------------------------------------view组件声明------------------------------------------------------------------
    private TextView tvSubmit;
    private TextView tvGoodsTypeSelect;
    private EditText etGoodsTitle;
    private EditText etBrandName;
    private EditText etSpec;
    private EditText etPrice;
    private ConfirmDialog mConfirmDialog;

    //--------------------------------------------------变量声明------------------------------------------------------------------
    public final int CODE_INTRODUCE_TAKE_PHOTO = 1;
    public final int CODE_INTRODUCE_OPEN_ALBUM = 2;
    public final int CODE_PIC_TAKE_PHOTO = 3;
    public final int CODE_PIC_OPEN_ALBUM = 4;
    private TakePhotoGridView mIntroducePhotoView;
    private TakePhotoGridView mPicPhotoView;
    /**
     * Set in takePhoto just before the camera launches and read back when the camera result
     * arrives. It is restored from instance state if the activity was recreated in between.
     */
    private File mCurrentPhotoFile; //拍照保存的图片文件
    /**
     * Starts as the category loaded for the product and is replaced when a new category is
     * selected. It is sent as the category id on save.
     */
    private String mGoodsTypeId; //选择的商品分类id
    private String mProdId; //商品id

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
        // The same id is used to load the product and is sent back on save, so both calls target
        // one product.
        mProdId = getIntent().getStringExtra("id");
        tvSubmit.setText("保存");
        initDialog();
        initListener();
        //拉取编辑回显数据
        httpGetGoodsDetailEcho();
    }

    private void initDialog() {
        initConfirmDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case CODE_INTRODUCE_TAKE_PHOTO:
                // The camera branches test for the output file instead of the returned intent. If
                // no picture was written, the method returns and the add-photo dialog stays open.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mIntroducePhotoView.getAddPhotoDialog().dismiss();
                mIntroducePhotoView.updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
            case CODE_INTRODUCE_OPEN_ALBUM:
                // Album branches dismiss the dialog first, so a cancelled pick with no intent
                // still closes it before returning.
                mIntroducePhotoView.getAddPhotoDialog().dismiss();
                if (intent == null) {
                    return;
                }
                mIntroducePhotoView.updatePhoto(intent.getData());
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
                if (intent == null) {
                    return;
                }
                mPicPhotoView.updatePhoto(intent.getData());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores only the path, and only when a shot is pending, so that after recreation
        // onActivityResult still knows which file to check.
        if (mCurrentPhotoFile != null) {
            outState.putString("current_photo_file", mCurrentPhotoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the file only when a path was saved, otherwise mCurrentPhotoFile keeps its
        // current value.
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
        // Confirming discards the edit and closes the screen without saving, and the red confirm
        // text marks it as the destructive choice.
        mConfirmDialog.setConfirmTextColor(R.color.red_fe4b30);
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    private void initListener() {
        tvSubmit.setOnClickListener(this);
        tvGoodsTypeSelect.setOnClickListener(this);
        // The price field gets a DecimalInputFilter built with 2, applied to every edit of that
        // field, including the value filled in from the server.
        etPrice.setFilters(new InputFilter[]{new DecimalInputFilter(2)});

        // Both grids use the same camera and album helpers. Only the request code differs, and
        // that code decides which grid receives the photo.
        mIntroducePhotoView.setTakePhotoActionListener(new TakePhotoGridView.TakePhotoActionListener() {
            @Override
            public void onShootClick() {
                takePhoto(CODE_INTRODUCE_TAKE_PHOTO);
            }

            @Override
            public void onOpenPhotoAlbumClick() {
                startActivityForResult(getPhotoPickIntent(), CODE_INTRODUCE_OPEN_ALBUM); // 选择图片
            }
        });
        mPicPhotoView.setTakePhotoActionListener(new TakePhotoGridView.TakePhotoActionListener() {
            @Override
            public void onShootClick() {
                takePhoto(CODE_PIC_TAKE_PHOTO);
            }

            @Override
            public void onOpenPhotoAlbumClick() {
                startActivityForResult(getPhotoPickIntent(), CODE_PIC_OPEN_ALBUM); // 选择图片
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (validateForm()) {
                    httpPublishGoods();
                }
                break;
            case R.id.tv_goods_type_select:
                // Started without a result code, because the selection comes back through
                // onEventMainThread.
                startActivity(new Intent(mContext, GoodsTypeSelectStep1Activity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with its own message.
     * Only lengths are tested, so a value of spaces passes, and neither photo grid is checked.
     */
    private boolean validateForm() {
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
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        EditGoodsEchoReq req = new EditGoodsEchoReq();
        req.setId(mProdId);
        service.getGoodsDetailEcho(req).enqueue(new MyCallback<Result<EditGoodsEchoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<EditGoodsEchoResp> result) {
                // A null wrapper leaves the form blank, with no message.
                if (result == null) {
                    return;
                }
                onHttpGetGoodsDetailEchoSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    private void onHttpGetGoodsDetailEchoSuccess(EditGoodsEchoResp result) {
        if (result == null) {
            return;
        }
        // Keeping the loaded category id means a save without picking a new category resubmits the
        // original one.
        mGoodsTypeId = result.getCateId(); //分类id
        tvGoodsTypeSelect.setText(result.getCateName()); //分类名称
        etGoodsTitle.setText(result.getProdName()); //商品标题
        etBrandName.setText(result.getBrandName()); //商品品牌
        etSpec.setText(result.getProdSpec()); //商品规格
        etPrice.setText(result.getPrice()); //商品价格
        // The main pictures come from the image URL field and the introduction grid from the
        // content field. These are the same two fields httpPublishGoods fills from
        // getEditModePicList.
        mPicPhotoView.fillPic(result.getImageUrl());
        mIntroducePhotoView.fillPic(result.getContent());
    }

    private void httpPublishGoods() {
        // Disabling the button while the request is in flight blocks duplicate saves. Both
        // callbacks re-enable it and restore the "保存" label.
        tvSubmit.setEnabled(false);
        tvSubmit.setText("正在发布商品...");
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PublishGoodsReq req = new PublishGoodsReq();
        req.setId(mProdId);
        // Each grid's current picture list is joined by the inherited convertListToDotString into
        // one string per field.
        req.setImageUrl(convertListToDotString(mPicPhotoView.getEditModePicList()));
        req.setContent(convertListToDotString(mIntroducePhotoView.getEditModePicList()));
        req.setCateId(mGoodsTypeId);
        req.setSellerId(SPUtils.get("customer_user_id"));
        req.setPrice(etPrice.getText().toString());
        req.setProdName(etGoodsTitle.getText().toString());
        req.setBrandName(etBrandName.getText().toString());
        req.setProdSpec(etSpec.getText().toString());
        service.publishGoods(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                tvSubmit.setText("保存");
                tvSubmit.setEnabled(true);
                ToastUtils.show(mContext, "编辑成功");
                // The screen closes right after a successful save, so the re-enable just above
                // only matters while it is finishing.
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                tvSubmit.setEnabled(true);
                tvSubmit.setText("保存");
                ToastUtils.show(mContext, message);
            }
        });
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    private void takePhoto(int requestCode) {
        try {
            // The boolean from mkdirs is ignored, so an existing directory is simply reused.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
            // The file is assigned before launch, so the camera result can be matched to it.
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), requestCode);
        } catch (ActivityNotFoundException e) {
            // A device with no camera app is reported with a toast instead of crashing, and a
            // missing permission is handled the same way below.
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    // 请求拍照
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT makes the camera write the full image to the given file, which is why the
        // result branches check the file rather than the intent data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    // 请求相册
    public Intent getPhotoPickIntent() {
        // The chosen image comes back as the content URI in the result intent's data, which the
        // album branches pass to updatePhoto.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    public void onEventMainThread(Object object) {
        // Every other event type is ignored. A selection updates both the shown category name and
        // the id sent on save.
        if (GoodsTypeSelection.class.isInstance(object)) {
            GoodsTypeSelection goodsTypeSelection = (GoodsTypeSelection) object;
            tvGoodsTypeSelect.setText(goodsTypeSelection.getText());
            mGoodsTypeId = goodsTypeSelection.getId();
        }
    }
}
