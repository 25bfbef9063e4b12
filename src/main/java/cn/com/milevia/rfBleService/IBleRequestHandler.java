/*
 * Operations that carry out queued connect, write and notification requests; LegacyBleAdapter
 * implements them directly against the platform GATT API.
 */
package cn.com.milevia.rfBleService;

/**
 * 执行BleService排队请求的接口
 */
public interface IBleRequestHandler {

    boolean connect(String address);

    boolean writeCharacteristic(String address, GattCharacteristic characteristic);

    boolean characteristicNotification(String address, GattCharacteristic characteristic);
}
