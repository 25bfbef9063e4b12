/*
 * Finds nearby Bluetooth door devices, asks the server which of them the user may open, and opens
 * one on tap. Setup binds the BLE service, or first asks the user to enable Bluetooth. Three
 * seconds later it reads the devices discovered through the key the service supplies. It formats
 * their MACs as hex and posts them with the saved park id. The reply fills the list. A tap on a
 * row sends an open command through the same key, and the service's completion callback dismisses
 * the loading dialog and reports the result.
 */
package com.sytavel.pagehome.guard.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.milevia.rfBleService.BleDevContext;
import cn.com.milevia.rfBleService.BleService;
import cn.com.milevia.rfBleService.OnCompletedListener;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BlueAuthListReq;
import com.sytavel.http.bean.response.BlueAuthListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.guard.adapter.BluetoothGuardAdapter;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BluetoothOpenDoorFragment extends BaseFragment implements BluetoothGuardAdapter.OnOpenDoorClickListener {

    private LinearLayout llSearching;
    private TextView tvEmpty;
    private View vEmpty;
    private ListView lv;
    private LoadingDialog mLoadingDialog;

    private BluetoothGuardAdapter mAdapter;
    /**
     * This same list object is handed to the adapter, so it is only ever changed in place.
     */
    private List<BlueAuthListResp.Item> mList = new ArrayList<>();

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Hex MAC strings gathered from the discovered devices, one request entry each.
     */
    private List<String> mBlueMacList = new ArrayList<>();
    private BleService mService;
    /**
     * Set true by a successful bindService or by onServiceConnected. It is the only gate for
     * freeing the key and unbinding in onDestroy.
     */
    private boolean isBindServiceOK;
    /**
     * Null until onServiceConnected runs. The discovery timer and the open-door click both read
     * it.
     */
    private BleService.RfBleKey rfBleKey;
    private final ServiceConnection mServiceConnection = new ServiceConnectionImpl();
    private TextView tvBlueTxt;
    private Handler mDiscoveryHandler;

    @Override
    protected int getContentView() {
        return R.layout.frgament_blt_open_door;
    }

    @Override
    protected void initView(View rootView) {
        llSearching = rootView.findViewById(R.id.ll_searching);
        lv = rootView.findViewById(R.id.lv);
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        vEmpty = rootView.findViewById(R.id.v_empty);
        tvBlueTxt = rootView.findViewById(R.id.tv_blue_txt);
    }

    private void initList() {
        mAdapter = new BluetoothGuardAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // checkBluetoothExist returns true when Bluetooth or BLE is missing. The early return
        // leaves the dialog, adapter and Bluetooth adapter unset.
        if (checkBluetoothExist()) {
            tvEmpty.setText("当前设备不支持蓝牙");
            vEmpty.setVisibility(View.VISIBLE);
            return;
        }
        initLoadingDialog();
        initList();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        checkBltOpen();
        mAdapter.setOpenDoorClickListener(this);
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setText("正在开门");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Builds one request entry per collected MAC. Only the Bluetooth MAC is filled, and the QR and
     * Wi-Fi MACs are empty strings. The park id comes from saved preferences.
     */
    private void httpGetAuthBlt() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        BlueAuthListReq req = new BlueAuthListReq();
        req.setParkId(SPUtils.get("park_id"));
        List<BlueAuthListReq.Item> lst = req.getDeviceList();
        BlueAuthListReq.Item item;
        for (String blueMac :
                mBlueMacList) {
            item = new BlueAuthListReq.Item();
            item.setDeviceBlueMac(blueMac);
            item.setDeviceQrMac("");
            item.setDeviceWifiMac("");
            lst.add(item);
        }
        req.setDeviceList(lst);
        service.getAuthEquipmentList(req).enqueue(new MyCallback<Result<BlueAuthListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<BlueAuthListResp> resp) {
                LogUtils.LogD("onSuccess", "resp = " + resp);
                // The searching indicator is hidden on success and on failure alike. A null result
                // or null data counts as no list.
                llSearching.setVisibility(View.GONE);
                if (resp != null && resp.getData() != null) {
                    vEmpty.setVisibility(View.GONE);
                    onHttpGetAuthBltSuccess(resp.getData());
                } else {
                    vEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText("未获取到蓝牙门禁设备列表");
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                LogUtils.LogD("onFail", "onFail");
                llSearching.setVisibility(View.GONE);
                vEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText("获取设备列表失败");
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    /**
     * Clearing and refilling keeps the adapter's list reference valid before it is notified.
     */
    private void onHttpGetAuthBltSuccess(BlueAuthListResp resp) {
        mList.clear();
        mList.addAll(resp.getAuthDeviceList());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * If Bluetooth is on, this binds the service and starts the discovery timer. Otherwise it asks
     * the user to turn Bluetooth on with request code 306, which onActivityResult handles.
     */
    private void checkBltOpen() {
        if (mBluetoothAdapter.isEnabled()) {
            Intent gattServiceIntent = new Intent(getContext(), BleService.class);
            isBindServiceOK = getActivity().bindService(gattServiceIntent, mServiceConnection, getActivity().BIND_AUTO_CREATE);
            startBltDiscovery();
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 306);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // It checks the adapter state again rather than the result code. Only if Bluetooth is now
        // on does it repeat the bind-and-discover step.
        if (requestCode == 306) {
            if (mBluetoothAdapter.isEnabled()) {
                Intent gattServiceIntent = new Intent(getContext(), BleService.class);
                isBindServiceOK = getActivity().bindService(gattServiceIntent, mServiceConnection, getActivity().BIND_AUTO_CREATE);
                startBltDiscovery();
            } else {
                llSearching.setVisibility(View.GONE);
                ToastUtils.show(getContext(), "蓝牙开启失败");
            }
        }
    }

    /**
     * After 3000 ms the devices found so far are read. If onServiceConnected has not set rfBleKey
     * by then, no devices are reported.
     */
    private void startBltDiscovery() {
        tvBlueTxt.setText("正在过滤授权门禁");
        mDiscoveryHandler = new Handler();
        mDiscoveryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The discovered list is untyped, and each element is cast to BleDevContext below.
                List rfBleDevs = rfBleKey == null ? null : rfBleKey.getDiscoveredDevices();
                LogUtils.LogD("startBltDiscovery", "lst = " + rfBleDevs);
                if (null != rfBleDevs && 0 != rfBleDevs.size()) {
                    Iterator it2 = rfBleDevs.iterator();
                    while (it2.hasNext()) {
                        BleDevContext bleDevCtx = (BleDevContext) it2.next();
                        // Each raw MAC becomes a lowercase two-digit-per-byte hex string. An empty
                        // or null MAC gives an empty string.
                        mBlueMacList.add(formatByteToMac(bleDevCtx.mac));
                    }
                    httpGetAuthBlt();
                } else {
                    tvEmpty.setText("未搜索到蓝牙门禁设备");
                    vEmpty.setVisibility(View.VISIBLE);
                    llSearching.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }

    /**
     * Returns true when Bluetooth is absent: there is no default adapter, or the package manager
     * lacks the BLE feature.
     */
    private boolean checkBluetoothExist() {
        if (BluetoothAdapter.getDefaultAdapter() == null || !getActivity().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return true;
        }
        return false;
    }

    /**
     * The key comes from the bound service, so it is freed before unbinding. Unbinding happens
     * only after bindService succeeded.
     */
    @Override
    public void onDestroy() {
        // Removing the pending discovery runnable stops it from touching views after the fragment
        // is destroyed.
        if (mDiscoveryHandler != null) {
            mDiscoveryHandler.removeCallbacksAndMessages(null);
        }
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        if (isBindServiceOK && rfBleKey != null) {
            rfBleKey.free();
        }
        if (isBindServiceOK) {
            getActivity().unbindService(mServiceConnection);
        }
        super.onDestroy();
    }

    @Override
    public void onOpenDoorClick(BlueAuthListResp.Item item) {
        // The dialog is shown first. It is dismissed here when the MAC is null, otherwise by the
        // completion listener once the open attempt reports back.
        mLoadingDialog.show();
        String blueMac = item.getDeviceBlueMac();
        if (blueMac == null) {
            ToastUtils.show(getContext(), "蓝牙设备物理地址为空");
            mLoadingDialog.dismiss();
            return;
        }
        // A null or empty device key falls back to a fixed key string.
        if (TextUtils.isEmpty(item.getDeviceKey())) {
            rfBleKey.openDoor(stringToBytes(blueMac), (byte) 5,
                    "YOUR_DEFAULT_DEVICE_KEY");
        } else {
            rfBleKey.openDoor(stringToBytes(blueMac), (byte) 5, item.getDeviceKey());
        }

    }

    /**
     * Accepts only an 18-character hex string and returns null for any other length. Each pair of
     * characters becomes one byte, so nine bytes are produced. For example, "0a" gives 10 and "ff"
     * gives -1.
     */
    public byte[] stringToBytes(String outStr) {
        if (18 != outStr.length()) {
            return null;
        }
        int byteSize = outStr.length() / 2;
        byte[] bytes = new byte[byteSize];
        for (int i = 0; i < byteSize; i++) {
            String substr = outStr.substring(2 * i, 2 * i + 2);
            // Byte.valueOf rejects values above 127, so such pairs are parsed as int and shifted
            // down by 256. For example, "c8" is 200, which becomes -56.
            if (Integer.valueOf(substr, 16).intValue() > 127) {
                bytes[i] = (byte) (Integer.valueOf(substr, 16).intValue() - 255 - 1);

            } else {
                bytes[i] = Byte.valueOf(substr, 16);
            }
        }
        return bytes;
    }

    private String formatByteToMac(byte[] mac) {
        if (mac != null && mac.length > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                // For a negative byte, toHexString yields eight digits, for example -1 gives
                // "ffffffff". For 5 it yields "5". bytePadLeft turns these into "ff" and "05".
                String str = Integer.toHexString(mac[i]);
                buffer.append(bytePadLeft(str, 2));
            }
            return buffer.toString();
        }
        return "";
    }

    /**
     * Keeps only the last two characters of the input. It then left-pads with zeros up to
     * minWidth, but only when minWidth is between 0 and 16. Otherwise the trimmed string is
     * returned as is.
     */
    private String bytePadLeft(String input, int minWidth) {
        String str = "";
        if (input.length() > 2) {
            str = input.substring(input.length() - 2);
        } else {
            str = input;
        }
        if (minWidth > str.length()) {
            if (minWidth <= 16) {
                if (minWidth >= 0) {
                    return ("0000000000000000".substring(0, minWidth - str.length()) + str);
                }
            }
        }
        return str;
    }

    private class ServiceConnectionImpl implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            // This flag, also set when bindService succeeds, lets onDestroy free the key and unbind.
            isBindServiceOK = true;
            mService = ((BleService.LocalBinder) rawBinder).getService();
            rfBleKey = mService.getRfBleKey();
            // The key is initialized before its listeners are registered, and the searching
            // indicator is shown only once the service is connected.
            rfBleKey.init(null);
            llSearching.setVisibility(View.VISIBLE);

            //开门操作的结果
            rfBleKey.setOnCompletedListener(new OnCompletedListener() {
                @Override
                public void OnCompleted(final byte[] bytes, final int result, Integer integer) {
                    // The result is handled on the UI thread because it dismisses the dialog and
                    // shows toasts. Codes 0 to 3 each get a message, and any other code only
                    // dismisses the dialog.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                            switch (result) {
                                case 0:
                                    ToastUtils.show(getContext(), "成功");
                                    break;
                                case 1:
                                    ToastUtils.show(getContext(), "密码错误");
                                    break;
                                case 2:
                                    ToastUtils.show(getContext(), "蓝牙异常断开");
                                    break;
                                case 3:
                                    ToastUtils.show(getContext(), "重试超时");
                                    break;

                            }
                        }
                    });
                }
            });

            //监听某个设备的连接信息
            rfBleKey.setOnBleDevListChangeListener(new BleService.OnBleDevListChangeListener() {

                // The device-list listener only logs new and updated devices. Discovery results
                // are read by the timer in startBltDiscovery instead.
                @Override
                public void onNewBleDev(BleDevContext bleDevContext) {
                    Log.e("BLT", "发现新设备,onGoneBleDev: bleDevContext.name=" + bleDevContext.name + ",bleDevContext.address=" + bleDevContext.address);
                }

                @Override
                public void onUpdateBleDev(BleDevContext bleDevContext) {
                    Log.e("BLT", "设备更新,onGoneBleDev: bleDevContext.name=" + bleDevContext.name + ",bleDevContext.address=" + bleDevContext.address);
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName classname) {
            // Only the service reference is cleared here. rfBleKey and isBindServiceOK keep their
            // values.
            mService = null;
        }
    }
}
