/*
 * Collects a new product's category, title, brand, spec, price and two photo grids, checks that
 * the text fields are filled, and submits everything in one request. Each TakePhotoGridView offers
 * camera or album; the request codes route every result back to the grid that started it. The
 * shared mCurrentPhotoFile carries the camera output path from takePhoto to onActivityResult and
 * survives activity recreation through the saved instance state. The category arrives as a
 * GoodsTypeSelection event, which sets both the label and mGoodsTypeId. Back presses ask for
 * confirmation before the form is discarded.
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
import com.sytavel.http.bean.request.PublishGoodsReq;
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
 * 功能介绍:新增商品页面
 */

public class PublishGoodsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvGoodsTypeSelect;
    private EditText etGoodsTitle;
    private EditText etBrandName;
    private EditText etSpec;
    private EditText etPrice;
    private TextView tvSubmit;
    private TakePhotoGridView mIntroducePhotoView;
    private TakePhotoGridView mPicPhotoView;
    private ConfirmDialog mConfirmDialog;
    /**
     * Category id from the last GoodsTypeSelection event; it stays null until one arrives and is
     * sent as is.
     */
    private String mGoodsTypeId;

    @Override
    protected void initView() {
        tvGoodsTypeSelect = (TextView) findViewById(R.id.tv_goods_type_select);
        etGoodsTitle = (EditText) findViewById(R.id.et_goods_title);
        etBrandName = (EditText) findViewById(R.id.et_brand_name);
        etSpec = (EditText) findViewById(R.id.et_spec);
        etPrice = (EditText) findViewById(R.id.et_price);
        mPicPhotoView = (TakePhotoGridView) findViewById(R.id.take_photo_pic);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        mIntroducePhotoView = (TakePhotoGridView) findViewById(R.id.take_photo_introduce);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_goods;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("发布商品");
    }

    @Override
    protected void initData() {
        initDialog();
        initListener();
    }

    private void initDialog() {
        initConfirmDialog();
    }

    /**
     * Four distinct codes: TAKE_PHOTO or OPEN_ALBUM picks the image source, and the INTRODUCE or
     * PIC prefix picks which grid receives the image in onActivityResult.
     */
    public final int CODE_INTRODUCE_TAKE_PHOTO = 1;
    public final int CODE_INTRODUCE_OPEN_ALBUM = 2;
    public final int CODE_PIC_TAKE_PHOTO = 3;
    public final int CODE_PIC_OPEN_ALBUM = 4;
    /**
     * Destination file for the camera app, set anew by every takePhoto call and shared by both
     * grids.
     */
    private File mCurrentPhotoFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoFile != null) {
            // The camera app can stay open long enough for the system to destroy this activity,
            // and saving the path lets the restored instance still find the captured image.
            outState.putString("current_photo_file", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // With no saved key the value is null, so mCurrentPhotoFile keeps its current value.
        String path = savedInstanceState.getString("current_photo_file");
        if (path != null) {
            mCurrentPhotoFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on requestCode alone. For the camera codes, whether the file exists is what
        // separates a captured photo from no photo.
        switch (requestCode) {
            case CODE_INTRODUCE_TAKE_PHOTO:
                // If the camera wrote nothing to the path, the method returns before dismissing
                // the grid's add-photo dialog, so that dialog stays open.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }
                mIntroducePhotoView.getAddPhotoDialog().dismiss();
                // Builds a file Uri for the same path as mCurrentPhotoFile and hands it to the
                // introduce grid.
                mIntroducePhotoView.updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;
            case CODE_INTRODUCE_OPEN_ALBUM:
                // For the album, the dialog is dismissed first and the grid is updated only if the
                // picker returned an Intent, whose getData() is the chosen image's Uri.
                mIntroducePhotoView.getAddPhotoDialog().dismiss();
                if (data != null) {
                    mIntroducePhotoView.updatePhoto(data.getData());
                }
                break;
            // Mirrors the introduce branches but targets the main picture grid.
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
    public void onBackPressed() {
        // Replaces the default back handling, so only the dialog's confirm button finishes the
        // page.
        mConfirmDialog.show();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        // Only a confirm listener is attached, so the cancel button gets no listener here.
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
        // setFilters replaces any filters the price field already had with this single
        // DecimalInputFilter.
        etPrice.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        // Each grid's camera and album callbacks pass that grid's own request codes, which is how
        // onActivityResult later knows which grid to update.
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
                // The chosen category does not come back as an activity result; it arrives later
                // in onEventMainThread.
                startActivity(new Intent(mContext, GoodsTypeSelectStep1Activity.class));
                break;
            case R.id.tv_submit:
                // Submission is blocked until every check in validateForm passes, and the failing
                // check has already shown its toast.
                if (!validateForm()) {
                    return;
                }
                httpPublishGoods();
                break;
        }
    }

    private boolean validateForm() {
        // Checks run in screen order and stop at the first empty field. Only raw length is tested,
        // so whitespace counts as filled, and neither the photo grids nor mGoodsTypeId are
        // checked.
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

    private void httpPublishGoods() {
        // The button stays disabled until a callback runs, so repeated taps cannot send duplicate
        // publish requests.
        tvSubmit.setEnabled(false);
        tvSubmit.setText("正在发布商品...");
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        final PublishGoodsReq req = new PublishGoodsReq();
        // The main picture grid fills imageUrl and the introduce grid fills content, each list
        // passed through convertListToDotString.
        req.setImageUrl(convertListToDotString(mPicPhotoView.getAddModePicList()));
        req.setContent(convertListToDotString(mIntroducePhotoView.getAddModePicList()));
        req.setCateId(mGoodsTypeId);
        // The seller id is read from shared preferences under "park_user_id".
        req.setSellerId(SPUtils.get("park_user_id"));
        req.setPrice(etPrice.getText().toString());
        req.setProdName(etGoodsTitle.getText().toString());
        req.setBrandName(etBrandName.getText().toString());
        req.setProdSpec(etSpec.getText().toString());
        requestService.publishGoods(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                tvSubmit.setEnabled(true);
                tvSubmit.setText("发布成功");
                // In the success dialog, the cancel button ("continue publishing") finishes this
                // page and starts a fresh PublishGoodsActivity with an empty form, while the
                // confirm button ("give up") just finishes.
                new ConfirmDialog(mContext).setContent("发布成功，请等待审核").setConfirmTextColor(R.color.red_fe4b30)
                        .setConfirmText("放弃").setCancelText("继续发布")
                        .setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
                            @Override
                            public void onCancel() {
                                finish();
                                startActivity(new Intent(mContext, PublishGoodsActivity.class));
                            }
                        }).setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }).show();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the button is restored so the user can resubmit the same form.
                tvSubmit.setEnabled(true);
                tvSubmit.setText("提交");
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted text is a literal prefix, followed by the date and the time to the second, so
        // two captures within the same second produce the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    private void takePhoto(int requestCode) {
        try {
            // mkdirs() also creates any missing parent directories.
            if (!Constants.PHOTO_DIR.exists()) {
                Constants.PHOTO_DIR.mkdirs();
            }
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
            Intent takePickIntent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(takePickIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT tells the camera app to write the full image to this Uri, built from the
        // file by AppUtils.file2Uri, which is why the camera branches read the file rather than
        // the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    public Intent getPhotoPickIntent() {
        // ACTION_PICK over external image media; the picked image's Uri comes back as the result
        // Intent's data.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * EventBus delivers this on the main thread, so views can be updated directly, and the
     * isInstance check ignores events of any other type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Object obj) {
        if (GoodsTypeSelection.class.isInstance(obj)) {
            GoodsTypeSelection selection = (GoodsTypeSelection) obj;
            // validateForm tests this label's text, and httpPublishGoods sends this id.
            tvGoodsTypeSelect.setText(selection.getText());
            mGoodsTypeId = selection.getId();
        }
    }
}
