/*
 * Collects a product listing and submits it: a category, text fields, and two photo grids. Each
 * grid is filled from the camera or the album. The category is picked on another screen and
 * arrives as a GoodsTypeSelection event. Each grid's listener launches with its own request code,
 * and onActivityResult uses that code to send the photo back to the same grid. A camera shot is
 * written to mCurrentPhotoFile, which survives activity recreation through the saved instance
 * state. Submit validates the form, disables itself while the request is in flight, and then
 * offers to start a fresh form or leave.
 */
package com.sytavel.elecbusiness;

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
import com.sytavel.http.bean.request.PublishGoodsReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PublishGoodsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvGoodsTypeSelect;

    private EditText etGoodsTitle;
    private EditText etBrandName;
    private EditText etSpec;
    private EditText etPrice;
    private TakePhotoGridView mPicPhotoView;
    private TextView tvSubmit;
    private TakePhotoGridView mIntroducePhotoView;

    private ConfirmDialog mConfirmDialog;

    /**
     * Assigned in takePhoto just before the camera is launched. onActivityResult later checks this
     * file's existence to learn whether a photo was taken.
     */
    private File mCurrentPhotoFile;// 用摄像头拍下的照片文件

    /**
     * The four codes must stay distinct. The pic codes are the introduce codes plus 2, giving 1,
     * 2, 3 and 4. If the base values changed so that an introduce code reached 3, it would collide
     * with CODE_PIC_TAKE_PHOTO and a result would land in the wrong grid.
     */
    public final int CODE_INTRODUCE_TAKE_PHOTO = 1;
    public final int CODE_INTRODUCE_OPEN_ALBUM = 2;
    public final int CODE_PIC_TAKE_PHOTO = CODE_INTRODUCE_TAKE_PHOTO + 2;
    public final int CODE_PIC_OPEN_ALBUM = CODE_INTRODUCE_OPEN_ALBUM + 2;

    /**
     * Set only by a GoodsTypeSelection event and sent as the category id. validateForm checks the
     * category label text, not this field.
     */
    private String mGoodsTypeId;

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
        mPicPhotoView = (TakePhotoGridView) findViewById(R.id.take_photo_pic);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        mIntroducePhotoView = (TakePhotoGridView) findViewById(R.id.take_photo_introduce);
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoFile != null) {
            // The key must match the one read in onRestoreInstanceState. Without it, a camera
            // result arriving after recreation would find the field unset.
            outState.putString("current_photo_file", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When nothing was saved the path is null, and the field keeps its value.
        String path = savedInstanceState.getString("current_photo_file");
        if (path != null) {
            mCurrentPhotoFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing uses requestCode only. The camera branches detect a photo by whether the output
        // file exists; the album branches detect one by whether data is null.
        switch (requestCode) {
            case CODE_INTRODUCE_TAKE_PHOTO: {
                // When no file was written, it returns early and the grid's add-photo dialog stays
                // open.
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }

                mIntroducePhotoView.getAddPhotoDialog().dismiss();
                Uri fileUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                mIntroducePhotoView.updatePhoto(fileUri);
                break;
            }

            case CODE_INTRODUCE_OPEN_ALBUM: {
                // The add-photo dialog is dismissed even when the pick was cancelled and data is
                // null.
                mIntroducePhotoView.getAddPhotoDialog().dismiss();

                if (data == null)
                    break;

                Uri uri = data.getData();

                mIntroducePhotoView.updatePhoto(uri);
                break;
            }

            // Same steps as the introduce camera branch, but aimed at the main picture grid.
            case CODE_PIC_TAKE_PHOTO: {
                if (!mCurrentPhotoFile.exists()) {
                    return;
                }

                mPicPhotoView.getAddPhotoDialog().dismiss();
                Uri fileUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                mPicPhotoView.updatePhoto(fileUri);
                break;
            }

            case CODE_PIC_OPEN_ALBUM: {
                mPicPhotoView.getAddPhotoDialog().dismiss();

                if (data == null)
                    break;

                Uri uri = data.getData();

                mPicPhotoView.updatePhoto(uri);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving goes only through the dialog's confirm action.
        mConfirmDialog.show();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.setConfirmTextColor(R.color.red_fe4b30);
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Confirm discards the form by finishing. No cancel listener is set here.
                finish();
            }
        });
    }

    private void initListener() {
        tvSubmit.setOnClickListener(this);
        tvGoodsTypeSelect.setOnClickListener(this);

        // setFilters replaces any filters the field already had, so only the DecimalInputFilter
        // built with 2 applies to the price.
        etPrice.setFilters(new InputFilter[]{new DecimalInputFilter(2)});

        // Each grid gets its own pair of request codes. That is how a result finds its way back to
        // the grid that asked for it.
        mIntroducePhotoView.setTakePhotoActionListener(new TakePhotoGridView.TakePhotoActionListener() {
            @Override
            public void onShootClick() {
                takePhoto(CODE_INTRODUCE_TAKE_PHOTO);
            }

            @Override
            public void onOpenPhotoAlbumClick() {
                Intent intent = getPhotoPickIntent();
                startActivityForResult(intent, CODE_INTRODUCE_OPEN_ALBUM);
            }
        });

        mPicPhotoView.setTakePhotoActionListener(new TakePhotoGridView.TakePhotoActionListener() {
            @Override
            public void onShootClick() {
                takePhoto(CODE_PIC_TAKE_PHOTO);
            }

            @Override
            public void onOpenPhotoAlbumClick() {
                Intent intent = getPhotoPickIntent();
                startActivityForResult(intent, CODE_PIC_OPEN_ALBUM);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (validateForm()) {
                    httpPublishGoods();
                }
                break;

            case R.id.tv_goods_type_select:
                // Started without requesting a result. The chosen category comes back through
                // onEventMainThread instead.
                startActivity(new Intent(mContext, GoodsTypeSelectStep1Activity.class));
                break;
        }
    }

    /**
     * Checks run in screen order and stop at the first empty field, toasting its prompt. Only a
     * length of zero fails, so whitespace-only text passes. Photos are not checked.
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

    private void httpPublishGoods() {
        // Disabling blocks duplicate submits while the request runs. Both callbacks re-enable the
        // button.
        tvSubmit.setEnabled(false);
        tvSubmit.setText("正在发布商品...");

        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        PublishGoodsReq request = new PublishGoodsReq();
        // The main pictures become the image url and the introduction pictures become the content.
        // Each list is turned into one string.
        request.setImageUrl(convertListToDotString(mPicPhotoView.getAddModePicList()));
        request.setContent(convertListToDotString(mIntroducePhotoView.getAddModePicList()));
        request.setCateId(mGoodsTypeId);
        // The seller is the user id stored under "customer_user_id".
        request.setSellerId(SPUtils.get("customer_user_id"));
        request.setPrice(etPrice.getText().toString());
        request.setProdName(etGoodsTitle.getText().toString());
        request.setBrandName(etBrandName.getText().toString());
        request.setProdSpec(etSpec.getText().toString());

        requestService.publishGoods(request).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                tvSubmit.setEnabled(true);
                tvSubmit.setText("发布成功");
                // Confirm, labelled "放弃", just finishes. Cancel, labelled "继续发布", finishes this
                // page and opens a new PublishGoodsActivity with an empty form.
                new ConfirmDialog(mContext)
                        .setContent("发布成功，请等待审核")
                        .setConfirmTextColor(R.color.red_fe4b30)
                        .setConfirmText("放弃")
                        .setCancelText("继续发布")
                        .setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
                            @Override
                            public void onCancel() {
                                finish();
                                startActivity(new Intent(mContext, PublishGoodsActivity.class));
                            }
                        })
                        .setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        })
                        .show();
            }

            @Override
            protected void onFail(String message, int code) {
                tvSubmit.setEnabled(true);
                // Restores the idle label after a failed attempt, so the user can resubmit.
                tvSubmit.setText("提交");
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * The name is the current time to the second, with a quoted literal prefix and ".jpg" added.
     * Two shots taken within the same second get the same name, and the later one overwrites the
     * earlier. The name contains a space and colons.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    private void takePhoto(int requestCode) {
        try {
            // mkdirs returns false when the directory already exists; that result is ignored.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            // Stored in the field before launching, so the result handler can find the file.
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    public Intent getTakePickIntent(File mCurrentPhotoFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT makes the camera app write the image to this uri, so the result intent is
        // not used for camera shots.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, mCurrentPhotoFile));
        return intent;
    }

    public Intent getPhotoPickIntent() {
        // ACTION_PICK over external images returns the chosen image's uri through data.getData().
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Any other event type is ignored. Both the label that validateForm checks and the id that
        // gets sent are updated together.
        if (GoodsTypeSelection.class.isInstance(event)) {
            GoodsTypeSelection selection = (GoodsTypeSelection) event;
            tvGoodsTypeSelect.setText(selection.getText());
            mGoodsTypeId = selection.getId();
        }
    }
}
