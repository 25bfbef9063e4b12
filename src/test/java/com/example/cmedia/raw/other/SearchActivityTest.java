package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.cmedia.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching the sub-app's content: the typed keyword opens the result screen with it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTest {

    @Test
    public void searchOpensTheResultsForTheKeyword() {
        MediaAccountTest.ready();
        SearchActivity search = MediaAccountTest.start(SearchActivity.class, new Intent());
        settle();
        EditText box = search.findViewById(R.id.searchText);
        box.setText("充电桩");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = nextStarted(search);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("充电桩", next.getStringExtra("keyWord"));
    }
}
