package com.sytavel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sytavel.HomeActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chats in the to-do inbox, and the messages in them, carry the names of the people, as the server knows them. */
@RunWith(RobolectricTestRunner.class)
public class InboxChatTest extends AppTest {

    @Test
    public void aChatFromAColleagueShowsHisName() {
        HomeActivity home = openTab("待办");
        assertTrue("IM login", waitFor(() -> EMClient.getInstance().isLoggedIn()));
        EMMessage hello = EMMessage.createTxtSendMessage("下午开会", EMClient.getInstance().getCurrentUser());
        hello.setFrom("im_p-2001"); // 王五 writes, and the IM server delivers it
        EMClient.getInstance().chatManager().receiveMessage(hello);
        EMMessage news = EMMessage.createTxtSendMessage("周报已更新", "g-hq-it");
        news.setChatType(EMMessage.ChatType.GroupChat);
        news.setFrom("im_p-2001"); // and in the group 信息部工作群
        EMClient.getInstance().chatManager().receiveMessage(news);
        pullDown(home);

        assertTrue(waitFor(() -> viewWithText(home.getWindow().getDecorView(), "下午开会") != null));
        assertTrue(waitFor(() -> rowWithText(inbox(home), "王五") != null)); // the single chat's row, named
        assertTrue(waitFor(() -> rowWithText(inbox(home), "信息部工作群") != null));
        tapText(rowWithText(inbox(home), "信息部工作群"), "信息部工作群");
        com.sytavel.chat.section.chat.activity.ChatActivity chat = next(home, com.sytavel.chat.section.chat.activity.ChatActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(chat), "周报已更新") != null));
        assertTrue("the sender's name over his message", waitFor(() -> viewWithText(screen(chat), "王五") != null));
        assertNull(viewWithText(screen(chat), "im_p-2001"));
    }

    @Test
    public void aFoldedGroupIsListedOnceWhenTheSearchIsTypedQuickly() {
        HomeActivity home = openTab("待办");
        assertTrue("IM login", waitFor(() -> EMClient.getInstance().isLoggedIn()));
        EMMessage news = EMMessage.createTxtSendMessage("周报已更新", "g-hq-it");
        news.setChatType(EMMessage.ChatType.GroupChat);
        news.setFrom("im_p-2001");
        EMClient.getInstance().chatManager().receiveMessage(news);
        com.sytavel.utils.SPUtils.saveStringNotClear("FOLD_CONVERSATION_ID", "g-hq-it"); // 信息部工作群 is folded
        FoldGroupActivity folded = org.robolectric.Robolectric.buildActivity(FoldGroupActivity.class).setup().get();
        android.widget.TextView search = fieldWithHint(screen(folded), "搜索");
        search.setText("信息"); // two letters typed at once: two searches on their way together
        search.setText("信息部");
        androidx.recyclerview.widget.RecyclerView list = folded.findViewById(com.sytavel.R.id.un_fixed_module_rv);
        assertTrue(waitFor(() -> rowWithText(list, "信息部工作群") != null));
        waitForQuiet();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Pulls the inbox of the 待办 tab down, to refresh it. */
    public static void pullDown(HomeActivity home) {
        AppTest.pullDown(todo(home).findViewById(com.sytavel.R.id.refresh_layout));
    }

    /** The chats of the inbox in the 待办 tab. */
    public static androidx.recyclerview.widget.RecyclerView inbox(HomeActivity home) {
        return todo(home).findViewById(com.sytavel.R.id.un_fixed_module_rv);
    }

    private static android.view.View todo(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TodoFragmentV3) {
                return f.getView();
            }
        }
        return null;
    }
}
