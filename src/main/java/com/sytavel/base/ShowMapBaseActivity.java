/*
 * Base activity that offers route navigation to a stored address through a dialog choosing among
 * three map apps. showMapDialog stores the coordinates and address, then shows the dialog; each
 * click handler opens the chosen app with them if it is installed, otherwise it shows a toast and
 * leaves the dialog open. The dialog is created in onCreate, so showMapDialog works only after
 * that.
 */
package com.sytavel.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.sytavel.dialog.ShowMapDialog;
import com.sytavel.utils.MapUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;

/**
 * Describe:显示地图基类
 */
public abstract class ShowMapBaseActivity extends Activity implements ShowMapDialog.OnActionListener{

    private ShowMapDialog showMapDialog;

    protected String mAddress;

    /**
     * latx and laty are set only in showMapDialog and read by the click handlers, which pass laty
     * before latx.
     */
    protected double latx;

    protected double laty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showMapDialog = new ShowMapDialog(this);
        showMapDialog.setOnActionListener(this);
    }

    public void showMapDialog(double _latx,double _laty,String address){
        latx = _latx;
        laty =_laty;
        mAddress=address;
        showMapDialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog that is still showing before destruction avoids leaking its window.
        if(showMapDialog != null && showMapDialog.isShowing()){
            showMapDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onGaodeClick() {
        //高德地图
        if (MapUtils.isGdMapInstalled()){
            MapUtils.toGaoDeRoute(this, AppUtils.getAppName(this), null, null, null, null,
                    mAddress, laty+"", latx+"", mAddress, "1", "0");
            showMapDialog.dismiss();
        }else{
            Toast.makeText(this, "尚未安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBaiduClick() {
        if (MapUtils.isBaiduMapInstalled()){
            // The destination is one string: the name, then laty and latx after "latlng: ".
            MapUtils.toBaiDuDirection(this, null, "name:"+mAddress+"|latlng: " +
                            laty+","+latx, "driving", null, null,
                    null, null, null, null, "gcj02", AppUtils.getAppName(this));
            showMapDialog.dismiss();
        }else{
            Toast.makeText(this, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTencentClick() {
        if (MapUtils.isTencentMapInstalled()){
            MapUtils.openTencentMap(this, 0.0, 0.0, null,
                    laty,latx,mAddress, AppUtils.getAppName(this));
            showMapDialog.dismiss();
        }else{
            Toast.makeText(this, "尚未安装腾讯地图", Toast.LENGTH_SHORT).show();
        }
    }
}
