package com.example.cmedia.raw.other;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.cmedia.CMediaActivity;
import com.example.cmedia.CMediaActivityTest;
import com.example.cmedia.R;
import com.example.cmedia.raw.activity.ImageTextDetailActivity2;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A self-media account found by the news centre's search (融媒号) and its author page. */
@RunWith(RobolectricTestRunner.class)
public class MediaAuthorDetailActivityTest extends AppTest {

    @Test
    public void anAccountFoundBySearchOpensItsAuthorPage() {
        CMediaActivity centre = MediaAccountTest.newsCentre();
        tapIcon(screen(centre), "搜索");
        SearchActivity search = next(centre, SearchActivity.class);
        EditText box = (EditText) fieldWithHint(screen(search), "请输入关键词搜索");
        box.setText("融媒");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = next(search, SearchResultActivity.class);
        View found = screen(results);
        tapText(found, "融媒号");
        tapText(found, "园区融媒");

        MediaAuthorDetailActivity author = next(results, MediaAuthorDetailActivity.class);
        View page = screen(author);
        assertTrue(waitFor(() -> viewWithText(page, "12粉丝") != null));
        assertTrue(viewWithText(page, "园区官方账号") != null);
    }

    @Test
    public void anArticlesAuthorOpensTheirPageListingTheirArticles() {
        CMediaActivity centre = CMediaActivityTest.enterNewsCentre(openTab("服务"));
        View pages = centre.findViewById(R.id.mContentViewPager);
        assertTrue(waitFor(() -> viewWithText(pages, "融媒体中心正式上线") != null));
        assertNotNull(scrollTo(pages, "园区智慧停车系统启用"));
        tapText(pages, "园区智慧停车系统启用");
        long opened = System.currentTimeMillis();
        ImageTextDetailActivity2 article = next(centre, ImageTextDetailActivity2.class);
        // the article's author, over its text
        tapText(screen(article), "园区融媒");

        MediaAuthorDetailActivity author = next(article, MediaAuthorDetailActivity.class);
        View page = screen(author);
        assertTrue(waitFor(() -> viewWithText(page, "园区召开年度安全工作会议") != null));
        assertNotNull(viewWithText(page, "新能源充电桩在园区投入使用"));
        // a list opens no row within 1.5 s of the last it opened (NewsItemClickUtils)
        assertTrue(waitFor(() -> System.currentTimeMillis() - opened > 1500));
        tapText(page, "园区召开年度安全工作会议");
        ImageTextDetailActivity2 opens = next(author, ImageTextDetailActivity2.class);
        assertTrue(waitFor(() -> viewWithText(screen(opens), "园区召开年度安全工作会议") != null));
    }
}
