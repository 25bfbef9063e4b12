package com.sytavel.ums.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;
import com.sytavel.ums.fragment.BlueOpenDoorFrg;
import com.sytavel.ums.fragment.DycodeOpenDoorFrg;
import com.sytavel.ums.fragment.QrCodeOpenDoorFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import cn.com.milevia.rfBleService.BleService;
import cn.com.milevia.rflock.RfLockDevice;

/** Opening a door (AllService GUARD_OPEN_DOOR): by a scanned QR code, and by a dynamic password for a nearby lock. */
@RunWith(RobolectricTestRunner.class)
public class StopDoorAtyTest extends AppTest {

    private static StopDoorAty open() {
        logIn(USER_WITH_PARK, PASSWORD);
        chooseEmsProject("park-nj-01", "紫金科创园", "dept-nj-01", "紫金科创园物业部");
        StopDoorAty doors = Robolectric.buildActivity(StopDoorAty.class).setup().get();
        ShadowLooper.idleMainLooper();
        return doors;
    }

    private static <T extends Fragment> View tab(StopDoorAty doors, Class<T> type) {
        for (Fragment f : doors.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static int doorLog(String how) {
        BackendServer server = BackendServer.get();
        int n = 0;
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonObject("ums").getAsJsonArray("doorLog")) {
                if (how.equals(e.getAsJsonObject().get("how").getAsString())) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void theQrDoorsAreListedAndAScannedDoorCodeOpensTheDoor() {
        StopDoorAty doors = open();
        ListView qrDoors = tab(doors, QrCodeOpenDoorFrg.class).findViewById(R.id.id_blue_list);
        assertTrue(waitFor(() -> qrDoors.getAdapter() != null && qrDoors.getAdapter().getCount() > 0));

        doors.findViewById(R.id.id_titlebar_right_icon_img).performClick();
        Intent scan = shadowOf(doors).getNextStartedActivityForResult().intent;
        Bundle result = new Bundle();
        result.putInt("result_type", 1);
        result.putString("result_string", "QR-1001");
        shadowOf(doors).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtras(result));
        assertTrue(waitFor(() -> doorLog("qrcode") == 1));
    }

    /**
     * Door-1's lock near the phone: the system has Bluetooth LE on and binds the app's own BleService
     * for LockHelper; the lock answers GATT connections to its address. Advertise it with advertise().
     */
    private static RfLockDevice lockNearby() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BleService service = Robolectric.buildService(BleService.class).create().get();
        Intent bind = new Intent(app, BleService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BleService.class), service.onBind(bind));
        RfLockDevice lock = new RfLockDevice("C0:11:22:33:44:55", hex("A1B2C3D4E5F6071829"), "00112233445566778899AABBCCDDEEFF");
        shadowOf(adapter.getRemoteDevice(lock.address)).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            BluetoothGattService gattService = lock.gattService();
            shadow.addDiscoverableService(gattService);
            shadow.allowCharacteristicNotification(gattService.getCharacteristic(RfLockDevice.INDICATE_CHAR));
            shadow.setGattCallback(lock.wrap(shadow.getGattCallback()));
            new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(lock.address));
        });
        return lock;
    }

    /** The lock's advertisement reaches the app's scan; returns the tab's list once it shows the door. */
    private static ListView advertise(RfLockDevice lock, StopDoorAty doors, Class<? extends Fragment> tabType) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        assertTrue(waitFor(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty()));
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, lock.scanRecord()));
        ScanResult seen = new ScanResult(adapter.getRemoteDevice(lock.address), record, -50, System.nanoTime());
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, seen);
        }
        View tab = tab(doors, tabType);
        ListView list = tab.findViewById(R.id.id_blue_list);
        waitFor(() -> !list.getAdapter().isEmpty() || String.valueOf(text(tab.findViewById(R.id.id_comm_fail_txt))).contains("没有扫描到"));
        if (list.getAdapter().isEmpty()) {
            // The list was asked for before the advertisement came: the user taps to search again.
            tab.findViewById(R.id.id_comm_fail_ll).performClick();
        }
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1));
        return list;
    }

    @Test
    public void aNearbyLockOpensOverBluetooth() {
        RfLockDevice lock = lockNearby();
        StopDoorAty doors = open();
        ListView list = advertise(lock, doors, BlueOpenDoorFrg.class);
        list.getChildAt(0).findViewById(R.id.id_blue_btn_txt).performClick();
        boolean opened = waitFor(() -> lock.openCount == 1);
        System.out.println("DBG bt log=" + doorLog("bluetooth") + " toast=" + latestToast() + " result=" + lock.lastResult + " gatt=" + shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(lock.address)).getBluetoothGatts());
        assertTrue(opened);
        assertTrue(waitFor(() -> "已开门".equals(text(list.getChildAt(0).findViewById(R.id.id_blue_btn_txt)))));
        assertEquals(1, doorLog("bluetooth"));
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
