package com.sytavel.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Clearing chat history: every chat goes, the to-do modules' conversations stay. */
@RunWith(RobolectricTestRunner.class)
public class DeleteConversationActivityTest extends AppTest {

    private static final String APPROVALS = "dae90cf3868f81a0921a5d7f02ce60e7";

    @Test
    public void clearingRemovesTheChatsButKeepsTheModules() {
        logIn(USER_WITH_PARK, PASSWORD);
        assertTrue("IM login", waitFor(() -> EMClient.getInstance().isLoggedIn()));
        EMClient.getInstance().chatManager().saveMessage(EMMessage.createTxtSendMessage("你好", "im_u-1002"));
        EMClient.getInstance().chatManager().saveMessage(EMMessage.createTxtSendMessage("审批", APPROVALS));

        DeleteConversationActivity screen = startLoggedIn(DeleteConversationActivity.class, new Intent());
        tapText(screen.getWindow().getDecorView(), "清空聊天记录");
        tapText(dialogWithText("确定"), "确定");

        assertNull(EMClient.getInstance().chatManager().getConversation("im_u-1002"));
        assertNotNull(EMClient.getInstance().chatManager().getConversation(APPROVALS));
    }
}
