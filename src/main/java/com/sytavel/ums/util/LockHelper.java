/*
 * Finds nearby door locks over Bluetooth LE and opens them, reporting results as EventBus events.
 * openBlServer binds BleService, and the connection callback then fetches and initialises rfBleKey
 * and attaches its listeners. An open result goes from the completion listener to mHandler as
 * message 1, carrying the result code and MAC, and the handler posts a BaseEvent tagged
 * "blue_return_code". Discovery copies the key's discovered devices into scanDeviceList and posts
 * a "blue_device_find" event. onPause, onResume and onDestroy free the key, re-initialise it, and
 * release the binding; an adapter and an unlock callback for listing locks sit alongside.
 */
package com.sytavel.ums.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.milevia.rfBleService.BleDevContext;
import cn.com.milevia.rfBleService.BleService;
import cn.com.milevia.rfBleService.OnPasswordWriteListener;

import com.sytavel.R;
import com.sytavel.http.BaseEvent;
import com.sytavel.ums.adapter.CommonAdapter;
import com.sytavel.ums.adapter.ViewHolder;
import com.sytavel.ums.blue.Lock;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.SystemUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LockHelper implements Serializable {
    /**
     * SSID prefix that wifiReceiver uses to pick out lock access points.
     */
    private static final String AP_PREFIX = "ESP";

    private BluetoothAdapter mBluetoothAdapter; // 系统蓝牙适配器
    private WifiManager mWifiManager;  // 系统WIFI适配器

    private BleService mService; // 蓝牙连接工具类
    public boolean isBleSupported; // 是否支持蓝牙
    private Activity mActivity; // 当前Context

    private Map<String, Boolean> timeOutMap = new HashMap<>(); // 开门回调超时处理
    private static final int BLE_OPEN_TIME_OUT = 15000; // 开门超时毫秒数

    private Map<String, Lock> lockMap = new HashMap<>(); // 开门命令缓存
    private OnScanDeviceListener onScanDeviceListener; // 设备扫描监听接口

    private LockListDialog lockListDialog; // 获取蓝牙设备后的弹窗

    public List<Lock> scanDeviceList = new ArrayList<>();// 扫描到的设备列表 --临时
    public List<Lock> authDeviceList = new ArrayList<>();// 扫描到的并已授权了的设备列表 --临时


    /**
     * Bluetooth
     */
    private BleService.RfBleKey rfBleKey;

    public static final int OPEN_TYPE_WIFI = 1;  // 开门方式：WIFI
    public static final int OPEN_TYPE_BLE = 2; // 开门方式：蓝牙

    public static final String PRE_DOOR_TYPE = "open_door_type";

    private static final int TIME_OUT_MSG_CODE = 3;


    /**
     * Checks for the BLE system feature once; mBluetoothAdapter is set only when it is present, so
     * code that touches the adapter must check isBleSupported first.
     */
    public LockHelper(Activity mContext) {
        this.mActivity = mContext;
        isBleSupported = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (isBleSupported) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        scanDeviceList.clear();
        authDeviceList.clear();
    }

    /**
     * Built on first bind and reused afterwards; onDestroy resets it to null and uses its non-null
     * value to decide whether to unbind.
     */
    private Intent bindIntent;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            // rfBleKey stays null until this callback runs, which is why openBlue waits before
            // scanning and getBLEDeviceList reports failure while it is still null.
            mService = ((BleService.LocalBinder) rawBinder).getService();
            rfBleKey = mService.getRfBleKey();
            rfBleKey.init(null);
            // Converts the MAC bytes to an uppercase hex string and hands it, with the result
            // code, to mHandler as message 1 so the event is posted from the handler. A null or
            // empty MAC is dropped and no event is posted.
            rfBleKey.setOnCompletedListener((mac, code, value) -> {
                final String tmacs = formatByteToMac(mac);
                if (StringUtils.isEmpty(tmacs)) {
                    return;
                }
                String macs = tmacs.toUpperCase();
                Message message = mHandler.obtainMessage(1);
                message.arg1 = code;
                message.obj = macs;
                message.sendToTarget();
            });
            // Every password-write callback is shown as a failed password open, whatever its code.
            rfBleKey.setOnPasswordWriteListener(new OnPasswordWriteListener() {
                @Override
                public void OnPasswordWrite(byte[] mac, int code) {
                    dismissDialog();
                    SVProgressHUD.showInfoWithStatus(mActivity, "密码开门失败");
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName classname) {
            // Only mService is cleared here; rfBleKey keeps its old value, so later calls still
            // see a non-null key.
            mService = null;

            dismissDialog();
            SVProgressHUD.showInfoWithStatus(mActivity, "服务启动失败");
        }
    };

    public void openBlServer() {
        if (bindIntent == null) {
            bindIntent = new Intent(mActivity.getApplicationContext(), BleService.class);
        }
        // BIND_AUTO_CREATE starts the service if needed, but the connection arrives
        // asynchronously, so rfBleKey is not ready when this returns.
        mActivity.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    // 蓝牙开门回调处理
    private Handler mHandler = new Handler() {
        // Only what == 1 is decoded: arg1 codes 0 to 3 each set their own desc text, and only code
        // 0 sets flag to 0. Any other message or code still posts an event with flag -1 and no
        // desc. Example: arg1 = 2 gives flag -1 with the disconnect text.
        public void handleMessage(Message msg) {
            BaseEvent event = new BaseEvent();
            event.flag = -1;
            event.data = "blue_return_code";
            if (msg.what == 1) {
                String strData = String.valueOf(msg.obj);
                if (msg.arg1 == 0) {
                    event.flag = 0;
                    event.desc = "开门成功";
                } else if (1 == msg.arg1) {
                    event.desc = "开门密码错误，请重试";
                } else if (2 == msg.arg1) {
                    event.desc = "蓝牙异常断开，请重试";
                } else if (3 == msg.arg1) {
                    event.desc = "开门超时，请重试";
                }
            }
            EventBus.getDefault().post(event);
        }
    };

    // WIFI广播接收
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // Matches are appended without clearing the list first, so repeated scan
                // broadcasts can add the same access point again.
                List<ScanResult> list = mWifiManager.getScanResults();
                for (ScanResult scanResult : list) {
                    if (scanResult.SSID != null && scanResult.SSID.startsWith(AP_PREFIX)) {
                        Lock lock = new Lock();
                        lock.name = scanResult.SSID;
                        lock.wifi_mac = scanResult.BSSID;
                        scanDeviceList.add(lock);
                    }
                }
            }
        }
    };

    /**
     * Receives either the scan list or an error text. It may be left null, in which case only the
     * EventBus events report the outcome.
     */
    public interface OnScanDeviceListener {
        void onScanSuccess(List<Lock> list);

        void onScanError(String errorMsg);
    }

    public void setOnScanDeviceListener(OnScanDeviceListener onScanDeviceListener) {
        this.onScanDeviceListener = onScanDeviceListener;
    }

    /**
     * Drops any open-result messages still queued in mHandler so they are not posted. It then
     * switches Bluetooth on if needed, binds and scans. Without BLE it instead posts a
     * "blue_device_find" event with a not-supported message.
     */
    public void showLockListDialog() {
        mHandler.removeCallbacksAndMessages(null);
        if (isBleSupported) {
            if (!mBluetoothAdapter.isEnabled()) {
                // enable() only requests the change; openBlue runs straight after, without waiting
                // for the adapter to turn on.
                mBluetoothAdapter.enable();
            }
            openBlue();
        } else {
            BaseEvent event = new BaseEvent();
            event.data = "blue_device_find";
            event.desc = "您的设备不支持蓝牙操作";
            EventBus.getDefault().post(event);
        }


    }

    /**
     * If the key is not ready, the listener gets an error at once, and discovery is retried once
     * on the UI thread after a one-second sleep on a background thread. If binding still has not
     * finished by then, getBLEDeviceList posts the service-failed event.
     */
    public void openBlue() {
        openBlServer();
        if (rfBleKey == null) {
            if (onScanDeviceListener != null) {
                onScanDeviceListener.onScanError("rfBleKey is Empty !!!");
            }
            // 等待服务绑定完成后再获取设备列表
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mActivity.runOnUiThread(() -> {
                                getBLEDeviceList();
                    });
                }
            }.start();
        } else {
            getBLEDeviceList();
        }
    }

    /**
     * Rebuilds scanDeviceList from the key's discovered devices. Each Lock gets the uppercase hex
     * MAC as both ble_mac and name, plus the device address; for example, MAC bytes 0x0A, 0xFF
     * become "0AFF". The listener receives the same list object this helper keeps, so a later scan
     * changes what it holds.
     */
    public void getBLEDeviceList() {
        if (rfBleKey == null) {
            if (onScanDeviceListener != null) {
                onScanDeviceListener.onScanError("rfBleKey is Empty !!!");
            }
            BaseEvent event = new BaseEvent();
            event.data = "blue_device_find";
            event.desc = "服务启动失败，请稍后再试";
            EventBus.getDefault().post(event);
            return;
        }
        ArrayList<BleDevContext> list = rfBleKey.getDiscoveredDevices();
        scanDeviceList.clear();
        for (BleDevContext bdc : list) {
            StringBuffer sb = new StringBuffer();
            sb.append(formatByteToMac(bdc.mac));
            Lock lock = new Lock();
            lock.ble_mac = sb.toString().toUpperCase();
            lock.name = lock.ble_mac;
            lock.address = bdc.address;
            scanDeviceList.add(lock);
        }
        if (onScanDeviceListener != null) {
            onScanDeviceListener.onScanSuccess(scanDeviceList);
        }
        BaseEvent event = new BaseEvent();
        event.data = "blue_device_find";
        event.desc = "blue_device_list";
        EventBus.getDefault().post(event);
    }


    /**
     * Turns ble_mac back into bytes and sends the open request with the lock's device_key, passing
     * 5 through unchanged. stringToBytes yields null unless ble_mac is 18 characters long.
     * rfBleKey must already be bound, and the result arrives later through the completion
     * listener.
     */
    public void openBlueDoor(Lock lock) {
        rfBleKey.openDoor(stringToBytes(lock.ble_mac), 5, lock.device_key);
    }

    /**
     * Frees the key but keeps the reference, so onResume can initialise the same key again.
     */
    public void onPause() {
        if (rfBleKey != null) {
            rfBleKey.free();
        }
    }

    public void onResume() {
        if (null != rfBleKey) {
            rfBleKey.init(null);
        }
    }

    // byte转mac命令
    private String formatByteToMac(byte[] buffer) {
        if (buffer == null || buffer.length <= 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < buffer.length; j++) {
            sb.append(bytePadLeft(Integer.toHexString(buffer[j]), 2));
        }
        return sb.toString();
    }

    /**
     * Keeps only the last two characters, which strips the sign extension Integer.toHexString adds
     * to negative bytes, then left-pads with zeros up to count when count is between 0 and 16.
     * Example: "ffffffc4" becomes "c4", and "a" becomes "0a".
     */
    private static String bytePadLeft(String value, int count) {
        String rVal = value;
        if (rVal.length() > 2) {
            rVal = rVal.substring(rVal.length() - 2);
        }
        if ((rVal.length() < count) && (count <= 16) && (count >= 0)) {
            rVal = ("0000000000000000").substring(0, count - rVal.length()) + rVal;
        }
        return rVal;
    }


    /**
     * Accepts only an 18-character string, returning null otherwise, and turns each pair of hex
     * digits into one of 9 bytes. Values above 127 are shifted down by 256 to fit a signed byte:
     * "C4" = 196 becomes -60. A non-hex pair throws NumberFormatException.
     */
    private static byte[] stringToBytes(String src) {
        if (src.length() != 18) {
            return null;
        }
        byte[] buffer = new byte[(src.length() / 2)];
        for (int i = 0; i < buffer.length; i++) {
            String tmp = src.substring(i * 2, i * 2 + 2);
            if (java.lang.Integer.valueOf(tmp, 16) > Byte.MAX_VALUE) {
                buffer[i] = (byte) (java.lang.Integer.valueOf(tmp, 16) - 255 - 1);
            } else {
                buffer[i] = (byte) java.lang.Byte.valueOf(tmp, 16);
            }
        }
        return buffer;
    }

    /**
     * Dismisses the HUD only when it reports that it is showing for mActivity.
     */
    public void dismissDialog() {
        if (SVProgressHUD.isShowing(mActivity)) {
            SVProgressHUD.dismiss(mActivity);
        }
    }

    /**
     * Frees the key but keeps the reference, so a later onResume would initialise it again.
     */
    public void onDestroy() {
        dismissDialog();
        if (null != rfBleKey) {
            rfBleKey.free();
        }

        // Unbinds only when this helper bound it and the service is reported running. bindIntent
        // is then cleared so the next openBlServer builds a fresh one.
        if (bindIntent != null && SystemUtils.isMyServiceRunning(mActivity, BleService.class))
            mActivity.unbindService(mServiceConnection);

        bindIntent = null;
    }

    /**
     * Binds each Lock to a row: its name, an image tagged with the Lock that handles taps, and a
     * progress bar shown while lock.opening is true.
     */
    public static class LockAdapter2 extends CommonAdapter<Lock> {

        private PrepareUnlockListener mListener;
        private Context mContext;

        public LockAdapter2(Context context, int layoutId, List<Lock> datas, PrepareUnlockListener listener) {
            super(context, layoutId, datas);
            mListener = listener;
            mContext = context;
        }

        @Override
        public void convert(ViewHolder holder, final Lock t, int position) {
            holder.setText(R.id.item_name, t.name);

            ImageView imageView = holder.getView(R.id.item_image);
            imageView.setTag(t);
            imageView.setOnClickListener(mClick);

            ProgressBar pro_bar = holder.getView(R.id.pb_lock_opening);
            // Both branches set the visibility and the image, so each row shows only its own
            // Lock's state.
            if (t.opening) {
                pro_bar.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_clicked));
            } else {
                pro_bar.setVisibility(View.INVISIBLE);
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_not_clicked));
            }

        }

        /**
         * Reads the Lock back from the view tag, asks the listener to unlock it, then marks it as
         * opening and redraws so the progress bar appears. With no listener a tap does nothing,
         * and nothing in this adapter sets opening back to false.
         */
        private View.OnClickListener mClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    Lock lock = (Lock) v.getTag();
                    mListener.unlock(lock);
                    lock.opening = true;
                    notifyDataSetChanged();
                }
            }
        };
    }


    /**
     * Called with the tapped Lock each time a lock image is clicked in LockAdapter2.
     */
    public interface PrepareUnlockListener {
        void unlock(Lock lock);
    }


}
