/*
 * Scans codes through the legacy camera API. onResume opens the camera or asks for permission, the
 * surface callbacks start and stop the preview, and each preview frame's luminance is decoded with
 * a MultiFormatReader limited to QR, Data Matrix and six common 1D formats. The preview starts
 * only once both the camera and the surface exist, whichever comes second. The first decoded text
 * sets the handled flag, which stops further frames and any reopening. A refused permission or a
 * camera that cannot be opened ends the screen through fail.
 */
package com.sytavel.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.sytavel.R;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫：打开摄像头，逐帧用zxing解码二维码（及常见条码），解出后把内容交回调用方。
 * The result goes back through setResult: "result" and "result_string" hold the text and
 * "result_type" is 1; when the camera cannot be used, "result_type" is 2 (cancelled).
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";
    /**
     * The request code is matched in onRequestPermissionsResult to recognise this activity's own
     * camera request.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 10086;
    public static final String RESULT = "result";
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Tracks whether startPreview succeeded, so the preview is neither started twice nor stopped
     * when it is not running.
     */
    private boolean previewing;
    /**
     * Set once a code is decoded; from then on frames are ignored and the camera is not reopened.
     */
    private boolean handled;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("扫一扫");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        surfaceView.getHolder().addCallback(this);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E));
        // Text inside the codes is decoded as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // If the user grants the permission, onRequestPermissionsResult opens the camera.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause and reopened by onResume, so the device camera is
        // not held while this screen is in the background.
        closeCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "请至权限中心打开本应用的相机权限", Toast.LENGTH_SHORT).show();
            fail();
        }
    }

    /**
     * Opens the back camera and asks for preview frames; the preview itself starts once the surface
     * exists.
     */
    private void openCamera() {
        // Returns early if a camera is already open or a code was already handled, for example
        // when both the permission result and the following onResume call this method.
        if (camera != null || handled) {
            return;
        }
        try {
            // Camera.open() with no argument opens the first back-facing camera; it returns null
            // when there is none and throws when the camera cannot be opened, and both cases end
            // in fail.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "openCamera: " + e.getMessage());
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            fail();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // Rotates the on-screen preview a quarter turn for a portrait screen; the frames passed to
        // onPreviewFrame are not rotated.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // If the surface already exists the preview starts here; otherwise surfaceCreated starts
        // it.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    private void startPreview() {
        if (camera == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            Log.e(TAG, "startPreview: " + e.getMessage());
        }
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        // Removing the frame callback first stops frames from reaching onPreviewFrame during
        // teardown.
        camera.setPreviewCallback(null);
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Cleared so that a camera opened later waits for a new surface instead of using the
        // destroyed one.
        surfaceHolder = null;
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Each frame is YUV (NV21): its first width*height bytes are the luminance the decoder reads.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (handled || data == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame shorter than one full luminance plane is skipped; at 1280x720 that plane is
        // 921,600 bytes.
        if (size == null || data.length < size.width * size.height) {
            return;
        }
        String text = decode(data, size.width, size.height);
        if (text != null) {
            // Set before finishing so that frames already queued are ignored.
            handled = true;
            Log.i(TAG, "decoded: " + text);
            Intent intent = new Intent();
            intent.putExtra(RESULT, text);
            intent.putExtra(RESULT_TYPE, RESULT_SUCCESS);
            intent.putExtra(RESULT_STRING, text);
            setResult(RESULT_OK, intent);
            closeCamera();
            finish();
        }
    }

    private String decode(byte[] data, int width, int height) {
        try {
            // The whole frame is read, with no crop and no horizontal mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            // Nothing readable in this frame; the next one is tried.
            return null;
        } finally {
            // decodeWithState keeps the reader's configured decoders between calls, so reset
            // clears their state after every frame, whether or not it decoded.
            reader.reset();
        }
    }

    private void fail() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_TYPE, RESULT_FAILED);
        // RESULT_CANCELED with result_type 2 in the extras lets the caller tell this case apart
        // from a scan.
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
