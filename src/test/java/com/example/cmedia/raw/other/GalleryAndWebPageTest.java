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
 * the gallery's "more" shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryAndWebPageTest extends AppTest {

    /** The page at this address, as a browser loads it; fails unless it answers 200 with a web page. */
    static String load(String url) {
        try {
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertEquals(url, 200, page.getResponseCode());
            assertTrue(page.getContentType().startsWith("text/html"));
            try (java.io.InputStream in = page.getInputStream()) {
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
        PictureViewX[] picture = new PictureViewX[1];
        assertTrue("the first picture shows", waitFor(() -> {
            picture[0] = (PictureViewX) first(root, v -> v instanceof PictureViewX && v.isShown());
            return picture[0] != null && picture[0].getDrawable() instanceof BitmapDrawable;
        }));
        assertTrue(((BitmapDrawable) picture[0].getDrawable()).getBitmap().getWidth() > 0);
        // the title bar's "more" opens the share panel
        tapIcon(root, "更多");
        android.widget.PopupWindow panel = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing() && viewWithText(panel.getContentView(), "微信好友") != null);
    }

    @Test
    public void aGallerysCounterShowsItsTotalSmall() {
        GroupPhotoNewsDetailActivity gallery = NewsReadingTest.openRow("园区四季风光", GroupPhotoNewsDetailActivity.class);
        View root = screen(gallery);
        View[] counter = new View[1];
        assertTrue(waitFor(() -> (counter[0] = first(root, v -> v.isShown() && String.valueOf(text(v)).startsWith("1 /"))) != null));
        // "1" in the large size, the rest (" /N") in the small one
        android.text.Spanned shown = (android.text.Spanned) ((android.widget.TextView) counter[0]).getText();
        android.text.style.AbsoluteSizeSpan[] rest = shown.getSpans(shown.length() - 1, shown.length(), android.text.style.AbsoluteSizeSpan.class);
        assertEquals(1, rest.length);
        assertEquals((int) gallery.getResources().getDimension(com.example.cmedia.R.dimen.dimen13), rest[0].getSize());
    }

    @Test
    public void aWebItemsPageLoads() {
        WebViewPageActivity item = NewsReadingTest.openRow("园区办事指南", WebViewPageActivity.class);
        android.webkit.WebView[] web = new android.webkit.WebView[1];
        assertTrue(waitFor(() -> (web[0] = (android.webkit.WebView) first(screen(item), v -> v instanceof android.webkit.WebView)) != null
                && shadowOf(web[0]).getLastLoadedUrl() != null));
        String page = load(shadowOf(web[0]).getLastLoadedUrl());
        assertTrue(page, page.contains("<h1>园区办事指南</h1><p>外链网页。</p>"));
    }
}
