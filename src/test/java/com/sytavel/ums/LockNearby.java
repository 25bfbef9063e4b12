/*
 * Puts a simulated Bluetooth LE door lock next to the app under Robolectric. lock() grants the
 * scan and connect permissions, declares the LE feature, enables the adapter and makes any bind to
 * BleService return the binder of one service instance created here. It then builds the
 * RfLockDevice and hooks GATT connections to its address so the lock's service and callback
 * wrapping are installed on each connection. advertise() must run after the app starts an LE scan:
 * it waits for a registered scan callback, then hands the lock's scan record to every callback.
 */
package com.sytavel.ums;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.sytavel.testing.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import cn.com.milevia.rfBleService.BleService;
import cn.com.milevia.rflock.RfLockDevice;

/**
 * A door lock near the phone: the system has Bluetooth LE on and binds the app's own BleService; the lock
 * answers GATT connections to its address. advertise() lets its advertisement reach the app's scan.
 */
public final class LockNearby {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private LockNearby() {
    }

    public static RfLockDevice lock(String address, String deviceHex, String vendorHex) {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so the app's scan and connect calls run without a
        // permission prompt.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The service is created here, and its onBind result is what the app's bindService
        // receives, so the app drives this very instance.
        BleService service = Robolectric.buildService(BleService.class).create().get();
        Intent bind = new Intent(app, BleService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BleService.class), service.onBind(bind));
        // Each pair of hex digits makes one byte. An odd trailing digit is dropped, because the
        // length is halved with integer division.
        byte[] device = new byte[deviceHex.length() / 2];
        for (int i = 0; i < device.length; i++) {
            // Parsing is in radix 16 and a non-hex pair throws NumberFormatException. The byte
            // cast wraps values above 127, for example "ff" gives 255 and then -1.
            device[i] = (byte) Integer.parseInt(deviceHex.substring(2 * i, 2 * i + 2), 16);
        }
        RfLockDevice lock = new RfLockDevice(address, device, vendorHex);
        // The interceptor runs each time the app connects over GATT to this address, so every
        // reconnect gets a freshly set-up shadow.
        shadowOf(adapter.getRemoteDevice(lock.address)).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            BluetoothGattService gattService = lock.gattService();
            // The service is made discoverable and notifications are allowed on INDICATE_CHAR, so
            // the app's service discovery and its enabling of indications both succeed.
            shadow.addDiscoverableService(gattService);
            shadow.allowCharacteristicNotification(gattService.getCharacteristic(RfLockDevice.INDICATE_CHAR));
            // The app's own callback is replaced by what lock.wrap builds around it.
            shadow.setGattCallback(lock.wrap(shadow.getGattCallback()));
            // The connection is posted to the main looper rather than reported inline. The app
            // therefore hears of it only after its connect call has returned.
            new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(lock.address));
        });
        return lock;
    }

    /** The lock's advertisement reaches every scan the app runs. */
    public static void advertise(RfLockDevice lock) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // If no scan is registered within waitFor's limit, the assertion fails instead of the
        // advertisement being lost.
        assertTrue(AppTest.waitFor(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty()));
        // ScanRecord.parseFromBytes is not public API, so it is reached by reflection.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, lock.scanRecord()));
        // The lock is reported as seen at an RSSI of -50 at the current moment.
        ScanResult seen = new ScanResult(adapter.getRemoteDevice(lock.address), record, -50, System.nanoTime());
        // The same result goes to each registered callback, so concurrent scans all see the lock.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, seen);
        }
    }
}
