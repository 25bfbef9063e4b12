package com.sytavel.pageservice.mysteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.pageservice.ServicesTest;
import com.sytavel.pageservice.mysteward.activity.MyStewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My steward (我的管家): the user's steward, and rating them with a label. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyStewardActivityTest extends ServicesTest {

    @Test
    public void theStewardIsShownAndGivenALabel() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "我的管家");
        MyStewardActivity steward = next(home, MyStewardActivity.class);
        ViewGroup labels = steward.findViewById(R.id.fl_evaluate);
        assertTrue(waitFor(() -> viewWithText(screen(steward), "王管家") != null && labels.getChildCount() == 4));
        View before = rowWithText(labels, "响应及时");
        assertEquals("0", text(before.findViewById(R.id.tv_count)));

        tapText(labels, "响应及时");
        // the labels come back from the backend, the given one counted and marked
        assertTrue(waitFor(() -> rowWithText(labels, "响应及时") != before));
        View given = rowWithText(labels, "响应及时");
        assertEquals("1", text(given.findViewById(R.id.tv_count)));
        assertTrue(given.findViewById(R.id.tv_count).isSelected());
    }
}
