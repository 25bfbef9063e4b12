package com.sytavel.ums.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;
import com.sytavel.ums.fragment.TheMatterFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        logIn(USER_WITH_PARK, PASSWORD);
        chooseEmsProject("park-nj-01", "紫金科创园", "dept-nj-01", "紫金科创园物业部");
        TheMatterNewActivity screen = Robolectric.buildActivity(TheMatterNewActivity.class,
                new Intent().putExtra("BsType", "1")).setup().get();
        waitFor(() -> true);
        return screen;
    }

    @Test
    public void aPublicReportWithAWorkTypeBecomesAnOrderOfThePark() {
        TheMatterNewActivity screen = open();
        View tab = publicTab(screen);
        ((EditText) tab.findViewById(R.id.et_ms)).setText("二号楼电梯按钮失灵");

        tab.findViewById(R.id.rl_gdlx).performClick();
        Intent toType = nextStarted(screen);
        assertEquals(WorkOrderTypeActivity1.class.getName(), toType.getComponent().getClassName());
        WorkOrderTypeActivity1 types = Robolectric.buildActivity(WorkOrderTypeActivity1.class, toType).setup().get();
        ViewGroup tags = types.findViewById(R.id.id_flowlayout);
        assertTrue(waitFor(() -> tags.getChildCount() > 0));
        tags.getChildAt(0).performClick();
        types.findViewById(R.id.tv_right).performClick();
        assertTrue(text(tab.findViewById(R.id.tv_worktype)).length() > 0);

        tab.findViewById(R.id.rl_tj).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue(waitFor(() -> "报事提交成功".equals(latestToast())));
        assertEquals("park-nj-01", order("二号楼电梯按钮失灵").get("PARK_ID").getAsString());
    }

    @Test
    public void aReportWithoutDescriptionIsRefused() {
        View tab = publicTab(open());
        ((EditText) tab.findViewById(R.id.et_ms)).setText("");
        tab.findViewById(R.id.rl_tj).performClick();
        assertEquals("请输入描述内容", latestToast());
    }

    @Test
    public void aSavedReportComesBackWhenTheScreenOpensAgain() {
        TheMatterNewActivity screen = open();
        ((EditText) publicTab(screen).findViewById(R.id.et_ms)).setText("地下车库照明不足");
        publicTab(screen).findViewById(R.id.id_save_baoshi_img).performClick();
        assertEquals("保存成功", latestToast());

        TheMatterNewActivity again = Robolectric.buildActivity(TheMatterNewActivity.class,
                new Intent().putExtra("BsType", "1")).setup().get();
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
