/*
 * Thin wrapper over an Android BluetoothGattService that looks characteristics up by UUID and
 * wraps them in GattCharacteristic.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * BluetoothGattService 的包装
 */
public class GattService {

    private final BluetoothGattService mService;

    public GattService(BluetoothGattService service) {
        mService = service;
    }

    public UUID getUuid() {
        return mService.getUuid();
    }

    public GattCharacteristic getCharacteristic(UUID uuid) {
        BluetoothGattCharacteristic c = mService.getCharacteristic(uuid);
        // A missing characteristic gives null instead of a wrapper around null; each call builds a
        // new wrapper.
        return c == null ? null : new GattCharacteristic(c);
    }
}
