/*
 * Walks the house inspection flow from the 我的 tab. 验房 opens CheckHouseListActivity, and 开始验房 opens
 * CheckHouseDetailActivity for a house. The test then either closes the house with no issue or
 * adds one with a photo through CheckHouseAddQuestionActivity. Each test reads the backend's mine
 * state, inspections or inspectionIssues, to check what the app posted.
 */
package com.sytavel.pagemine.checkhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** House inspection from the Mine tab's 验房: a house is inspected, its issue types listed, and closed with no issue. */
@RunWith(RobolectricTestRunner.class)
public class CheckHouseListActivityTest extends AppTest {

    @Test
    public void aHouseWithNoIssueIsInspected() {
        HomeActivity home = openTab("我的");
        // 验房 can lie below the visible part of the tab, so it is scrolled into view before the
        // tap.
        assertTrue(waitFor(() -> scrollTo(home.getWindow().getDecorView(), "验房") != null));
        tapText(home.getWindow().getDecorView(), "验房");
        CheckHouseListActivity list = next(home, CheckHouseListActivity.class);
        tapText(list.getWindow().getDecorView(), "开始验房");

        CheckHouseDetailActivity detail = next(list, CheckHouseDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // 墙面 on screen means the checklist of parts has loaded.
        assertTrue(waitFor(() -> viewWithText(screen, "墙面") != null));
        tapText(screen, "暂时没有发现问题");

        assertTrue(waitFor(() -> "已处理！".equals(latestToast())));
        synchronized (BackendServer.get()) {
            for (JsonElement h : BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("inspections")) {
                if ("ho-502".equals(h.getAsJsonObject().get("houseId").getAsString())) {
                    // Only ho-502, the house opened here, is checked; closing it with no issue
                    // must leave its checkStatus at 2.
                    assertEquals("2", h.getAsJsonObject().get("checkStatus").getAsString());
                }
            }
        }
    }
    @Test
    public void anIssueWithAPhotoIsSubmitted() throws Exception {
        HomeActivity home = openTab("我的");
        assertTrue(waitFor(() -> scrollTo(home.getWindow().getDecorView(), "验房") != null));
        tapText(home.getWindow().getDecorView(), "验房");
        CheckHouseListActivity list = next(home, CheckHouseListActivity.class);
        tapText(list.getWindow().getDecorView(), "开始验房");
        CheckHouseDetailActivity detail = next(list, CheckHouseDetailActivity.class);
        assertTrue(waitFor(() -> viewWithText(detail.getWindow().getDecorView(), "墙面") != null));
        // the switch beside 墙面 says this part has issues
        tapIcon((View) viewWithText(detail.getWindow().getDecorView(), "墙面").getParent(), "有问题");
        tapText(detail.getWindow().getDecorView(), "添加问题");

        CheckHouseAddQuestionActivity add = next(detail, CheckHouseAddQuestionActivity.class);
        tapIcon(screen(add), "照片1");
        tapText(dialogWithText("拍照"), "拍照");
        cameraShoots(add);
        // img1's tag is filled after the camera shot. Waiting for a non-empty tag keeps 提交 from
        // running before the photo is in place.
        assertTrue(waitFor(() -> !add.findViewById(com.sytavel.R.id.img1).getTag().toString().isEmpty()));
        fieldWithHint(screen(add), "请填写问题描述").setText("墙面有裂缝");
        tapText(add.getWindow().getDecorView(), "提交");

        assertTrue(waitFor(() -> "已添加！".equals(latestToast())));
        synchronized (BackendServer.get()) {
            JsonElement issues = BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("inspectionIssues");
            // The last issue in the array is the one just added.
            com.google.gson.JsonObject i = issues.getAsJsonArray().get(issues.getAsJsonArray().size() - 1).getAsJsonObject();
            assertEquals("墙面有裂缝", i.get("issueDesc").getAsString());
            assertEquals("1", i.get("checkStatus").getAsString());
            // The photo is stored as a backend file link, ovu-base/ovupark/app/file?name= under
            // the base URL.
            assertTrue(i.get("issueImg").getAsString(), i.get("issueImg").getAsString().startsWith(BackendServer.get().baseUrl() + "ovu-base/ovupark/app/file?name="));
        }
    }
}
