/*
 * Value object for one queued BLE operation: a type, the target address and, for characteristic
 * operations, the characteristic and an optional remark. The three constructors chain, so any
 * field a shorter constructor leaves out stays null.
 */
package cn.com.milevia.rfBleService;

/**
 * BLE请求，由BleService排队逐个处理
 */
public class BleRequest {

    public enum RequestType {
        CONNECT_GATT,
        DISCOVER_SERVICE,
        CHARACTERISTIC_NOTIFICATION,
        CHARACTERISTIC_INDICATION,
        CHARACTERISTIC_STOP_NOTIFICATION,
        READ_CHARACTERISTIC,
        WRITE_CHARACTERISTIC
    }

    public RequestType type;
    public String address;
    public GattCharacteristic characteristic;
    /**
     * Only the four-argument constructor sets this; LegacyBleAdapter fills it for
     * WRITE_CHARACTERISTIC requests.
     */
    public String remark;

    public BleRequest(RequestType type, String address) {
        this.type = type;
        this.address = address;
    }

    public BleRequest(RequestType type, String address, GattCharacteristic characteristic) {
        this(type, address);
        this.characteristic = characteristic;
    }

    public BleRequest(RequestType type, String address, GattCharacteristic characteristic, String remark) {
        this(type, address, characteristic);
        this.remark = remark;
    }
}
