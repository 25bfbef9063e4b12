/*
 * Three Robolectric tests of the news centre's search. Each opens SearchActivity from the centre's
 * search icon and waits for its hot words, marked by 便民服务, to load. The first checks that an empty
 * search starts nothing and that a tapped hot word opens the results with it as keyWord. It also
 * checks that a word typed on the results screen replaces the earlier results. The second checks
 * that a hardware Enter, sent as down then up, starts the results exactly once. The third turns on
 * open_search_spider in the backend's configuration, then expects a tab ending in 号文章 whose
 * fragment resumes when tapped.
 */
package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.cmedia.CMediaActivity;
import com.example.cmedia.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Searching from the news centre's search icon: the hot words, and results for a tapped and a typed word. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTest {

    @Test
    public void hotWordsAndResultsForTwoWords() {
        CMediaActivity centre = MediaAccountTest.newsCentre();
        tapIcon(screen(centre), "搜索");
        SearchActivity search = next(centre, SearchActivity.class);
        View screen = screen(search);
        assertTrue(waitFor(() -> viewWithText(screen, "便民服务") != null));

        EditText box = (EditText) fieldWithHint(screen, "请输入关键词搜索");
        // The box is still empty here, so the search action must start no activity.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());

        tapText(screen, "充电桩");
        SearchResultActivity results = next(search, SearchResultActivity.class);
        // The tapped hot word reaches the results screen as the keyWord extra.
        assertEquals("充电桩", results.getIntent().getStringExtra("keyWord"));
        View found = screen(results);
        assertTrue(waitFor(() -> viewWithText(found, "新能源充电桩在园区投入使用") != null));

        EditText again = (EditText) fieldWithHint(screen(results), "请输入关键词搜索");
        again.setText("交通");
        // The second search is typed on the results screen itself, and its results are expected in
        // that same view, found.
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the results of the first word go as those of the second come
        assertTrue(waitFor(() -> viewWithText(found, "本地交通出行提示") != null
                && viewWithText(found, "新能源充电桩在园区投入使用") == null));
    }

    @Test
    public void enterOnAKeyboardOpensTheResultsOnce() {
        CMediaActivity centre = MediaAccountTest.newsCentre();
        tapIcon(screen(centre), "搜索");
        SearchActivity search = next(centre, SearchActivity.class);
        View screen = screen(search);
        assertTrue(waitFor(() -> viewWithText(screen, "便民服务") != null));

        EditText box = (EditText) fieldWithHint(screen, "请输入关键词搜索");
        box.setText("交通");
        // A key press is sent as its down and up events; the asserts below take the one started
        // intent and then require that no second one follows.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("交通", nextStarted(search).getStringExtra("keyWord"));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void theResultsShowTheAccountArticlesTabTheServerTurnedOn() {
        synchronized (BackendServer.get()) {
            // The flag is set under the server's lock before the news centre opens, so it is in
            // place for everything the test starts afterwards.
            BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonObject("other_configuration").addProperty("open_search_spider", "1");
        }
        CMediaActivity centre = MediaAccountTest.newsCentre();
        tapIcon(screen(centre), "搜索");
        SearchActivity search = next(centre, SearchActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(search), "充电桩") != null));
        tapText(screen(search), "充电桩");
        SearchResultActivity results = next(search, SearchResultActivity.class);
        assertNotNull(scrollTo(screen(results), "号文章"));
        tapText(screen(results), "号文章");
        // Tapping the tab must bring the activity's article fragment to the resumed state.
        assertTrue(results.searchAriticalFragment.isResumed());
    }
}
