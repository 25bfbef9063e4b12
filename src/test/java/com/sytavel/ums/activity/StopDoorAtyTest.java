package com.sytavel.ums.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.elvivia.lib_comview.utils.TimeUtils;
import com.google.gson.JsonElement;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;
import com.sytavel.ums.LockNearby;
import com.sytavel.ums.UmsEntry;
import com.sytavel.ums.fragment.BlueOpenDoorFrg;
import com.sytavel.ums.fragment.DycodeOpenDoorFrg;
import com.sytavel.ums.fragment.QrCodeOpenDoorFrg;
import com.sytavel.ums.view.SwipyRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.milevia.rflock.RfLockDevice;

/** Opening a door (AllService GUARD_OPEN_DOOR): by a scanned QR code, over Bluetooth and by a dynamic password. */
@RunWith(RobolectricTestRunner.class)
public class StopDoorAtyTest extends AppTest {

    private static StopDoorAty open() {
        return UmsEntry.open(StopDoorAty.class, "办公", "门禁");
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

        tapIcon(screen(doors), "扫一扫");
        Intent scan = shadowOf(doors).getNextStartedActivityForResult().intent;
        Bundle result = new Bundle();
        result.putInt("result_type", 1);
        result.putString("result_string", "QR-1001");
        shadowOf(doors).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtras(result));
        assertTrue(waitFor(() -> doorLog("qrcode") == 1));
    }

    @Test
    public void aQrDoorsCodeIsShownAndRefreshed() {
        StopDoorAty doors = open();
        tapText(screen(doors), "二维码开门");
        tapText(tab(doors, QrCodeOpenDoorFrg.class), "1号楼东门");
        LookQrCodeAty code = next(doors, LookQrCodeAty.class);
        android.widget.ImageView picture = code.findViewById(R.id.id_qr_code_img);
        assertTrue(waitFor(() -> picture.getDrawable() != null));
        android.graphics.drawable.Drawable first = picture.getDrawable();
        String before = shownCode(picture);
        assertTrue(before, before.startsWith("door:"));
        // the code names the second it was made in; the user looks at it a moment before refreshing
        assertTrue(waitFor(() -> !before.contains(";time:" + TimeUtils.getDateTime() + ";")));
        tapText(screen(code), "刷新二维码");
        assertTrue(waitFor(() -> picture.getDrawable() != first));
        assertNotEquals(before, shownCode(picture));
    }

    /** Pulling the QR door list down loads it again, and its spinner stops once the doors are back. */
    @Test
    public void aPulledQrDoorListStopsSpinning() {
        StopDoorAty doors = open();
        tapText(screen(doors), "二维码开门");
        View tab = tab(doors, QrCodeOpenDoorFrg.class);
        ListView qrDoors = tab.findViewById(R.id.id_blue_list);
        int[] at = new int[2];
        // the pager has turned to the tab once its list lies at the window's left edge
        assertTrue(waitFor(() -> {
            qrDoors.getLocationInWindow(at);
            return seenWithText(qrDoors, "1号楼东门") != null && at[0] == 0;
        }));
        SwipyRefreshLayout pull = tab.findViewById(R.id.id_blue_refresh_ll);
        dragDown(qrDoors);
        assertTrue(pull.isRefreshing());
        waitForQuiet();
        assertTrue(waitFor(() -> !pull.isRefreshing()));
        assertTrue(qrDoors.getCount() > 0);
    }

    /** A finger drags the list down by half its height from its top, as a person pulls to refresh. */
    private static void dragDown(View list) {
        View window = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float from = at[1] + 10;
        float to = from + list.getHeight() / 2f;
        fingerDrag(window, x, from, to, 250);
    }

    /** What the code on screen reads, as the door's reader decodes it. */
    private static String shownCode(android.widget.ImageView picture) {
        Bitmap b = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (com.google.zxing.ReaderException e) {
            throw new AssertionError("the picture is no readable code", e);
        }
    }

    /** The locks' advertisements reach the scan; returns the tab's list once it shows a row for each. */
    private static ListView advertise(StopDoorAty doors, Class<? extends Fragment> tabType, RfLockDevice... locks) {
        for (RfLockDevice lock : locks) {
            LockNearby.advertise(lock);
        }
        View tab = tab(doors, tabType);
        ListView list = tab.findViewById(R.id.id_blue_list);
        String none = "没有扫描到任何门禁设备,点击刷新";
        waitFor(() -> !list.getAdapter().isEmpty() || viewWithText(tab, none) != null);
        if (list.getAdapter().isEmpty()) {
            // The list was asked for before the advertisement came: the user taps to search again.
            tapText(tab, none);
        }
        assertTrue(waitFor(() -> list.getAdapter().getCount() == locks.length && list.getChildCount() == locks.length));
        return list;
    }

    /** Door-2's lock, whose door every user of the park may open, as door-1's. */
    private static RfLockDevice doorTwo() {
        return LockNearby.lock("C0:11:22:33:44:66", "A1B2C3D4E5F607182A", "0F1E2D3C4B5A69788796A5B4C3D2E1F0");
    }

    private static RfLockDevice doorOne() {
        return LockNearby.lock("C0:11:22:33:44:55", "A1B2C3D4E5F6071829", "00112233445566778899AABBCCDDEEFF");
    }

    @Test
    public void aNearbyLockOpensOverBluetooth() {
        RfLockDevice lock = doorOne();
        StopDoorAty doors = open();
        ListView list = advertise(doors, BlueOpenDoorFrg.class, lock);
        tapText(list.getChildAt(0), "开门");
        assertTrue(waitFor(() -> lock.openCount == 1));
        assertTrue(waitFor(() -> "已开门".equals(text(list.getChildAt(0).findViewById(R.id.id_blue_btn_txt)))));
        assertEquals(1, doorLog("bluetooth"));
        // the attempt is logged before the lock answers; the lock's result goes into it
        assertTrue(waitFor(() -> "开门成功".equals(bluetoothResult())));
    }

    private static String bluetoothResult() {
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("ums").getAsJsonArray("doorLog")) {
                if ("bluetooth".equals(e.getAsJsonObject().get("how").getAsString()) && e.getAsJsonObject().has("result")) {
                    return e.getAsJsonObject().get("result").getAsString();
                }
            }
        }
        return null;
    }

    @Test
    public void aNearbyLockTheUserMayOpenGivesADynamicPassword() {
        RfLockDevice lock = doorOne();
        StopDoorAty doors = open();
        tapText(screen(doors), "动态密码开门");
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) doors.findViewById(R.id.id_comm_viewpager)).getCurrentItem());
        ListView list = advertise(doors, DycodeOpenDoorFrg.class, lock);
        tapText(list.getChildAt(0), "动态密码");
        assertTrue(waitFor(() -> doorLog("password") == 1));
        ShowChangeCodeAty shown = next(doors, ShowChangeCodeAty.class);
        String[] code = shown.getIntent().getStringExtra("key_id").split(",");
        assertEquals(4, code.length);
        assertTrue(waitFor(() -> code[3].equals(text(shown.findViewById(R.id.id_num_4_txt)))));
        assertEquals(code[0], text(shown.findViewById(R.id.id_num_1_txt)));
    }

    /** A door whose dynamic password was given shows 已开门, and tapping that asks for no second password. */
    @Test
    public void anOpenedDoorAsksForNoSecondPassword() {
        RfLockDevice lock = doorOne();
        StopDoorAty doors = open();
        long opened = System.currentTimeMillis();
        tapText(screen(doors), "动态密码开门");
        ListView list = advertise(doors, DycodeOpenDoorFrg.class, lock);
        // the tabs ask for the list again a second after they open (LockHelper.openBlue); that list comes first
        waitFor(() -> System.currentTimeMillis() - opened > 2000);
        waitForQuiet();
        tapText(list.getChildAt(0), "动态密码");
        assertTrue(waitFor(() -> "已开门".equals(text(list.getChildAt(0).findViewById(R.id.id_blue_btn_txt)))));
        tapText(list.getChildAt(0), "已开门");
        waitForQuiet();
        assertEquals(1, doorLog("password"));
    }

    /** Two doors' passwords asked for one right after the other: each door's row shows 已开门. */
    @Test
    public void twoDoorsAskedInTurnBothShowOpened() {
        RfLockDevice lock = doorOne();
        RfLockDevice second = doorTwo();
        StopDoorAty doors = open();
        long opened = System.currentTimeMillis();
        tapText(screen(doors), "动态密码开门");
        ListView list = advertise(doors, DycodeOpenDoorFrg.class, lock, second);
        // as above, the lists the tabs ask for a second after they open come first
        waitFor(() -> System.currentTimeMillis() - opened > 2000);
        waitForQuiet();
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        tapText(list.getChildAt(0), "动态密码");
        tapText(list.getChildAt(1), "动态密码");
        assertTrue(waitFor(() -> doorLog("password") == 2));
        waitForQuiet();
        assertEquals("已开门", text(list.getChildAt(0).findViewById(R.id.id_blue_btn_txt)));
        assertEquals("已开门", text(list.getChildAt(1).findViewById(R.id.id_blue_btn_txt)));
    }
}
