package com.sytavel.pageservice.mysteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sytavel.R;
import com.sytavel.pageservice.mysteward.activity.MyStewardActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My steward (MY_STEWARD): the user's steward, and rating them with a label. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyStewardActivityTest extends AppTest {

    @Test
    public void showsTheStewardAndALabelIsGiven() {
        MyStewardActivity steward = startLoggedIn(MyStewardActivity.class, new Intent());
        ViewGroup labels = steward.findViewById(R.id.fl_evaluate);
        assertTrue(waitFor(() -> viewWithText(labels.getRootView(), "王管家") != null && labels.getChildCount() == 4));

        View rapid = rowWithText(labels, "响应及时");
        assertEquals("0", text(rapid.findViewById(R.id.tv_count)));
        rapid.performClick();
        // the labels come back from the backend, the given one counted and marked
        assertTrue(waitFor(() -> rowWithText(labels, "响应及时") != rapid));
        View given = rowWithText(labels, "响应及时");
        assertEquals("1", text(given.findViewById(R.id.tv_count)));
        assertTrue(given.findViewById(R.id.tv_count).isSelected());
    }
}
