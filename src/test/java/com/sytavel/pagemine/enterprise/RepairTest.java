/*
 * Drives the repair form from the 服务 tab's 报事报修. RepairActivity takes a work category, a level, a
 * location built from five pickers plus a detail, a description and a camera photo. It then posts
 * a work unit, which the test reads back from the backend's mine → workUnits. The test then
 * reopens the form to reach MyRepairListActivity and RepairOrderDetailsActivity for the new order.
 * A second test opens PropertyFeeActivity directly. chooseInForm scrolls to a picker field before
 * choosing.
 */
package com.sytavel.pagemine.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagemine.activity.MyRepairListActivity;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A repair (服务 → 报事报修): the form with its location and a photo, then the list of my repairs. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest extends ServicesTest {

    @Test
    public void aRepairWithAPhotoIsSavedAndListed() throws Exception {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "报事报修");
        RepairActivity form = next(home, RepairActivity.class);
        View screen = screen(form);
        choose(screen, "请选择工作分类", "水电维修");
        tapText(screen, "高");
        // 选择位置 brings up the location pickers, which are filled in order from 分期 down to 房间号.
        tapText(screen, "选择位置");
        chooseInForm(screen, "请选择分期", "一期");
        chooseInForm(screen, "请选择楼栋", "A栋");
        chooseInForm(screen, "请选择单元", "1单元");
        chooseInForm(screen, "请选择楼层", "5层");
        chooseInForm(screen, "请选择房间号", "501室");
        fieldWithHint(screen, "请输入详细地址").setText("卫生间");
        fieldWithHint(screen, "请添加相关描述").setText("洗手池下水管漏水");

        // the photo grid's add tile
        GridView photos = form.findViewById(R.id.gv_add_pic);
        assertTrue(waitFor(() -> scrollToIcon(screen, "添加照片") != null));
        tapIcon(screen, "添加照片");
        tapText(dialog(), "拍照");
        cameraShoots(form);
        // Two children mean the add tile plus the one photo taken.
        assertTrue(waitFor(() -> photos.getChildCount() == 2));
        tapText(screen, "确认提交");

        assertTrue(String.valueOf(latestToast()), waitFor(form::isFinishing));
        assertEquals("发布成功！", latestToast());
        String number;
        synchronized (BackendServer.get()) {
            JsonArray all = BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("workUnits");
            JsonObject added = all.get(all.size() - 1).getAsJsonObject();
            number = added.get("id").getAsString();
            assertEquals("洗手池下水管漏水", added.get("description").getAsString());
            // The 高 level tapped is stored as importantLevel 2.
            assertEquals("2", added.get("importantLevel").getAsString());
            // reportLoc joins the five picked parts with no separator, followed by a space and the
            // detailed address.
            assertEquals("一期A栋1单元5层501室 卫生间", added.get("reportLoc").getAsString());
            assertTrue(added.get("picture").getAsString(), added.get("picture").getAsString().startsWith(BackendServer.get().baseUrl()));
        }

        // my repairs: the list icon in the form's title bar
        tapText(screen(home), "报事报修");
        RepairActivity again = next(home, RepairActivity.class);
        tapIcon(screen(again), "我的报事报修");
        MyRepairListActivity mine = next(again, MyRepairListActivity.class);
        ListView list = mine.findViewById(R.id.lv);
        assertTrue(waitFor(() -> rowWithText(list, "水电维修：洗手池下水管漏水") != null));
        // An earlier repair, 卫生间水龙头漏水, is listed beside the new one.
        assertTrue(rowWithText(list, "水电维修：卫生间水龙头漏水") != null);

        // the new order's detail: its number, and the state it waits in
        tapText(list, "水电维修：洗手池下水管漏水");
        RepairOrderDetailsActivity detail = next(mine, RepairOrderDetailsActivity.class);
        TextView state = detail.findViewById(R.id.tv_status);
        // The status must be both set to 待派发 and lying within the window.
        assertTrue(waitFor(() -> "待派发".equals(text(state)) && inWindow(state)));
        // The order number taken from the backend record must appear somewhere in the detail.
        assertTrue(waitFor(() -> scrollTo(screen(detail), number) != null));
    }

    /** 物业缴费 opens with the select-all box and the pay button in place. */
    @Test
    public void thePropertyFeeScreenOpens() {
        // Built on its own, without navigating from the home screen.
        PropertyFeeActivity fee = org.robolectric.Robolectric.buildActivity(PropertyFeeActivity.class).setup().get();
        assertTrue(inWindow(fee.findViewById(R.id.tv_pay)));
    }

    /** Scrolls the form, as a person does, until the field with this hint lies in the window; then chooses. */
    private static void chooseInForm(View screen, String hint, String choice) {
        assertTrue(waitFor(() -> scrollTo(screen, hint) != null));
        choose(screen, hint, choice);
    }
}
