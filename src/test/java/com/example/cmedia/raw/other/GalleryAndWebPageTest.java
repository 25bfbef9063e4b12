/*
 * Robolectric tests that open news-centre rows through NewsReadingTest.openRow and check what the
 * opened screens show: a gallery's pictures, its counter and share panel, and a web item's page.
 * The load helper fetches the WebView's last loaded address directly, because the test WebView
 * records that address but renders nothing. The tip-off test logs in through
 * MediaAccountTest.logInMedia and reaches the form through the voice helper. On that form, pick
 * writes a file to external storage and hands it back as the media picker's result.
 */
package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.example.cmedia.NewsReadingTest;
import com.example.cmedia.raw.activity.GroupPhotoNewsDetailActivity;
import com.example.cmedia.view.view.PictureViewX;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a gallery row and a web item of the news centre show is served: the gallery's pictures and the web item's page load;
 * the gallery's "more" shares it. And what the tip-off form, opened from the news centre's helper, keeps of the media picked.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryAndWebPageTest extends AppTest {

    /** The page at this address, as a browser loads it; fails unless it answers 200 with a web page. */
    static String load(String url) {
        // Failures name the URL, and any IOException becomes an AssertionError, so callers need no
        // throws clause; a content type such as "text/html; charset=utf-8" passes the prefix
        // check.
        try {
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertEquals(url, 200, page.getResponseCode());
            assertTrue(page.getContentType().startsWith("text/html"));
            try (java.io.InputStream in = page.getInputStream()) {
                // The whole body is decoded as UTF-8, whatever charset the server declares.
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(url + ": " + e, e);
        }
    }

    @Test
    public void aGallerysPicturesLoad() {
        GroupPhotoNewsDetailActivity gallery = NewsReadingTest.openRow("园区四季风光", GroupPhotoNewsDetailActivity.class);
        View root = screen(gallery);
        assertTrue(waitFor(() -> viewWithText(root, "春：东门樱花") != null));
        // A one-element array lets the lambda store the view it finds, since lambdas can only
        // capture effectively final locals.
        PictureViewX[] picture = new PictureViewX[1];
        assertTrue("the first picture shows", waitFor(() -> {
            picture[0] = (PictureViewX) first(root, v -> v instanceof PictureViewX && v.isShown());
            // Polling continues while the first shown PictureViewX has no drawable or a drawable
            // that is not a BitmapDrawable.
            return picture[0] != null && picture[0].getDrawable() instanceof BitmapDrawable;
        }));
        assertTrue(((BitmapDrawable) picture[0].getDrawable()).getBitmap().getWidth() > 0);
        // the title bar's "more" opens the share panel
        tapIcon(root, "更多");
        // The share panel is found as the latest popup window the application's shadow recorded.
        android.widget.PopupWindow panel = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing() && viewWithText(panel.getContentView(), "微信好友") != null);
    }

    @Test
    public void aGallerysCounterShowsItsTotalSmall() {
        GroupPhotoNewsDetailActivity gallery = NewsReadingTest.openRow("园区四季风光", GroupPhotoNewsDetailActivity.class);
        View root = screen(gallery);
        View[] counter = new View[1];
        // The counter is the shown view whose text starts with "1 /", for example "1 /4";
        // String.valueOf turns null text into "null", which never matches.
        assertTrue(waitFor(() -> (counter[0] = first(root, v -> v.isShown() && String.valueOf(text(v)).startsWith("1 /"))) != null));
        // "1" in the large size, the rest (" /N") in the small one
        android.text.Spanned shown = (android.text.Spanned) ((android.widget.TextView) counter[0]).getText();
        // Only spans over the last character are fetched, so the span covering the " /N" tail is
        // checked and not the one on "1"; its size must equal dimen13 in whole pixels.
        android.text.style.AbsoluteSizeSpan[] rest = shown.getSpans(shown.length() - 1, shown.length(), android.text.style.AbsoluteSizeSpan.class);
        assertEquals(1, rest.length);
        assertEquals((int) gallery.getResources().getDimension(com.example.cmedia.R.dimen.dimen13), rest[0].getSize());
    }

    @Test
    public void aWebItemsPageLoads() {
        WebViewPageActivity item = NewsReadingTest.openRow("园区办事指南", WebViewPageActivity.class);
        android.webkit.WebView[] web = new android.webkit.WebView[1];
        // The wait needs both a WebView in the screen and a URL it was asked to load.
        assertTrue(waitFor(() -> (web[0] = (android.webkit.WebView) first(screen(item), v -> v instanceof android.webkit.WebView)) != null
                && shadowOf(web[0]).getLastLoadedUrl() != null));
        String page = load(shadowOf(web[0]).getLastLoadedUrl());
        // The page body is the assertion message, so a failure shows what the server returned.
        assertTrue(page, page.contains("<h1>园区办事指南</h1><p>外链网页。</p>"));
    }

    @Test
    public void aTipOffKeepsItsMediaWhenMoreIsPickedAfterAFailedSendOrOneIsDeleted() throws java.io.IOException {
        com.fenralia.app.asr.AsrHelperProvider.setSpeech("爆料", "baoliao", "301", "爆料");
        // RECORD_AUDIO is granted before the helper opens, so tapping 说话 there is not met by a
        // permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        com.example.cmedia.CMediaActivity centre = MediaAccountTest.logInMedia();
        // The icon must be laid out wider than 4 px, not merely present, before the tap reaches
        // it.
        assertTrue(waitFor(() -> iconLabelled(screen(centre), "小助手") != null && iconLabelled(screen(centre), "小助手").getWidth() > 4));
        tapIcon(screen(centre), "小助手");
        VoiceHelper helper = next(centre, VoiceHelper.class);
        tapIcon(screen(helper), "说话");
        tapText(screen(helper), "打开爆料");
        BaoLiaoActivity tipOff = next(helper, BaoLiaoActivity.class);
        assertTrue(waitFor(() -> "爆料".equals(text(tipOff.findViewById(com.example.cmedia.R.id.catalogText)))));
        fieldWithHint(screen(tipOff), "请填写内容").setText("东门路灯不亮了");
        pick(tipOff, "clip.mp4", "video/mp4");
        // no upload service answers here: the send fails and the form keeps its video
        scrollTo(screen(tipOff), "提交");
        tapText(screen(tipOff), "提交");
        // The video stays on the form after this failure, so the next pick brings the list to two
        // items rather than one.
        assertTrue(waitFor(() -> "视频上传失败".equals(latestToast())));
        pick(tipOff, "photo.jpg", "image/jpeg");
        androidx.recyclerview.widget.RecyclerView picked = tipOff.findViewById(com.example.cmedia.R.id.recyclerView);
        assertEquals(2, picked.getAdapter().getItemCount());
        // Clicking the first 删除 icon removes one item, taking the count from 2 to 1.
        iconLabelled(picked, "删除").performClick();
        assertEquals(1, picked.getAdapter().getItemCount());
    }

    /** 添加图片或视频 on the tip-off form, and the gallery gives back this file of the phone's storage. */
    private static void pick(BaoLiaoActivity tipOff, String name, String type) throws java.io.IOException {
        // The file gets 64 bytes so it exists on storage with some content.
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), name);
        java.nio.file.Files.write(file.toPath(), new byte[64]);
        scrollToIcon(screen(tipOff), "添加图片或视频");
        tapIcon(screen(tipOff), "添加图片或视频");
        // The intent the form started for the picker is taken here; receiveResult answers it with
        // RESULT_OK, as if the picker had returned.
        android.content.Intent gallery = nextStarted(tipOff);
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> media = new java.util.ArrayList<>();
        // The media-type argument is 2 for types starting with "video" and 1 otherwise:
        // "video/mp4" gives 2, "image/jpeg" gives 1.
        media.add(new com.luck.picture.lib.entity.LocalMedia(file.getPath(), 0, type.startsWith("video") ? 2 : 1, type));
        shadowOf(tipOff).receiveResult(gallery, android.app.Activity.RESULT_OK,
                new android.content.Intent().putParcelableArrayListExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, media));
    }
}
