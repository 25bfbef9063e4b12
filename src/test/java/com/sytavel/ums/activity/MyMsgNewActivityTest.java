package com.sytavel.ums.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notices: the kinds of the user's park messages with the unread total, and marking all read. */
@RunWith(RobolectricTestRunner.class)
public class MyMsgNewActivityTest extends AppTest {

    @Test
    public void theUnreadTotalShowsAndGoesWhenAllAreMarkedRead() {
        MyMsgNewActivity notices = startLoggedIn(MyMsgNewActivity.class,
                new Intent().putExtra("msg_new_url", "").putExtra("msg_new_num", "0"));
        TextView title = notices.findViewById(R.id.tv_title);
        assertTrue(waitFor(() -> "消息通知(1)".equals(text(title))));

        notices.findViewById(R.id.iv_right).performClick();
        assertTrue(waitFor(() -> "消息通知".equals(text(title))));
    }
}
