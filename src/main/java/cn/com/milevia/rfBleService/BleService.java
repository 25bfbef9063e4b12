/*
 * Runs an Android bound service that scans for door-access BLE devices, connects to one and drives
 * an encrypted, framed command exchange to open a door, unlock a floor or control, or set the
 * device password. RfBleKey holds the session state. connect validates the arguments, finds the
 * device address in the scan map that bleDeviceFound fills, and asks the adapter layer to connect.
 * The service's ble* callbacks then forward into RfBleKey, which finds the service and
 * characteristics, enables indications, sends steps through SendMsg and reassembles replies in
 * bleCharacteristicChanged. Adapter requests go through a single-slot queue guarded by
 * mRequestQueue, with a watchdog thread per request and reconnects bounded by mConnectCount and
 * mMaxCount. Because callOnCompleted is gated by mIsOver, each session reports at most one result
 * through it.
 */
package cn.com.milevia.rfBleService;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import cn.com.milevia.rfBleService.util.ByteUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BleService extends Service {

    private static final String TAG = "blelib";
    //Gatt short UUID
    private static final UUID CONNECT_SHORT1 = UUID.fromString("0000fde6-0000-1000-8000-00805f9b34fb");
    /**
     * These are 16-bit service UUIDs in Bluetooth base form. bleServiceDiscovered accepts a
     * service matching either one, and parseRfDeviceScanRecord looks for the same two short values
     * (E6 FD and EB FD, low byte first) in advertisements.
     */
    private static final UUID CONNECT_SHORT2 = UUID.fromString("0000fdeb-0000-1000-8000-00805f9b34fb");
    //Key属性
    private static final UUID WRITE_CHAR = UUID.fromString("0000fde7-0000-1000-8000-00805f9b34fb");
    /**
     * Both characteristics are looked up inside the matched service. The write one carries the
     * frames built by SendMsg, and the indicate one delivers the device replies that reach
     * bleCharacteristicChanged.
     */
    private static final UUID INDICATE_CHAR = UUID.fromString("0000fde8-0000-1000-8000-00805f9b34fb");
    /**
     * 常量：电池电量信息，用于在OnCompletedListener方法的battery标识电池电量字段
     */
    public static final Integer no_electric_flag = null;
    /**
     * Returned by onBind so that clients in the same process can reach this service instance.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * The RfBleKey constructor chooses the adapter layer. It stays null when BLE is not supported,
     * and init then returns false.
     */
    private IBle mBle;
    private BLESDK mBleSDK;
    /**
     * Pending adapter requests. This queue is also the lock taken around every change of
     * mCurrentRequest, the watchdog's reconnect and callOnCompleted.
     */
    private Queue<BleRequest> mRequestQueue = new LinkedList<BleRequest>();
    /**
     * The one request in flight. processNextRequest starts nothing while this is non-null, so
     * adapter requests run strictly one at a time.
     */
    private BleRequest mCurrentRequest = null;
    private Thread mRequestTimeout;
    /**
     * Loop flag for the watchdog thread. clearTimeoutThread sets it false so the loop exits before
     * the join.
     */
    private boolean mCheckTimeout = false;
    /**
     * Number of 100 ms ticks the watchdog has slept for the current request.
     */
    private int mElapsed = 0;
    private Timer mTimer;
    /**
     * Limit in 100 ms ticks. The watchdog reassigns it per request type before its loop starts, so
     * the initial 30 is never compared.
     */
    private int REQUEST_TIMEOUT = 30;
    /**
     * The single key controller, built in onCreate.
     */
    private RfBleKey mRfBleKey;
    //设备来源：扫描
    public static final int DEVICE_SOURCE_SCAN = 0;
    //Descriptor UUID
    public static final UUID DESC_CCC = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");

    @Override
    public IBinder onBind(Intent intent) {
        return this.mBinder;
    }


    @Override
    public void onCreate() {
        // Building the key controller also detects the BLE level and picks the adapter
        // implementation, so mBle exists only after onCreate runs.
        mRfBleKey = new RfBleKey(this);

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops any watchdog before unbinding. This can block for up to about one 100 ms sleep.
        clearTimeoutThread();
        return super.onUnbind(intent);
    }


    /**
     * 清除线程
     */
    private void clearTimeoutThread() {
        // There is nothing to stop before the first request has started a watchdog.
        if (mRequestTimeout == null)
            return;

        // Clearing the flag makes the watchdog leave its loop on its next wake-up, so join waits
        // at most about 100 ms. A thread that has already finished is left referenced and is not
        // joined.
        if (mRequestTimeout.isAlive()) {
            try {
                mCheckTimeout = false;
                mRequestTimeout.join();
                mRequestTimeout = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取系统支持的BLE接口
     */
    private BLESDK getBleSDK() {
        // Requires the BLE system feature. API 21 and up gives ANDROID21, API 18 to 20 gives
        // ANDROID18, and anything lower, or a missing feature, stays NOT_SUPPORTED.
        BLESDK returnValue = BLESDK.NOT_SUPPORTED;
        if (this.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                returnValue = BLESDK.ANDROID21;
            } else if (android.os.Build.VERSION.SDK_INT >= 18) {
                returnValue = BLESDK.ANDROID18;
            }
        }
        return returnValue;
    }

    /**
     * 解析设备的广播包
     *
     * @param adv_data 广播数据
     * @param rfDev    输出的设备MAC
     * @return 是否为目标设备
     */
    private boolean parseRfDeviceScanRecord(byte[] adv_data, byte[] rfDev) {
        // A missing or empty advertisement never counts as a target device.
        if (null == adv_data || 0 == adv_data.length) {
            return false;
        }
        boolean isCorrectFrame = false;
        int elem_len, elem_type, pos = 0;

        // Walks the advertising structures. Each starts with a length byte that counts the type
        // byte plus the data, so the next structure begins at pos + elem_len + 1.
        while (pos < adv_data.length) {
            elem_len = adv_data[pos] & 0xFF;

            // A zero length marks the end of the significant data, and the result found so far is
            // returned.
            if (0 == elem_len) {
                return isCorrectFrame;
            }

            // A structure's last byte sits at pos + elem_len. If that is at or past the array end,
            // the structure is truncated and parsing stops.
            if (pos + elem_len >= adv_data.length) {
                return isCorrectFrame;
            }

            // elem_type is a sign-extended byte, so manufacturer-specific data compares equal to
            // (byte) 0xFF.
            elem_type = adv_data[pos + 1];
            if (elem_type == (byte) 0xFF) {
                if (elem_len >= 11 && pos + 4 + 9 <= adv_data.length) {

                    // Skips the length, the type and the two-byte company identifier, then copies
                    // nine identity bytes into rfDev, which bleDeviceFound uses as the device key.
                    // This copy happens even when the advertisement turns out not to be a target.
                    System.arraycopy(adv_data, pos + 4, rfDev, 0, 9);
                }
            } else {
                // Type 0x03 lists complete 16-bit service UUIDs, two bytes each, low byte first.
                // For example, the structure 03 03 E6 FD has elem_len 3; at i = 2 it reads E6 FD
                // and marks the frame as a target.
                if (elem_type == 0x03) {
                    if (elem_len >= 3) {
                        // i stays below elem_len, so pos + i + 1 never passes the structure's last
                        // byte at pos + elem_len.
                        for (int i = 2; i < elem_len; i += 2) {

                            if ((adv_data[pos + i] == (byte) 0xE6 || adv_data[pos + i] == (byte) 0xEB) && adv_data[pos + i + 1] == (byte) 0xFD) {
                                isCorrectFrame = true;
                                break;
                            }
                        }
                    }
                }
            }

            pos += (elem_len + 1);

        }
        return isCorrectFrame;
    }

    /**
     * 处理下一个请求
     */
    private void processNextRequest() {
        // A call arriving while a request is in flight leaves its request queued.
        // requestProcessed, clearProcessed or the failure path below will start it later.
        if (mCurrentRequest != null) {
            return;
        }

        synchronized (mRequestQueue) {
            // mMaxCount is 0 after callOnCompleted, callOnPasswordEdited or exhausted indication
            // retries. That freezes dispatch until connect sets the limit to 6 again.
            if (!mRequestQueue.isEmpty() &&mRfBleKey!=null&& mRfBleKey.mMaxCount != 0) {
                mCurrentRequest = mRequestQueue.remove();

                // The watchdog starts before the adapter call, so a call that never reports back
                // still times out.
                startTimeoutThread();

                boolean result = true;

                try {
                    // Any exception thrown by the adapter call or by the cast to
                    // IBleRequestHandler counts as a failed request.
                    switch (mCurrentRequest.type) {
                        case CONNECT_GATT:
                            result = ((IBleRequestHandler) mBle).connect(mCurrentRequest.address);
                            break;
                        case WRITE_CHARACTERISTIC:
                            result = ((IBleRequestHandler) mBle).writeCharacteristic(mCurrentRequest.address, mCurrentRequest.characteristic);
                            break;
                        case DISCOVER_SERVICE:
                            result = mBle.discoverServices(mCurrentRequest.address);
                            break;
                        case CHARACTERISTIC_INDICATION:
                        case CHARACTERISTIC_NOTIFICATION:
                        case CHARACTERISTIC_STOP_NOTIFICATION:
                            // All three notification types act on the indicate characteristic
                            // stored in RfBleKey, not on anything carried by the request.
                            result = ((IBleRequestHandler) mBle).characteristicNotification(mCurrentRequest.address, mRfBleKey.mIndicateChar);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    result = false;
                }
                // On failure the request is dropped, not retried. After a 100 ms pause the slot is
                // released on a separate thread, which retakes the queue lock and tries the next
                // request.
                if (!result) {

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    clearTimeoutThread();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mRequestQueue) {
                                mCurrentRequest = null;
                                processNextRequest();
                            }
                        }
                    }, "th-ble").start();
                }
            }
        }
    }

    /**
     * 添加请求
     */
    protected void addBleRequest(BleRequest request) {
        // Queues the request and tries to dispatch at once under the queue lock. Dispatch does
        // nothing while another request is in flight.
        synchronized (mRequestQueue) {
            mRequestQueue.add(request);
            processNextRequest();
        }
    }

    /**
     * 获取当前请求
     */
    protected BleRequest getCurrentRequest() {
        // Returned without taking the queue lock.
        return mCurrentRequest;
    }

    /**
     * 请求处理完成
     */
    protected void requestProcessed(String address, BleRequest.RequestType type, boolean success) {
        try {
            // A completion advances the queue only when its type matches the request in flight; a
            // mismatched or late callback is ignored. The slot is released on a new thread so the
            // callback thread is not held while the next adapter call runs.
            if (mCurrentRequest != null && mCurrentRequest.type == type) {
                clearTimeoutThread();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mRequestQueue) {
                            mCurrentRequest = null;
                            processNextRequest();
                        }
                    }
                }, "th-ble").start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Used on disconnect. It drops every queued request as well as the current one, then tries to
     * dispatch, which finds an empty queue unless a request was added in the meantime.
     */
    protected void clearProcessed(String address) {
        clearTimeoutThread();
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mRequestQueue) {
                    mRequestQueue.clear();
                    mCurrentRequest = null;
                    processNextRequest();
                }
            }
        }, "th-ble").start();
    }

    /**
     * Adapter callbacks land on these service methods and are passed to the single RfBleKey. The
     * notification, read, no-adapter and not-supported events are accepted and ignored.
     */
    protected void bleCharacteristicChanged(String address,
                                            String characteristicUuid, byte[] value) {
        mRfBleKey.bleCharacteristicChanged(address, characteristicUuid, value);
    }

    protected void bleCharacteristicIndication(String address,
                                               String characteristicUuid, int status) {
        mRfBleKey.bleCharacteristicIndication(address, characteristicUuid, status);
    }

    protected void bleCharacteristicNotification(String address,
                                                 String characteristicUuid, boolean enabled, int status) {
    }

    protected void bleCharacteristicRead(String address,
                                         String characteristicUuid, int status, byte[] data) {
    }

    protected void bleCharacteristicStopNotication(String address,
                                                   String characteristicUuid, int status) {
        mRfBleKey.bleCharacteristicStopNotication(address, characteristicUuid, status);
    }

    protected void bleCharacteristicWrite(String address,
                                          String characteristicUuid, int status) {
        mRfBleKey.bleCharacteristicWrite(address, characteristicUuid, status);
    }

    protected void bleDeviceFound(BluetoothDevice device, int rssi,
                                  byte[] scanRecord, int deviceType) {
        mRfBleKey.bleDeviceFound(device, rssi, scanRecord, deviceType);
    }

    protected void bleGattConnected(BluetoothDevice bluetoothDeviceAddress) {
        mRfBleKey.bleGattConnected(bluetoothDeviceAddress);
    }

    protected void bleGattDisConnected(String address) {
        mRfBleKey.bleGattDisConnected(address);
    }

    protected void bleNoBtAdapter() {
    }

    protected void bleNotSupported() {
    }

    protected void bleServiceDiscovered(String address) {
        mRfBleKey.bleServiceDiscovered(address);
    }

    /**
     * Null until onCreate has run.
     */
    public RfBleKey getRfBleKey() {
        return mRfBleKey;
    }

    /**
     * Runnable,用于检查请求超时
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Each watchdog run restarts the tick count for the request that was current when its
            // thread started.
            mElapsed = 0;

            try {
                if (mCurrentRequest == null) {
                    return;
                }

                // Limits in 100 ms ticks: service discovery 50 (about 5 s), indication 10 (about 1
                // s), and anything else 20 (about 2 s).
                if (mCurrentRequest.type == BleRequest.RequestType.DISCOVER_SERVICE) {
                    REQUEST_TIMEOUT = 50;
                } else if (mCurrentRequest.type == BleRequest.RequestType.CHARACTERISTIC_INDICATION) {
                    REQUEST_TIMEOUT = 10;
                } else {
                    REQUEST_TIMEOUT = 20;
                }

                // Sleeps in 100 ms steps while mCheckTimeout stays true. The limit is crossed on
                // tick REQUEST_TIMEOUT + 1; for a write that is the 21st tick, about 2.1 s.
                while (true) {
                    if (mCheckTimeout) {
                        Thread.sleep(100);
                        mElapsed++;
                    } else {
                        break;
                    }

                    if (mElapsed > REQUEST_TIMEOUT && mCurrentRequest != null) {
                        // With no adapter layer, or a disabled adapter, the whole session ends
                        // with code 2 and no battery value.
                        if (mBle == null || !mBle.adapterEnabled()) {
                            mRfBleKey.callOnCompleted(2,no_electric_flag);
                            return;
                        }

                        // Only connect and indication timeouts are retried, by opening a fresh
                        // connection while mConnectCount is below mMaxCount. The new thread clears
                        // the slot under the queue lock before reconnecting. For other request
                        // types the watchdog simply ends.
                        if (mBle != null && (mCurrentRequest.type == BleRequest.RequestType.CONNECT_GATT || mCurrentRequest.type == BleRequest.RequestType.CHARACTERISTIC_INDICATION)) {
                            if (mRfBleKey.mConnectCount < mRfBleKey.mMaxCount) {
                                mRfBleKey.mConnectCount++;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        synchronized (mRequestQueue) {
                                            mCurrentRequest = null;
                                            mBle.requestConnect(mRfBleKey.mAddress);
                                        }
                                    }
                                }, "th-ble").start();
                            }
                        }
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 启动线程，监控请求是否超时
     */
    private void startTimeoutThread() {
        // The flag is set before the thread starts, so the loop's first check does not exit at
        // once.
        mCheckTimeout = true;
        mRequestTimeout = new Thread(this.mTimeoutRunnable);
        mRequestTimeout.start();
    }

    /**
     * 本地绑定
     */
    public class LocalBinder extends Binder {
        /**
         * Gives a bound client the service instance, and through it getRfBleKey.
         */
        public BleService getService() {
            return BleService.this;
        }
    }

    /**
     * 蓝牙开门类
     */
    public class RfBleKey {
        /**
         * 常量：厂商密钥字符串长度
         */
        private static final int KeyVendor_Len = 32;
        /**
         * 常量：手机号码长度
         */
        private static final int Phone_Len = 12;
        /**
         * 常量：MAC字节数
         */
        private static final int MAC_LENGTH = 9;
        /**
         * 常量：连接动作—开门，0x00
         */
        private static final int ACTION_OPENDOOR = 0;
        /**
         * 常量：连接动作—修改设备连接密码，0x01
         */
        private static final int ACTION_SETPASSWORD = 1;
        /**
         * 常量：连接动作—解锁楼层，0x02
         */
        private static final int ACTION_UNLOCKFLOOR = 2;
        /**
         * 常量：连接动作—解锁控制，0x03
         */
        private static final int ACTION_UNLOCKCONTROL = 3;
        /**
         * 常量：密钥类型—动态密钥
         */
        private static final int DYNAMIC_KEY = 1;
        /**
         * 常量：密钥类型—手机密钥
         */
        private static final int PHONE_KEY = 0;
        /**
         * 常量：密钥类型—测试密钥
         */
        private static final int TEST_KEY = 8;
        /**
         * 变量：当前Gatt服务
         */
        private GattService mGattService;
        /**
         * 变量：用于监听Ble设备的Gatt Indication的Characteristic
         */
        private GattCharacteristic mIndicateChar;
        /**
         * 变量：Ble服务
         */
        private BleService mService;
        /**
         * 延迟释放BleKey的Runnable
         */
        private Runnable freeBleKeyRunable = new Runnable() {
            // free posts this delayed release on API 24 and up. init removes it, so calling init
            // again within 10 s keeps scanning running and the device map intact.
            public void run() {
                stopScan();
                clearDevMap();
                mIsInit = false;
            }
        };
        /**
         * 变量：用于写入数据的Characteristic
         */
        private GattCharacteristic mWriteChar;
        /**
         * 变量：加密后的数据
         */
        private byte[] ciphertext;
        /**
         * 变量：用于连续扫描逻辑
         */
        private long lastscantime;
        /**
         * 变量：用于连续扫描逻辑
         */
        private long nowscantime;
        /**
         * 变量：当前发送的命令
         */
        private int mCurCmd;
        /**
         * 变量：开门类型
         */
        private int mOpenType;
        /**
         * 变量：扫描线程
         */
        private Thread scanThread;

        /**
         * 变量：接收数据缓冲
         */
        private byte[] mReceiveDatas;

        public OnCompletedListener getOnCompletedListener() {
            return mOnCompletedListener;
        }

        //获取连接密码监听器
        public OnPasswordWriteListener getOnPasswordWriteListener() {
            return mOnPasswordWriteListener;
        }

        /**
         * Set to 1 by connect when it stopped scanning, so that callOnCompleted restarts the scan
         * when the session ends.
         */
        private int scanflag;
        /**
         * Number of bytes of the reply under reassembly that are held so far in mReceiveDatas.
         */
        private int mReceivePos;
        /**
         * 变量：当前操作是否结束
         */
        private boolean mIsOver;
        /**
         * 变量：连接次数计数
         */
        private int mConnectCount;
        /**
         * 变量：Indication重试计数
         */
        private int mIndicateCount;
        /**
         * 变量：Ble模块是否初始化成功
         */
        private boolean mIsInit;
        /**
         * True between a valid reply head and the end of its frame. It is reset after dispatch and
         * on any framing error.
         */
        private boolean mHasReceiveHead;
        /**
         * 变量：厂商密钥
         */
        private byte[] mkeyVendor;
        /**
         * 变量：设备连接密码
         */
        private byte[] mDevPassword;
        /**
         * 变量：连接设备准备进行的操作
         */
        private int mAction;
        /**
         * 变量：发送命令序列
         */
        private byte nSeq;
        /**
         * 变量：开门延时
         */
        private int mOutputTime;
        /**
         * 变量：用户手机号
         */
        private byte[] mOpenPhone;
        /**
         * 变量：设备MAC地址
         */
        private byte[] mac;
        /**
         * 变量：设备随机数
         */
        private byte[] randDev;
        /**
         * 变量：APP随机数
         */
        private final int nAppRand;
        /**
         * 变量：APP随机数
         */
        private final byte[] appRand;
        /**
         * 变量：Ble连接上的Address
         */
        private String mAddress;
        /**
         * 变量：蓝牙设备白名单
         */
        private ArrayList<byte[]> mWhitelist;
        /**
         * 变量：扫描到的蓝牙设备表
         */
        private ArrayList<BleDevContext> mScanedDevList;
        /**
         * Devices seen while scanning, keyed by the hex string of their nine advertised identity
         * bytes. The map is also the lock for all scan data.
         */
        private Map<String, BleDevContext> mScanDevMap;
        /**
         * 变量：控制参数
         */
        private int mParam;
        /**
         * 变量：最大重复重新连接计数
         */
        private int mMaxCount;
        /**
         * 变量：操作完成监听器
         */
        private OnCompletedListener mOnCompletedListener;
        /**
         * 变量：密码写入监听器
         */
        private OnPasswordWriteListener mOnPasswordWriteListener;
        private OnBleDevListChangeListener mOnBleDevListChangeListener;
        /**
         * 变量：主线程Handler
         */
        private Handler mHandler;

        /**
         * The defaults are a retry limit of 3 until a connect raises it to 6, a 40-byte receive
         * buffer, and a session marked as over so that the first connect is accepted.
         */
        public RfBleKey(BleService service) {
            mWhitelist = null;
            mConnectCount = 0;
            mMaxCount = 3;
            mCurCmd = 0;
            mReceiveDatas = new byte[40];
            mReceivePos = 0;
            mIsOver = true;
            mIsInit = false;
            mHasReceiveHead = false;
            mOpenType = 0;

            mkeyVendor = null;
            mDevPassword = null;
            mAction = ACTION_OPENDOOR;
            nSeq = 0;
            mOutputTime = 10;
            mOpenPhone = null;
            mac = new byte[MAC_LENGTH];
            randDev = new byte[4];
            // The app random is drawn once per RfBleKey and reused in every session. appRand holds
            // it big-endian; for example, 0x12345678 becomes 12 34 56 78.
            nAppRand = new Random().nextInt();
            appRand = new byte[]{(byte) ((nAppRand >> 24) & 0xFF),
                    (byte) ((nAppRand >> 16) & 0xFF),
                    (byte) ((nAppRand >> 8) & 0xFF), (byte) (nAppRand & 0xFF)};
            mScanedDevList = new ArrayList<BleDevContext>();
            mScanDevMap = new HashMap<String, BleDevContext>();
            mOnCompletedListener = null;
            mOpenType = 0;
            scanflag = 0;
            mService = service;
            // The handler is created here on API 24 and up, and free and init create it on demand
            // if it is missing.
            if (Build.VERSION.SDK_INT >= 24) {
                mHandler = new Handler(service.getMainLooper());
            }
            // Assigns the outer mBleSDK and mBle. On unsupported systems mBle stays null and init
            // refuses to start.
            mBleSDK = getBleSDK();
            if (mBleSDK == BLESDK.NOT_SUPPORTED) {
                return;
            }

            IBle bleAdapter;
            if (mBleSDK == BLESDK.ANDROID18) {
                bleAdapter = new LegacyBleAdapter(mService);
            } else if (mBleSDK == BLESDK.ANDROID21) {
                bleAdapter = new LollipopBleAdapter(mService);
            } else {
                return;
            }
            mBle = bleAdapter;
        }

        /**
         * Builds the bytes for one protocol step, sets them on the write characteristic, and the
         * shared call after the switch queues the adapter write. Frames begin FE 01, then a
         * total-length byte, a command byte and nSeq. A step number ending in 1 carries the tail
         * of the frame started by the step before it, and bleCharacteristicWrite sends it once the
         * first part's write completes.
         */
        private void SendMsg(int nStep) {
            byte[] writeDatas = null;
            switch (nStep) {
                // Step 1040 is the 9-byte frame (length byte 0x09) carrying nSeq and the four app
                // random bytes.
                case 1040:
                    writeDatas = new byte[]{(byte) 0xFE, 0x01, 0x09, 0x68,
                            nSeq, appRand[0], appRand[1], appRand[2],
                            appRand[3]};
                    mWriteChar.write(writeDatas);
                    break;
                case 1050:
                    // The command key comes from the vendor key and the device identity, finished
                    // with the app random. The second key depends on the key type: the phone-key
                    // type uses the phone bytes and the device random, while the other types use
                    // the device random, the identity, the key type and the app random.
                    byte ucKeyType = (byte) mOpenType;
                    KeyDerivation keyGen = new KeyDerivation();
                    byte[] cmdKey = keyGen.derive(mkeyVendor, mac);
                    byte[] phoneKey = null;
                    cmdKey = keyGen.finish(cmdKey, appRand);
                    if (mOpenType == PHONE_KEY) {
                        phoneKey = keyGen.deriveOpenKey(mOpenPhone, randDev);
                    } else {
                        phoneKey = keyGen.deriveKeyWithRand(randDev, mac,
                                ucKeyType, appRand);
                    }

                    PayloadCipher encipher = new PayloadCipher();
                    ciphertext = encipher.encrypt(phoneKey, cmdKey);

                    // timeOut holds mOutputTime little-endian, but the frame takes only its low
                    // two bytes, high byte first. A delay of 10 gives timeOut 0A 00 00 00 and the
                    // frame bytes 00 0A.
                    byte[] timeOut = new byte[4];
                    for (int i = 0; i < 4; i++) {
                        timeOut[i] = (byte) ((mOutputTime >> (i * 8)) & 0xFF);
                    }

                    // The declared length 0x18 is 24 bytes: these 20 plus the four ciphertext
                    // bytes 12 to 15 that step 1051 sends.
                    writeDatas = new byte[]{(byte) 0xFE, 0x01, 0x18, 0x69,
                            nSeq, ucKeyType, timeOut[1], timeOut[0],
                            ciphertext[0], ciphertext[1], ciphertext[2],
                            ciphertext[3], ciphertext[4], ciphertext[5],
                            ciphertext[6], ciphertext[7], ciphertext[8],
                            ciphertext[9], ciphertext[10], ciphertext[11],};
                    mWriteChar.write(writeDatas);
                    break;
                case 1051:
                    // Reads the ciphertext field stored by step 1050, so it must follow that step.
                    writeDatas = new byte[]{ciphertext[12], ciphertext[13],
                            ciphertext[14], ciphertext[15]};
                    mWriteChar.write(writeDatas);
                    break;
                case 1060:
                    writeDatas = new byte[]{(byte) 0xFE, 0x01, 0x05, 0x6A,
                            nSeq,};
                    mWriteChar.write(writeDatas);
                    break;


                // The declared length 0x1B is 27, which is 16 more than these 11 bytes. The
                // remainder follows in step 1071 as the encrypted device password.
                case 1070:
                    writeDatas = new byte[]{(byte) 0xFE, 0x01, 0x1B, 0x6B,
                            nSeq, 'R', 'F', 'M', '-', 'K', 'Y'};
                    mWriteChar.write(writeDatas);
                    break;
                case 1071:
                    // The password set by setDevPassword is encrypted against a fixed input block,
                    // and the result is written whole as the continuation of the 1070 frame.
                    PayloadCipher devCipher = new PayloadCipher();
                    byte[] ucDevPassword = mDevPassword;
                    // 设备密码加密密钥
                    byte[] ucInputString = {0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00};
                    byte[] ciphertext_dev = devCipher.encrypt(ucDevPassword,
                            ucInputString);
                    writeDatas = ciphertext_dev;
                    mWriteChar.write(writeDatas);
                    break;
                case 1080:
                    // Floor and control steps derive the command key the same way as the door
                    // step. Their second key mixes in the phone bytes, the device random and
                    // mParam. ciphertext is stored in the field because the follow-up step sends
                    // byte 15.
                    KeyDerivation keyGen_floor = new KeyDerivation();
                    byte[] cmdKey_floor = keyGen_floor.derive(mkeyVendor, mac);
                    cmdKey_floor = keyGen_floor.finish(cmdKey_floor, appRand);
                    byte[] phoneKey_floor = null;
                    phoneKey_floor = keyGen_floor.derivePhoneKey(mOpenPhone,
                            randDev, (byte) mParam);
                    PayloadCipher PayloadCipher_floor = new PayloadCipher();
                    byte[] ciphertext_floor = PayloadCipher_floor.encrypt(
                            phoneKey_floor, cmdKey_floor);
                    ciphertext = ciphertext_floor;
                    // The declared length 0x15 is 21: these 20 bytes plus the single byte that
                    // step 1081 sends.
                    writeDatas = new byte[]{(byte) 0xFE, 0x01, 0x15, 0x6C,
                            nSeq, ciphertext_floor[0], ciphertext_floor[1],
                            ciphertext_floor[2], ciphertext_floor[3],
                            ciphertext_floor[4], ciphertext_floor[5],
                            ciphertext_floor[6], ciphertext_floor[7],
                            ciphertext_floor[8], ciphertext_floor[9],
                            ciphertext_floor[10], ciphertext_floor[11],
                            ciphertext_floor[12], ciphertext_floor[13],
                            ciphertext_floor[14],};
                    mWriteChar.write(writeDatas);
                    break;
                case 1081:
                    writeDatas = new byte[]{ciphertext[15]};
                    mWriteChar.write(writeDatas);
                    break;
                case 1090:
                    KeyDerivation keyGen1_CG = new KeyDerivation();
                    byte[] cmdKey1_CG = keyGen1_CG.derive(mkeyVendor, mac);
                    cmdKey1_CG = keyGen1_CG.finish(cmdKey1_CG, appRand);
                    byte[] phoneKey1_CG = keyGen1_CG.derivePhoneKey(mOpenPhone,
                            randDev, (byte) mParam);
                    PayloadCipher payloadCipher1_CG = new PayloadCipher();
                    byte[] ciphertext1_CG = payloadCipher1_CG.encrypt(
                            phoneKey1_CG, cmdKey1_CG);
                    ciphertext = ciphertext1_CG;
                    // Same layout as the floor frame with a different command byte. Step 1091
                    // sends ciphertext byte 15.
                    writeDatas = new byte[]{(byte) 0xFE, 0x01, 0x15, 0x6D,
                            nSeq, ciphertext1_CG[0], ciphertext1_CG[1],
                            ciphertext1_CG[2], ciphertext1_CG[3],
                            ciphertext1_CG[4], ciphertext1_CG[5],
                            ciphertext1_CG[6], ciphertext1_CG[7],
                            ciphertext1_CG[8], ciphertext1_CG[9],
                            ciphertext1_CG[10], ciphertext1_CG[11],
                            ciphertext1_CG[12], ciphertext1_CG[13],
                            ciphertext1_CG[14],};
                    mWriteChar.write(writeDatas);
                    break;
                case 1091:
                    writeDatas = new byte[]{ciphertext[15]};
                    mWriteChar.write(writeDatas);
                    break;
                // Unknown steps set nothing and queue no write.
                default:
                    return;
            }

            // 写Characteristic的属性
            mBle.requestWriteCharacteristic(mAddress, mWriteChar, "");
        }

        /**
         * Starts one session. It returns 0 when a connection was requested, 2 while another
         * session is still running, 3 when the identity is not in the scan map, and 1 when not
         * initialised or for any invalid argument. Every non-zero return restarts scanning.
         */
        private int connect(byte[] address, int nOpenType, int nDelayTime,
                            byte[] phonenum, int action, String vendor, int param) {
            scanflag = 0;
            nowscantime = System.currentTimeMillis();
            // Scanning is stopped at most once every 6 s, and scanflag records that it was. For
            // example, with two calls 4 s apart, the second leaves the scan running and scanflag
            // at 0.
            if (nowscantime - lastscantime > 6000) {
                scanflag = 1;
                stopScan();
                lastscantime = nowscantime;
            }
            if (!mIsOver) {
                startScan();
                return 2;
            }

            if (!mIsInit) {
                startScan();
                return 1;
            }

            if (!(nOpenType == DYNAMIC_KEY || nOpenType == PHONE_KEY) && nOpenType != TEST_KEY) {
                startScan();
                return 1;
            }

            if (!(action == ACTION_OPENDOOR || action == ACTION_SETPASSWORD || action == ACTION_UNLOCKCONTROL||action==ACTION_UNLOCKFLOOR)) {
                startScan();
                return 1;
            }

            // The control parameter must lie in 0 to 96 inclusive.
            if (param < 0 || param > 96) {
                startScan();
                return 1;
            }

            // Only devices already found by scanning can be reached. The lookup does not check how
            // old the map entry is.
            String strAddr = getAddressFromMac(address);
            if (strAddr.equals("")) {
                startScan();
                return 3;
            }

            // Session deadline: 3 s for password setting, 8 s otherwise. For the other actions the
            // vendor string must be 32 hex characters, which become 16 bytes; password setting
            // never reads it.
            int delay = 3000;
            if (action != ACTION_SETPASSWORD) {
                delay = 8000;
                byte[] vendorBytes = stringToBytes(vendor, KeyVendor_Len);
                if (vendorBytes == null) {
                    startScan();
                    return 1;
                }
                mkeyVendor = vendorBytes;
            }

            mAction = action;
            mOutputTime = nDelayTime;
            mOpenPhone = phonenum;
            mParam = param;
            mOpenType = nOpenType;
            // Session state is reset before connecting, so counters and characteristics left by
            // the previous session are not reused. Setting mIsOver false also arms
            // callOnCompleted.
            mIsOver = false;
            mHasReceiveHead = false;
            mConnectCount = 0;
            mMaxCount = 6;
            mIndicateCount = 0;
            mGattService = null;
            mIndicateChar = null;
            mWriteChar = null;
            mAddress = strAddr;
            mBle.requestConnect(strAddr, true);
            mac = address;
            // The first attempt counts toward the limit of 6, which leaves 5 reconnects.
            mConnectCount++;


            // If the deadline passes first, the session ends with code 3. If a reply already ended
            // the session, mIsOver turns this call into a no-op.
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    callOnCompleted(3, no_electric_flag);
                }

            }, delay);
            return 0;
        }

        /**
         * Same steps as the other connect overload; only the positions of param and vendor in the
         * argument list differ.
         */
        private int connect(byte[] address, int nOpenType, int nDelayTime,
                            byte[] phonenum, int action, int param, String vendor) {
            scanflag = 0;
            nowscantime = System.currentTimeMillis();
            if (nowscantime - lastscantime > 6000) {
                scanflag = 1;
                stopScan();
                lastscantime = nowscantime;
            }
            if (!mIsOver) {
                startScan();
                return 2;
            }

            if (!mIsInit) {
                startScan();
                return 1;
            }

            if (!(nOpenType == DYNAMIC_KEY || nOpenType == PHONE_KEY) && nOpenType != TEST_KEY) {
                startScan();
                return 1;
            }

            if (!(action == ACTION_OPENDOOR || action == ACTION_SETPASSWORD || action == ACTION_UNLOCKCONTROL || action == ACTION_UNLOCKFLOOR)) {
                startScan();
                return 1;
            }

            if (param < 0 || param > 96) {
                startScan();
                return 1;
            }

            String strAddr = getAddressFromMac(address);
            if (strAddr.equals("")) {
                startScan();
                return 3;
            }

            int delay = 3000;
            if (action != ACTION_SETPASSWORD) {
                delay = 8000;
                byte[] vendorBytes = stringToBytes(vendor, KeyVendor_Len);
                if (vendorBytes == null) {
                    startScan();
                    return 1;
                }
                mkeyVendor = vendorBytes;
            }

            mAction = action;
            mOutputTime = nDelayTime;
            mParam = param;
            mOpenPhone = phonenum;
            mOpenType = nOpenType;
            mIsOver = false;
            mHasReceiveHead = false;
            mConnectCount = 0;
            mMaxCount = 6;
            mIndicateCount = 0;
            mGattService = null;
            mIndicateChar = null;
            mWriteChar = null;
            mAddress = strAddr;
            mBle.requestConnect(strAddr, true);
            mac = address;
            mConnectCount++;


            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    callOnCompleted(3, no_electric_flag);
                }

            }, delay);
            return 0;
        }

        private boolean containBytesFromBytesLst(byte[] bytes,
                                                 ArrayList<byte[]> bytesLst) {
            // A null whitelist means no filtering, so every identity passes.
            if (bytesLst == null) {
                return true;
            }

            Iterator<byte[]> it = bytesLst.iterator();

            while (it.hasNext()) {
                byte[] item = it.next();
                if (Arrays.equals(item, bytes)) {
                    return true;
                }
            }
            return false;
        }

        private boolean containBytesFromDevLst(byte[] mac,
                                               ArrayList<BleDevContext> scanedDevList) {
            if (scanedDevList == null) {
                return false;
            }

            Iterator<BleDevContext> it = scanedDevList.iterator();
            while (it.hasNext()) {
                BleDevContext item = it.next();
                if (Arrays.equals(item.mac, mac)) {
                    return true;
                }
            }
            return false;
        }

        protected void bleCharacteristicChanged(String address,
                                                String characteristicUuid, byte[] value) {
            // Reassembles a reply of at most 40 bytes from one or two indications. The head must
            // be 5 to 40 bytes and start with FE 01, and its byte 2 gives the total length. For
            // example, a 24-byte reply split 20 + 4 stores 20 bytes and waits; the second part
            // brings the count to 24, equal to byte 2, and the frame is dispatched.
            if (!mHasReceiveHead) {
                if (value.length < 5 || value.length > mReceiveDatas.length
                        || (byte) 0xFE != value[0] || 0x01 != value[1]) {
                    return;
                }

                mHasReceiveHead = true;
                mReceivePos = 0;
                Arrays.fill(mReceiveDatas, (byte) 0);
                System.arraycopy(value, 0, mReceiveDatas, 0, value.length);
                mReceivePos += value.length;

                // A head shorter than its declared length waits for more data; a longer one is
                // dispatched as it is.
                if (value.length < value[2]) {
                    return;
                }
            } else {
                // A continuation that would overflow the buffer, or that does not end exactly at
                // the declared length, discards the whole frame.
                if (value.length > mReceiveDatas.length - mReceivePos) {
                    mHasReceiveHead = false;
                    return;
                }
                System.arraycopy(value, 0, mReceiveDatas, mReceivePos,
                        value.length);
                mReceivePos += value.length;
                if (mReceiveDatas[2] != mReceivePos) {
                    mHasReceiveHead = false;
                    return;
                }
            }

            // Byte 3 is the reply type. Each handled reply advances nSeq, so the next frame
            // carries the new sequence number.
            switch (mReceiveDatas[3]) {
                case (byte) 0xcc:
                    // The device random at bytes 6 to 9 feeds the key derivation of the action's
                    // command step.
                    System.arraycopy(mReceiveDatas, 6, randDev, 0, 4);
                    nSeq++;

                    if (mAction == ACTION_OPENDOOR) {
                        mCurCmd = 1050;
                    } else if (mAction == ACTION_UNLOCKFLOOR) {
                        mCurCmd = 1080;
                    } else if (mAction == ACTION_UNLOCKCONTROL) {
                        mCurCmd = 1090;
                    }

                    SendMsg(mCurCmd);
                    break;
                case (byte) 0xcd:
                case (byte) 0xd0:
                case (byte) 0xd1:

                    nSeq++;

                    // Byte 5 is the result. 0 is success, and a 7-byte reply adds a battery value
                    // at byte 6. 1 and 16 map to code 1, values above 16 pass through unchanged,
                    // and 2 to 15 or bytes 0x80 and up (negative as Java bytes) become code 4.
                    if (mReceiveDatas[5] == 0) {
                        Integer battery = no_electric_flag;
                        if (mReceiveDatas[2] == (byte) 0x07) {
                            battery = (int) mReceiveDatas[6];
                        }

                        callOnCompleted(0, battery);
                    } else if ((mReceiveDatas[5] == 1) || mReceiveDatas[5] == 16) {
                        callOnCompleted(1, no_electric_flag);
                    } else if (mReceiveDatas[5] > 16) {
                        callOnCompleted(mReceiveDatas[5], no_electric_flag);
                    } else {
                        callOnCompleted(4, no_electric_flag);
                    }
                    break;

                case (byte) 0xcf:
                    nSeq++;
                    if (mReceiveDatas[5] == 0) {
                        callOnPasswordEdited(0);
                    } else {
                        callOnPasswordEdited(1);
                    }
                    break;

                case (byte) 0xce:
                    // This reply replaces the stored identity with nine bytes from offset 6 before
                    // the opening step is sent.
                    System.arraycopy(mReceiveDatas, 6, mac, 0, 9);

                    nSeq++;
                    mCurCmd = 1050;
                    SendMsg(mCurCmd);
                    break;
                default:
                    break;
            }

            // Every complete frame, handled or not, clears the head flag, so the next indication
            // must start a new frame.
            mHasReceiveHead = false;
        }

        protected void bleCharacteristicIndication(String address,
                                                   String characteristicUuid, int status) {
            // Indications are now enabled, so the exchange begins: the tag frame for password
            // setting, otherwise the app-random frame.
            requestProcessed(address, BleRequest.RequestType.CHARACTERISTIC_INDICATION, true);
            if (mAction == ACTION_SETPASSWORD) {
                mCurCmd = 1070;
            } else {
                mCurCmd = 1040;
            }
            SendMsg(mCurCmd);

        }

        protected void bleCharacteristicStopNotication(String address,
                                                       String characteristicUuid, int status) {
            // Indications were switched off instead. They are requested again up to 3 times, each
            // after 100 ms. After that, mMaxCount 0 stops dispatch and reconnects, and the link is
            // dropped.
            requestProcessed(address, BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION, true);


            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }

            if (mIndicateCount < 3) {
                mIndicateCount++;
                mBle.requestIndication(mAddress, mIndicateChar);
            } else {
                mMaxCount = 0;
                // 终止BLE连接
                mBle.disconnect(mAddress);
            }
        }

        protected void bleCharacteristicWrite(String address,
                                              String characteristicUuid, int status) {
            requestProcessed(address, BleRequest.RequestType.WRITE_CHARACTERISTIC, true);
            // Only the first part of a two-part step chains on: after a 50 ms pause the next step
            // is sent, for example 1050 to 1051. When 1051 completes, mCurCmd is no longer in this
            // list and the chain stops.
            if (mCurCmd == 1050 || mCurCmd == 1070 || mCurCmd == 1080 || mCurCmd == 1090) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e1) {
                }

                SendMsg(++mCurCmd);
            }
        }

        protected void bleDeviceFound(BluetoothDevice device, int rssi,
                                      byte[] scanRecord, int deviceType) {
            byte[] mac = new byte[MAC_LENGTH];
            // Ignores devices at -97 dBm or weaker and advertisements without the service UUID.
            // Each sighting replaces the map entry with a fresh timestamp. Listeners get
            // onNewBleDev the first time an identity appears and onUpdateBleDev afterwards, both
            // called while the map lock is held.
            if (rssi > -97 && parseRfDeviceScanRecord(scanRecord, mac)) {
                synchronized (mScanDevMap) {
                    BleDevContext devctx = new BleDevContext(device.getName(), device.getAddress(), rssi, mac, System.currentTimeMillis());
                    String strMac = ByteUtils.byte2HexString(mac);
                    BleDevContext currentDev = mScanDevMap.get(strMac);

                    if (currentDev == null) {
                        mScanDevMap.put(strMac, devctx);
                        if (mOnBleDevListChangeListener != null) {
                            mOnBleDevListChangeListener.onNewBleDev(devctx);
                        }
                    } else {
                        mScanDevMap.put(strMac, devctx);
                        if (mOnBleDevListChangeListener != null) {
                            mOnBleDevListChangeListener.onUpdateBleDev(devctx);
                        }
                    }
                }

            }
        }

        protected void bleGattConnected(final BluetoothDevice device) {
            requestProcessed(device.getAddress(), BleRequest.RequestType.CONNECT_GATT, true);
            // Restores the retry limit to 6 on each connection. If the session has already ended,
            // the link is dropped at once.
            mMaxCount = 6;
            if (mIsOver && mBle != null) {
                mBle.disconnect(device.getAddress());
            }
        }


        protected void bleGattDisConnected(final String bluetoothDeviceAddress) {
            // A drop clears all pending adapter requests. While the session runs, a new thread
            // waits 1 s and reconnects until mConnectCount reaches mMaxCount, then ends the
            // session with code 3. mMaxCount 0 means no reconnect.
            clearProcessed(bluetoothDeviceAddress);

            if (!mIsOver) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mConnectCount < mMaxCount) {

                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {

                            }
                            mBle.requestConnect(mAddress);
                            mConnectCount++;
                        } else {
                            callOnCompleted(3, no_electric_flag);
                        }
                    }
                }).start();
            }
        }

        protected void bleServiceDiscovered(String address) {

            // The first service matching either short UUID is used. Without both characteristics
            // nothing further is requested here, and the session ends at its deadline.
            requestProcessed(address, BleRequest.RequestType.DISCOVER_SERVICE, true);

            // 查找Connect service
            for (GattService gattService : mBle.getServices(address)) {
                if (gattService.getUuid().equals(CONNECT_SHORT1) || gattService.getUuid().equals(CONNECT_SHORT2)) {
                    mGattService = gattService;
                    break;
                }

            }

            if (mGattService != null) {
                mIndicateChar = mGattService.getCharacteristic(INDICATE_CHAR);
                mWriteChar = mGattService.getCharacteristic(WRITE_CHAR);
            }

            if (mIndicateChar != null && mWriteChar != null) {
                mBle.requestIndication(mAddress, mIndicateChar);
            }
        }

        public void free() {
            // Does nothing unless init has run. On API 24 and up the release is delayed 10 s on
            // the main looper, and init can cancel it; older systems stop scanning and clear the
            // map at once.
            if (mIsInit) {
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    if (mHandler == null) {
                        mHandler = new Handler(mService.getMainLooper());
                    }
                    mHandler.postDelayed(freeBleKeyRunable, 10 * 1000);
                } else {
                    stopScan();
                    clearDevMap();
                    mIsInit = false;
                }
            }
        }

        public ArrayList<BleDevContext> getDiscoveredDevices() {
            // Refills and returns the same list instance on every call, holding devices seen
            // within the last 10 s that pass the whitelist. The map itself keeps older entries.
            synchronized (mScanDevMap) {
                long nowTime;

                nowTime = System.currentTimeMillis();
                mScanedDevList.clear();
                Iterator<Map.Entry<String, BleDevContext>> dev_map_it = mScanDevMap
                        .entrySet().iterator();
                while (dev_map_it.hasNext()) {
                    Map.Entry<String, BleDevContext> entry = dev_map_it.next();
                    BleDevContext Devctx = entry.getValue();


                    if (nowTime - Devctx.time <= 10 * 1000
                            && containBytesFromBytesLst(Devctx.mac, mWhitelist)) {
                        mScanedDevList.add(Devctx);
                    }
                }

            }
            return mScanedDevList;
        }

        public OnBleDevListChangeListener getOnBleDevListChangeListener() {
            return mOnBleDevListChangeListener;
        }

        public boolean init(ArrayList<byte[]> whiteList) {
            // Returns false only when there is no adapter layer. The whitelist is copied into a
            // new list and any pending delayed free is cancelled. Scanning starts only on the
            // first init after construction or after a release.
            synchronized (this) {
                if (mBle == null) {
                    return false;
                }

                if (whiteList == null) {
                    mWhitelist = null;
                } else {
                    mWhitelist = new ArrayList<byte[]>(whiteList);
                }

                if (Build.VERSION.SDK_INT >= 24) {
                    if (mHandler == null) {
                        mHandler = new Handler(mService.getMainLooper());
                    }
                    mHandler.removeCallbacks(freeBleKeyRunable);
                }

                if (!mIsInit) {
                    mIsInit = true;
                    startScan();
                }
                return true;
            }
        }

        public int openDoor(byte[] mac, String vendor) {
            // Test key type 8, with no phone bytes and no delay.
            return connect(mac, 8, 0, null, ACTION_OPENDOOR, vendor, 0);
        }

        public int openDoor(byte[] mac, String phone, int delayTime,
                            String vendor) {
            // Dynamic key type 1 with phone bytes. Returns 1 when the phone string is not 11 or 12
            // characters long.
            byte[] phoneBytes = getPhone(phone);

            if (phoneBytes == null) {
                return 1;
            }

            return connect(mac, 1, delayTime, phoneBytes, ACTION_OPENDOOR, 0, vendor);
        }

        public int openDoor(byte[] mac, String vdCode, String vendor) {
            // Phone-key type 0. vdCode must parse as an integer and have 11 or 12 characters; 11
            // characters get a leading 0, and the 12 digits become 6 bytes.
            try {
                BigInteger phonenum = new BigInteger(vdCode);
            } catch (Exception ex) {
                ex.printStackTrace();
                return 1;
            }

            StringBuffer buffer = new StringBuffer();
            if (vdCode.length() == Phone_Len) {

            } else if (vdCode.length() == 11) {
                buffer.append("0");
            } else {
                return 1;
            }

            buffer.append(vdCode);
            byte[] phoneBytes = stringToBytes(buffer.toString(), Phone_Len);
            if (phoneBytes == null) {
                return 1;
            }
            return connect(mac, 0, 0, phoneBytes, ACTION_OPENDOOR, vendor, 0);
        }

        public int openDoor(byte[] mac, int delayTime, String vendor) {

            // Dynamic key type with no phone bytes, so step 1050 derives the second key without
            // them.
            return connect(mac, 1, delayTime, null, ACTION_OPENDOOR, vendor, 0);
        }

        /**
         * 闸机控制
         *
         * @param mac        设备MAC
         * @param vdCode     手机号
         * @param vendor     厂商密钥
         * @param controlAct 控制参数
         * @return 结果码
         */
        public int ctrlTK(byte[] mac, String vdCode, String vendor, int controlAct) {
            // Sends the floor action with controlAct as the parameter, so connect rejects values
            // outside 0 to 96.
            byte[] phoneBytes = getPhone(vdCode);

            if (phoneBytes == null) {
                return 1;
            }
            return connect(mac, 1, 0, phoneBytes, ACTION_UNLOCKFLOOR, vendor, controlAct);
        }

        /**
         * HT440 控制
         *
         * @param mac        BLE MAC地址
         * @param vdCode     用户手机号
         * @param vendor     用户密钥
         * @param controlAct 方向，UP对应0，其他对应1
         * @return 结果码
         */
        public int ctrlHT(byte[] mac, String vdCode, String vendor, Direction controlAct) {
            byte[] phoneBytes = getPhone(vdCode);

            if (phoneBytes == null) {
                return 1;
            }
            return connect(mac, 1, 0, phoneBytes, ACTION_UNLOCKCONTROL, vendor, controlAct == Direction.UP ? 0 : 1);
        }

        private String getAddressFromMac(byte[] mac) {
            // Linear search comparing hex keys. Returns the empty string when the identity was
            // never seen or the map was cleared by a release.
            String addr = "";
            synchronized (mScanDevMap) {
                Iterator<Map.Entry<String, BleDevContext>> dev_it = mScanDevMap
                        .entrySet().iterator();
                String key = ByteUtils.byte2HexString(mac);
                while (dev_it.hasNext()) {
                    Map.Entry<String, BleDevContext> entry = dev_it.next();
                    if (entry.getKey().equals(key)) {
                        BleDevContext Devctx = entry.getValue();
                        addr = Devctx.address;
                        break;
                    }
                }
            }
            return addr;
        }

        private byte[] getPhone(String phone) {
            // Accepts 12 characters as they are, or 11 with a leading 0 added, then packs two hex
            // digits per byte, so 12 characters give 6 bytes. Other lengths give null.
            StringBuffer buffer = new StringBuffer();

            if (phone.length() == Phone_Len) {

            } else if (phone.length() == 11) {
                buffer.append("0");
            } else {
                return null;
            }

            buffer.append(phone);
            return stringToBytes(buffer.toString(), Phone_Len);
        }

        private void clearDevMap() {
            synchronized (mScanDevMap) {
                mScanDevMap.clear();
            }
        }

        public int setDevPassword(byte[] mac, String strVendor) {
            // The 32-character vendor string becomes the 16-byte new device password. vendor is
            // passed as null because password setting never parses it.
            byte[] bVendor = stringToBytes(strVendor, KeyVendor_Len);
            if (bVendor == null) {
                return 1;
            }
            mDevPassword = bVendor;
            return connect(mac, 1, 0, null, ACTION_SETPASSWORD, null, 0);
        }

        public void setOnBleDevListChangeListener(
                OnBleDevListChangeListener onBleDevListChangeListener) {
            this.mOnBleDevListChangeListener = onBleDevListChangeListener;
        }

        public void setOnCompletedListener(OnCompletedListener onCompletedListener) {
            this.mOnCompletedListener = onCompletedListener;
        }

        public void setOnPasswordWriteListener(OnPasswordWriteListener onPasswordWriteListener) {
            this.mOnPasswordWriteListener = onPasswordWriteListener;
        }

        private void startScan() {
            // Runs the adapter call on a new thread so the caller does not block. scanThread keeps
            // only the most recently started thread.
            scanThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    mBle.startScan();
                }
            });
            scanThread.start();
        }

        private void stopScan() {
            scanThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    mBle.stopScan();
                }
            });
            scanThread.start();
        }


        private byte[] stringToBytes(String key, int length) {
            // Requires exactly length characters and converts two hex digits per byte, so 32
            // characters give 16 bytes. Values above 0x7F are shifted into byte range; for
            // example, FF is 255 - 256 = -1. Non-hex characters make Integer.valueOf throw
            // NumberFormatException.
            if (key.length() != length) {
                return null;
            }

            byte[] bKey = new byte[key.length() / 2];
            for (int i = 0; i < bKey.length; i++) {
                String value = key.substring(2 * i, 2 * i + 2);
                if (Integer.valueOf(value, 16) > 0x7F) {
                    bKey[i] = (byte) (Integer.valueOf(value, 16) - 0x100);
                } else {
                    bKey[i] = Byte.valueOf(value, 16);
                }
            }
            return bKey;
        }

        private void callOnCompleted(int errcode, Integer battery) {
            // Ends the session at most once: any call after mIsOver is set returns at once. It
            // clears queued requests, zeroes mMaxCount so no dispatch or retry follows,
            // disconnects if the adapter is on, and cancels the deadline timer before reporting.
            synchronized (mRequestQueue) {
                if (mIsOver) {
                    return;
                }
                mRequestQueue.clear();
                mCurrentRequest = null;
                mMaxCount = 0;

                if (mBle != null) {
                    if (mBle.adapterEnabled()) {
                        mBle.disconnect(mAddress);
                    }
                }

                if (mTimer != null) {
                    mTimer.cancel();
                }

                mIsOver = true;
                switch (mAction) {

                    case ACTION_OPENDOOR:
                    case ACTION_UNLOCKFLOOR:
                    case ACTION_UNLOCKCONTROL:
                        if (mOnCompletedListener == null) {
                            break;
                        }
                        mOnCompletedListener.OnCompleted(mac, errcode, battery);
                        // Scanning resumes only if this session's connect stopped it.
                        if(scanflag==1) {
                            startScan();
                        }
                        break;

                    case ACTION_SETPASSWORD:
                        if (mOnPasswordWriteListener == null) {
                            break;
                        }
                        // In this branch the password listener always receives 1, whatever errcode
                        // was passed.
                        mOnPasswordWriteListener.OnPasswordWrite(mac, 1);
                        if(scanflag==1) {
                            startScan();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        private void callOnPasswordEdited(int errcode) {
            // Reports the device's answer to a password change. Unlike callOnCompleted it has no
            // mIsOver check, and it sets mIsOver only after the listener returns.
            synchronized (mRequestQueue) {
                mRequestQueue.clear();
                mCurrentRequest = null;
                mMaxCount = 0;
            }

            if (mBle != null) {
                if (mBle.adapterEnabled()) {
                    mBle.disconnect(mAddress);
                }
            }

            if (mTimer != null) {
                mTimer.cancel();
            }


            if (mOnPasswordWriteListener != null) {
                mOnPasswordWriteListener.OnPasswordWrite(mac, errcode);
            }

            mIsOver = true;
        }

        public void resetBluetoothState() {
            // Turns the adapter off only when mBle.getIsChangeAdapterToEnable() returns true.
            if (mBle != null && mBle.getIsChangeAdapterToEnable()) {
                mBle.disable();
            }
        }
    }

    
    /**
     * 蓝牙设备列表监听接口
     *
     */
    public interface OnBleDevListChangeListener {
        /**
         * 新蓝牙设备事件
         *
         * @param newDev 所发现的新蓝牙设备
         */
        public void onNewBleDev(BleDevContext newDev);

        /**
         * 更新蓝牙设备事件
         *
         * @param oldDev 所发现的要更新的已有蓝牙设备
         */
        public void onUpdateBleDev(BleDevContext oldDev);
    }

    /**
     * 蓝牙系统
     *
     */
    public static enum BLESDK {
        /**
         * 不支持
         */
        NOT_SUPPORTED,
        /**
         * 安卓4.3系统
         */
        ANDROID18,
        /**
         * 安卓5.0系统
         */
        ANDROID21
    }
}
