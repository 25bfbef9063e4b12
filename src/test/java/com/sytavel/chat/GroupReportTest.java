/*
 * Robolectric test of reporting a group. From the group's detail page it opens ReportActivity,
 * picks a reason, writes a description, and checks that submitting without a photo is refused with
 * a toast. After a camera shot is added, the submission must close the screen. The report stored
 * by BackendServer is then checked field by field, and the uploaded photo is fetched from its URL
 * and must start with the JPEG marker bytes.
 */
package com.sytavel.chat;

import static com.sytavel.chat.GroupChatTest.tapThrough;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.chat.section.group.activity.GroupDetailActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reporting a group from its detail page: a reason, a description and a photo taken with the camera. */
@RunWith(RobolectricTestRunner.class)
public class GroupReportTest extends AppTest {

    @Test
    public void aGroupIsReportedWithAPhoto() throws Exception {
        GroupDetailActivity detail = GroupManageTest.detailOf("信息部工作群");
        assertTrue(waitFor(() -> scrollTo(screen(detail), "举报") != null));
        ReportActivity report = tapThrough(detail, "举报", ReportActivity.class);
        assertTrue(viewWithText(report.getWindow().getDecorView(), "投诉举报") != null);
        tapText(report.getWindow().getDecorView(), "淫秽色情");
        fieldWithHint(report.getWindow().getDecorView(), "请输入问题描述").setText("群里有人发不良图片");
        tapText(report.getWindow().getDecorView(), "提交");
        // The first 提交 has no photo yet, so it must be refused with this toast rather than sent.
        assertEquals("请上传图片凭证", latestToast());

        assertTrue(waitFor(() -> scrollToIcon(screen(report), "添加照片") != null)); // the "+" tile of the photos
        tapIcon(screen(report), "添加照片");
        tapText(dialogWithText("拍照"), "拍照");
        cameraShoots(report);
        tapText(report.getWindow().getDecorView(), "提交");

        assertTrue(waitFor(report::isFinishing));
        assertEquals("提交成功", latestToast());
        String url;
        // The backend state is read while holding the server object's monitor, as
        // AroundMap3AtyTest's result helper also does.
        synchronized (BackendServer.get()) {
            JsonObject sent = BackendServer.get().state().getAsJsonObject("chat").getAsJsonArray("reports").get(0).getAsJsonObject();
            assertEquals("g-hq-it", sent.get("chatId").getAsString());
            // The group chat and the chosen reason 淫秽色情 are expected to be stored as chatType "1"
            // and reportType "t1".
            assertEquals("1", sent.get("chatType").getAsString());
            assertEquals("t1", sent.get("reportType").getAsString());
            assertEquals("群里有人发不良图片", sent.get("reportDesc").getAsString());
            url = sent.get("reportUrls").getAsString();
        }
        try (java.io.InputStream in = new java.net.URL(url).openStream()) { // the photo, uploaded
            byte[] jpeg = in.readAllBytes();
            // JPEG data starts with FF D8. Masking with 0xff compares the signed Java bytes as
            // unsigned values, and the URL is used as the failure message.
            assertTrue(url, jpeg.length > 2 && (jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);
        }
    }
}
