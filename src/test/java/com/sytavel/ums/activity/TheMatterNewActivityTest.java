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
import com.sytavel.ums.fragment.TheMatterFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Reporting a public-area issue (AllService THE_MATTER), its input rule and saving it while offline. */
@RunWith(RobolectricTestRunner.class)
public class TheMatterNewActivityTest extends AppTest {

    /** The first tab (public report) of the screen that THE_MATTER opens, for the user with a park. */
    private static View publicTab(TheMatterNewActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TheMatterFrg) {
                return f.getView();
            }
        }
        throw new AssertionError("no public report tab");
    }

    private static TheMatterNewActivity open() {
        return UmsEntry.open(TheMatterNewActivity.class, "办公", "报事");
    }

    @Test
    public void aReportWithAPhotoBecomesAnOrderOfTheParkWithThePhoto() throws Exception {
        TheMatterNewActivity screen = open();
        View tab = publicTab(screen);
        fieldWithHint(tab, "请输入描述内容").setText("二号楼电梯按钮失灵");

        tapText(tab, "工单类型");
        WorkOrderTypeActivity1 types = next(screen, WorkOrderTypeActivity1.class);
        ViewGroup tags = types.findViewById(R.id.id_flowlayout);
        assertTrue(waitFor(() -> tags.getChildCount() > 0));
        String type = text(((ViewGroup) tags.getChildAt(0)).getChildAt(0));
        tapText(tags, type);
        tapText(types.getWindow().getDecorView(), "完成");
        assertEquals(type, text(tab.findViewById(R.id.tv_worktype)));

        // the camera tile, then "拍照": the camera writes its shot where the app asked
        tapIcon(tab, "添加照片");
        tapText(dialogWithText("拍照"), "拍照");
        cameraShoots(screen);
        assertTrue(waitFor(() -> ((ViewGroup) tab.findViewById(R.id.pic_layout1)).getChildAt(1).getVisibility() == View.VISIBLE));

        tapText(tab, "提交");
        tapText(dialogWithText("确认"), "确认");

        assertTrue(waitFor(() -> "报事提交成功".equals(latestToast())));
        JsonObject order = order("二号楼电梯按钮失灵");
        assertEquals("park-nj-01", order.get("PARK_ID").getAsString());
        assertTrue(order.get("PICTURE").getAsString(), order.get("PICTURE").getAsString().matches(".*name=ovu_.*\\.jpg"));
    }

    @Test
    public void aReportWithoutDescriptionIsRefused() {
        View tab = publicTab(open());
        tapText(tab, "提交");
        assertEquals("请输入描述内容", latestToast());
    }

    @Test
    public void aSavedReportComesBackWhenTheScreenOpensAgain() {
        com.sytavel.HomeActivity home = UmsEntry.home("办公");
        TheMatterNewActivity screen = UmsEntry.open(home, TheMatterNewActivity.class, "报事");
        fieldWithHint(publicTab(screen), "请输入描述内容").setText("地下车库照明不足");
        tapIcon(publicTab(screen), "保存");
        assertEquals("保存成功", latestToast());
        tapIcon(screen(screen), "返回");
        assertTrue(screen.isFinishing());

        TheMatterNewActivity again = UmsEntry.open(home, TheMatterNewActivity.class, "报事");
        assertEquals("地下车库照明不足", text(publicTab(again).findViewById(R.id.et_ms)));
    }

    /** The backend's order with this description, or null. */
    static JsonObject order(String description) {
        BackendServer server = BackendServer.get();
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonObject("ums").getAsJsonArray("workUnits")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("DESCRIPTION") && description.equals(o.get("DESCRIPTION").getAsString())) {
                    return o;
                }
            }
        }
        return null;
    }
}
