/*
 * Tests the door and visitor services opened through UmsEntry from the 服务 tab. Door tests cover
 * the dynamic password digits and a Bluetooth open of an advertised lock. Visitor tests share
 * inviteForm, which chooses a building and fills name and phone, plus pick and tapField for the
 * picker dialogs. A visit is checked on the server through visit, which scans "home.visits" under
 * the server lock. Whether the form asks for a door or a photo depends on the building chosen: B栋
 * gives 动态密码 and A栋 gives 人脸识别.
 */
package com.sytavel.pagehome.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagehome.guard.activity.OwnerOpenDoorActivity;
import com.sytavel.pagehome.guard.activity.ShowChangeCodeActivity;
import com.sytavel.pagehome.guard.activity.VisitorDetailAty;
import com.sytavel.pagehome.guard.activity.VisitorMgtActivity;
import com.sytavel.testing.AppTest;
import com.sytavel.ums.LockNearby;
import com.sytavel.ums.UmsEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import cn.com.milevia.rflock.RfLockDevice;

/** Opening a door (OPEN_DOOR) and inviting and approving visitors (VISITOR_INVITE), as AllService starts them. */
@RunWith(RobolectricTestRunner.class)
public class GuardTest extends AppTest {

    @Test
    public void aDoorsDynamicPasswordIsShownDigitByDigit() {
        OwnerOpenDoorActivity doors = UmsEntry.open(OwnerOpenDoorActivity.class, "服务", "一键开门");
        assertNull(iconLabelled(doors.findViewById(R.id.vp), "返回")); // the title bar's is the screen's only 返回
        tapText(doors.getWindow().getDecorView(), "A栋大门");
        ShowChangeCodeActivity shown = next(doors, ShowChangeCodeActivity.class);
        // The code arrives as one comma-separated extra; "3,0,7,1" for example must give four
        // single digits shown in tv_num1 to tv_num4 in that order.
        String[] code = shown.getIntent().getStringExtra("code").split(",");
        assertEquals(4, code.length);
        int[] boxes = {R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4};
        for (int i = 0; i < 4; i++) {
            assertTrue(code[i].matches("\\d"));
            assertEquals(code[i], text(shown.findViewById(boxes[i])));
        }
    }

    @Test
    public void aNearbyDoorOpensOnTheBluetoothTab() {
        // The lock exists before the screen opens but is advertised only once the Bluetooth tab is
        // showing; exactly one open and the toast 成功 must follow.
        RfLockDevice lock = LockNearby.lock("C0:11:22:33:44:66", "B1B2C3D4E5F6071801", "102132435465768798A9BACBDCEDFE0F");
        OwnerOpenDoorActivity doors = UmsEntry.open(OwnerOpenDoorActivity.class, "服务", "一键开门");
        tapText(doors.getWindow().getDecorView(), "蓝牙开门");
        LockNearby.advertise(lock);
        tapText(doors.getWindow().getDecorView(), "开门");
        assertTrue(waitFor(() -> lock.openCount == 1));
        assertTrue(waitFor(() -> "成功".equals(latestToast())));
    }

    /** Taps the picker dialog's submit once it shows; first turns its first wheel one step on, as a person scrolls. */
    private static void pick(String submit, boolean nextYear) {
        Dialog picker = dialogOnScreen();
        if (nextYear) {
            // One step on the first wheel moves the chosen date into the next year, keeping the
            // appointment in the future.
            turnWheel(picker.getWindow().getDecorView(), 1);
        }
        tapText(picker.getWindow().getDecorView(), submit);
    }

    private static VisitorMgtActivity inviteForm(HomeActivity home, String building) {
        // Opens 访客邀约 from the given Home, chooses the building, and enters the visitor's name and
        // phone, leaving the rest to the calling test.
        VisitorMgtActivity visitors = UmsEntry.open(home, VisitorMgtActivity.class, "访客邀约");
        View form = visitors.getWindow().getDecorView();
        settle();
        // the choice fields show only their hint until chosen: a person taps the field
        tapField(form, "请选择地点");
        NumberPicker buildings = firstWheel(dialog());
        // Steps to turn equal the building's index plus the wheel's minimum minus its current
        // value; with values [A栋, B栋], minimum 0 and current 0, B栋 needs 1 step.
        turnWheel(dialog(), java.util.Arrays.asList(buildings.getDisplayedValues()).indexOf(building)
                + buildings.getMinValue() - buildings.getValue());
        pick("确认", false);
        assertEquals(building, text(fieldWithHint(form, "请选择地点")));
        fieldWithHint(form, "请输入姓名").setText("钱女士");
        fieldWithHint(form, "请输入手机号").setText("13700000009");
        return visitors;
    }

    /** Taps the field on the form that shows this hint (or what was chosen in it). */
    private static void tapField(View form, String hint) {
        View[] field = new View[1];
        // Waits until the field exists and is laid out larger than 4 pixels each way, since
        // clicking an unmeasured view would not open its picker; the hint names the field on
        // failure.
        assertTrue(hint, waitFor(() -> (field[0] = fieldWithHint(form, hint)) != null && field[0].getWidth() > 4 && field[0].getHeight() > 4));
        field[0].performClick();
    }

    @Test
    public void aVisitorIsInvitedByDoorCode() {
        View form = inviteForm(UmsEntry.home("服务"), "B栋").getWindow().getDecorView();
        assertEquals("动态密码", text(form.findViewById(R.id.tv_guard_type)));
        settle();
        // The door picker is confirmed at its first choice, which for B栋 is B栋大门.
        tapField(form, "请选择授权门禁");
        pick("确认", false);
        // a door-code visit is for one day, which the field asks for
        tapField(form, "预约时间");
        pick("确定", true);
        assertTrue(waitFor(() -> scrollTo(form, "提交") != null));
        tapText(form, "提交");
        assertTrue(waitFor(() -> visit("钱女士") != null));
        // The visit saved on the server must name the door that was chosen.
        assertEquals("B栋大门", visit("钱女士").get("entranceGuardName").getAsString());
    }

    @Test
    public void aVisitorIsInvitedByFace() throws Exception {
        HomeActivity home = UmsEntry.home("服务");
        Activity screen = inviteForm(home, "A栋");
        View form = screen.getWindow().getDecorView();
        assertEquals("人脸识别", text(form.findViewById(R.id.tv_guard_type)));
        tapIcon(form, "访客人脸");
        tapText(dialogWithText("拍照"), "拍照");
        cameraShoots(screen);
        tapField(form, "开始时间");
        pick("确定", true);
        // Start and end are read off the form here so the detail screen can be checked against
        // them later.
        String start = text(screen.findViewById(R.id.tv_select_start_date));
        String end = text(screen.findViewById(R.id.tv_select_end_date)); // two hours on
        assertTrue(waitFor(() -> scrollTo(form, "提交") != null));
        tapText(form, "提交");
        assertTrue(waitFor(() -> visit("钱女士") != null));
        // A face visit must carry an uploaded photo address, recognised by "face-".
        assertTrue(visit("钱女士").get("headimgurl").getAsString().contains("face-"));
        tapText(dialogWithText("邀请成功"), "确定");
        assertTrue(waitFor(screen::isFinishing));

        // opened again, the visits list the new one; its 访客详情 reads it as a face visit
        VisitorMgtActivity visitors = UmsEntry.open(home, VisitorMgtActivity.class, "访客邀约");
        tapText(screen(visitors), "访客预约审核");
        assertTrue(waitFor(() -> scrollTo(screen(visitors), "钱女士") != null));
        tapText(screen(visitors), "钱女士");
        View detail = next(visitors, VisitorDetailAty.class).getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(detail, "预约门禁类型：人脸识别") != null));
        assertTrue(viewWithText(detail, "预约开始时间：" + start) != null);
        assertTrue(viewWithText(detail, "预约结束时间：" + end) != null);
        // The 120 minutes match the two hours between the start and end read earlier.
        assertTrue(viewWithText(detail, "访客授权时长为 120 分钟") != null);
    }

    @Test
    public void aVisitorsAppointmentIsApproved() {
        VisitorMgtActivity visitors = UmsEntry.open(VisitorMgtActivity.class, "服务", "访客邀约");
        tapText(visitors.getWindow().getDecorView(), "访客预约审核");
        // Inside the pager there must be no 返回, the same rule as on the door screen.
        assertNull(iconLabelled(visitors.findViewById(R.id.vp), "返回"));
        // the date once, then the time
        assertTrue(waitFor(() -> seenWithText(visitors.getWindow().getDecorView(), "预约时间：2030-06-01 10:00") != null));
        tapText(visitors.getWindow().getDecorView(), "审核");
        VisitorDetailAty detail = next(visitors, VisitorDetailAty.class);
        tapText(detail.getWindow().getDecorView(), "同意");
        // Approval is written on the server, so the test waits until 赵先生's approveStatus reads 1.
        assertTrue(waitFor(() -> visit("赵先生").get("approveStatus").getAsInt() == 1));
    }

    /**
     * Returns a deep copy of the first visit with this visitor name, or null, so callers can read
     * it outside the lock while the server goes on changing its state.
     */
    private static JsonObject visit(String name) {
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("home").getAsJsonArray("visits")) {
                if (name.equals(e.getAsJsonObject().get("visitorName").getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }
}
