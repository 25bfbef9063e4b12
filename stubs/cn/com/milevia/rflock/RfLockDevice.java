/*
 * Stand-in for the BLE door-lock device (the lock's own firmware) that
 * cn.com.milevia.rfBleService.BleService talks to. Plain Java: it advertises like a lock, offers the
 * lock's GATT service (FDE6: write FDE7, indicate FDE8) and answers the frames BleService writes,
 * checking them with the lock's vendor key:
 *   0x68 hello (app random)             -> 0xCC (device random)
 *   0x69 open door (key type, hold, 16-byte cipher)  -> 0xCD (result, battery)
 *   0x6B "RFM-KY" + new password cipher -> 0xCF (result); the password becomes the vendor key
 *   0x6C unlock floor / 0x6D control    -> 0xD0 / 0xD1 (result, battery)
 * A host (a test or the start) shows the lock to the Bluetooth stack: scanRecord() as its
 * advertisement, gattService() as its discoverable service, and wrap(callback) around the app's
 * BluetoothGattCallback, so that each write reaches the lock and its answers come back as
 * characteristic changes. As a networked lock does, it reports the result of each opening to the
 * access-control server (the backend stand-in's ums door log, when one runs).
 */
package cn.com.milevia.rflock;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import cn.com.milevia.rfBleService.KeyDerivation;
import cn.com.milevia.rfBleService.PayloadCipher;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class RfLockDevice {

    public static final UUID SERVICE = UUID.fromString("0000fde6-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CHAR = UUID.fromString("0000fde7-0000-1000-8000-00805f9b34fb");
    public static final UUID INDICATE_CHAR = UUID.fromString("0000fde8-0000-1000-8000-00805f9b34fb");
    public static final UUID DESC_CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final int RESULT_OK = 0;
    public static final int RESULT_BAD_KEY = 1;

    /** Bluetooth address the lock is reached at, e.g. "C0:11:22:33:44:55". */
    public final String address;
    /** 9-byte device number, advertised in the manufacturer data. */
    public final byte[] mac;
    private byte[] vendorKey;
    private int battery = 88;

    private final SecureRandom random = new SecureRandom();
    private final byte[] appRand = new byte[4];
    private final byte[] devRand = new byte[4];
    private byte[] frame;
    private int framePos;

    /** Doors opened (0x69 accepted), and what the last accepted command carried. */
    public int openCount;
    public int lastKeyType = -1;
    public int lastHoldTime;
    public byte[] lastPhone;
    public int lastParam = -1;
    public int lastResult = -1;

    /**
     * @param address   Bluetooth address
     * @param mac       9-byte device number
     * @param vendorHex the 32-hex-digit vendor key the lock was set up with
     */
    public RfLockDevice(String address, byte[] mac, String vendorHex) {
        this.address = address;
        this.mac = mac.clone();
        this.vendorKey = hex(vendorHex);
    }

    public synchronized void setBattery(int battery) {
        this.battery = battery;
    }

    public synchronized byte[] getVendorKey() {
        return vendorKey.clone();
    }

    /** Advertisement: flags, 16-bit service list (FDE6), manufacturer data with the device number; 31 bytes. */
    public byte[] scanRecord() {
        byte[] adv = new byte[31];
        int p = 0;
        adv[p++] = 0x02; adv[p++] = 0x01; adv[p++] = 0x06;
        adv[p++] = 0x03; adv[p++] = 0x03; adv[p++] = (byte) 0xE6; adv[p++] = (byte) 0xFD;
        adv[p++] = 0x0C; adv[p++] = (byte) 0xFF; adv[p++] = 0x00; adv[p++] = 0x00;
        System.arraycopy(mac, 0, adv, p, 9);
        return adv;
    }

    /** The lock's GATT service, as a client discovers it. */
    public BluetoothGattService gattService() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE_CHAR,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic indicate = new BluetoothGattCharacteristic(INDICATE_CHAR,
                BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        indicate.addDescriptor(new BluetoothGattDescriptor(DESC_CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(indicate);
        return service;
    }

    /**
     * The app's GATT callback with the lock behind it: after each characteristic write is reported,
     * the written bytes go to the lock and its answers are reported as changes of the indicate
     * characteristic. Descriptor writes (enabling the indication) are reported as they come.
     */
    public BluetoothGattCallback wrap(final BluetoothGattCallback app) {
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicRead(gatt, c, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                byte[] written = c.getValue() == null ? new byte[0] : c.getValue().clone();
                app.onCharacteristicWrite(gatt, c, status);
                if (!WRITE_CHAR.equals(c.getUuid())) {
                    return;
                }
                BluetoothGattService service = gatt.getService(SERVICE);
                BluetoothGattCharacteristic indicate = service == null ? null : service.getCharacteristic(INDICATE_CHAR);
                if (indicate == null) {
                    return;
                }
                for (byte[] answer : receive(written)) {
                    indicate.setValue(answer);
                    app.onCharacteristicChanged(gatt, indicate);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(gatt, c);
            }
        };
    }

    /**
     * One write from the app (a frame or its continuation). Returns the frames the lock indicates back
     * (none until a whole frame has come).
     */
    public synchronized List<byte[]> receive(byte[] chunk) {
        List<byte[]> out = new ArrayList<byte[]>();
        if (frame == null) {
            if (chunk.length < 5 || chunk[0] != (byte) 0xFE || chunk[1] != 0x01) {
                return out;
            }
            frame = new byte[chunk[2] & 0xFF];
            framePos = 0;
        }
        if (framePos + chunk.length > frame.length) {
            frame = null;
            return out;
        }
        System.arraycopy(chunk, 0, frame, framePos, chunk.length);
        framePos += chunk.length;
        if (framePos < frame.length) {
            return out;
        }
        byte[] f = frame;
        frame = null;
        byte seq = f[4];
        switch (f[3]) {
            case 0x68:
                System.arraycopy(f, 5, appRand, 0, 4);
                random.nextBytes(devRand);
                out.add(new byte[]{(byte) 0xFE, 0x01, 0x0A, (byte) 0xCC, seq, 0x00,
                        devRand[0], devRand[1], devRand[2], devRand[3]});
                break;
            case 0x69: {
                int keyType = f[5];
                byte[] plain = new PayloadCipher().decrypt(Arrays.copyOfRange(f, 8, 24), commandKey());
                KeyDerivation kd = new KeyDerivation();
                boolean ok;
                byte[] phone = null;
                if (keyType == 0) {
                    phone = Arrays.copyOfRange(plain, 0, 6);
                    ok = Arrays.equals(plain, kd.deriveOpenKey(phone, devRand));
                } else {
                    ok = Arrays.equals(plain, kd.deriveKeyWithRand(devRand, mac, (byte) keyType, appRand));
                }
                lastResult = ok ? RESULT_OK : RESULT_BAD_KEY;
                reportToServer(ok);
                if (ok) {
                    openCount++;
                    lastKeyType = keyType;
                    lastHoldTime = ((f[6] & 0xFF) << 8) | (f[7] & 0xFF);
                    lastPhone = phone;
                }
                out.add(new byte[]{(byte) 0xFE, 0x01, 0x07, (byte) 0xCD, seq, (byte) lastResult, (byte) battery});
                break;
            }
            case 0x6B: {
                byte[] password = new PayloadCipher().decrypt(Arrays.copyOfRange(f, 11, 27), new byte[16]);
                vendorKey = password;
                lastResult = RESULT_OK;
                out.add(new byte[]{(byte) 0xFE, 0x01, 0x06, (byte) 0xCF, seq, 0x00});
                break;
            }
            case 0x6C:
            case 0x6D: {
                byte[] plain = new PayloadCipher().decrypt(Arrays.copyOfRange(f, 5, 21), commandKey());
                byte[] phone = Arrays.copyOfRange(plain, 0, 6);
                int param = plain[10] & 0xFF;
                boolean ok = Arrays.equals(plain, new KeyDerivation().derivePhoneKey(phone, devRand, (byte) param));
                lastResult = ok ? RESULT_OK : RESULT_BAD_KEY;
                if (ok) {
                    lastPhone = phone;
                    lastParam = param;
                }
                out.add(new byte[]{(byte) 0xFE, 0x01, 0x07, f[3] == 0x6C ? (byte) 0xD0 : (byte) 0xD1, seq,
                        (byte) lastResult, (byte) battery});
                break;
            }
            default:
                break;
        }
        return out;
    }

    /**
     * The newest Bluetooth entry of this door in the server's door log that has no result yet (the app
     * logs the attempt before it talks to the lock) gets the lock's result.
     */
    private void reportToServer(boolean opened) {
        com.sytavel.backend.BackendServer server = com.sytavel.backend.BackendServer.get();
        if (server == null) {
            return;
        }
        StringBuilder number = new StringBuilder();
        for (byte b : mac) {
            number.append(String.format("%02X", b & 0xFF));
        }
        synchronized (server) {
            com.google.gson.JsonObject ums = server.state().getAsJsonObject("ums");
            if (ums == null || !ums.has("doors") || !ums.has("doorLog")) {
                return;
            }
            String doorId = null;
            for (com.google.gson.JsonElement d : ums.getAsJsonArray("doors")) {
                com.google.gson.JsonObject door = d.getAsJsonObject();
                if (door.has("deviceBlueMac") && number.toString().equalsIgnoreCase(door.get("deviceBlueMac").getAsString())) {
                    doorId = door.get("id").getAsString();
                }
            }
            com.google.gson.JsonArray log = ums.getAsJsonArray("doorLog");
            for (int i = log.size() - 1; doorId != null && i >= 0; i--) {
                com.google.gson.JsonObject entry = log.get(i).getAsJsonObject();
                if ("bluetooth".equals(entry.get("how").getAsString()) && doorId.equals(entry.get("doorId").getAsString())
                        && !entry.has("result")) {
                    entry.addProperty("result", opened ? "开门成功" : "开门失败");
                    return;
                }
            }
        }
    }

    private byte[] commandKey() {
        KeyDerivation kd = new KeyDerivation();
        return kd.finish(kd.derive(vendorKey, mac), appRand);
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
