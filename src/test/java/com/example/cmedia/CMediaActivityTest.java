package com.example.cmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The media sub-app's news centre: its channel tabs, their lists, and editing the channels. */
@RunWith(RobolectricTestRunner.class)
public class CMediaActivityTest extends AppTest {

    /** Logs in, opens the news centre as the host's "MEDIA_CENTER" service does, and waits for its tabs. */
    static CMediaActivity openNewsCentre() {
        logIn(USER_WITH_PARK, PASSWORD);
        CMedia.INSTANCE.openCMediaActivity(true);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && CMediaActivity.class.getName().equals(next[0].getComponent().getClassName()));
        CMediaActivity screen = Robolectric.buildActivity(CMediaActivity.class, next[0]).setup().get();
        waitFor(() -> findText(screen.findViewById(R.id.mCatalogItemContainer), "本地") != null);
        return screen;
    }

    @Test
    public void channelTabsShowTheirOwnNews() {
        CMediaActivity screen = openNewsCentre();
        View tabs = screen.findViewById(R.id.mCatalogItemContainer);
        assertNotNull(findText(tabs, "新闻"));
        assertNotNull(findText(tabs, "要闻"));
        View pages = screen.findViewById(R.id.mContentViewPager);
        assertTrue(waitFor(() -> findText(pages, "融媒体中心正式上线") != null));

        clickText(tabs, "本地");
        assertTrue(waitFor(() -> findText(pages, "本地交通出行提示") != null));
    }

    @Test
    public void editingChannelsRemovesATab() {
        CMediaActivity screen = openNewsCentre();
        screen.findViewById(R.id.expand_container_taps).performClick();
        View editor = screen.findViewById(R.id.editcolumnview);
        assertEquals(View.VISIBLE, editor.getVisibility());

        clickText(editor, "编辑");
        clickText(editor, "本地 ×");
        clickText(editor, "关闭");
        View tabs = screen.findViewById(R.id.mCatalogItemContainer);
        assertTrue(waitFor(() -> findText(tabs, "本地") == null));
        assertNotNull(findText(tabs, "要闻"));
    }
}
