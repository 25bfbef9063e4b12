/*
 * Platform-neutral BLE operations used by the service layer: adapter state, scanning, connection,
 * and access to GATT services and characteristics; LegacyBleAdapter implements it, and
 * LollipopBleAdapter changes only scanning.
 */
package cn.com.milevia.rfBleService;

import java.util.ArrayList;

/**
 * 系统BLE接口
 */
public interface IBle {

    boolean adapterEnabled();

    /**
     * 本模块打开了关闭着的蓝牙时为true
     */
    boolean getIsChangeAdapterToEnable();

    void disable();

    void startScan();

    void stopScan();

    /**
     * In LegacyBleAdapter this overload is the same as passing autoConnect false.
     */
    boolean requestConnect(String address);

    boolean requestConnect(String address, boolean autoConnect);

    void disconnect(String address);

    boolean discoverServices(String address);

    ArrayList<GattService> getServices(String address);

    boolean requestIndication(String address, GattCharacteristic characteristic);

    boolean requestWriteCharacteristic(String address, GattCharacteristic characteristic, String remark);
}
