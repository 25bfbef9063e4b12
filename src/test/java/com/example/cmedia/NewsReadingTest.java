package com.example.cmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.example.cmedia.raw.activity.ImageTextDetailActivity2;
import com.example.cmedia.raw.other.VideoPlayer;
import com.example.cmedia.raw.other.VideoVodDetailActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** From a channel's news list, entered from the host, to the page of a row: article, video, web page. */
@RunWith(RobolectricTestRunner.class)
public class NewsReadingTest extends AppTest {

    /** Taps the row with this title on the news centre's first channel and starts the screen it opens. */
    public static <T extends android.app.Activity> T openRow(String title, Class<T> screen) {
        CMediaActivity centre = CMediaActivityTest.openNewsCentre();
        tapText(centre.findViewById(R.id.mContentViewPager), title);
        return next(centre, screen);
    }

    @Test
    public void aNewsRowOpensItsArticleWithItsBottomBar() {
        ImageTextDetailActivity2 article = openRow("融媒体中心正式上线", ImageTextDetailActivity2.class);
        View root = article.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(root, "融媒体中心正式上线") != null));
        // the bottom bar the configuration names: comment box, comments, like, collect and share
        assertNotNull(viewWithText(root, "我来说两句"));
        for (int id : new int[]{R.id.linear_comment_layout, R.id.linear_like_layout, R.id.linear_collect_layout, R.id.linear_share_layout}) {
            assertTrue(article.findViewById(id).isShown());
        }
    }

    @Test
    public void sharingAnArticleReachesTheHostsUmengShare() {
        ImageTextDetailActivity2 article = openRow("融媒体中心正式上线", ImageTextDetailActivity2.class);
        assertTrue(waitFor(() -> article.findViewById(R.id.linear_share_layout).isShown()));
        tapIcon(screen(article), "分享");
        android.widget.PopupWindow panel = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapText(panel.getContentView(), "微信好友");
        // the Umeng stand-in can reach no WeChat here and answers an error, which the host shows
        assertTrue(waitFor(() -> "分享失败".equals(latestToast())));
    }

    @Test
    public void aVideoRowShowsItsTitleAndPlaysTheServersStream() throws Exception {
        VideoVodDetailActivity video = openRow("一分钟看智慧园区", VideoVodDetailActivity.class);
        View root = video.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(root.findViewById(R.id.vodDetailFragmentContainer), "一分钟看智慧园区") != null));
        VideoPlayer player = video.findViewById(R.id.mBaiduPlayer);
        assertTrue(waitFor(() -> player.getMediaItem() != null));
        String stream = BackendServer.get().baseUrl() + "cmedia/video/5102.mp4";
        assertEquals(stream, player.getMediaItem().getAddress());
        java.net.HttpURLConnection file = (java.net.HttpURLConnection) new java.net.URL(stream).openConnection();
        assertEquals(200, file.getResponseCode());
        assertEquals("video/mp4", file.getContentType());
        // the phone's media player knows the stream (Robolectric's player plays what is registered with it)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // 播放 on the player's controls: on mobile data (the test phone's network) the player asks before it plays
        tapIcon(root, "播放");
        tapText(player, "继续播放");
        assertTrue("playing", waitFor(() -> player.isPlaying() && iconLabelled(player, "播放").isSelected()));
        // 播放 again pauses it
        tapIcon(player, "播放");
        assertTrue("paused", waitFor(() -> !player.isPlaying() && !iconLabelled(player, "播放").isSelected()));
    }

    @Test
    public void aSharePanelsCancelClosesIt() {
        ImageTextDetailActivity2 article = openRow("融媒体中心正式上线", ImageTextDetailActivity2.class);
        assertTrue(waitFor(() -> article.findViewById(R.id.linear_share_layout).isShown()));
        tapIcon(screen(article), "分享");
        android.widget.PopupWindow panel = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapText(panel.getContentView(), "取消");
        assertTrue(waitFor(() -> !panel.isShowing()));
    }

    @Test
    public void anArticleShowsItsKeywordDisclaimerEditorAndRelatedNewsWhichOpens() {
        CMediaActivity centre = CMediaActivityTest.openNewsCentre();
        View pages = centre.findViewById(R.id.mContentViewPager);
        // the article of 园区融媒, in its catalog 要闻
        tapText(centre.findViewById(R.id.mCatalogItemContainer), "要闻");
        assertTrue(waitFor(() -> viewWithText(pages, "园区召开年度安全工作会议") != null));
        assertNotNull(scrollTo(pages, "园区智慧停车系统启用"));
        tapText(pages, "园区智慧停车系统启用");
        long opened = System.currentTimeMillis();
        ImageTextDetailActivity2 article = next(centre, ImageTextDetailActivity2.class);
        View page = screen(article);
        // the parts come once the text has loaded: Robolectric's WebView loads no page, so the test reports it
        // loaded to the page's client, as the web engine does
        assertTrue(waitFor(() -> article.findViewById(R.id.mNewsContentView) != null));
        android.webkit.WebView text = article.findViewById(R.id.mNewsContentView);
        // once the article's text has come, the page's own client takes it
        assertTrue(waitFor(() -> shadowOf(text).getWebViewClient() != null
                && "ArticleWebClient".equals(shadowOf(text).getWebViewClient().getClass().getSimpleName())));
        shadowOf(text).getWebViewClient().onPageFinished(text, "about:blank");
        // (in the page's order: disclaimer, editor, keywords, then the related news once they came)
        assertTrue(waitFor(() -> scrollTo(page, "免责声明:本文内容仅供参考，以园区公告为准。") != null));
        assertNotNull(scrollTo(page, "责任编辑：王编辑"));
        assertNotNull(scrollTo(page, "智慧停车"));
        assertTrue(waitFor(() -> scrollTo(page, "本地交通出行提示") != null));
        // the list opens no row within 1.5 s of the last it opened (NewsItemClickUtils)
        assertTrue(waitFor(() -> System.currentTimeMillis() - opened > 1500));
        tapText(page, "本地交通出行提示");
        ImageTextDetailActivity2 related = next(article, ImageTextDetailActivity2.class);
        assertTrue(waitFor(() -> viewWithText(screen(related), "本地交通出行提示") != null));
    }
}
