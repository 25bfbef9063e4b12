package com.example.cmedia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.cmedia.raw.activity.ImageTextDetailActivity2;
import com.sytavel.HomeActivity;
import com.sytavel.pageservice.application.NewApplicationFragment;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The media sub-app's news centre, entered from the host's 服务 tab: its channel tabs, their lists, and editing the channels. */
@RunWith(RobolectricTestRunner.class)
public class CMediaActivityTest extends AppTest {

    /** The host's 服务 tab page (the home page's dashboard names the centre too). */
    public static View servicesPage(HomeActivity home) {
        androidx.fragment.app.Fragment[] tab = new androidx.fragment.app.Fragment[1];
        waitFor(() -> (tab[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewApplicationFragment && f.isVisible()).findFirst().orElse(null)) != null);
        return tab[0].getView();
    }

    /** The news centre that the app starts next, set up. */
    public static CMediaActivity startedNewsCentre() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && CMediaActivity.class.getName().equals(next[0].getComponent().getClassName()));
        return Robolectric.buildActivity(CMediaActivity.class, next[0]).setup().get();
    }

    /** Taps 融媒体中心 in the host's 服务 grid (AllService MEDIA_CENTER) and starts the news centre it opens. */
    public static CMediaActivity enterNewsCentre(HomeActivity home) {
        assertTrue(waitFor(() -> scrollTo(servicesPage(home), "融媒体中心") != null));
        tapText(servicesPage(home), "融媒体中心");
        CMediaActivity screen = startedNewsCentre();
        waitFor(() -> viewWithText(screen.findViewById(R.id.mCatalogItemContainer), "要闻") != null);
        return screen;
    }

    /** Logs in on the host, opens its 服务 tab and enters the news centre. */
    static CMediaActivity openNewsCentre() {
        return enterNewsCentre(openTab("服务"));
    }

    @Test
    public void channelTabsShowTheirOwnNews() {
        CMediaActivity screen = openNewsCentre();
        View tabs = screen.findViewById(R.id.mCatalogItemContainer);
        assertNotNull(viewWithText(tabs, "新闻"));
        View pages = screen.findViewById(R.id.mContentViewPager);
        assertTrue(waitFor(() -> viewWithText(pages, "融媒体中心正式上线") != null));

        tapText(tabs, "本地");
        assertTrue(waitFor(() -> viewWithText(pages, "本地交通出行提示") != null));
    }

    @Test
    public void aChannelShowsItsComponentAndItsArticlesOpen() {
        CMediaActivity screen = openNewsCentre();
        tapText(screen.findViewById(R.id.mCatalogItemContainer), "要闻");
        View pages = screen.findViewById(R.id.mContentViewPager);
        assertTrue(waitFor(() -> viewWithText(pages, "园区焦点") != null));
        tapText(pages, "社区便民服务日活动");
        ImageTextDetailActivity2 article = next(screen, ImageTextDetailActivity2.class);
        assertTrue(waitFor(() -> viewWithText(screen(article), "社区便民服务日活动") != null));
    }

    @Test
    public void aRemovedChannelStaysRemovedAndCanBeAddedBack() {
        HomeActivity home = openTab("服务");
        CMediaActivity screen = enterNewsCentre(home);
        View editor = screen.findViewById(R.id.editcolumnview);
        tapIcon(screen(screen), "频道管理");
        tapText(editor, "编辑");
        tapText(editor, "本地 ×");
        tapText(editor, "关闭");
        assertTrue(waitFor(() -> viewWithText(screen.findViewById(R.id.mCatalogItemContainer), "本地") == null));

        // opened again, the news centre keeps the choice and offers the channel back
        CMediaActivity again = enterNewsCentre(home);
        View tabs = again.findViewById(R.id.mCatalogItemContainer);
        assertNull(viewWithText(tabs, "本地"));
        View editorAgain = again.findViewById(R.id.editcolumnview);
        tapIcon(screen(again), "频道管理");
        assertNotNull(viewWithText(editorAgain, "更多频道"));
        tapText(editorAgain, "+ 本地");
        tapText(editorAgain, "关闭");
        assertTrue(waitFor(() -> viewWithText(tabs, "本地") != null));
    }
}
