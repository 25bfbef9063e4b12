/*
 * Thin wrapper over one Android BluetoothGattCharacteristic that exposes its UUID and value and
 * hands the platform object back for GATT calls.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * BluetoothGattCharacteristic 的包装
 */
public class GattCharacteristic {

    private final BluetoothGattCharacteristic mCharacteristic;

    public GattCharacteristic(BluetoothGattCharacteristic characteristic) {
        mCharacteristic = characteristic;
    }

    public UUID getUuid() {
        return mCharacteristic.getUuid();
    }

    /**
     * 设置待写入的值，由 IBle.requestWriteCharacteristic 发送
     */
    public boolean write(byte[] value) {
        // Only stages the bytes on the local object and returns the platform's result; nothing
        // reaches the device until a write request is carried out.
        return mCharacteristic.setValue(value);
    }

    public byte[] getValue() {
        return mCharacteristic.getValue();
    }

    public BluetoothGattCharacteristic getGattCharacteristic() {
        return mCharacteristic;
    }
}
