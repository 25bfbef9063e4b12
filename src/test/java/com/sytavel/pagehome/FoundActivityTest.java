/*
 * Exercises the park news and activities lists reached from the 服务 tab, publishing a new activity
 * with a photo, and reopening an activity the park refused. The helper open leads into
 * FoundActivity for a named service and is shared by the first two tests. The publish test first
 * submits without times to see the form refuse, then completes it and checks the record appended
 * to the server's "mine.activities". The refusal test edits that same server array before any
 * screen opens, then walks 我的 → 我的发布 → 活动 → 审核未通过. It uses refusedRow to find the row inside the
 * list fragment.
 */
package com.sytavel.pagehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.pagehome.activities.PublishHodActivity;
import com.sytavel.pagehome.fragment.FoundActivity;
import com.sytavel.pagemine.msg.NewsDetailsActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** News and activities (服务 → 园区资讯 / 园区活动), their details, and publishing an activity. */
@RunWith(RobolectricTestRunner.class)
public class FoundActivityTest extends AppTest {

    /**
     * Goes from Home's 服务 tab to a named service and returns the FoundActivity that the tap
     * started.
     */
    private static FoundActivity open(String service) {
        HomeActivity home = openTab("服务");
        // The service entry may not exist at first, so the test waits until it can be scrolled
        // into view before tapping it.
        assertTrue(waitFor(() -> scrollTo(home.getWindow().getDecorView(), service) != null));
        tapText(home.getWindow().getDecorView(), service);
        return next(home, FoundActivity.class);
    }

    @Test
    public void newsAndActivitiesOpenAndARowOpensItsDetail() {
        FoundActivity found = open("园区资讯");
        View screen = found.getWindow().getDecorView();
        tapText(screen, "紫金科创园获评省级示范园区");
        Intent news = nextStarted(found);
        assertEquals(NewsDetailsActivity.class.getName(), news.getComponent().getClassName());
        // The news row passes its id as the "id" extra, here "news-1".
        assertEquals("news-1", news.getStringExtra("id"));

        // 活动 switches the same screen to the activities list, whose rows open a web page rather
        // than a native detail.
        tapText(screen, "活动");
        tapText(screen, "园区服务月");
        Intent activity = nextStarted(found);
        assertEquals(CommH5WithTitleAty.class.getName(), activity.getComponent().getClassName());
        assertTrue(activity.getStringExtra("key_url").endsWith("activityDetail?detailId=act-01"));
    }

    @Test
    public void publishingAnActivityWithAPhotoAddsItAndWantsItsTimes() throws IOException {
        // the phone has a gallery, holding one photo
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        // Writes a 64x36 PNG into the cache dir to serve as the chosen photo; try-with-resources
        // closes the file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This pick intent is what receiveResult matches against the form's pending gallery
        // request.
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        FoundActivity found = open("园区活动");
        View list = found.getWindow().getDecorView();
        tapIcon(list, "发布活动");
        PublishHodActivity form = next(found, PublishHodActivity.class);
        View screen = form.getWindow().getDecorView();

        tapText(screen, "请添加图片");
        tapText(dialogWithText("从相册选择"), "从相册选择");
        // Delivers RESULT_OK with the photo's file Uri, as the gallery would after 从相册选择.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) fieldWithHint(screen, "请输入标题")).setText("园区篮球赛");
        ((EditText) fieldWithHint(screen, "请输入主办方")).setText("云帆科技");
        tapText(screen, "发布");
        // With title and organiser filled but no start time, publishing is refused with this
        // toast.
        assertEquals("请选择开始时间", latestToast());

        scrollTo(screen, "请选择开始时间");
        pickDate(fieldWithHint(screen, "请选择开始时间"), 1);
        scrollTo(screen, "请选择结束时间");
        pickDate(fieldWithHint(screen, "请选择结束时间"), 1);
        // Compares the chosen times as strings, which orders them only while both share one
        // zero-padded format; the end must come after the start.
        assertTrue(text(fieldWithHint(screen, "请选择结束时间")).compareTo(text(fieldWithHint(screen, "请选择开始时间"))) > 0);
        scrollTo(screen, "请选择报名截止时间");
        pickDate(fieldWithHint(screen, "请选择报名截止时间"), 0);
        scrollTo(screen, "请选择园区");
        tapText(screen, "请选择园区");
        tapText(screen, "紫金科创园");
        ((EditText) fieldWithHint(screen, "请输入活动地点")).setText("A栋球场");
        tapText(screen, "发布");

        // The assertion message is the latest toast, so a form that stays open reports the reason
        // it gave.
        assertTrue(String.valueOf(latestToast()), waitFor(form::isFinishing));
        synchronized (BackendServer.get()) {
            JsonArray all = BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("activities");
            // The newly published activity is expected as the last element of "activities".
            JsonObject added = all.get(all.size() - 1).getAsJsonObject();
            assertEquals("园区篮球赛", added.get("title").getAsString());
            // the range's code as sent, which the edit form reads back: 1 不限范围
            assertEquals("1", added.get("applyRange").getAsString());
            // The photo must have been uploaded, so its address begins with the "sytavel.server"
            // system property; the message shows the value on failure.
            assertTrue(added.get("photo").getAsString(), added.get("photo").getAsString()
                    .startsWith(System.getProperty("sytavel.server")));
        }
    }

    @Test
    public void anActivityThatTheParkRefusedOpensFilledForEditing() {
        // the park's review (no screen of this app) refuses the user's activity awaiting it
        synchronized (BackendServer.get()) {
            for (com.google.gson.JsonElement a : BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("activities")) {
                if ("act-02".equals(a.getAsJsonObject().get("id").getAsString())) {
                    // Status "2" marks act-02 as refused, which is what puts it under 审核未通过.
                    a.getAsJsonObject().addProperty("status", "2");
                }
            }
        }
        HomeActivity home = openTab("我的");
        tapText(screen(home), "我的发布");
        com.sytavel.pagemine.activity.MyPublishActivity publish = next(home, com.sytavel.pagemine.activity.MyPublishActivity.class);
        tapText(screen(publish), "活动");
        com.sytavel.pagemine.activity.MyActivitiesActivity mine = next(publish, com.sytavel.pagemine.activity.MyActivitiesActivity.class);
        tapText(screen(mine), "审核未通过");
        View[] row = new View[1];
        // Retries until the refused list has loaded and holds the row, keeping the row in the
        // one-slot array for the tap that follows.
        assertTrue(waitFor(() -> (row[0] = refusedRow(mine, "云帆科技开放日")) != null));
        tapText(row[0], "编辑");

        PublishHodActivity form = next(mine, PublishHodActivity.class);
        View screen = screen(form);
        // The edit form fills itself after opening, so the title is waited for before the other
        // fields are checked.
        assertTrue(waitFor(() -> "云帆科技开放日".equals(text(fieldWithHint(screen, "请输入标题")))));
        assertEquals("南京云帆科技有限公司", text(fieldWithHint(screen, "请输入主办方")));
        assertTrue(waitFor(() -> viewWithText(screen, "企业内部活动") != null));
    }

    /** The row of the refused activities' list (审核未通过) that shows this title. */
    private static View refusedRow(com.sytavel.pagemine.activity.MyActivitiesActivity mine, String title) {
        // Looks only at the CheckUnqualifiedFragment that already has a view, and searches its
        // R.id.lv list for the title. Before that fragment exists, or while it has no list, it
        // returns null, so the caller's wait keeps trying.
        for (androidx.fragment.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.sytavel.pagemine.fragment.activities.CheckUnqualifiedFragment && f.getView() != null) {
                android.view.ViewGroup list = f.getView().findViewById(com.sytavel.R.id.lv);
                return list == null ? null : rowWithText(list, title);
            }
        }
        return null;
    }
}
