/*
 * Tests the 报事 screen opened from the 办公 tab. The helpers locate a tab's page by its fragment
 * class, fill in a description, the first work type and a camera photo, then submit and confirm.
 * They then fetch the resulting work order from the backend state by its description. The tests
 * cover the public report, the owner's-house report with its house picker and the device repair
 * with its equipment picker. They also check the refusal of an empty report, and a saved draft
 * coming back when the screen is opened again from the same home screen.
 */
package com.sytavel.ums.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;
import com.sytavel.ums.UmsEntry;
import com.sytavel.ums.fragment.TheMatterCustomerFrg;
import com.sytavel.ums.fragment.TheMatterFrg;
import com.sytavel.ums.fragment.TheMatterRepairFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Reporting a public-area issue (AllService THE_MATTER), its input rule and saving it while offline. */
@RunWith(RobolectricTestRunner.class)
public class TheMatterNewActivityTest extends AppTest {

    /** The first tab (public report) of the screen that THE_MATTER opens, for the user with a park. */
    private static View publicTab(TheMatterNewActivity screen) {
        // The public report page is the TheMatterFrg fragment's view.
        return tab(screen, TheMatterFrg.class);
    }

    /** The page of the tab whose fragment is of this class. */
    private static View tab(TheMatterNewActivity screen, Class<? extends Fragment> page) {
        // The first fragment of the given class wins. If the class is absent the helper throws
        // instead of returning null, so a missing tab fails the test at once.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + page.getSimpleName());
    }

    private static TheMatterNewActivity open() {
        // Each call goes through a fresh home screen with the park and department chosen.
        return UmsEntry.open(TheMatterNewActivity.class, "办公", "报事");
    }

    @Test
    public void aReportWithAPhotoBecomesAnOrderOfTheParkWithThePhoto() throws Exception {
        TheMatterNewActivity screen = open();
        JsonObject order = fillAndSubmit(screen, publicTab(screen), R.id.tv_worktype, "二号楼电梯按钮失灵");
        // The order is tied to the park chosen on the home screen.
        assertEquals("park-nj-01", order.get("PARK_ID").getAsString());
        // PICTURE must end in a name of the form ovu_….jpg, so a value such as "…?name=ovu_42.jpg"
        // matches. The value itself is the failure message.
        assertTrue(order.get("PICTURE").getAsString(), order.get("PICTURE").getAsString().matches(".*name=ovu_.*\\.jpg"));
    }

    @Test
    public void aReportWithoutDescriptionIsRefused() {
        View tab = publicTab(open());
        // The button may lie below the visible part of the page, so it is scrolled into view
        // before the tap.
        scrollTo(tab, "提交");
        tapText(tab, "提交");
        // Submitting with an empty description shows only this toast.
        assertEquals("请输入描述内容", latestToast());
    }

    @Test
    public void aSavedReportComesBackWhenTheScreenOpensAgain() {
        // Both opens of the screen start from this same home screen, so the second one reads what
        // the first one saved.
        com.sytavel.HomeActivity home = UmsEntry.home("办公");
        TheMatterNewActivity screen = UmsEntry.open(home, TheMatterNewActivity.class, "报事");
        fieldWithHint(publicTab(screen), "请输入描述内容").setText("地下车库照明不足");
        scrollToIcon(publicTab(screen), "保存");
        tapIcon(publicTab(screen), "保存");
        assertEquals("保存成功", latestToast());
        tapIcon(screen(screen), "返回");
        // Going back finishes the screen, so the draft must come from storage rather than from a
        // live screen.
        assertTrue(screen.isFinishing());

        // The description is expected back in et_ms, the field filled in before saving.
        TheMatterNewActivity again = UmsEntry.open(home, TheMatterNewActivity.class, "报事");
        assertEquals("地下车库照明不足", text(publicTab(again).findViewById(R.id.et_ms)));
    }

    @Test
    public void aReportForAnOwnersHouseBecomesAnOrderOfThatHouse() throws Exception {
        TheMatterNewActivity screen = open();
        tapText(screen(screen), "代业主报事");
        View tab = tab(screen, TheMatterCustomerFrg.class);
        scrollTo(tab, "提交");
        tapText(tab, "提交");
        // On the owner's tab, a report with no place chosen is refused before anything else.
        assertEquals("请选择报事位置", latestToast());

        chooseHouse301(screen, tab);

        JsonObject order = fillAndSubmit(screen, tab, R.id.tv_worktype2, "301室卫生间漏水");
        // The order carries the chosen house's id and its owner's name, both from the backend
        // data.
        assertEquals("h-3001", order.get("HOUSE_ID").getAsString());
        assertEquals("王建国", order.get("CUSTOMER_NAME").getAsString());
    }

    @Test
    public void aSavedReportForAnOwnersHouseIsSubmittedWithThatHouse() {
        com.sytavel.HomeActivity home = UmsEntry.home("办公");
        TheMatterNewActivity screen = UmsEntry.open(home, TheMatterNewActivity.class, "报事");
        tapText(screen(screen), "代业主报事");
        View tab = tab(screen, TheMatterCustomerFrg.class);
        chooseHouse301(screen, tab);
        fieldWithHint(tab, "请输入描述内容").setText("301室阳台门锁损坏");
        chooseFirstType(screen, tab, R.id.tv_worktype2);
        scrollToIcon(tab, "保存");
        tapIcon(tab, "保存");
        assertEquals("保存成功", latestToast());
        tapIcon(screen(screen), "返回");

        TheMatterNewActivity again = UmsEntry.open(home, TheMatterNewActivity.class, "报事");
        tapText(screen(again), "代业主报事");
        View saved = tab(again, TheMatterCustomerFrg.class);
        scrollTo(saved, "提交");
        tapText(saved, "提交");
        // The saved report is submitted without refilling any field: the house, type and
        // description all come from the draft.
        tapText(dialogWithText("确认"), "确认");
        assertTrue(waitFor(() -> "报事提交成功".equals(latestToast())));
        // The order is looked up by the saved description, so a draft that lost its house would
        // fail on HOUSE_ID.
        JsonObject order = order("301室阳台门锁损坏");
        assertEquals("h-3001", order.get("HOUSE_ID").getAsString());
        assertEquals("王建国", order.get("CUSTOMER_NAME").getAsString());
    }

    /** On the owner's tab: the house 301 found by its name, chosen in the list, then submitted as the place. */
    private static void chooseHouse301(TheMatterNewActivity screen, View tab) {
        // The place is chosen in two screens: a name search, then a pick from the matching houses.
        scrollTo(tab, "报事位置");
        tapText(tab, "报事位置");
        TheMatterPlaceAty place = next(screen, TheMatterPlaceAty.class);
        fieldWithHint(screen(place), "请输入房屋名称、简称或房号").setText("301");
        tapText(screen(place), "房屋名称搜索");
        TheMatterHouseAty houses = next(place, TheMatterHouseAty.class);
        tapText(screen(houses), "房间名称：1号楼1单元301");
        tapText(screen(houses), "确定");
        tapText(screen(place), "提交");
        // The field shows the chosen house's full place name.
        assertEquals("一期1号楼1单元3层1号楼1单元301号", text(tab.findViewById(R.id.tv_bsfw)));
    }

    @Test
    public void aRepairOfADeviceBecomesAnOrderOfThatDevice() throws Exception {
        TheMatterNewActivity screen = open();
        tapText(screen(screen), "设备设施报修");
        View tab = tab(screen, TheMatterRepairFrg.class);

        tapIcon(tab, "选择设备");
        SelectEquipmentLocationActivity devices = next(screen, SelectEquipmentLocationActivity.class);
        // The device is chosen by its listed name, and its location then appears on the tab.
        tapText(screen(devices), "设备名称:  1号楼配电柜");
        tapText(screen(devices), "确定");
        assertEquals("位置:1号楼一层配电房", text(tab.findViewById(R.id.tv_address)));

        JsonObject order = fillAndSubmit(screen, tab, R.id.tv_worktype3, "配电柜跳闸");
        // The device chosen above is expected to become equipment_id 2002 in the order.
        assertEquals(2002, order.get("equipment_id").getAsLong());
    }

    /**
     * On the tab: the first work type, the description and a photo from the camera, then submit and confirm;
     * returns the order the server holds.
     */
    private static JsonObject fillAndSubmit(TheMatterNewActivity screen, View tab, int typeField, String description) throws Exception {
        // The description goes in first because it is also the key that order() uses to find the
        // result.
        fieldWithHint(tab, "请输入描述内容").setText(description);
        chooseFirstType(screen, tab, typeField);

        // the camera tile, then "拍照": the camera writes its shot where the app asked
        scrollToIcon(tab, "添加照片");
        tapIcon(tab, "添加照片");
        // The photo dialog offers 拍照, which hands over to the camera that cameraShoots answers.
        tapText(dialogWithText("拍照"), "拍照");
        cameraShoots(screen);
        // The second child of pic_layout1 becomes visible once the photo has been added, so
        // submitting before this would send no picture.
        assertTrue(waitFor(() -> ((ViewGroup) tab.findViewById(R.id.pic_layout1)).getChildAt(1).getVisibility() == View.VISIBLE));

        scrollTo(tab, "提交");
        tapText(tab, "提交");
        tapText(dialogWithText("确认"), "确认");

        // The toast appears only after the server has answered, so the order is read only once it
        // exists.
        assertTrue(waitFor(() -> "报事提交成功".equals(latestToast())));
        return order(description);
    }

    /** On the tab: the first work type offered, which the tab's field then shows. */
    private static void chooseFirstType(TheMatterNewActivity screen, View tab, int typeField) {
        scrollTo(tab, "工单类型");
        tapText(tab, "工单类型");
        WorkOrderTypeActivity1 types = next(screen, WorkOrderTypeActivity1.class);
        ViewGroup tags = types.findViewById(R.id.id_flowlayout);
        assertTrue(waitFor(() -> tags.getChildCount() > 0));
        // The type name is the text of the first tag's first child.
        String type = text(((ViewGroup) tags.getChildAt(0)).getChildAt(0));
        tapText(tags, type);
        // 完成 is searched for in the whole window, not only in the tag list.
        tapText(types.getWindow().getDecorView(), "完成");
        // The chosen type must show in the tab's own type field, which differs between tabs.
        assertEquals(type, text(tab.findViewById(typeField)));
    }

    /** The backend's order with this description, or null. */
    static JsonObject order(String description) {
        BackendServer server = BackendServer.get();
        // The server's monitor is held while walking its work units, so the array is read under
        // the same lock as the other state readers use.
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonObject("ums").getAsJsonArray("workUnits")) {
                JsonObject o = e.getAsJsonObject();
                // Work units without a DESCRIPTION are skipped. The first match is returned, so
                // two orders with the same description cannot be told apart.
                if (o.has("DESCRIPTION") && description.equals(o.get("DESCRIPTION").getAsString())) {
                    return o;
                }
            }
        }
        return null;
    }
}
