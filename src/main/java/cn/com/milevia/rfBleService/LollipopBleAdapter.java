/*
 * Replaces only scanning with the BluetoothLeScanner API and inherits connection, GATT and request
 * handling unchanged from LegacyBleAdapter.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

/**
 * 安卓5.0（API 21）起的BLE接口：连接与读写同 LegacyBleAdapter，扫描用 BluetoothLeScanner
 */
public class LollipopBleAdapter extends LegacyBleAdapter {

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            // A result without a parsed scan record passes null as the raw bytes.
            mService.bleDeviceFound(result.getDevice(), result.getRssi(),
                    record == null ? null : record.getBytes(), BleService.DEVICE_SOURCE_SCAN);
        }
    };

    public LollipopBleAdapter(BleService service) {
        super(service);
    }

    @Override
    public void startScan() {
        BluetoothLeScanner scanner = getScanner();
        if (scanner != null) {
            scanner.startScan(mScanCallback);
        }
    }

    @Override
    public void stopScan() {
        BluetoothLeScanner scanner = getScanner();
        if (scanner != null) {
            // stopScan must get the same callback instance that startScan registered.
            scanner.stopScan(mScanCallback);
        }
    }

    private BluetoothLeScanner getScanner() {
        // Null while the adapter is off, so start and stop then do nothing instead of calling the
        // scanner.
        return adapterEnabled() ? mBtAdapter.getBluetoothLeScanner() : null;
    }
}
