package com.example.cmedia.raw.other;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.cmedia.CMediaActivity;
import com.example.cmedia.R;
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
}
