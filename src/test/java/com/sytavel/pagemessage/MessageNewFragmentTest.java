package com.sytavel.pagemessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre, a tab (MESSAGE_BOX) shown in HomeActivity's tab container. */
@RunWith(RobolectricTestRunner.class)
public class MessageNewFragmentTest extends AppTest {

    @Test
    public void showsTheUnreadGroupsAndClearsThemAll() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(USER_WITH_PARK, PASSWORD)).setup().get();
        MessageNewFragment messages = new MessageNewFragment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.home_container, messages).commitNow();
        View page = messages.getView();
        assertTrue(waitFor(() -> text(page.findViewById(R.id.titleTv)).startsWith("消息 (")));
        assertNotNull(findText(page, "园区通知"));

        page.findViewById(R.id.titleClearImg).performClick();
        assertTrue(waitFor(() -> "消息 ".equals(text(page.findViewById(R.id.titleTv)))));
    }
}
