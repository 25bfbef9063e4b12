/*
 * Runs one high-accuracy AMap fix with address lookup when the screen opens, and again each time
 * the location label is tapped. The listener stores the fix's coordinates, sets located and shows
 * the address. confirm reads those fields together with the edited text. If the client can't be
 * created, locationClient stays null, retries do nothing and confirm never passes. The client is
 * stopped and released in onDestroy.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.utils.ToastUtils;

/**
 * 选择位置: locates the phone once and offers the address found, which may be edited. "确定" returns
 * it to the publishing page as the extras "addressName", "latitude" and "longitude" (strings);
 * leaving by back returns nothing and the page keeps its previous place.
 */
public class PositionSelectActivity extends BaseActivity implements View.OnClickListener {

    private EditText etAddress;
    private TextView tvLocation;
    private TextView tvConfirm;

    private AMapLocationClient locationClient;
    private double latitude;
    private double longitude;
    /**
     * Set only by a successful fix and never cleared, so one good fix is enough for the rest of
     * the screen's life.
     */
    private boolean located;

    @Override
    protected int getContentView() {
        return R.layout.activity_position_select;
    }

    @Override
    protected void initView() {
        etAddress = findViewById(R.id.et_address);
        tvLocation = findViewById(R.id.tv_location);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("选择位置");
    }

    @Override
    protected void initData() {
        tvConfirm.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        // Creation can throw. On failure the label says so and no option or listener is set, which
        // leaves locationClient null.
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            tvLocation.setText("定位失败");
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // One fix per startLocation call, so each tap on the label asks for a fresh fix.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        // The listener field is set when the activity object is built, so it is already non-null
        // when this runs.
        locationClient.setLocationListener(locationListener);
        locate();
    }

    private void locate() {
        if (locationClient != null) {
            tvLocation.setText("正在定位…");
            locationClient.startLocation();
        }
    }

    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null fix or a non-zero error code leaves located and the previous coordinates
            // unchanged, so an earlier good fix still counts after a failed retry.
            if (location == null || location.getErrorCode() != 0) {
                tvLocation.setText("定位失败，点击重试");
                return;
            }
            located = true;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            String address = location.getAddress();
            tvLocation.setText(address);
            // A place the user typed is kept; the fix only fills an empty field.
            if (TextUtils.isEmpty(etAddress.getText())) {
                etAddress.setText(address);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                locate();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        String name = etAddress.getText().toString().trim();
        // The fix is checked before the text, so with no fix yet the wait or failure message
        // appears even when the field is empty.
        if (!located) {
            ToastUtils.show(mContext, locationClient == null ? "定位失败" : "请等待定位完成");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mContext, "请输入地址");
            return;
        }
        Intent data = new Intent();
        data.putExtra("addressName", name);
        // The coordinates come from the last fix, not from the typed address. For example, a
        // latitude of 31.2 is sent as the string "31.2".
        data.putExtra("latitude", String.valueOf(latitude));
        data.putExtra("longitude", String.valueOf(longitude));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        // Null when creation failed, so there is then nothing to stop or release.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
