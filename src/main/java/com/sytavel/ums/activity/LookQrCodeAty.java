/*
 * Shows a door-opening QR code, and can also open a door by scanning one. On start, initData
 * builds a JSON request from the MAC passed under "key_data" with isFrontScan "0" and sends it
 * through openQRCode in mode 0. The QR text in the reply is drawn as a 400 by 400 bitmap with a
 * logo in the centre. The scan icon in the title opens CaptureActivity. A scanned string comes
 * back in onActivityResult and is sent in mode 1, which only reports success or failure. The
 * refresh text repeats initData, and updateViewWithTag handles the same reply cases for tagged
 * updates.
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.blue.QrCodeModel;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.zxing.CaptureActivity;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * @功能描述 二维码开门
 */
public class LookQrCodeAty extends BaseCommAty {

    /**
     * Ties the scanner's result back to this screen in onActivityResult.
     */
    public static final int REQUEST_CODE = 1001;
    @BindView(R.id.id_qr_code_img)
    ImageView mImgCode;

    /**
     * The device MAC from the intent, sent as deviceQrMac each time the code is generated or
     * refreshed.
     */
    private String mCodeMac;
    private String mSaveCodeImg;

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_look_qr_code, null,false));
    }

    @Override
    public void initView() {
        mCodeMac = getIntent().getStringExtra("key_data");
        setTitleText("二维码开门");

        // The icon starts the scanner for a result; its reply comes back to onActivityResult under
        // REQUEST_CODE.
        setTitleIcon(R.drawable.ic_scan_code, false, v -> {
            startActivityForResult(new Intent(aty, CaptureActivity.class), REQUEST_CODE);
            overridePendingTransitionEnter();
        });
    }

    @Override
    public void initData() {
        openQRCode(returnJson(mCodeMac, "0"), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    /**
     * flag 1 means a scanned code is being used to open a door; any other value means the code
     * image is being generated. The flag chooses the loading text, the success handling and the
     * failure text.
     */
    private void openQRCode(String json, final int flag) {
        if (flag == 1)
            this.onLoadingStatus((IViewController) aty, false, 1000, 1000, "正在开门");
        else
            this.onLoadingStatus((IViewController) aty, false, 1000, 1000, "正在生成二维码图片");
        RequestService httpService = RetrofitFactory.getInstance(aty).create(RequestService.class);
        Call<Result<QrCodeModel>> call = httpService.openQRCode(SPUtils.get("token"), json, "true");
        call.enqueue(new MyCallback<Result<QrCodeModel>>(aty) {
            @Override
            protected void onSuccess(Result resp) {
                // In open mode the reply body is not read; any successful call counts as the door
                // opened.
                if (flag == 1) {
                    SVProgressHUD.showSuccessWithStatus(aty, "开门成功");
                } else {
                    QrCodeModel data = (QrCodeModel) resp.getData();
                    // Results 0 and 1 both draw the code, and 1 also warns that the device is not
                    // connected. Any other result shows a server error and the generation-failed
                    // text.
                    if (data.getResult() == 0) {
                        makeCode(data);
                        onLoadingStatus((IViewController) aty, false, 1003, 1003, "");
                    } else if (data.getResult() == 1) {
                        makeCode(data);// 设备离线也要生成二维码，可以本地开门
                        ToastUtils.show(aty, "设备未连接");
                        onLoadingStatus((IViewController) aty, false, 1003, 1003, "");
                    } else {
                        ToastUtils.show(aty, "服务器异常");
                        onLoadingStatus((IViewController) aty,false,1002,1002,"生成二维码图片失败");
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                if (flag == 1)
                    onLoadingStatus((IViewController) aty,false,1002,1002,"开门失败");
                else
                    onLoadingStatus((IViewController) aty,false,1002,1002,"生成二维码图片失败");
            }
        });
    }

    /**
     * 生成二维码图片
     */
    public Bitmap makePic(String content, int QR_WIDTH, int QR_HEIGHT) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hst = new HashMap<>();
        // The UTF-8 hint lets content outside ASCII be encoded.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            int width = QR_WIDTH;
            int height = QR_HEIGHT;
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            // The matrix is copied row by row: the pixel at (x, y) goes to index y * width + x, so
            // with width 400 the pixel (3, 2) lands at 803. RGB_565 has no alpha, so dark modules
            // draw black and light ones white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0x00000000;//设置二维码填充颜色
                    } else {
                        pixels[y * width + x] = 0xffffffff;//设置背景颜色
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Returns null when encoding throws; makeCode checks for that.
        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    public Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // A new ARGB_8888 bitmap the same size as the code. src is drawn first so that the logo
        // lands on top of it.
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0f, 0f, null);
        canvas.save();
        /** 缩放logo，使其不超过二维码的五分之一 **/
        float sx = 1;
        // The scale doubles until the logo fits within a fifth of the code. For a 400 px code the
        // limit is 80, so a 300 px logo needs sx 4, because 300/4 = 75.
        while (logoWidth / sx > srcWidth / 5 || logoHeight / sx > srcHeight / 5)
            sx *= 2;
        // Scaling around the centre and then drawing the logo centred at full size puts the shrunk
        // logo in the middle of the code.
        canvas.scale(1 / sx, 1 / sx, srcWidth / 2, srcHeight / 2);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
        // Restoring undoes the scale applied after save, although nothing more is drawn on this
        // canvas.
        canvas.restore();
        return bitmap;
    }

    @Override
    public <T> void updateViewWithTag(T data, String tag) {
        if (data != null) {
            if (TextUtils.equals(tag, "qr_code_open")) {
                SVProgressHUD.showSuccessWithStatus(aty, "开门成功");
            } else if (TextUtils.equals(tag, "qr_code_img")) {
                QrCodeModel value = (QrCodeModel) data;
                if (value.getResult() == 0) {
                    makeCode(value);
                } else if (value.getResult() == 1) {
                    makeCode(value);// 设备离线也要生成二维码，可以本地开门
                    ToastUtils.show(aty, "设备未连接");
                } else {
                    ToastUtils.show(aty, "服务器异常");
                }
            }
        }
    }

    @OnClick({R.id.id_refresh_code_txt})
    @Override
    public void onClick(View mView) {
        if (mView.getId() == R.id.id_refresh_code_txt) {//刷新二维码
            // Refresh reruns the generation request, with a new qrCreateTime.
            initData();
        }
    }

    public void makeCode(QrCodeModel value) {
        // 生成二维码并添加Logo
        this.runOnUiThread(new Runnable() {
            public void run() {
                // Empty QR text leaves the current image in place and shows no message.
                if (StringUtils.isEmpty(value.getQrCode())) return;
                Bitmap bitmap = makePic(value.getQrCode(), 400, 400);
                if (bitmap != null) {
                        Bitmap bmp = addLogo(bitmap, ImageUtils.makeBitmap(aty, R.drawable.icon_compy2));
                        if (bmp != null) {
                            mImgCode.setImageBitmap(bmp);
                        } else {
                            ToastUtils.show(aty, "生成二维码失败");
                        }
                }else {
                    ToastUtils.show(aty, "生成二维码失败");
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result type 1 carries the scanned text and 2 means the scan failed; any other type, or a
        // missing bundle, does nothing.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                if (StringUtils.isEmpty(result)) {
                    ToastUtils.show(aty, "请重新扫描");
                } else {
                    // The scanned value takes the place of the MAC and is sent with isFrontScan
                    // "1" in open mode.
                    openQRCode(returnJson(result, "1"), 1);
                }
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.show(aty, "扫描二维码失败");
            }
        }
    }

    /**
     * Builds {deviceOsType, data: {appType, parkId, device: {deviceQrMac, isFrontScan,
     * qrCreateTime}}}, where qrCreateTime is the current date and time joined by a space. Returns
     * an empty string if building the JSON throws.
     */
    public String returnJson(String mBlueName, String isFrontScan) {
        try {
            JSONObject mJson = new JSONObject();
            JSONObject mJson1 = new JSONObject();
            JSONObject mJsonDevice = new JSONObject();
            mJson.put("deviceOsType", "02");
            mJson1.put("appType", "2");
            mJson1.put("parkId", Session.getProjectId());
            mJsonDevice.put("deviceQrMac", mBlueName);
            mJsonDevice.put("isFrontScan", isFrontScan);
            mJsonDevice.put("qrCreateTime", TimeUtils.getTime("yyyy-MM-dd") + " " + TimeUtils.getTime("HH:mm:ss"));
            mJson1.put("device", mJsonDevice);
            mJson.put("data", mJson1);
            String doorInfo = mJson.toString();
            //去掉json串中的转义字符
            doorInfo = doorInfo.replaceAll("\\\\", "");
            doorInfo = doorInfo.trim();
            return doorInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }
}
