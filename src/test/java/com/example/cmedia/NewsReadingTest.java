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
        // 播放 on the player's controls: on mobile data (the test phone's network) the player asks before it plays
        tapIcon(root, "播放");
        assertTrue(waitFor(() -> viewWithText(player, "继续播放") != null));
        java.net.HttpURLConnection file = (java.net.HttpURLConnection) new java.net.URL(stream).openConnection();
        assertEquals(200, file.getResponseCode());
        assertEquals("video/mp4", file.getContentType());
    }
}
