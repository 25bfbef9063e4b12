/*
 * Tests the message screens reached from the 办公 tab. openMessages drains what the home screen
 * started by itself, taps the 消息 icon and waits for the title showing one unread message.
 * openNotices continues from there into the 园区通知 list. readStatus reads a message's read flag
 * straight from the backend's shared state, so each test checks the server as well as the screen.
 * The tests cover a notice that is opened, one that is deleted by long press, and everything
 * marked read at once.
 */
package com.sytavel.ums.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagemine.msg.MyMsgDetailsActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notices: 办公's message arrow opens the kinds of the user's park messages; a kind opens its notices. */
@RunWith(RobolectricTestRunner.class)
public class MyMsgNewActivityTest extends AppTest {

    /** From 办公, once its message kinds have come, the message arrow: the kinds of messages, with the unread count. */
    private static MyMsgNewActivity openMessages() {
        HomeActivity home = openTab("办公");
        // The tab's own requests finish first, so anything it starts is already queued when the
        // loop drains it.
        waitForQuiet();
        // Draining the queue lets next(home, ...) find the activity that the tap on 消息 starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen opened on its own is behind it now
        }
        tapIcon(screen(home), "消息");
        MyMsgNewActivity kinds = next(home, MyMsgNewActivity.class);
        // The "(1)" in the title shows that the kinds have loaded with one unread message. Later
        // steps wait on it so that they start from a filled screen.
        assertTrue(waitFor(() -> "消息通知(1)".equals(text(kinds.findViewById(R.id.tv_title)))));
        return kinds;
    }

    /** From the kinds of messages, 园区通知: the park's notices to the user. */
    private static MyMsgNewListActivity openNotices() {
        MyMsgNewActivity kinds = openMessages();
        tapText(screen(kinds), "园区通知");
        return next(kinds, MyMsgNewListActivity.class);
    }

    private static String readStatus(String id) {
        // The server's monitor is held while walking its message array, as the other readers of
        // its state in these tests do.
        synchronized (BackendServer.get()) {
            // The first message with a matching id wins. Its readStatus is returned as a string,
            // which the tests compare with "1" for read and "0" for unread.
            for (JsonElement m : BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("messages")) {
                if (id.equals(m.getAsJsonObject().get("id").getAsString())) {
                    return m.getAsJsonObject().get("readStatus").getAsString();
                }
            }
        }
        // A null result means no message has this id, which the delete test takes as the notice
        // being gone.
        return null;
    }

    @Test
    public void aNoticeOpenedFromItsKindIsRead() {
        MyMsgNewListActivity notices = openNotices();
        tapText(screen(notices), "园区停水通知");
        MyMsgDetailsActivity detail = next(notices, MyMsgDetailsActivity.class);
        assertTrue(waitFor(() -> "园区停水通知".equals(text(detail.findViewById(R.id.tv_msg_title)))));
        assertEquals("1", readStatus("msg-1"));
        // msg-3 stays "0", showing that opening one notice marks only that notice read.
        assertEquals("0", readStatus("msg-3"));
    }

    @Test
    public void aNoticeLongPressedBeforeAnyTapIsDeleted() {
        MyMsgNewListActivity notices = openNotices();
        ListView list = notices.findViewById(R.id.lv);
        assertTrue(waitFor(() -> rowWithText(list, "园区停水通知") != null));
        // The row is looked up again because the lambda above only tested that it exists.
        rowWithText(list, "园区停水通知").performLongClick();
        tapText(dialogWithText("删除该通知"), "确定");
        // The delete reaches the backend asynchronously, so the test waits for msg-1 to disappear
        // rather than checking at once.
        assertTrue(waitFor(() -> readStatus("msg-1") == null));
        assertEquals("0", readStatus("msg-3"));
    }

    @Test
    public void allMessagesAreMarkedRead() {
        MyMsgNewActivity kinds = openMessages();
        View screen = screen(kinds);
        tapIcon(screen, "全部已读");
        assertTrue(waitFor(() -> "消息通知".equals(text(kinds.findViewById(R.id.tv_title)))));
        // No view on the screen still shows the unread count "1".
        assertNull(viewWithText(screen, "1"));
        // The change is checked on the backend too, not only on screen.
        assertEquals("1", readStatus("msg-1"));
    }
}
