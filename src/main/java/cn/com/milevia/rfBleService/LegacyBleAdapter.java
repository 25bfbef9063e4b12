/*
 * Connects BleService to the Android Bluetooth stack: it scans, opens one BluetoothGatt per device
 * address, and turns each platform callback into a call on BleService. Connects, indications and
 * writes are not done at once. They are queued as BleRequest objects through
 * mService.addBleRequest, and the IBleRequestHandler methods later do the platform work.
 * Per-address GATT handles and pending autoConnect flags live in two maps guarded by the single
 * mBluetoothGatts lock, because GATT callbacks may run on another thread than the callers. A
 * handle is closed and dropped both when a new connect replaces it and when the link reports
 * disconnected.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 安卓4.3（API 18）起的BLE接口：LeScanCallback 扫描，BluetoothGatt 连接与读写
 */
public class LegacyBleAdapter implements IBle, IBleRequestHandler {

    protected final BleService mService;
    /**
     * Stays null when the device has no Bluetooth manager or adapter; methods that use it guard
     * against that first.
     */
    protected BluetoothAdapter mBtAdapter;
    /**
     * One open GATT handle per device address; also serves as the lock for mAutoConnects.
     */
    private final Map<String, BluetoothGatt> mBluetoothGatts = new HashMap<String, BluetoothGatt>();
    /**
     * autoConnect flag chosen in requestConnect, kept until connect() consumes it for the same
     * address.
     */
    private final Map<String, Boolean> mAutoConnects = new HashMap<String, Boolean>();
    /**
     * True only when the constructor's enable() call was accepted; disable() clears it.
     */
    private boolean mIsChangeAdapterToEnable = false;

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Scan results go straight to BleService with the raw advertisement bytes, tagged as
            // coming from a scan.
            mService.bleDeviceFound(device, rssi, scanRecord, BleService.DEVICE_SOURCE_SCAN);
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String address = gatt.getDevice().getAddress();
            // Only the connected and disconnected states are handled; intermediate states fall
            // through.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mService.bleGattConnected(gatt.getDevice());
                // Service discovery is queued through BleService rather than started inside the
                // callback.
                mService.addBleRequest(new BleRequest(BleRequest.RequestType.DISCOVER_SERVICE, address));
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // After removal, getGatt returns null for this address, so later writes and
                // discovery return false until a new connect.
                synchronized (mBluetoothGatts) {
                    BluetoothGatt old = mBluetoothGatts.remove(address);
                    if (old != null) {
                        old.close();
                    }
                }
                mService.bleGattDisConnected(address);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            String address = gatt.getDevice().getAddress();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mService.bleServiceDiscovered(address);
            } else {
                // A failed discovery drops the link; the disconnected branch above then removes
                // and closes the handle.
                disconnect(address);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The read, write and change callbacks pass the address and the characteristic UUID as
            // a string, plus the status and value where the platform supplies them.
            mService.bleCharacteristicRead(gatt.getDevice().getAddress(), characteristic.getUuid().toString(),
                    status, characteristic.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mService.bleCharacteristicWrite(gatt.getDevice().getAddress(), characteristic.getUuid().toString(), status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            mService.bleCharacteristicChanged(gatt.getDevice().getAddress(), characteristic.getUuid().toString(),
                    characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // A descriptor write carries no request type, so the current queued request decides
            // which result method is called; with no current request, or any other type, the
            // result is dropped.
            BleRequest request = mService.getCurrentRequest();
            if (request == null) {
                return;
            }
            String address = gatt.getDevice().getAddress();
            String uuid = descriptor.getCharacteristic().getUuid().toString();
            if (request.type == BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION) {
                // The true flag marks notification as enabled; stopping is reported through its
                // own method below.
                mService.bleCharacteristicNotification(address, uuid, true, status);
            } else if (request.type == BleRequest.RequestType.CHARACTERISTIC_INDICATION) {
                mService.bleCharacteristicIndication(address, uuid, status);
            } else if (request.type == BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION) {
                mService.bleCharacteristicStopNotication(address, uuid, status);
            }
        }
    };

    public LegacyBleAdapter(BleService service) {
        mService = service;
        // getSystemService may return null, in which case mBtAdapter stays null and the no-adapter
        // event is raised.
        BluetoothManager manager = (BluetoothManager) service.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            mBtAdapter = manager.getAdapter();
        }
        if (mBtAdapter == null) {
            mService.bleNoBtAdapter();
            return;
        }
        if (!mBtAdapter.isEnabled()) {
            // enable() only starts turning the radio on, so adapterEnabled() can still be false
            // right after construction; the flag records whether the request was accepted.
            mIsChangeAdapterToEnable = mBtAdapter.enable();
        }
    }

    @Override
    public boolean adapterEnabled() {
        return mBtAdapter != null && mBtAdapter.isEnabled();
    }

    @Override
    public boolean getIsChangeAdapterToEnable() {
        return mIsChangeAdapterToEnable;
    }

    @Override
    public void disable() {
        if (mBtAdapter != null) {
            mBtAdapter.disable();
            mIsChangeAdapterToEnable = false;
        }
    }

    @Override
    public void startScan() {
        if (adapterEnabled()) {
            // stopLeScan needs the same callback instance, which is why it is kept in a field.
            mBtAdapter.startLeScan(mLeScanCallback);
        }
    }

    @Override
    public void stopScan() {
        if (adapterEnabled()) {
            mBtAdapter.stopLeScan(mLeScanCallback);
        }
    }

    @Override
    public boolean requestConnect(String address) {
        return requestConnect(address, false);
    }

    @Override
    public boolean requestConnect(String address, boolean autoConnect) {
        // Fails early with the adapter off; otherwise always true, because success here only means
        // the request was queued.
        if (!adapterEnabled()) {
            return false;
        }
        synchronized (mBluetoothGatts) {
            // Stored before queueing so connect() finds it; a later call for the same address
            // overwrites it.
            mAutoConnects.put(address, autoConnect);
        }
        mService.addBleRequest(new BleRequest(BleRequest.RequestType.CONNECT_GATT, address));
        return true;
    }

    @Override
    public boolean connect(String address) {
        if (!adapterEnabled()) {
            return false;
        }
        BluetoothDevice device = mBtAdapter.getRemoteDevice(address);
        synchronized (mBluetoothGatts) {
            // Any previous handle for the address is closed first, so a reconnect does not leave
            // two open GATT clients for one device in the map.
            BluetoothGatt old = mBluetoothGatts.remove(address);
            if (old != null) {
                old.close();
            }
            Boolean autoConnect = mAutoConnects.remove(address);
            // A missing flag, as when connect() runs without a prior requestConnect, means a
            // direct connection (false); a retry must call requestConnect again to keep
            // autoConnect.
            BluetoothGatt gatt = device.connectGatt(mService, autoConnect != null && autoConnect, mGattCallback);
            if (gatt == null) {
                return false;
            }
            mBluetoothGatts.put(address, gatt);
        }
        return true;
    }

    @Override
    public void disconnect(String address) {
        BluetoothGatt gatt;
        synchronized (mBluetoothGatts) {
            gatt = mBluetoothGatts.get(address);
        }
        if (gatt != null) {
            // Only asks for disconnection; the handle stays in the map until the disconnected
            // callback closes and removes it.
            gatt.disconnect();
        }
    }

    @Override
    public boolean discoverServices(String address) {
        BluetoothGatt gatt = getGatt(address);
        // False when no handle is open or the platform refuses to start discovery; results arrive
        // in onServicesDiscovered.
        return gatt != null && gatt.discoverServices();
    }

    @Override
    public ArrayList<GattService> getServices(String address) {
        // Never null: an unknown address gives an empty list, and before discovery finishes the
        // platform list is empty too.
        ArrayList<GattService> list = new ArrayList<GattService>();
        BluetoothGatt gatt = getGatt(address);
        if (gatt != null) {
            for (BluetoothGattService s : gatt.getServices()) {
                list.add(new GattService(s));
            }
        }
        return list;
    }

    @Override
    public boolean requestIndication(String address, GattCharacteristic characteristic) {
        // Always returns true: the indication is only queued, with no adapter or connection check.
        mService.addBleRequest(new BleRequest(BleRequest.RequestType.CHARACTERISTIC_INDICATION, address, characteristic));
        return true;
    }

    @Override
    public boolean requestWriteCharacteristic(String address, GattCharacteristic characteristic, String remark) {
        // The characteristic must already hold its value from GattCharacteristic.write; the
        // request is queued and this always returns true.
        mService.addBleRequest(new BleRequest(BleRequest.RequestType.WRITE_CHARACTERISTIC, address, characteristic, remark));
        return true;
    }

    @Override
    public boolean writeCharacteristic(String address, GattCharacteristic characteristic) {
        BluetoothGatt gatt = getGatt(address);
        // Sends the value currently staged on the characteristic; completion is reported through
        // onCharacteristicWrite.
        return gatt != null && characteristic != null
                && gatt.writeCharacteristic(characteristic.getGattCharacteristic());
    }

    @Override
    public boolean characteristicNotification(String address, GattCharacteristic characteristic) {
        BluetoothGatt gatt = getGatt(address);
        // The mode comes from the current queued request, so this must run while that request is
        // current.
        BleRequest request = mService.getCurrentRequest();
        if (gatt == null || characteristic == null || request == null) {
            return false;
        }
        boolean enable = request.type != BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION;
        BluetoothGattCharacteristic c = characteristic.getGattCharacteristic();
        // Enabling locally only makes Android deliver updates; the device itself is switched
        // through the descriptor write below.
        if (!gatt.setCharacteristicNotification(c, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = c.getDescriptor(BleService.DESC_CCC);
        if (descriptor == null) {
            return false;
        }
        byte[] value;
        if (!enable) {
            value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        } else if (request.type == BleRequest.RequestType.CHARACTERISTIC_INDICATION) {
            value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        } else {
            value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        }
        descriptor.setValue(value);
        // The outcome comes back in onDescriptorWrite, which reads the current request type again.
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * Reads under the shared lock because callbacks may change the map on another thread.
     */
    private BluetoothGatt getGatt(String address) {
        synchronized (mBluetoothGatts) {
            return mBluetoothGatts.get(address);
        }
    }
}
